/*
 * Shows class listings grouped by date. Each outer row has a date header and a nested vertical
 * list of that date's classes, driven by OpenClassTwoAdapter. The header shows "今日直播" for today,
 * the month-day part for other days of the current year, and the full time string for other years.
 * Each row's classes are sorted in place by live_lat before the nested adapter is built.
 */
package com.ixvoria.jy.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;

import app.util.DateUtil;
import app.util.ReflectUtils;

import java.util.List;

public class OpenClassAdapter extends RecyclerView.Adapter {
    public List<LiveStreamListBean> items;
    public Context context;
    public final Activity activity;

    public OpenClassAdapter(List<LiveStreamListBean> eList, Context context, Activity activity) {
        this.items = eList;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces the list and redraws every row. No item-level diff is done.
     */
    public void setItems(List<LiveStreamListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpenClassViewHolder viewHolder = (OpenClassViewHolder) holder;
        // time must contain "年" with a numeric year before it, since s[0] is parsed as an int and
        // s[1] is read without a length check.
        String time = items.get(position).getTime();
        String[] s = time.split("年");
         boolean isTrue = DateUtil.isCurrentYear(Integer.valueOf(s[0]));
        String monthDay = s[1];
        boolean isTrue1 = DateUtil.isTodayChinese(time);
        if(isTrue){
            if(isTrue1){
                viewHolder.date.setText("今日直播");
            }else{
                //转换时间格式
                if(monthDay.startsWith("0")){
                    time= monthDay.substring(1);
                    viewHolder.date.setText(time);
                }else{
                    viewHolder.date.setText(monthDay);
                }
            }
        }else{
            viewHolder.date.setText(time);
        }
        List<LiveStreamBean.DataBean.ListBean> list = items.get(position).getList();
        if (list != null) {
            // Sorts the item's own list by reflection on the live_lat field, so the bean's list
            // stays reordered after binding.
            ReflectUtils.sortBy(list, "live_lat");
        }

        if (list != null) {
            // A new nested adapter and layout manager are created on each bind, so a recycled row
            // always gets this item's classes.
            OpenClassTwoAdapter openClassTwoAdapter = new OpenClassTwoAdapter(list, context, activity);
            viewHolder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            viewHolder.list.setAdapter(openClassTwoAdapter);
            openClassTwoAdapter.withListener(new OpenClassTwoAdapter.OnActionListener() {
            });
        } else {
            // A null list clears the nested adapter so a recycled row does not keep showing an
            // earlier date's classes.
            viewHolder.list.setAdapter(null);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_main_item, parent, false);
        OpenClassViewHolder holder = new OpenClassViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OpenClassItemClickListener itemClickListener) {
    }

    public final class OpenClassViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public RecyclerView list;

        public OpenClassViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.open_date);
            list = itemView.findViewById(R.id.open_list);
        }
    }

    public interface OpenClassItemClickListener {
    }

}
