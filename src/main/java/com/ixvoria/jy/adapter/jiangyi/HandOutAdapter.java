/*
 * Shows a list of hand-out entries as single-line rows, each inflated from item_hand_out and
 * showing its r_nname text, and reports taps to a listener registered through
 * setOnItemClickListener. The list is held by reference, and setItems replaces it wholesale and
 * redraws every row.
 */
package com.ixvoria.jy.adapter.jiangyi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.jiangyi.HandOutBean;

import java.util.List;

public class HandOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HandOutBean.DataBean.ListBean> items;

    /**
     * The context argument is not stored. Only the list reference is kept, so later changes to
     * that same list appear only after a notify call.
     */
    public HandOutAdapter(List<HandOutBean.DataBean.ListBean> items, Context mContext) {
        this.items = items;
    }

    public void setItems(List<HandOutBean.DataBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandOutViewHolder viewHolder = (HandOutViewHolder) holder;

        viewHolder.title.setText(items.get(position).getR_nname());

        // The click handler captures the position from this bind, and setItems triggers a full
        // rebind, so handlers are refreshed when the list is swapped. setOnItemClickListener must
        // be called before any row can be tapped, because the handler calls itemClickListener
        // without a null check.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position); // 点击事件触发
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hand_out, parent, false);
        return new HandOutViewHolder(view);
    }

    public final class HandOutViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public HandOutViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_handout_title);
        }
    }

    // 点击事件回调方法
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 设置item点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 声明itemClickListener对象
    private OnItemClickListener itemClickListener;
}
