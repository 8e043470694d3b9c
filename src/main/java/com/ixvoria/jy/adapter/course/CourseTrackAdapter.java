/*
 * Shows course-tracking records grouped by time, one row per TackBean, each with a header label
 * and a nested vertical list of that group's entries drawn by CourseTrackTwoAdapter. The header
 * drops the year part when that year is the current one.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.course.CourseTrackBean;
import com.ixvoria.jy.bean.home.TackBean;

import app.util.DateUtil;

import java.util.List;

public class CourseTrackAdapter extends RecyclerView.Adapter {
    public List<TackBean> items;

    public Context context;

    /**
     * Rewritten on each bind, so it only reflects the most recently bound row.
     */
    public boolean currentYear;

    public CourseTrackAdapter(List<TackBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setItems(List<TackBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }



    /**
     * The listener is not stored, so no click ever reaches it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pick,
                viewGroup, false);
        return new CourseTrackViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CourseTrackViewHolder) {
            final CourseTrackViewHolder holder = (CourseTrackViewHolder) viewHolder;
            final TackBean bean = items.get(position);
            // time must contain 年 with a whole number before it and some text after it, or
            // Integer.valueOf or split[1] throws. For the current year only the part after 年 is
            // shown, with one leading 0 removed, e.g. "07…" becomes "7…"; other years show the
            // full string.
            String time = bean.getTime();
            String[] split = time.split( "年");
             currentYear = DateUtil.isCurrentYear(Integer.valueOf(split[0]));
                  String s = split[1];
            if (currentYear) {
                if (s.startsWith("0")) {
                    String need = s.substring(1);
                    holder.timeText.setText(need);
                } else {
                    holder.timeText.setText(s);
                }
            } else {
                holder.timeText.setText(time);
            }

            List<CourseTrackBean.DataBean.ListBean> listBeans = bean.getListBeans();
            // A new nested adapter and layout manager are made on every bind, so a recycled row
            // shows only the entries of the group now bound to it.
            CourseTrackTwoAdapter adapter = new CourseTrackTwoAdapter(listBeans, context);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
            holder.trackList.setLayoutManager(manager);
            holder.trackList.setAdapter(adapter);
            adapter.setCallback(new CourseTrackTwoAdapter.CourseTrackCallback() {
            });
        }
    }

    public interface OnItemClickListener {
    }

    public final class CourseTrackViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public RecyclerView trackList;

        public CourseTrackViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.item_pick_time);
            trackList = (RecyclerView) itemView.findViewById(R.id.item_pick_list);
        }
    }


}
