/*
 * Binds live-lesson records into item_course_track rows followed by one footer row. Each row shows
 * the instructor, a watched percentage computed from the record's rect entries, a duration in
 * minutes and the courseware title. While live_states is 2, a replay-generating badge appears in
 * place of the duration. Row taps go to the LiveItemClickListener set through
 * setOnItemClickListener, together with the position captured at bind time.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.live.LiveVideoBean;

import app.util.DateUtil;
import app.util.PercentUtil;

import java.util.List;

public class LiveLessonAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<LiveVideoBean.DataBean.ListBean> items;
    /**
     * Written while binding each row and shared by all rows, rather than held per row.
     */
    public String progressPercent;
    public int percentValue;

    public LiveLessonAdapter(List<LiveVideoBean.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Static accessor for the listener field; returns null until a listener is set.
     */
    public static LiveItemClickListener getOnItemClickListener(LiveLessonAdapter adapter) {
        return adapter.onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra position is added for the footer row, so an empty list still yields 1.
        return items.size() + 1;
    }

    //item显示类型
    @Override
    public int getItemViewType(int position) {
        // The last position is type 1 and becomes the footer; the rest use the default type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left as they were created.
        if (holder instanceof LiveViewHolder) {
            final LiveViewHolder viewHolder = (LiveViewHolder) holder;
            viewHolder.coverIcon.setImageResource(R.mipmap.img_video_type_bg);
            if (TextUtils.isEmpty(items.get(position).getLive_instructor())) {//讲师为空
                viewHolder.instructorView.setVisibility(View.GONE);
            } else {
                viewHolder.instructorView.setVisibility(View.VISIBLE);
                viewHolder.instructorView.setText(items.get(position).getLive_instructor());
            }
            //总时长
            int live_duration = items.get(position).getLive_duration();
            int timelong = DateUtil.toMinutes(live_duration);
            List<LiveVideoBean.DataBean.ListBean.RectBean> rect = items.get(position).getRect();
            if (rect != null && rect.size() > 0) {
                // Each rect entry rewrites the progress text, so the last entry decides what the
                // row shows.
                for (int i = 0; i < rect.size(); i++) {
                    int lecture_at = rect.get(i).getLecture_at();//共学了多少秒
                    String total_at = rect.get(i).getTotal_at();//总时长
                    if (total_at != null) {
                        if (!total_at.equals("0")) {
                            // A share strictly between 0% and 1% is shown as 1% instead of
                            // rounding away: 30 of "6000" is 0.5%, giving "1". Other values go
                            // through PercentUtil.getPercent.
                            Double doubleSchedule = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100;
                            if (doubleSchedule > 0 && doubleSchedule < 1) {
                                progressPercent = "1";
                            } else {
                                progressPercent = PercentUtil.getPercent(lecture_at, Integer.valueOf(total_at));
                            }
                        } else {
                            // A total of "0" falls back to live_duration as the denominator.
                            progressPercent = PercentUtil.getPercent(lecture_at, live_duration);
                        }
                    }
                    // Empty or "NaN" text shows 0%. Anything else must be integer text, since
                    // Integer.valueOf parses it.
                    if (TextUtils.isEmpty(progressPercent) || progressPercent.equals("NaN")) {
                        viewHolder.progressView.setText("已看0%");
                    } else {
                        percentValue = Integer.valueOf(progressPercent);
                        viewHolder.progressView.setText("已看" + percentValue + "%");// 已看进度

                    }
                }
            } else {
                viewHolder.progressView.setText("已看0%");
            }
            // Without rect entries, the duration comes from live_duration.
            if (rect == null) {//讲座是否观看过
                int timelong2 = DateUtil.toMinutes(items.get(position).getLive_duration());
                viewHolder.durationView.setText("时长：" + timelong2 + "分钟");
            } else {
                if (rect != null && rect.size() > 0) {
                    // As with progress, each entry overwrites the duration text, so the last one
                    // wins.
                    for (int i = 0; i < rect.size(); i++) {
                        // A null total_at falls back to live_duration; Integer.valueOf throws on a
                        // non-numeric total_at.
                        String totalAtText = rect.get(i).getTotal_at();
                        int total_at = totalAtText != null ? Integer.valueOf(totalAtText) : live_duration;//总时长
                        int timelong2 = DateUtil.toMinutes(total_at);
                        viewHolder.durationView.setText("时长：" + timelong2 + "分钟");
                    }
                }
            }
            String live_courseware = items.get(position).getLive_courseware();
            int live_states = items.get(position).getLive_states();
            // State 2 shows the badge and makes the duration INVISIBLE, keeping its space. Any
            // other state shows the duration and removes the badge with GONE.
            if (live_states == 2) {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.course_replay_generating_text));
                viewHolder.statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.course_replay_generating_bg));
                viewHolder.statusView.setText("回放生成中");
                viewHolder.durationView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.durationView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setVisibility(View.GONE);
            }
            viewHolder.coursewareView.setText(live_courseware);
            // The position captured at bind time is passed to the listener unchanged, and taps are
            // ignored while no listener is set.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated with no parent, so the footer gets no RecyclerView layout params at
            // inflation time.
            View view = View.inflate(context, R.layout.item_load_footer, null);
            return new LiveFooterViewHolder(view);
        } else {
            // Reuses the course-track row layout, with LiveViewHolder giving its views different
            // meanings.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_track, parent, false);
            return new LiveViewHolder(view);
        }
    }


    public final class LiveViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverIcon;
        public TextView instructorView, progressView, coursewareView, durationView, statusView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            coverIcon = (ImageView) itemView.findViewById(R.id.course_track_image);
            // The upper text shows the instructor, the middle text the courseware, the lower text
            // the duration, the duration view the watched percentage, and the tag view the status
            // badge.
            instructorView = (TextView) itemView.findViewById(R.id.course_track_upper_text);
            coursewareView = (TextView) itemView.findViewById(R.id.course_track_middle_text);
            progressView = (TextView) itemView.findViewById(R.id.course_track_duration);
            durationView = (TextView) itemView.findViewById(R.id.course_track_lower_text);
            statusView = (TextView) itemView.findViewById(R.id.course_track_tag_text);
        }
    }

    /**
     * Always shows the "没有更多了~" text with the loading views hidden; because the class is static,
     * it holds no adapter reference.
     */
    public static class LiveFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar loadingBar;
        public TextView loadingText;
        public TextView noMoreText;

        public LiveFooterViewHolder(View itemView) {
            super(itemView);
            loadingBar = itemView.findViewById(R.id.pb_item_footer_loading);
            loadingText = itemView.findViewById(R.id.tv_item_footer_loading);
            noMoreText = itemView.findViewById(R.id.tv_item_footer_nomore);
            loadingBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RelativeLayout layout = itemView.findViewById(R.id.rl_item_footer_loading);
            noMoreText.setVisibility(View.VISIBLE);
            noMoreText.setText("没有更多了~");
        }
    }

    public interface LiveItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    public LiveItemClickListener onItemClickListener;

    public void setOnItemClickListener(LiveItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
