/*
 * Shows viewing history in groups: each row sets a heading from a RecodeHistory. The row's nested
 * vertical RecyclerView gets a CourseHistoryTwoAdapter over that group's course items. Taps and
 * playback are handled inside the nested lists, so this adapter only lays out groups. setData
 * swaps the whole list and redraws every row.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.course.CourseHistoryBean;
import com.ixvoria.jy.bean.topic.RecodeHistory;

import java.util.List;

public class CourseHistroyAdapter extends RecyclerView.Adapter {

    public List<RecodeHistory> histories;
    public Activity activity;

    public interface OnItemClickListener
    {
    }

    public interface AttachCallback{
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
    }

    public CourseHistroyAdapter(List<RecodeHistory> histories, Activity activity) {
        this.histories = histories;
        this.activity = activity;
    }
    /**
     * Replaces the list reference and redraws all rows; a null list would make getItemCount throw.
     */
    public void setData(List<RecodeHistory> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    public CourseHistroyAdapter attachListener(AttachCallback listener) {
        return this;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }



    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only HistoryGroupViewHolder is ever created, so every bind passes this check.
        if (holder instanceof HistoryGroupViewHolder) {
            HistoryGroupViewHolder groupViewHolder = (HistoryGroupViewHolder) holder;
            String date = histories.get(position).getTitle();
            List<CourseHistoryBean.DataBean.ListBean>  courseHistoryBeans= histories.get(position).getNewCourseHistoryBeans();
            groupViewHolder.title.setText(date);
            if (courseHistoryBeans != null) {
                // A new child adapter is built on every bind, so a recycled row always shows the
                // current group's items.
                CourseHistoryTwoAdapter historyAdapter = new CourseHistoryTwoAdapter(courseHistoryBeans, activity);
                groupViewHolder.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));//竖直方向的线性列表
                groupViewHolder.list.setAdapter(historyAdapter);
                historyAdapter.attachListener(new CourseHistoryTwoAdapter.AttachCallback() {
                });
            }


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_histroy, viewGroup, false);
        return new HistoryGroupViewHolder(view);
    }

    /**
     * Holds the group heading and the nested list that the child adapter fills.
     */
    public final class HistoryGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView title;


        public RecyclerView list;

        public HistoryGroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.history_header_title);
            list = itemView.findViewById(R.id.route_list);
        }
    }

}
