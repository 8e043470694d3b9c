/*
 * Lists the subjects of one downloaded course, each row showing the subject title and a count of
 * its videos. A tap hands the subject's DownloadInfo list, the row position, the title and the id
 * to the listener set by setItemClickListener, which AlreadyDownloadAdapter installs on each
 * nested instance it builds.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DownloadInfo;
import com.ixvoria.jy.bean.course.NewDownLoadInfo;

import java.util.List;

public class AlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    public List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjects;
    public OnItemClickListener onItemClickListener;

    public AlreadyDownloadTwoAdapter(List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjects, Context mContext) {
        this.subjects = subjects;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder builds no other holder type, so every holder here is a
        // SubjectViewHolder and the cast cannot fail.
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        final String subjecttitle = subjects.get(position).getSubjecttitle();
        int num = subjects.get(position).getNum();
        String subjectId = subjects.get(position).getSubjectId();
        final List<DownloadInfo> downloadInfos = subjects.get(position).getDownloadInfos();
        viewHolder.titleView.setText(subjecttitle);
        // The count shown is the subject's num field; for example, 5 is shown as "5个视频" ("5
        // videos").
        viewHolder.countView.setText(num+"个视频");

        // The title, id and download list are read once at bind time and captured by the listener,
        // so a tap reports the data as it was when the row was bound. setItemClickListener must
        // have been called before the first tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(downloadInfos,position, subjecttitle,subjectId);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_download_two, parent, false); // 视图
        return new SubjectViewHolder(v);
    }

    public void setOnItemClickListener(ItemListener mListener) {

    }
    public interface ItemListener {

    }
    /**
     * Chainable; AlreadyDownloadAdapter calls it right after constructing each nested adapter.
     */
    public AlreadyDownloadTwoAdapter setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
    public interface OnItemClickListener {
        void onItemClick(List<DownloadInfo> downloadInfos,int position, String subjecttitle,String subjectId);
    }

    /**
     * Holds the subject name and video count views, which are looked up once for each inflated
     * row.
     */
    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.subject_name);
            countView = itemView.findViewById(R.id.count_number);
        }
    }
}
