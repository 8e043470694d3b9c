/*
 * Lists teachers with their phone, QQ and WeChat contacts and a round portrait. Each contact has a
 * copy button that puts its value on the clipboard. Copying the WeChat id also records the tapped
 * view in popupAnchor, and 300 ms later the handler shows a full-screen popup; tapping the popup
 * opens WeChat and closes it. popupAnchor and popupWindow are shared by every row, so a popup is
 * anchored to the view from the latest WeChat copy at the time it runs.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.course.TeacherBean;

import app.util.ToastUtil;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter {

    public Context context;
    public PopupWindow popupWindow;
    public List<TeacherBean.ListBean> teachers;
    /**
     * Created on the thread that builds the adapter, so the popup runnable runs on that thread,
     * which must be the main thread for views.
     */
    public Handler handler = new Handler();
    /** Attached view whose window token the WeChat popup is shown with. */
    private View popupAnchor;
    public interface OnItemClickListener {

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is passed to the holder unchanged.
        View inflate = LayoutInflater.from(context).inflate(R.layout.teacher_item_layout, parent, false);
        return new TeacherViewHolder(inflate, viewType);
    }
    public TeacherAdapter(Context context, List<TeacherBean.ListBean> teachers) {
        this.context = context;
        this.teachers = teachers;
    }
    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public final TextView phoneText;
        public final TextView qqText;
        public final TextView wxText;
        public final TextView phoneCopyView;
        public final TextView qqCopyView;
        public final TextView wxCopyView;
        public final TextView nameText;
        public final ImageView portraitView;
        public TeacherViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.phone);
            qqText = itemView.findViewById(R.id.qq);
            wxText = itemView.findViewById(R.id.wei_xin);
            phoneCopyView = itemView.findViewById(R.id.phone_copy);
            qqCopyView = itemView.findViewById(R.id.qq_copy);
            wxCopyView = itemView.findViewById(R.id.wx_copy);
            nameText = itemView.findViewById(R.id.teacher_name);
            portraitView = itemView.findViewById(R.id.teacher_icon);
        }

    }

    /**
     * 剪切板
     */
    public void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", data);
        clipboard.setPrimaryClip(clip);
    }
    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherViewHolder) {
            final TeacherViewHolder myHolder = (TeacherViewHolder) holder;
            // Each field is shown as fetched, so a null contact appears as the text null after its
            // label.
            TeacherBean.ListBean listBean = teachers.get(position);
            final String phone = listBean.getTeac_phone();
            final String teac_qq = listBean.getTeac_qq();
            final String teac_wx = listBean.getTeac_wx();
            final String teac_u_name = listBean.getTeac_u_name();
            String teac_portrait = listBean.getTeac_portrait();
            myHolder.phoneText.setText("老师手机号: " + phone);
            myHolder.qqText.setText("老师QQ: " + teac_qq);
            myHolder.wxText.setText("老师微信号: " + teac_wx);
            myHolder.nameText.setText(teac_u_name);
            Glide.with(context)
                    .load("http://" + teac_portrait)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myHolder.portraitView);

            // The contact strings are captured at each bind, so a recycled holder copies the
            // values of the row it was most recently bound to.
            myHolder.phoneCopyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(phone);
                    ToastUtil.showToast(context, "复制成功");
                }
            });
            myHolder.qqCopyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(teac_qq);
                    ToastUtil.showToast(context, "复制成功");
                }
            });
            myHolder.wxCopyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(teac_wx);
                    // Stored before posting, so the delayed runnable has an attached view whose
                    // window can host the popup. A second WeChat copy within 300 ms replaces the
                    // anchor before the first runnable reads it.
                    popupAnchor = v;
                    //弹框微信
                    handler.postDelayed(showPopupRunnable, 300L);
                }
            });
        }

    }

    /**
     * Builds a new PopupWindow on every run and stores it in popupWindow, so the click handler
     * dismisses the popup most recently shown.
     */
    public Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            View popupview = LayoutInflater.from(context).inflate(R.layout.wxgzh_dialog_layout, null,false);
            ImageView jumpWeiChatView = popupview.findViewById(R.id.weixin);
            popupview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the current static Constants.APP_ID, which PayActivity overwrites when
                    // it pays. The true argument asks the SDK to check the WeChat app's signature.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
                    iwxapi.openWXApp();
                    popupWindow.dismiss();
                }
            });
            // MATCH_PARENT in both directions makes the popup cover the window, and the whole
            // popup view acts as the tap target.
            popupWindow = new PopupWindow(popupview,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.MyPopupWindowAnimationStyle);
            popupWindow.showAtLocation(popupAnchor, Gravity.CENTER, 0, 0);
        }
    };
    public void setOnItemClickListener(OnItemClickListener itemsListener) {

    }
}
