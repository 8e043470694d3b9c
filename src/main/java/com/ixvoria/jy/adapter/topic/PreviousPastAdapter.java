/*
 * Binds past exam papers into rows that show the title, the question total, how many people have
 * done the paper and how many times the user has. setItems swaps the whole list and refreshes
 * every row. Row taps go with the bound position to the listener from setOnItemClickListener,
 * which has to be set before a row is tapped.
 */
package com.ixvoria.jy.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.topic.PreviousPastBean;

import java.util.List;

public class PreviousPastAdapter extends RecyclerView.Adapter {
    private List<PreviousPastBean.DataBean.TpListBean> items;

    /**
     * Views are inflated from the parent's own context in onCreateViewHolder.
     */
    public PreviousPastAdapter(List<PreviousPastBean.DataBean.TpListBean> items, Context context) {
        this.items = items;
    }

    public void setItems(List<PreviousPastBean.DataBean.TpListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PastViewHolder pastViewHolder = (PastViewHolder) holder;

        PreviousPastBean.DataBean.TpListBean dataBean = items.get(position);
        pastViewHolder.titleText.setText(dataBean.getN_name());
        pastViewHolder.totalText.setText("共" + dataBean.getT_sum() + "道");
        // Counts under 589 are replaced by a fixed text. For example, 120 shows 小于589人做过, while
        // 600 shows 600人做过.
        if (dataBean.getT_hasdo() < 589) {
            pastViewHolder.doneCountText.setText("小于589人做过");
        } else {
            pastViewHolder.doneCountText.setText(dataBean.getT_hasdo() + "人做过");
        }
        // A personal count of zero clears the text, which also removes a value left by a recycled
        // row.
        if (dataBean.getOwndo() == 0) {
            pastViewHolder.ownDoneText.setText("");
        } else {
            pastViewHolder.ownDoneText.setText("已做过" + dataBean.getOwndo() + "次");
        }

        // A new listener is set on each bind, so the captured position matches the row now held.
        pastViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_past_paper, parent, false);
        //返回一个Viewholder 对象
        return new PastViewHolder(view);
    }

    public class PastViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView totalText;
        private final TextView doneCountText;
        private final TextView ownDoneText;

        /**
         * Looks up the views once per holder so that binding only sets text.
         */
        public PastViewHolder(View itemView) {
            super(itemView);
            //标题
            titleText = itemView.findViewById(R.id.item_past_title);
            ImageView tag = itemView.findViewById(R.id.item_past_tag);
            //总共多少题
            totalText = itemView.findViewById(R.id.item_past_total);
            //做过次数,多少人已经做过此试题
            doneCountText = itemView.findViewById(R.id.item_past_done);
            //个人做过试题多少次
            ownDoneText = itemView.findViewById(R.id.item_past_owndo);
            LinearLayout firstItemMargin = itemView.findViewById(R.id.item_first_margin);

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
