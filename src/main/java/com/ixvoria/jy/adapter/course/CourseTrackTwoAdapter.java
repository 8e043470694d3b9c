/*
 * Turns a list of course-track records into rows of the item_course_track layout, one row per
 * record and no footer row. onCreateViewHolder inflates the row and caches its views in
 * CourseTrackViewHolder. onBindViewHolder then fills in the subject, course name, lecture title, a
 * formatted time with the study duration, and an icon picked by lesson type. The adapter reads the
 * caller's list directly, so changes to that list show only after a notify call.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.course.CourseTrackBean;

import app.util.DateUtil;

import java.util.List;

public class CourseTrackTwoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and must be non-null, since getItemCount and binding read it
     * directly.
     */
    public List<CourseTrackBean.DataBean.ListBean> items;

    public CourseTrackTwoAdapter(List<CourseTrackBean.DataBean.ListBean> items, Context context) {
        this.items = items;
    }

    public interface CourseTrackCallback {

    }

    public CourseTrackTwoAdapter setCallback(CourseTrackCallback callback) {
        return this;
    }


    public interface CourseTrackItemClickListener {

    }

    public void setOnItemClickListener(CourseTrackItemClickListener onItemClickListener) {
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size exactly, because this adapter adds no footer
        // position.
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CourseTrackViewHolder viewHolder = (CourseTrackViewHolder) holder;
        String kc_change_name = null;
        String kc_name = items.get(position).getKc_name();
        String km_name = items.get(position).getKm_name();
        CourseTrackBean.DataBean.ListBean item = items.get(position);
        // DateUtil turns cord_at into hour-and-minute text, which starts the study line.
        int className = item.getCord_at();
        item.getCord_lecture_at();
        String timeFormat = DateUtil.formatHourMinute(className);
        kc_change_name = item.getCord_name();
        int cord_dur = item.getCord_dur();
        int cord_years = item.getCord_years();
        String temp;
        // cord_dur is treated as seconds and shown in whole minutes, with anything from 1 to 59
        // shown as 1 minute instead of 0. Integer division truncates, so 150 gives 2 and 0 gives
        // 0.
        if (cord_dur > 0 && cord_dur < 60) {
            temp = timeFormat + "  本次学习1分钟";
        } else {
            temp = timeFormat + "  本次学习" + (cord_dur / 60) + "分钟";
        }
        viewHolder.studyInfo.setText(temp);
        if (!TextUtils.isEmpty(km_name)) {
            viewHolder.subjectName.setText(km_name);
        }
        if (!TextUtils.isEmpty(kc_name)) {
            // The year is prefixed with no separator, so year 3 and course X read "3X", while a
            // zero year shows the bare course name. Nothing is set when kc_name is empty.
            String cord_name = cord_years + kc_name;
            if (cord_years != 0) {
                viewHolder.courseName.setText(cord_name);
            } else {
                viewHolder.courseName.setText(kc_name);
            }

        }
        // The tag text is hidden on every row this adapter binds.
        viewHolder.tagView.setVisibility(View.GONE);
        // Only type 2 shows the status flag and the video-type image. Type 1 and any other value
        // hide the flag and use the default image.
        int lesson_type = item.getCord_typ();
        if (lesson_type == 1) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.typeIcon.setImageResource(R.mipmap.item_video_bg);
        } else if (lesson_type == 2) {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.typeIcon.setImageResource(R.mipmap.img_video_type_bg);
        } else {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.typeIcon.setImageResource(R.mipmap.item_video_bg);
        }
        String lectureTitle = kc_change_name;
        viewHolder.lectureTitle.setText(lectureTitle);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the row take RecyclerView layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_track, parent, false);
        return new CourseTrackViewHolder(view);
    }


    public final class CourseTrackViewHolder extends RecyclerView.ViewHolder {

        public ImageView typeIcon, statusIcon;
        public TextView subjectName, courseName, lectureTitle, studyInfo, tagView;

        public CourseTrackViewHolder(View itemView) {
            super(itemView);
            // The upper text holds the subject, the middle text the lecture title and the lower
            // text the course name.
            typeIcon = (ImageView) itemView.findViewById(R.id.course_track_image);
            subjectName = (TextView) itemView.findViewById(R.id.course_track_upper_text);
            lectureTitle = (TextView) itemView.findViewById(R.id.course_track_middle_text);
            courseName = (TextView) itemView.findViewById(R.id.course_track_lower_text);
            statusIcon = (ImageView) itemView.findViewById(R.id.course_track_flag_image);
            studyInfo = (TextView) itemView.findViewById(R.id.course_track_duration);
            tagView = (TextView) itemView.findViewById(R.id.course_track_tag_text);
        }
    }
}
