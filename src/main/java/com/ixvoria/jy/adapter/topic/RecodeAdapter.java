/*
 * Lists the user's answer records. Each row shows the record time, the paper name, a type label
 * and the category string given at construction. setItems replaces the list and refreshes every
 * row. A tap on a row's item layout goes with its position to the listener set through
 * setOnItemClickListener.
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

import butterknife.R;

import com.ixvoria.jy.bean.topic.RecodeBean;

import app.util.DateUtil;

import java.util.List;

public class RecodeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecodeBean.DataBean.TTnlogListBean> items;
    /**
     * The same category text is shown on every row.
     */
    private String category;


    public RecodeAdapter(Context context, List<RecodeBean.DataBean.TTnlogListBean> items, String category) {
        this.context = context;
        this.items = items;
        this.category = category;
    }

    public void setItems(List<RecodeBean.DataBean.TTnlogListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only builds RecodeViewHolder, so every bound holder passes this
        // check.
        if (holder instanceof RecodeViewHolder) {
            // DateUtil.formatDateMinute turns the record's at value into the time shown.
            String time = DateUtil.formatDateMinute(items.get(position).getAt());
            ((RecodeViewHolder) holder).timeText.setText(time);
            ((RecodeViewHolder) holder).nameText.setText(items.get(position).getSname());
            ((RecodeViewHolder) holder).categoryText.setText(category);
            int type_id = items.get(position).getType_id();
            // Type 1 maps to past papers, 2 to chapter exercises and 3 to mock tests. Any other
            // value leaves typeText unchanged.
            if (type_id == 1) {
                ((RecodeViewHolder) holder).typeText.setText("历年真题");
            } else if (type_id == 2) {
                ((RecodeViewHolder) holder).typeText.setText("章节练习题");
            } else if (type_id == 3) {
                ((RecodeViewHolder) holder).typeText.setText("模拟题");
            }
            ((RecodeViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind. The listener is replaced on each bind,
                    // so it follows the holder's current row.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets list layout params
        // without being added to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recode, parent, false);
        //返回一个Viewholder 对象
        return new RecodeViewHolder(view, viewType);
    }

    public class RecodeViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText;
        private final TextView nameText;
        private final TextView categoryText;
        private final TextView typeText;
        private final LinearLayout itemLayout;

        /**
         * Caches the text views and the clickable item layout. The tag image is looked up but left
         * as the layout defines it.
         */
        public RecodeViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            ImageView tag = itemView.findViewById(R.id.iv_recode_tag);
            //答题时间
            timeText = itemView.findViewById(R.id.time);
            //试题类型
            typeText = itemView.findViewById(R.id.tv_recode_type);
            //考试名称
            categoryText = itemView.findViewById(R.id.tv_recode_category);
            //试卷名称
            nameText = itemView.findViewById(R.id.tv_recode_name);
            //点击事件布局
            itemLayout = itemView.findViewById(R.id.ll_recode_item);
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
