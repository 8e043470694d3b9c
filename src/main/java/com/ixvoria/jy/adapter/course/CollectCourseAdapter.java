/*
 * Shows the user's collections. Each collection row carries its name and a nested vertical list of
 * its classes built by CollectCourseTwoAdapter, and a footer with the "no more" text always
 * follows the last row. A class tap travels from the nested adapter's OnCourseClickListener to
 * this adapter's OnItemClickListener, carrying the class bean and the index and title the nested
 * adapter reports. The outer collection position is not passed on.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.ixvoria.jy.bean.my.CollProBean;

import java.util.List;

public class CollectCourseAdapter extends RecyclerView.Adapter {
    // 列表末尾的“没有更多了”视图类型
    private static final int PULLUP_LOAD_MORE = 1;
    public List<CollProBean.DataBean> collections;
    public Context context;
    public OnItemClickListener onItemClickListener;
    public CollectCourseAdapter(List<CollProBean.DataBean> collections, Context context) {
        this.collections = collections;
        this.context = context;
    }

    /**
     * Same fixed footer as the download list: the spinner and hint are hidden and only the
     * end-of-list text is visible.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView hintText;
        public TextView footerText;

        public FooterViewHolder(final View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_pullup);
            hintText = itemView.findViewById(R.id.text_hint);
            footerText = itemView.findViewById(R.id.text_footer);
            progressBar.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            RelativeLayout loadMore = itemView.findViewById(R.id.rl_view);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("没有更多了～");
        }
    }

    /**
     * Returns the footer type when position equals collections.size(). With 4 collections,
     * positions 0 to 3 are collection rows and 4 is the footer; an empty list shows only the
     * footer, at position 0.
     */
    public @Override
    int getItemViewType(int position) {
        if (position + 1 == collections.size() + 1) {
            return PULLUP_LOAD_MORE;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders skip binding entirely.
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            CollProBean.DataBean coll = collections.get(position);
            String courseTitle = coll.getName();
            viewHolder.titleView.setText(courseTitle);               // 将课程标题传递给CourseViewHolder的titleView
            List<CollProBean.DataBean.CollClassListBean> coll_class_list = collections.get(position).getColl_class_list();
            // A new nested adapter and layout manager are created on each bind, so a recycled row
            // always shows the classes of the collection now at this position.
            CollectCourseTwoAdapter collectCourseTwoAdapter = new CollectCourseTwoAdapter(coll_class_list,context);

            viewHolder.subjectList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            viewHolder.subjectList.setAdapter(collectCourseTwoAdapter);
            // courseIndex and courseTitle come straight from the nested adapter and are forwarded
            // unchanged; the callback does not include this row's own position.
            collectCourseTwoAdapter.setOnCourseClickListener(new CollectCourseTwoAdapter.OnCourseClickListener() {
                @Override
                public void onCourseClick(CollProBean.DataBean.CollClassListBean coll_class_list, int courseIndex, String courseTitle) {
                  collections.get(position).getName();
                  collections.get(position).getId();
                        onItemClickListener.onItemClick(coll_class_list,courseIndex,courseTitle);
                    }


            });
        }
    }

    @Override
    public int getItemCount() {
        // The collections plus one footer row.
        return collections.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PULLUP_LOAD_MORE) {
            // Inflated with a null parent, so the footer root's layout params are not taken from
            // the RecyclerView.
            View view = View.inflate(context, R.layout.item_load_footer, null);

            return new FooterViewHolder(view);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_course, parent, false); // 视图
            return new CourseViewHolder(v);
        }
    }
    public final class CourseViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView subjectList;

        public CourseViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.collect_course_title);
            subjectList = itemView.findViewById(R.id.subject_list);
        }
    }
    /**
     * Receives the tapped class bean together with the index and title supplied by the nested
     * adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(CollProBean.DataBean.CollClassListBean collClassListBean, int position, String subjectTitle);
    }

    public void setOnItemClickListener(ItemListener mListener) {

    }

    public interface ItemListener {

    }
    /**
     * Chainable. The listener must be set before any class is tapped, because it is called without
     * a null check.
     */
    public CollectCourseAdapter setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
