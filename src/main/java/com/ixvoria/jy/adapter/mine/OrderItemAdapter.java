/*
 * Binds order line items to rows of item_order_detail, each showing a partly greyed title, an
 * optional subtitle and a price. Every item arrives already shaped as an OrderClassListBean with
 * title, subtitle and price, whether it began as that type or was converted by OrderListAdapter.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.OrderListBean;

import app.util.DecimalUtil;

import java.text.DecimalFormat;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OrderListBean.DataBean.OrderClassListBean> items;

    public OrderItemAdapter(Context context, List<OrderListBean.DataBean.OrderClassListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            String con = items.get(position).getCla_cname();
            SpannableStringBuilder sp = new SpannableStringBuilder(con);
            // The split finds where the label ends, and the span greys everything from the first
            // colon to the end, so in "项目名称: X" only the label keeps the default colour; with no
            // colon, left[0] is the whole string and the span is empty.
            String[] left = con.split("\\:");
            ForegroundColorSpan sp1 = new ForegroundColorSpan(Color.parseColor("#6B6B75"));
            sp.setSpan(sp1, left[0].length(), con.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemViewHolder.titleView.setText(sp);
            //副标题，为空时隐藏
            String sig_pname = items.get(position).getCla_pname();

            // Visibility is set in both branches because a recycled holder may still carry the
            // other state.
            if (TextUtils.isEmpty(sig_pname)) {
                itemViewHolder.subtitleView.setVisibility(View.GONE);
            } else {
                itemViewHolder.subtitleView.setVisibility(View.VISIBLE);
            }
            itemViewHolder.subtitleView.setText(sig_pname);

            //项目价格
            double sig_price = DecimalUtil.divide2(Double.valueOf(items.get(position).getSig_price()), 100, 2);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp_b = decimalFormat.format(sig_price);
            itemViewHolder.priceView.setText("￥" + temp_b);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        return new ItemViewHolder(view, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public interface OnItemClickListener {
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets text and
     * visibility.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceView;

        public final TextView titleView;
        public TextView subtitleView;

        public ItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            priceView = itemView.findViewById(R.id.praise_price);
            // The ids do not match the roles: code holds the title and time_ holds the subtitle.
            titleView = itemView.findViewById(R.id.code);
            subtitleView = itemView.findViewById(R.id.time_);
        }
    }
}
