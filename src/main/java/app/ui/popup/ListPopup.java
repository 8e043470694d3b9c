/*
 * A bottom list of strings that shows itself as soon as it is constructed. The constructor
 * inflates select_list_popup, fills the ListView through SelectListAdapter and shows the window at
 * the bottom of the activity's decor view. It then dims the activity window to alpha 0.65. Callers
 * attach item handling afterwards with setItemClickListener. On dismissal,
 * ListPopupDismissListener schedules RestoreAlphaTask, which sets the alpha back to 1 through
 * setWindowAlpha.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoria.jy.R;

import java.util.List;

import app.adapter.list.SelectListAdapter;

/**
 * 描述：底部列表弹窗实现类
 */

public class ListPopup extends PopupWindow {
    public final ListView listView;
    public ListPopup(Context context, List<String> data) {
        super(context);

        // The cast requires context to be an Activity; any other Context throws a
        // ClassCastException before anything is shown.
        final Activity activity = (Activity) context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_list_popup, null);
        setContentView(view);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //点击最外面的空白处关闭popup
        RelativeLayout rel=view.findViewById(R.id.select_list_popup_outside);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView=view.findViewById(R.id.lv);
        final SelectListAdapter adapter = new SelectListAdapter(context, data);
        listView.setAdapter(adapter);
        //获取焦点
        setFocusable(true);
        //允许点击外部关闭
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.popwin_anim_style);
        //在底部显示
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景半透明
        setWindowAlpha(0.65f,activity);
        //popup消失监听
        setOnDismissListener(new ListPopupDismissListener(this, activity));
    }
    //设置背景透明度
    public void setWindowAlpha(float alpha,Activity activity){
        // Changes the alpha of the whole activity window, not of the popup. The value stays until
        // it is set again, so 0.65 dims the window and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp. alpha = alpha ;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The popup is already on screen by the time this is called, so taps made before it runs have
     * no handler.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }
}
