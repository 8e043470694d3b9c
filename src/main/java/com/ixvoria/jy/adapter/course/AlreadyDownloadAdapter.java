/*
 * Shows downloaded videos grouped by course. Each course row holds its title and a nested vertical
 * list of that course's subjects built by AlreadyDownloadTwoAdapter, and one extra footer row with
 * the "no more" text always closes the list. A subject tap bubbles up through the nested adapter
 * to this adapter's listener, which receives the subject's download list, the outer course
 * position, the subject title and the subject id. setItemClickListener must be called before any
 * subject is tapped.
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
import com.bokecc.vod.data.DownloadInfo;
import com.ixvoria.jy.bean.course.NewDownLoadInfo;

import java.util.List;

public class AlreadyDownloadAdapter extends RecyclerView.Adapter {
    // 列表末尾的“没有更多了”视图类型
    private static final int PULLUP_LOAD_MORE = 1;
    public List<NewDownLoadInfo.CourseBeanList> courseList;
    public Context context;
    /**
     * Receives subject taps from every nested list; it is set through setItemClickListener.
     */
    public OnItemClickListener onItemClickListener;
    public AlreadyDownloadAdapter(List<NewDownLoadInfo.CourseBeanList> courseList, Context context) {
        this.courseList = courseList;
        this.context = context;
    }

    /**
     * Footer row: the progress bar and hint are hidden and only the fixed end-of-list text is
     * shown, so this row never displays a loading state.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView hintText;
        public TextView footerText;

        public FooterViewHolder(final View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_pullup);
            hintText = (TextView) itemView.findViewById(R.id.text_hint);
            footerText = (TextView) itemView.findViewById(R.id.text_footer);
            progressBar.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            RelativeLayout loadMore = itemView.findViewById(R.id.rl_view);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("没有更多了~");
        }
    }

    /**
     * position + 1 == size + 1 holds only when position equals courseList.size(), the index just
     * past the last course. With 3 courses, getItemCount is 4 and only position 3 is the footer;
     * an empty list gives a single footer at position 0.
     */
    public @Override
    int getItemViewType(int position) {
        if (position + 1 == courseList.size() + 1) {
            return PULLUP_LOAD_MORE;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 判断holder是否为CourseViewHolder的实例
        if (holder instanceof CourseViewHolder) {
            // Only course rows reach this block; the footer holder needs no binding, because its
            // text is fixed when it is created.
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            String courseTitle = courseList.get(position).getCourseTitle();
            viewHolder.titleView.setText(courseTitle);               // 将课程标题传递给CourseViewHolder的titleView

            List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectListData = courseList.get(position).getSubjectListData();
           // When the subject list is null, no nested list is built and the holder's RecyclerView
           // is left as it was.
           if(subjectListData!=null){
               // A fresh nested adapter and layout manager are built on every bind, so each
               // recycled row is pointed at the current course's subjects.
               AlreadyDownloadTwoAdapter alreadyDownloadTwoAdapter = new AlreadyDownloadTwoAdapter(subjectListData, context);
               viewHolder.subjectList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
               viewHolder.subjectList.setAdapter(alreadyDownloadTwoAdapter);
               alreadyDownloadTwoAdapter.setItemClickListener(new AlreadyDownloadTwoAdapter.OnItemClickListener() {
                   @Override
                   public void onItemClick(List<DownloadInfo> downloadInfos, int subject, String subjecttitle,String subjectId) {
                       // The nested adapter's own row index is dropped. position here is the outer
                       // course's index, captured when this row was bound, so the listener learns
                       // which course was tapped, not which subject row.
                       onItemClickListener.onItemClick(downloadInfos, position, subjecttitle,subjectId);
                   }
               });
           }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the course count, to make room for the footer.
        return courseList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PULLUP_LOAD_MORE) {
            // The footer is inflated with no parent, so, unlike the course rows, its root's layout
            // params are not taken from the RecyclerView.
            View view = View.inflate(context, R.layout.item_load_footer, null);

            return new FooterViewHolder(view);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_download, parent, false); // 视图
            return new CourseViewHolder(v);
        }
    }
    public final class CourseViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView subjectList;

        public CourseViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.course_name);
            subjectList = itemView.findViewById(R.id.subject_list);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(List<DownloadInfo> downloadInfoList,int position, String subjectTitle,String subjectId);
    }

    public void setOnItemClickListener(ItemListener mListener) {

    }

    public interface ItemListener {

    }
    /**
     * Returns this so the call can be chained after construction.
     */
    public AlreadyDownloadAdapter setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
