/*
 * Lists question types with their own counts and puts a total section above the first one. The
 * first row's section shows the sum of every item's count, and later rows hide it. With an empty
 * list the adapter still reports one row, which shows only the section with a zero total and hides
 * the type row.
 */
package com.ixvoria.jy.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.IntroduceBean;

import java.util.List;

public class IntrduceAdapter extends RecyclerView.Adapter {
    private Context context;
    private final List<IntroduceBean.DataBean.TqTypeListBean> items;
    /**
     * Running sum for the total row. It is a field and is reset to 0 before each summing pass.
     */
    private int total = 0;

    public IntrduceAdapter(Context context, List<IntroduceBean.DataBean.TqTypeListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Never returns 0, so the zero total still shows when there is no data.
     */
    @Override
    public int getItemCount() {
        //返回list中有多少条数据
        if (items.size() > 0) {
            return items.size();
        } else {
            //返回 1 会显示无数据的那个item
            return 1;
        }
    }

    public class IntroduceViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView numText;
        private final TextView totalCountText;
        private final TextView totalLabel;
        private final RelativeLayout sectionLayout;
        private final RelativeLayout footerLayout;

        /**
         * The same views are looked up for every row because the adapter has a single view type.
         */
        public IntroduceViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_type_name);
            numText = itemView.findViewById(R.id.tv_num);
            totalLabel = itemView.findViewById(R.id.tv_totallabel);
            totalCountText = itemView.findViewById(R.id.tv_totalcount);
            sectionLayout = itemView.findViewById(R.id.rl_section);
            footerLayout = itemView.findViewById(R.id.rl_type_row);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntroduceViewHolder introduceViewHolder = (IntroduceViewHolder) holder;
        //有数据 items.size() > 0
        if (items.size() > 0) {
            introduceViewHolder.footerLayout.setVisibility(View.VISIBLE);
            introduceViewHolder.nameText.setText(items.get(position).getName());
            introduceViewHolder.numText.setText("共" + items.get(position).getNum() + "题");
            //1.显示题目总数
            if (position == 0) {
                introduceViewHolder.sectionLayout.setVisibility(View.VISIBLE);
                total = 0;
                for (int i = 0; i < items.size(); i++) {
                    total += items.get(i).getNum();
                    introduceViewHolder.totalCountText.setText("共" + total + "题");
                    introduceViewHolder.totalLabel.setText("题目总数量");
                }
            } else {
                // Later rows hide the section so the total appears once, even when a holder that
                // showed row 0 is reused further down.
                introduceViewHolder.sectionLayout.setVisibility(View.GONE);
            }
            //没有数据
        } else {
            introduceViewHolder.totalCountText.setText("共0题");
            introduceViewHolder.totalLabel.setText("题目总数量");
            introduceViewHolder.sectionLayout.setVisibility(View.VISIBLE);
            // Hides the per-type row, which has no item to show here.
            introduceViewHolder.footerLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_introduce, parent, false);
        return new IntroduceViewHolder(view, viewType);
    }
}
