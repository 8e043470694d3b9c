/*
 * Shows information entries as rows holding their type and contact text. Row taps are forwarded,
 * with the position the row was bound at, to an optional OnItemClickListener. dataList is kept by
 * reference, so changes to it need a notify from the caller.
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
import com.ixvoria.jy.bean.my.InformationBean;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {

    public List<InformationBean.DataBean> dataList;

    public InformationAdapter(List<InformationBean.DataBean> dataBeans,Context context) {
        this.dataList = dataBeans;
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context, which is why the Context argument isn't
        // needed.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
        return new InformationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int p) {


        // The cast holds because onCreateViewHolder only creates InformationViewHolder.
        InformationViewHolder informationViewHolder = (InformationViewHolder) holder;

        InformationBean.DataBean information = dataList.get(p);

        informationViewHolder.typeText.setText(information.getType());
        informationViewHolder.contactText.setText(information.getContact());

        // The listener captures p from bind time. After inserts or removals that don't rebind this
        // row, the reported position can differ from the row's current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the list work with no listener set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public final class InformationViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView contactText;

        public InformationViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.typeText);
            // The contact text is shown in the view with id title.
            contactText = itemView.findViewById(R.id.title);
        }
    }
}
