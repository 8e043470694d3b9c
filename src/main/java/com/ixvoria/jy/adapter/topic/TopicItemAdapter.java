/*
 * Lists topic papers with the name, question total, a completion figure and how many people have
 * done each, followed by one footer row. getItemCount reserves a slot after the items, and
 * getItemViewType marks that slot as type 1. onCreateViewHolder picks the footer or a paper holder
 * from that type. Paper rows report taps to the listener with the position first and the view
 * second.
 */
package com.ixvoria.jy.adapter.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.home.TopicBean;

import java.util.List;

public class TopicItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TopicBean.DataBean.TpListBean> items;

    public TopicItemAdapter(List<TopicBean.DataBean.TpListBean> items, Context context) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only replaces the list reference. The rows show the new items once the caller calls a notify
     * method on the adapter.
     */
    public void setItems(List<TopicBean.DataBean.TpListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The items plus one footer slot, so an empty list shows only the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        /*
         * 0：加载数据的 item view
         *1：加载更多 footer view
         */
        if (position + 1 == items.size() + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer is not bound, so items.get is never called at the footer position.
        if (holder instanceof TopicViewHolder) {

            TopicBean.DataBean.TpListBean dataBean = items.get(position);
            ((TopicViewHolder) holder).nameText.setText("" + dataBean.getN_name());
            ((TopicViewHolder) holder).totalText.setText("共" + dataBean.getT_sum() + "道");
            ((TopicViewHolder) holder).percentText.setText("100%");
            // Fewer than 100 people shows a fixed text. For example, 40 shows 小于100人做过, while 250
            // shows 250人做过.
            if (dataBean.getT_hasdo() < 100) {
                ((TopicViewHolder) holder).doneCountText.setText("小于100人做过");
            } else {
                ((TopicViewHolder) holder).doneCountText.setText(dataBean.getT_hasdo() + "人做过");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arguments are in the order position then view, the reverse of the other
                    // adapters' listeners.
                    listener.onItemClick(position, v);
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_load_footer, null);
            return new FooterViewHolder(view);
        } else {
            // Reuses the past-paper row layout, with the completion figure placed in its
            // item_past_owndo view.
            View view = View.inflate(context, R.layout.item_past_paper, null);
            //返回一个Viewholder 对象
            return new TopicViewHolder(view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView loadingText;
        private TextView endText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.item_progress_bar);
            loadingText = itemView.findViewById(R.id.item_tv_loading);
            endText = itemView.findViewById(R.id.tv_end_end);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RelativeLayout rlFooter = itemView.findViewById(R.id.rl_footer);
            // No text is set on the end view, so the footer shows whatever text the layout holds.
            endText.setVisibility(View.VISIBLE);
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView totalText;
        private final TextView percentText;
        private final TextView doneCountText;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView tag = itemView.findViewById(R.id.item_past_tag);
            //试卷名称
            nameText = itemView.findViewById(R.id.item_past_title);
            //总共多少道
            totalText = itemView.findViewById(R.id.item_past_total);
            //完成率
            percentText = itemView.findViewById(R.id.item_past_owndo);
            //多少人做过
            doneCountText = itemView.findViewById(R.id.item_past_done);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pisition, View itemView);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
