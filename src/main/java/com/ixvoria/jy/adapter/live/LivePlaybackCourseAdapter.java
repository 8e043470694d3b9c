/*
 * Lists playback courses using the shared item_tier layout. Each outer row shows a course name and
 * a nested RecyclerView of that course's sub-items. Sub-items with a zero cscount are dropped
 * before display. Taps on the inner list are forwarded to the OnCitemClickListener set with
 * setOnCitemClickListener, which returns the adapter so the call can be chained after
 * construction.
 */
package com.ixvoria.jy.adapter.live;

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
import com.ixvoria.jy.bean.live.PlaybackCourseBean;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;

    private List<PlaybackCourseBean.DataBean> courses;
    private OnCitemClickListener itemClickListener;
    @Override
    public int getItemCount() {
        return courses.size();
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        PlaybackCourseBean.DataBean s = courses.get(position);
        viewHolder.titleView.setText(s.getKname());
        // getCitems must return a non-null list, because its size is read directly. The filtered
        // copy keeps the original order and may end up empty, in which case the inner list shows
        // no rows.
        List<PlaybackCourseBean.DataBean.CitemsBean> list = courses.get(position).getCitems();
        List<PlaybackCourseBean.DataBean.CitemsBean> list1  = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if (list.get(i).getCscount() !=0){
                list1.add(list.get(i));
            }
        }
        // A new inner adapter and layout manager are created on every bind, so a recycled holder
        // never keeps the previous course's sub-items.
        PlaybackCourseTwoAdapter twoAdapter = new PlaybackCourseTwoAdapter(list1,activity);
        viewHolder.listView.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
        viewHolder.listView.setAdapter(twoAdapter);
        twoAdapter.setListener(new PlaybackCourseTwoAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(PlaybackCourseBean.DataBean.CitemsBean c, int position) {
                itemClickListener.onCitemClick(c,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tier,parent,false);
        return new CourseViewHolder(view);
    }

    public LivePlaybackCourseAdapter(List<PlaybackCourseBean.DataBean> courses, Activity activity){
        this.courses = courses;
        this.activity=activity;
    }

    public LivePlaybackCourseAdapter setOnCitemClickListener(OnCitemClickListener listener){
        this.itemClickListener = listener;
        return this;
    }
    public interface OnCitemClickListener{
        void onCitemClick(PlaybackCourseBean.DataBean.CitemsBean c,int position);
    }
    public interface OnItemClickListener{
    }

    public void setOnItemClickListener(OnItemClickListener listener){
    }

    public final class CourseViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public RecyclerView listView;

        public CourseViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.item_live_tv_date);
            listView = (RecyclerView) itemView.findViewById(R.id.item_live_lv);
        }
    }

}
