/*
 * Lists protocol entries numbered from 1, choosing each row's title text from the entry's type.
 * Both the whole row and its view button report taps, with the position the row was bound at, to
 * OnItemClickListener. That listener must be set before any tap, since it is called without a null
 * check.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.live.LookOrderBean;

import java.util.List;

public class LookOrderListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<LookOrderBean.DataBean> dataList;

    public LookOrderListAdapter(Context context, List<LookOrderBean.DataBean> dataBeans) {
        this.context = context;
        this.dataList = dataBeans;
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position);

        void onViewClick(View view,int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lookorder_list, parent, false);
        return new LookOrderViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof LookOrderViewHolder) {

            LookOrderViewHolder viewHolder = (LookOrderViewHolder) holder;
            LookOrderBean.DataBean dataBean = dataList.get(position);
            int type = dataBean.getType();
            // Type 1 picks the first title and any other value picks the second. The number is
            // position + 1, so the entry at position 0 is shown as "1.".
            if (type == 1) {
                viewHolder.titleText.setText(String.valueOf(position+1) + ". 【博远班型协议】");
            } else {
                viewHolder.titleText.setText(String.valueOf(position+1) + ". 【博远高阶班型协议】");
            }

            // The button reports through onViewClick and the row through onItemClick. A clickable
            // button takes its own taps, so tapping it does not also fire the row listener.
            viewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not read from the holder when
                    // the tap happens.
                    itemClickListener.onViewClick(v, position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class LookOrderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView viewButton;

        public LookOrderViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // The title is shown in the view with id text.
            titleText = itemView.findViewById(R.id.text);
            viewButton = itemView.findViewById(R.id.viewButton);
        }
    }
}
