package com.ixvoria.jy.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoria.jy.R;

import e.f.a.b_2;

import java.util.List;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * layoutResId is ignored, and the layout is always item_image_selected.
     */
    public MyImageAdapter( int layoutResId, @Nullable List<String> data) {
        super(R.layout.item_image_selected, data);

    }

    @Override
    public void i(BaseViewHolder helper, String item) {
        String message = "convert: "+item;
        ImageView imageView =((ImageView) helper.h(R.id.imageView));
        if (item.startsWith("http://")){
            b_2.u(w)
                    .i(item)
                    .X0(imageView);
        }else {
            b_2.u(w)
                    .i("http://" + item)
                    .X0(imageView);
        }

        helper.c(R.id.imageView);
    }

}
