/*
 * Lists collected topics by name and ends with one footer row that reads as the end of the list.
 * getItemCount adds a slot for the footer, and getItemViewType marks that last slot as type 1.
 * onCreateViewHolder then builds a footer or a topic holder from that type. Only topic rows are
 * bound and clickable. The footer sets its text once, when it is created.
 */
package com.ixvoria.jy.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.TopicColl;

import java.util.List;

public class TopicCollAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TopicColl.DataBean> items;

    public TopicCollAdapter(Context context, List<TopicColl.DataBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still gives one row.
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
        // Footer holders are skipped, so items.get is never called at the footer position.
        if (holder instanceof TopicViewHolder) {
            TopicColl.DataBean dataBean = items.get(position);
            ((TopicViewHolder) holder).nameText.setText(dataBean.getS_name());
            ((TopicViewHolder) holder).countText.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener has to be set before any row is tapped.
                    listener.onItemClick(v, position);
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The footer is inflated with View.inflate and a null root, while topic rows are
            // inflated against the parent.
            View view = View.inflate(context, R.layout.item_load_footer, null);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_coll, parent, false);
            //返回一个Viewholder 对象
            return new TopicViewHolder(view, viewType);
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
            // Hides the progress views and keeps the end text shown, so this footer never shows a
            // loading state.
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RelativeLayout rlFooter = itemView.findViewById(R.id.rl_footer);
            endText.setVisibility(View.VISIBLE);
            endText.setText("没有更多了～");
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView countText;

        public TopicViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_data);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
