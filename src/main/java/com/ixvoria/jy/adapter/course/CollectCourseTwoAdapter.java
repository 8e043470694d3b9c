/*
 * Lists class entries and reports which one the user taps. Each row's text is the entry's name,
 * with the year put in front when the year is not 0. A tap saves the entry's id as a string under
 * "courseId" in SpUtils through the application context, then passes the entry, id and the same
 * text to the listener set by setOnCourseClickListener.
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

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.dwlivedemo.R;
import com.ixvoria.jy.bean.my.CollProBean;

import app.util.SpUtils;

import java.util.List;

public class CollectCourseTwoAdapter extends RecyclerView.Adapter {
    public List<CollProBean.DataBean.CollClassListBean> items;
    /**
     * The context argument is not stored; the click handler uses the application context instead.
     */
    public CollectCourseTwoAdapter(List<CollProBean.DataBean.CollClassListBean> items, Context context) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CourseViewHolder) {
            final CourseViewHolder courseHolder = (CourseViewHolder) holder;
            final CollProBean.DataBean.CollClassListBean course = items.get(position);
            final int year = items.get(position).getYear();
            // Example: year 5 and name "A" give "5A"; year 0 gives "A".
            courseHolder.nameView.setText(year==0?course.getName():year+course.getName());
            courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //缓存新选中项，
                    final int course_id = items.get(position).getId();
                    SpUtils spUtils = SpUtils.getInstance(DWApplication.getContext());
                    spUtils.putString("courseId",course_id+"");
                    String classCode = year==0?items.get(position).getName():year+items.get(position).getName();
                    // The listener is called with no null check, so setOnCourseClickListener must
                    // be called before any row is tapped.
                    listener.onCourseClick(course,course_id,classCode);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_choose_category, viewGroup, false);
        return new CourseViewHolder(view);
    }
    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CourseViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvCourseItemName);
            TextView markView = itemView.findViewById(R.id.tvCourseItemMark);
        }
    }
    public interface OnCourseClickListener {
        void onCourseClick(CollProBean.DataBean.CollClassListBean item, int course_id, String classCode);
    }
    public OnCourseClickListener listener;//分类列表条目点击接口
    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public CollectCourseTwoAdapter setOnCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnItemClickListener(CourseItemListener myCourseFragment) {
    }
    public interface CourseItemListener {

    }
}
