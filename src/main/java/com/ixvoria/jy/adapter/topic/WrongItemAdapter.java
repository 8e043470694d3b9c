/*
 * Binds each chapter row through BaseQuickAdapter's helper and registers the chapter container as
 * a child-click target. Whatever handles the adapter's child-click callback decides what opening a
 * chapter does.
 */
package com.ixvoria.jy.adapter.topic;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.topic.WrongBankBean;

import java.util.List;

/**
 * Chapters of the wrong-question bank: name and "共N题"; the row reports a child click on
 * ll_item_fake_level, which opens the chapter's wrong questions.
 */
public class WrongItemAdapter extends BaseQuickAdapter<WrongBankBean.DataBean.SqListBean, BaseViewHolder> {

    public WrongItemAdapter(int layoutResId, @Nullable List<WrongBankBean.DataBean.SqListBean> data) {
        // The layout is fixed here, as in ReItemAdapter; layoutResId does not change it.
        super(R.layout.item_wrong_chapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WrongBankBean.DataBean.SqListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The total is joined into the text as it is, so a total of 12 shows as 共12题.
        helper.setText(R.id.tv_data, "共" + item.getTotal() + "题");
        helper.addOnClickListener(R.id.ll_item_fake_level);
    }
}
