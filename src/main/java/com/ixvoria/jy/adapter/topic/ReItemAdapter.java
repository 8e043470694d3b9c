/*
 * Binds collected question-bank entries into item_topic_coll rows with the entry name and its
 * question total. It also registers the re_try view as a child click target.
 */
package com.ixvoria.jy.adapter.topic;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.course.CollBankBean;

import java.util.List;

public class ReItemAdapter extends BaseQuickAdapter<CollBankBean.DataBean.SqListBean, BaseViewHolder> {

    public ReItemAdapter(int layoutResId, @Nullable List<CollBankBean.DataBean.SqListBean> data) {
        super(R.layout.item_topic_coll, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollBankBean.DataBean.SqListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_data, "共" + item.getTotal() + "题");
        // Taps on re_try go to the adapter's item-child-click listener, not to the item click
        // listener.
        helper.addOnClickListener(R.id.re_try);
    }
}
