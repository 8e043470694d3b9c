package com.ixvoria.jy.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoria.jy.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyImageAdapter( int layoutResId, @Nullable List<String> data) {
        // Always inflates item_image_selected, whatever layoutResId is passed.
        super(R.layout.item_image_selected, data);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView =((ImageView) helper.getView(R.id.imageView));
        // Strings that already carry either scheme load unchanged. All others are treated as
        // host-relative and loaded over plain http.
        if (item.startsWith("http://") || item.startsWith("https://")){
            Glide.with(mContext)
                    .load(item)
                    .into(imageView);
        }else {
            Glide.with(mContext)
                    .load("http://" + item)
                    .into(imageView);
        }

        // Registering the child id on every convert keeps the tap routing in place when holders
        // are recycled.
        helper.addOnClickListener(R.id.imageView);
    }

}
