/*
 * Binds orders to item_order_list rows showing name, bill number, paid amount and a nested list of
 * line items. On each bind it flattens the order's sign, class, schooling and certificate lists,
 * in that order, into OrderClassListBean rows with a labelled title, a subtitle and a price. These
 * rows go to a fresh OrderItemAdapter in the row's inner RecyclerView. The payState given at
 * construction applies to every row: "1" marks the row paid, hides the detail button and shows an
 * agree button depending on two per-order flags. Button taps reach the OrderActionListener with
 * the row position.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.OrderListBean;

import app.util.DecimalUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OrderListBean.DataBean> orders;
    /**
     * Rebuilt on every bind and then handed to that row's inner adapter, so it reflects only the
     * most recently bound order.
     */
    public List<OrderListBean.DataBean.OrderClassListBean> orderItems;
    /**
     * 接口对象声明
     */
    public OrderActionListener itemClickListener;

    /**
     * 接口 供外界接口
     */
    public interface OrderActionListener {
        /**
         * Receives the adapter position of the order whose button was tapped.
         */
        void onDetailClick(View v, int position);

        void onAgreeClick(View v, int position);
    }

    public OrderListAdapter(Context context, List<OrderListBean.DataBean> orders, String state) {
        this.context = context;
        this.orders = orders;
        //订单状态
        this.payState = state;
    }

    /**
     * Compared against "1" in onBindViewHolder, so it must be non-null.
     */
    public final String payState;

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            OrderListBean.DataBean orderListBean = orders.get(position);
            //订单名称
            orderViewHolder.nameView.setText(orderListBean.getName());

            //订单编号
            String billNo = orderListBean.getBill_no();
            orderViewHolder.billNoView.setText("订单编号:" + billNo);

            //实付金额
            double temp = DecimalUtil.divide2(Double.valueOf(orderListBean.getReal_price()), 100, 2);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp_b = decimalFormat.format(temp);
            orderViewHolder.priceView.setText("￥" + temp_b);
            // Shown here for every row and hidden again further down for paid lists, so each bind
            // resets whatever a recycled row had.
            orderViewHolder.detailButton.setVisibility(View.VISIBLE);
            //详情点击事件
            orderViewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound.
                    itemClickListener.onDetailClick(view, position);
                }
            });

            //订单项
            OrderListBean.DataBean orderListBeanDatum = orders.get(position);
            if (orderListBeanDatum != null) {
                List<OrderListBean.DataBean.OrderCertiListBean> order_certiList = orderListBeanDatum.getOrder_certiList();
                List<OrderListBean.DataBean.OrderSignListBean> order_signList = orderListBeanDatum.getOrder_signList();
                List<OrderListBean.DataBean.OrderClassListBean> order_classList = orderListBeanDatum.getOrder_classList();
                List<OrderListBean.DataBean.OrderSchoolingListBean> order_schoolingList = orderListBeanDatum.getOrder_schoolingList();

                // A new list on each bind keeps items from a previously bound order out of this
                // row.
                orderItems = new ArrayList<>();

                // Sign entries become 项目名称 titles with an empty subtitle, which OrderItemAdapter
                // hides.
                if (order_signList != null && order_signList.size() > 0) {
                    for (int i = 0; i < order_signList.size(); i++) {
                        OrderListBean.DataBean.OrderClassListBean oc = new OrderListBean.DataBean.OrderClassListBean();
                        oc.setCla_cname("项目名称" + ": " + order_signList.get(i).getSig_pname());
                        oc.setCla_pname("" + "");
                        oc.setSig_price(order_signList.get(i).getSig_price());
                        orderItems.add(oc);
                    }
                }

                if (order_classList != null && order_classList.size() > 0) {
                    for (int i = 0; i < order_classList.size(); i++) {
                        OrderListBean.DataBean.OrderClassListBean oc = new OrderListBean.DataBean.OrderClassListBean();
                        // For class entries the source's cla_pname becomes the title and its
                        // cla_cname the 班型 subtitle, so the two fields swap roles.
                        oc.setCla_cname("项目名称" + ": " + order_classList.get(i).getCla_pname());
                        oc.setCla_pname("班型" + ": " + order_classList.get(i).getCla_cname());
                        oc.setSig_price(order_classList.get(i).getSig_price());
                        orderItems.add(oc);
                    }
                }

                if (order_schoolingList != null && order_schoolingList.size() > 0) {
                    for (int i = 0; i < order_schoolingList.size(); i++) {
                        OrderListBean.DataBean.OrderClassListBean oc = new OrderListBean.DataBean.OrderClassListBean();
                        oc.setCla_cname("学校名称" + ": " + order_schoolingList.get(i).getSch_sname());
                        oc.setCla_pname("专业" + ": " + order_schoolingList.get(i).getSch_ssion_name());
                        // Schooling entries take their price from sch_price; every converted item
                        // stores its price in sig_price, the only price field OrderItemAdapter
                        // reads.
                        oc.setSig_price(order_schoolingList.get(i).getSch_price());
                        orderItems.add(oc);
                    }
                }

                if (order_certiList != null && order_certiList.size() > 0) {
                    for (int i = 0; i < order_certiList.size(); i++) {
                        OrderListBean.DataBean.OrderClassListBean oc = new OrderListBean.DataBean.OrderClassListBean();
                        oc.setCla_cname("证书名称" + ": " + order_certiList.get(i).getCer_name());
                        oc.setCla_pname("" + "");
                        // Certificate entries are added last and read cla_price as their price.
                        oc.setSig_price(order_certiList.get(i).getCla_price());
                        orderItems.add(oc);
                    }
                }
            }


            // A new inner adapter and layout manager are set on every bind; an order with no
            // entries gives an empty inner list.
            OrderItemAdapter orderItemAdapter = new OrderItemAdapter(context, orderItems);
            //订单项列表
            orderViewHolder.classList.setLayoutManager(new LinearLayoutManager(context));
            orderViewHolder.classList.setAdapter(orderItemAdapter);

            // Only "1" enters this block; for other states the pay title and agree button are not
            // changed here.
            if (payState.equals("1")) {
                //已支付
                orderViewHolder.payStatusView.setText("已支付:");
                orderViewHolder.detailButton.setVisibility(View.GONE);

                {
                    int isShow = orderListBean.getIs_show();
                    String pianURL = orderListBean.getUrl();
                    int isAgree = orderListBean.getIs_agree();
                    // The agree button shows only when both flags are 1 and is hidden for any
                    // other pair.
                    if (isAgree == 1 && isShow == 1) {
                        orderViewHolder.agreeButton.setVisibility(View.VISIBLE);
                        //点击同意
                        orderViewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onAgreeClick(view, position);
                            }
                        });

                    } else {
                        orderViewHolder.agreeButton.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new OrderViewHolder(view, viewType);
    }

    public void setOnItemClickListener(OrderActionListener listener) {
        // Replaces any earlier listener; rows already bound also use the new one, since the
        // handlers read this field at click time.
        this.itemClickListener = listener;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final RecyclerView classList;
        public final TextView billNoView;
        public final TextView detailButton;
        public final TextView priceView;
        public TextView payStatusView;
        public TextView agreeButton;

        public OrderViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            nameView = itemView.findViewById(R.id.order_project);
            // The nested RecyclerView that receives the flattened order items.
            classList = itemView.findViewById(R.id.project_list);
            billNoView = itemView.findViewById(R.id.order_id);
            priceView = itemView.findViewById(R.id.praise_price);
            detailButton = itemView.findViewById(R.id.order_details);

            payStatusView = itemView.findViewById(R.id.order_pay_title);


            agreeButton = itemView.findViewById(R.id.agree);
        }
    }
}
