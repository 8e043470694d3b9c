/*
 * Binds a list of course entries into a RecyclerView and adds one extra footer row after the last
 * entry. getItemCount and getItemViewType reserve the final position as view type 1.
 * onCreateViewHolder inflates the footer layout for that type and a course row for any other type,
 * and onBindViewHolder fills only course rows. Each row shows a cover chosen by displayMode, the
 * instructor and title, a watched percentage, a duration in minutes and a replay-status badge.
 * Clicks go to the registered OnItemClickListener unless the entry's live status is 2, which shows
 * a toast instead.
 */
package com.ixvoria.jy.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.course.CourseTabBean;

import app.util.ToastUtil;
import app.util.PercentUtil;
import app.util.DateUtil;
import app.util.ViewUtils;

import java.util.List;

/**
 * 类功能: 课程列表
 */

public class CourseListAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Course entries in display order. The adapter keeps the list it was given, so positions 0 to
     * size-1 index it directly and the footer sits at position size.
     */
    public List<CourseTabBean.DataBean.ListBean> items;

    /**
     * A value of 1 selects the item_video_bg cover; any other value uses img_video_type_bg.
     */
    public int displayMode;

    public CourseListAdapter(List<CourseTabBean.DataBean.ListBean> items, Context context, int displayMode) {
        this.items = items;
        this.context = context;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        // One slot more than the entries, for the footer. An empty list still gives a count of 1,
        // which shows only the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部视图
        if (position + 1 == getItemCount()) {
            // Footer type. onCreateViewHolder checks for this same value, and every other position
            // gets the default type from super.
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseItemViewHolder) {
            CourseItemViewHolder viewHolder = (CourseItemViewHolder) holder;

            //根据列表类型设置不同的封面
            if (displayMode == 1) {
                viewHolder.coverImage.setImageResource(R.mipmap.item_video_bg);
            } else {
                viewHolder.coverImage.setImageResource(R.mipmap.img_video_type_bg);
            }

            String play_instructor = items.get(position).getPlay_instructor(); //讲师姓名
            List<CourseTabBean.DataBean.ListBean.RectBean> rect = items.get(position).getRect();
            if (rect != null && rect.size() > 0) {
                // Only the first rect entry feeds the watched percentage, comparing its lecture_at
                // against its total_at.
                int leftStartAt = items.get(position).getRect().get(0).getLecture_at();  //已看时长
                String totalStartAt = items.get(position).getRect().get(0).getTotal_at(); //总时长

                if (!TextUtils.isEmpty(totalStartAt) && ViewUtils.isDigits(totalStartAt)) {
                    int totalValue = Integer.valueOf(totalStartAt);
                    String percent = PercentUtil.getPercent(leftStartAt, totalValue);
                    Double percent2 = Double.valueOf(leftStartAt) / Double.valueOf(totalValue) * 100.0;
                    // Example: 30 watched of 6000 total gives percent2 = 0.5, so the text is
                    // raised to 已看1%. At 0, or from 1 upward, the PercentUtil string is parsed and
                    // shown instead.
                    if(percent2 > 0 && percent2 < 1){
                        //比例不足1%时显示1%
                        viewHolder.progressView.setText("已看1%");
                    }else if( !percent.equals("NaN")){
                        Integer percentValue = Integer.valueOf(percent);
                        viewHolder.progressView.setText("已看" + percentValue + "%");
                    }


                } else {
                    viewHolder.progressView.setText("已看0%");
                }

            } else {
                // A non-numeric total and a missing or empty rect list both show 0%.
                viewHolder.progressView.setText("已看0%");
            }

            // Duration comes from play_duration only when rect is null; a non-empty rect list uses
            // total_at instead.
            if (rect == null) {
                int minutes = DateUtil.toMinutes(items.get(position).getPlay_duration());
                viewHolder.durationView.setText("时长：" + minutes + "分钟");
            } else if (rect != null && rect.size() > 0) {
                // Each pass overwrites the text, so the last rect entry's total_at decides the
                // minutes shown. A non-numeric total_at in that last entry leaves 时长:0分钟.
                for (int i = 0; i < rect.size(); i++) {
                    String totalAt = items.get(position).getRect().get(i).getTotal_at();
                    if (ViewUtils.isDigits(totalAt)) {
                        int minutes = DateUtil.toMinutes(Integer.valueOf(totalAt));
                        viewHolder.durationView.setText("时长：" + minutes + "分钟");
                    } else {
                        viewHolder.durationView.setText("时长:0分钟");
                    }

                }

            }
            viewHolder.instructorView.setText(play_instructor);
            //回放状态  2：回放生成中
            int playBackStatus = items.get(position).getLive_status();
            String play_name = items.get(position).getPlay_name();//课程名称

            // Both branches set the visibility of statusView and durationView because recycled
            // holders keep the state of their previous row. INVISIBLE keeps the duration's space
            // while the badge shows.
            if (playBackStatus == 2) {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.course_replay_generating_text));
                viewHolder.statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.course_replay_generating_bg));
                viewHolder.statusView.setText("回放生成中");
                viewHolder.durationView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.durationView.setVisibility(View.VISIBLE);
            }

            viewHolder.titleView.setText(play_name);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again when the row is tapped, using the position captured
                    // at bind time. An entry still generating its replay shows a toast and never
                    // reaches the listener.
                    if (items.get(position).getLive_status() == 2) {
                        ToastUtil.showToast(context, "回放生成中,请耐心等待");
                    } else {
                        // With no listener registered, a tap on a ready entry does nothing.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }

                    }


                }
            });

        }

    }


    public final class CourseItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;

        //讲师姓名
        public TextView instructorView;

        //课程名称
        public TextView titleView;

        //进度
        public TextView progressView;

        //时长
        public TextView durationView;

        //课程状态
        public TextView statusView;

        public CourseItemViewHolder(View itemView) {
            super(itemView);
            // Looks up the row's views once, so binding only has to set their content.
            coverImage = (ImageView) itemView.findViewById(R.id.layer);
            instructorView = (TextView) itemView.findViewById(R.id.jiangshi);
            titleView = (TextView) itemView.findViewById(R.id.kecheng);
            progressView = (TextView) itemView.findViewById(R.id.yikan);
            durationView = (TextView) itemView.findViewById(R.id.shichang);
            statusView = (TextView) itemView.findViewById(R.id.course_status);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 marks the footer row set by getItemViewType. It is inflated without a parent, and
        // onBindViewHolder leaves it untouched because it handles CourseItemViewHolder only.
        if (viewType == 1) {
            View viewfoot = View.inflate(context, R.layout.item_load_footer, null);
            return new CourseTabAdapter.CourseTabViewHolder(viewfoot);
        } else {
            // Course rows are inflated against the parent without being attached, so the layout's
            // own size parameters apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_track, parent, false);
            return new CourseItemViewHolder(view);
        }
    }


    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until set; onClick checks for null before calling it.
     */
    public OnItemClickListener onItemClickListener;
}
