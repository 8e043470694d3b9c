/*
 * Binds playback-course rows into the same item layout the open-class list uses, reusing its views
 * for the title, lesson count, teacher and status. The title gets the year as a prefix when s_year
 * is not zero, the subtitle and status views are always hidden, and the teacher view appears only
 * when a teacher name is set. A tap checks both storage permissions. When they are granted it
 * writes the course id under three preference keys and then calls the listener set through
 * setListener; otherwise it shows the permission dialog.
 */
package com.ixvoria.jy.adapter.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.live.PlaybackCourseBean;

import app.util.SpUtils;
import app.ui.popup.PermissionDialog;

import java.util.List;

public class PlaybackCourseTwoAdapter extends RecyclerView.Adapter {

    public List<PlaybackCourseBean.DataBean.CitemsBean> itemPlaybackLists;
    public OnCourseClickListener listener;
    public Activity activity;

    public interface OnItemClickListener { }

    /**
     * Receives the tapped course and its cid as subjectId, after the preferences have been
     * written.
     */
    public interface OnCourseClickListener {
        void onCourseClick(PlaybackCourseBean.DataBean.CitemsBean course, int subjectId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    /**
     * Stores the click listener and returns this for chaining; it must be set before any permitted
     * tap, since the click handler calls it without a null check.
     */
    public PlaybackCourseTwoAdapter setListener(OnCourseClickListener withListener) {
        this.listener = withListener;
        return this;
    }

    public PlaybackCourseTwoAdapter(List<PlaybackCourseBean.DataBean.CitemsBean> itemPlaybackLists,
                                    Activity activity) {
        this.itemPlaybackLists = itemPlaybackLists;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opencoures_list, parent, false);
        return new PlaybackViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PlaybackViewHolder vh = (PlaybackViewHolder) holder;
        PlaybackCourseBean.DataBean.CitemsBean itemPlayback = itemPlaybackLists.get(i);
        int s_year = itemPlaybackLists.get(i).getS_year();
        // A zero year means none, so the title is just kname; otherwise the year number is
        // prepended with no separator.
        if (s_year != 0) {
            vh.tv_item_title.setText(s_year + itemPlayback.getKname());
        } else {
            vh.tv_item_title.setText(itemPlayback.getKname());
        }
        vh.tv_item_subtitle.setVisibility(View.GONE);
        // The lesson count goes into the view the layout uses for the date, wrapped in fixed
        // prefix and suffix text.
        vh.tv_item_lessons.setText("共" + itemPlayback.getCscount() + "课次");
        String teacher = itemPlayback.getTeacher();
        if (!TextUtils.isEmpty(teacher)) {
            vh.tv_item_teacher.setText(teacher);
            vh.tv_item_teacher.setVisibility(View.VISIBLE);
        } else {
            // Both cases set visibility, so a recycled holder shows the teacher view when a teacher
            // is present.
            vh.tv_item_teacher.setVisibility(View.GONE);
        }
        // The text is set, but the view is hidden for every row.
        vh.tv_item_scan.setText("点击观看");
        vh.tv_item_scan.setVisibility(View.GONE);
        vh.itemView.setOnClickListener(view -> {
            // 权限
            int readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both storage permissions must be granted; otherwise the dialog requests them.
            if (readStorage == PackageManager.PERMISSION_GRANTED && writeStorage == PackageManager.PERMISSION_GRANTED) {
                // The id is read from the list at tap time using the index captured at bind, while
                // the listener also receives the itemPlayback captured at bind; both refer to the
                // same element unless the list changes in between.
                int subjectId = itemPlaybackLists.get(i).getCid();
                // The same id is written under three keys before the listener runs, so anything
                // the listener starts finds it already stored.
                SpUtils.getInstance(activity).putString(Constants.subjectId, subjectId + "");
                SpUtils.getInstance(activity).putString(Constants.downloadingProId, subjectId + "");
                SpUtils.getInstance(activity).putString("courseId", subjectId + "");
                listener.onCourseClick(itemPlayback, subjectId);
            } else {
                // Only the two storage permissions are requested here, while the live list also
                // requires audio and camera.
                new PermissionDialog("查看回放内容", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemPlaybackLists.size();
    }

    /**
     * Maps layout views to playback roles: the lesson count uses the date view and the scan text
     * uses the status view.
     */
    public final class PlaybackViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_item_title, tv_item_subtitle, tv_item_teacher, tv_item_lessons, tv_item_scan;

        public PlaybackViewHolder(View itemView) {
            super(itemView);
            ImageView iv_item_cover = itemView.findViewById(R.id.imageView5);
            tv_item_title = itemView.findViewById(R.id.tv_liveList_name);
            tv_item_subtitle = itemView.findViewById(R.id.tv_liveList_type);
            tv_item_teacher = itemView.findViewById(R.id.tv_liveList_teacher);
            tv_item_lessons = itemView.findViewById(R.id.tv_liveList_date);
            tv_item_scan = itemView.findViewById(R.id.tv_liveList_state);
        }
    }
}
