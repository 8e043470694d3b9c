/*
 * Shows the message-center screen. initData creates InformationTypePresenter and requests the
 * message categories with the stored auth token, and the answer comes back through onScuess or
 * onFaile. A non-empty list fills the RecyclerView, and tapping a row opens
 * InformationListActivity with that row's type. An empty list or a server error leaves the
 * empty-state panel. A failure shows a network or load-error message with a retry view that
 * reloads. A banner offering to open the app's settings is hidden on resume when notifications are
 * already enabled, or when its close view is tapped.
 */
package com.ixvoria.jy.layout.my;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.adapter.mine.InformationAdapter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.InformationBean;
import message.presenter.InformationTypePresenter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class InformationActivity extends BaseActivity<InformationTypePresenter> implements IView {


    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.collect_course_recycler_view)
    public RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    public ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refresh_layout)
    public SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    public RelativeLayout collectCourseFragment;
    @BindView(R.id.img_close)
    public ImageView imgClose;
    @BindView(R.id.open)
    public TextView open;
    @BindView(R.id.re_noti)
    public RelativeLayout reNoti;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;

    /**
     * A new adapter replaces this one on every successful non-empty load; the existing adapter is
     * never updated in place.
     */
    public InformationAdapter adapter;


    @Override
    public int getActivityLayoutId() {
        // This layout must contain every id that InformationActivity_ViewBinding binds, with
        // matching view types.
        return R.layout.activity_information;
    }

    public void showNetError() {
        // unbind nulls textOne, so a failure callback that arrives after the views are released
        // returns here instead of crashing.
        if (textOne == null) return;
        // The connectivity check picks the error state. If the network is reachable, the request
        // itself failed; otherwise the connection is down. Both branches end with retry visible
        // and the list panel hidden.
        if (NetworkUtils.isNetworkConnected(InformationActivity.this)) { // 有网却访问失败
            imgNet.setBackground(getResources().getDrawable(R.drawable.nojiazai));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        } else {   //没有网没网
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.drawable.wangluo));

        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }

    /**
     * The saved token is sent as an Authorization entry, and the result arrives later through
     * onScuess or onFaile. That is why retry pairs this call with showLoading, and why both
     * callbacks call dismissLoading.
     */
    public void loadData() {
        SpUtils spUtils = SpUtils.getInstance(this);
        String token = spUtils.getString(Constants.token);
        HashMap<String, Object> map = new HashMap();
        map.put("Authorization", token);
        basePresenter.getInformationType(map);
    }

    @Override
    public void initData() {

        // The presenter must be assigned before loadData, which calls through basePresenter.
        basePresenter = new InformationTypePresenter(this);

        loadData();

    }

    @Override
    public void initView() {
        // This presets the empty-state text and image. onScuess resets them the same way, so an
        // empty result looks like this initial state.
        toolbarTitle.setText("消息中心");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.drawable.nodingdan);
    }


    @OnClick({R.id.im_back, R.id.img_close, R.id.open, R.id.retry})
    public void onViewClicked(View view) {
        // Only the four ids wired by the binding reach this method; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                // onResume only ever hides reNoti and never shows it, so once closed the banner
                // stays hidden for the life of this activity.
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.open:
                openAppSettings();
                break;
            case R.id.retry:
                showLoading();
                loadData();
                break;
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Exactly one branch applies. API 9 and up opens the system app-details screen for this
        // package through a package-scheme URI. API 8 and below targets an explicit settings
        // component and passes the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {    //9
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {  //8
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


    @Override
    public void onFaile(String msg) {
        // msg is ignored, and the error panel is chosen only from current connectivity.
        dismissLoading();
        showNetError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, so coming back from the settings screen with
        // notifications turned on hides the banner.
        if (isNotificationEnabled(this)) {
            reNoti.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, NotificationManagerCompat answers directly.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            // Below KITKAT the check goes through reflection. It reads the OP_POST_NOTIFICATION
            // constant and calls checkOpNoThrow for this app's uid and package. A result of 0,
            // AppOpsManager's allowed mode, counts as enabled.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, packageName) == 0);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // A result of any other type is ignored once the loading indicator is dismissed.
        if (o instanceof InformationBean) {
            InformationBean informationBean = (InformationBean) o;
            String msg = informationBean.getMsg();
            int err = informationBean.getErr();
            // Retry and the empty-state text and image are reset first, so a success after an
            // earlier failure does not keep the error message or retry view.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.drawable.nodingdan));
            // err 0 means success. Any other value shows the server's msg as a toast and keeps the
            // panel state just set above.
            if (err == 0) {
                final List<InformationBean.DataBean> data = informationBean.getData();
                if (data != null && data.size() > 0) {
                    //数据
                    adapter = new InformationAdapter(data, this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseRecyclerView.setAdapter(adapter);
                    collectCourseFragment.setVisibility(View.VISIBLE);

                    // data is captured as final so the click handler reads the type from the same
                    // list the adapter shows, and position indexes into it directly.
                    adapter.setOnItemClickListener(new InformationAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String type = data.get(position).getType();
                            Intent intent = new Intent(InformationActivity.this,InformationListActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);

                        }
                    });
                } else {
                    //无数据
                    collectCourseFragment.setVisibility(View.GONE);
                    // An empty or null list hides the list panel and shows only the first
                    // empty-state line.
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }
}
