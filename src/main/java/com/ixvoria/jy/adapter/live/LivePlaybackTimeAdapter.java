/*
 * Lists playback sessions grouped by time label. Each outer row shows a heading taken from the
 * group's time string and a nested RecyclerView handled by PlaybackTimeTwoAdapter. Unlike the live
 * list, there is no 今日 label, and the heading only drops the year for the current year. Each inner
 * adapter is given the outer row index and a PlaybackTimeCallback built around this adapter.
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
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;

import live.playback.PlaybackTimeCallback;
import app.util.DateUtil;
import app.util.ReflectUtils;

import java.util.List;

public class LivePlaybackTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveStreamListBean> items;
    Activity activity;

    public LivePlaybackTimeAdapter(List<LiveStreamListBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;

    }
    public void setItems(List<LiveStreamListBean> message){
        this.items =message;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TimeViewHolder viewHolder = (TimeViewHolder) holder;

        String date = items.get(i).getTime();
        List<LiveStreamBean.DataBean.ListBean> twoLives;
        twoLives = items.get(i).getList();
        items.get(i).getPosition();
        viewHolder.dateView.setText(date);
        // The time string needs 年 with a numeric year before it, or Integer.valueOf or the index 1
        // read throws. In the current year only the remainder after 年 is shown, with a single
        // leading zero stripped, so 07 becomes 7 while 007 becomes 07. Other years keep the full
        // string.
        String[] firstWeek_option = date.split("年");//0代表年,1代表周次
        boolean isCurrentYear = DateUtil.isCurrentYear(Integer.valueOf(firstWeek_option[0]));
        String week = firstWeek_option[1];
           if (isCurrentYear){//如果是今年,年份不显示
               if (week.startsWith("0")){
                   date = week.substring(1);
                   viewHolder.dateView.setText(date);
               }else {
                   viewHolder.dateView.setText(week);
               }
           }else {//不是今年显示全部
               viewHolder.dateView.setText(date);
           }
        // With a null list the inner RecyclerView drops the adapter from this holder's earlier
        // bind.
        if (twoLives !=null){
            List<LiveStreamBean.DataBean.ListBean> dataBeans = twoLives;
            // Sessions are ordered by live_lat, descending, through ReflectUtils. dataBeans
            // aliases the group's own list, so that order stays on the item data.
            ReflectUtils.sortByObj(dataBeans,"live_lat","desc");
            // The outer index i is passed as-is. setItems rebinds the whole list, so after a swap
            // each inner adapter receives the index that is valid for the new data.
            PlaybackTimeTwoAdapter twoAdapter = new PlaybackTimeTwoAdapter(dataBeans,activity, i);
            viewHolder.listView.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
            viewHolder.listView.setAdapter(twoAdapter);
            twoAdapter.setCallback(new PlaybackTimeCallback(this));
        }else {
            viewHolder.listView.setAdapter(null);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tier,parent,false);
        return new TimeViewHolder(view);
    }

    public interface OnItemClickListener{
    }
    public void setOnItemClickListener(OnItemClickListener listener){
    }

    public final class TimeViewHolder extends RecyclerView.ViewHolder{

        public TextView dateView;
        public RecyclerView listView;

        public TimeViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.item_live_tv_date);
            listView = (RecyclerView) itemView.findViewById(R.id.item_live_lv);
        }
    }

}
