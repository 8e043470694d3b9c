/*
 * Renders live streams grouped by time label. Each outer row shows a heading derived from the
 * group's time string and hosts a nested vertical RecyclerView, whose LiveTwoAdapter lists that
 * group's streams. setItems swaps the whole list and rebinds every row. Each bind builds a fresh
 * inner adapter and layout manager, so inner state does not carry across rebinds or recycled
 * holders.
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

/**
 * Description：直播列表Adapter
 */
public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveStreamListBean> items;
    final Activity activity;
    /**
     * Scratch value rewritten on every bind, so it holds only the result for the most recently
     * bound row.
     */
    boolean isCurrentYear;
    Context context;

    public LiveAdapter(List<LiveStreamListBean> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    /**
     * 更新Adapter数据
     */
    public void setItems(List<LiveStreamListBean> message) {
        this.items = message;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        LiveViewHolder viewHolder = (LiveViewHolder) holder;

        String date = items.get(i).getTime();
        boolean isToday = DateUtil.isTodayChinese(date);
        List<LiveStreamBean.DataBean.ListBean> twoLives;
        twoLives = items.get(i).getList();
        // The time string must contain 年 with a numeric part before it. Integer.valueOf parses
        // that part as the year and index 1 is read as the rest, so a string without 年, or with a
        // non-numeric prefix, throws here.
        String[] firstWeek_option = date.split("年");//0代表年,1代表周次
        isCurrentYear = DateUtil.isCurrentYear(Integer.valueOf(firstWeek_option[0]));
        String week = firstWeek_option[1];
        // Within the current year, today's group is labelled 今日直播, which takes priority over the
        // week text. Other groups show only the part after 年 with a single leading zero removed,
        // so a remainder of 07 shows as 7, while 007 shows as 07.
        if (isCurrentYear) {//如果是今年,年份不显示
            if (isToday) {
                viewHolder.dateView.setText("今日直播");
            } else {
                if (!week.startsWith("0")) {
                    viewHolder.dateView.setText(week);
                } else {
                    date = week.substring(1);
                    viewHolder.dateView.setText(date);
                }
            }
        } else {//不是今年显示全部
            viewHolder.dateView.setText(date);
        }
        // With a null list the inner RecyclerView drops the adapter from this holder's earlier bind.
        if (twoLives != null) {
            List<LiveStreamBean.DataBean.ListBean> dataBeans = twoLives;
            // dataBeans aliases the group's own list, so any reordering by live_lat that
            // ReflectUtils makes stays on the item data.
            ReflectUtils.sortBy(dataBeans, "live_lat");
            LiveTwoAdapter liveTwoAdapter = new LiveTwoAdapter(dataBeans, context, activity);
            viewHolder.listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            viewHolder.listView.setAdapter(liveTwoAdapter);
            liveTwoAdapter.setOnLiveItemListener(new LiveTwoAdapter.OnLiveItemListener() {
            });
        } else {
            viewHolder.listView.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tier, parent, false);
        return new LiveViewHolder(view);
    }

    public final class LiveViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public RecyclerView listView;

        public LiveViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.item_live_tv_date);
            listView = (RecyclerView) itemView.findViewById(R.id.item_live_lv);
        }
    }

    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }
}
