/*
 * Lists information entries, each row showing a formatted time, a title and contact text taken
 * from the matching DataBean. Views are inflated from the parent's context, and the list is kept
 * by reference.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.InformationListBean;

import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter {

    public List<InformationListBean.DataBean> dataList;

    public InformationListAdapter(List<InformationListBean.DataBean> dataBeans, Context context) {
        this.dataList = dataBeans;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    }

    public interface OnItemClickListener {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_list, parent, false);
        return new InformationListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int p) {


        // The cast holds because onCreateViewHolder only creates InformationListViewHolder.
        InformationListViewHolder informationViewHolder = (InformationListViewHolder) holder;

        InformationListBean.DataBean information = dataList.get(p);

        //时间戳转换为字符串
        String time = DateUtil.formatChineseDateMinute(information.getAt());
        informationViewHolder.timeText.setText(time);
        informationViewHolder.titleText.setText(information.getTitle());
        informationViewHolder.contactText.setText(information.getContact());
    }

    @Override
    public int getItemCount() {
        // Each entry is exactly one row.
        return dataList.size();
    }

    /**
     * Holds the three text views that each bind overwrites, so a recycled row shows no leftover
     * text.
     */
    public final class InformationListViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView titleText;
        public TextView contactText;

        public InformationListViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timeText);
            titleText = itemView.findViewById(R.id.titleText);
            contactText = itemView.findViewById(R.id.contactText);
        }
    }
}
