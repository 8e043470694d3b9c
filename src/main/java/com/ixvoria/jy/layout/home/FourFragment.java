package com.ixvoria.jy.layout.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.my.RedStatusBean;
import com.ixvoria.jy.layout.course.CourseRecordActivity;
import com.ixvoria.jy.layout.download.DownloadCourseActivity;
import com.ixvoria.jy.layout.login.LoginActivity;
import com.ixvoria.jy.layout.my.CollActivity;
import com.ixvoria.jy.layout.my.FeedActivity;
import com.ixvoria.jy.layout.my.InformationActivity;
import com.ixvoria.jy.layout.my.MyAddressActivity;
import com.ixvoria.jy.layout.my.MyTeacherActivity;
import com.ixvoria.jy.layout.my.OrderActivity;
import com.ixvoria.jy.layout.my.SettingtsActivity;
import com.ixvoria.jy.layout.my.UpdateInfoActivity;
import com.ixvoria.jy.layout.question.OnlineAnswerActivity;
import com.ixvoria.jy.layout.zxing.activity.CaptureActivity;

import app.presenter.AnalysisPresenter;
import app.util.ToastUtil;
import app.util.GlideUtils;
import app.util.SpUtils;
import app.ui.popup.PermissionDialog;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is the profile tab. It refreshes the unread-message dot and the profile header on every
 * resume, and routes its entry buttons to their screens.
 */
public class FourFragment extends BaseFragment<AnalysisPresenter> implements IView {

    @BindView(R.id.new_three_head)
    public ImageView head;
    @BindView(R.id.new_three_name)
    public TextView name;

    @BindView(R.id.red_img_online)
    public ImageView redImgonline;


    public int newsCount;
    public String stuName;
    public String stuPhone;
    public String stuFile;
    public String stuEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    public void initData() {
        basePresenter = new AnalysisPresenter(this);
    }

    @Override
    public void initView(View view) {

    }

    // 设置窗口透明度
    public void setWindowAlpha(float alpha) {
        // This needs the fragment to be attached: getActivity() is used directly.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(attributes);
    }

    public final void showContactPopup() {
        View view = View.inflate(getContext(), R.layout.activity_my_message, null);
        // The popup is focusable and touchable outside, with a background drawable, so a tap
        // outside or Back dismisses it and fires the dismiss listener below.
        final PopupWindow popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        popupWindow.setHeight(-2);
        popupWindow.setAnimationStyle(R.style.anim_pop_bottombar);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        final TextView tvBackTel = view.findViewById(R.id.tv_back_tel);
        final TextView tvTel = view.findViewById(R.id.tv_tel);
        tvTel.setText(Constants.PHONE);
        tvBackTel.setText(Constants.PHONE);

        final ImageView closeImage = view.findViewById(R.id.close);
        // Every dismissal path, including an outside tap, restores full opacity here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 隐藏该弹窗
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0F);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            // 关闭按钮点击触发
            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0F);
                popupWindow.dismiss();
            }
        });

        tvBackTel.setOnClickListener(new View.OnClickListener() {
            // 点击拨打电话
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is checked.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });

        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击拨打电话
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });

        // The page is dimmed only after the popup is actually showing. The dismiss listener undoes
        // it.
        if (popupWindow.isShowing()) {
            this.setWindowAlpha(0.8F);
        }
    }

    /**
     * The token goes to loadRedStatus. onScuess handles the result as a RedStatusBean.
     */
    public void loadPersonalInfo() {
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        basePresenter.loadRedStatus(params);
    }

    /**
     * The token goes to loadPersonalList. onScuess handles the result as a PersonalBean.
     */
    public void loadRedStatus() {
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        basePresenter.loadPersonalList(params);
    }

    @Override
    public void onFaile(String tag) {
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RedStatusBean) {
            RedStatusBean redStatusBean = (RedStatusBean) o;
            RedStatusBean.DataBean statusBean = redStatusBean.getData();

            int err = redStatusBean.getErr(); // 0 表示成功

            // The dot is updated only on err 0 with non-null data. Otherwise it keeps its last
            // visibility.
            if (err == 0 && statusBean != null) {
                newsCount = statusBean.getNews(); // 新信息的数量
                if (newsCount > 0) { // 存在未读消息
                    redImgonline.setVisibility(View.VISIBLE);
                } else { // 不存在未读消息
                    redImgonline.setVisibility(View.INVISIBLE);
                }
            }
        } else if (o instanceof PersonalBean) { // 个人信息
            PersonalBean personalBean = (PersonalBean) o;
            int err = personalBean.getErr(); // 0 -> 有数据
            int error_code = personalBean.getError_code();
            String msg = personalBean.getMsg();
            if (err == 0) { // 个人信息有
                final List<PersonalBean.ListBean> personalList = personalBean.getList();
                if (personalList != null) {
                    // Each pass overwrites the fields, so only the last entry's values remain. An
                    // empty list leaves the previous values and still updates the header.
                    for (int i = 0; i < personalList.size(); i++) {
                        stuName = personalList.get(i).getStu_name();
                        stuPhone = personalList.get(i).getStu_phone();
                        stuFile = personalList.get(i).getStu_file();
                        stuEmail = personalList.get(i).getStu_email();
                    }

                    if (name != null) {
                        if (!TextUtils.isEmpty(stuName)) {
                            // An 11-digit name is masked like a phone number. For example,
                            // "12345678901" shows as "123****8901".
                            if (isNumeric(stuName) && stuName.length() == 11) {
                                name.setText(stuName.substring(0, 3) + "****" + stuName.substring(7, 11));
                            } else {
                                name.setText(stuName);
                            }
                        } else {
                            if (stuPhone != null) {
                                // This needs stuPhone to have at least 11 characters, or substring
                                // throws StringIndexOutOfBoundsException.
                                name.setText(stuPhone.substring(0, 3) + "****" + stuPhone.substring(7, 11));
                            }
                        }

                        // Avatar, nickname and phone are saved only when stuFile is non-null and
                        // the name view is bound.
                        if (stuFile != null) {
                            // 加载头像
                            if (stuFile.startsWith("http://") || stuFile.startsWith("https://")) {
                                GlideUtils.display(getContext(), stuFile, head);
                            } else {
                                GlideUtils.display(getContext(), "http://" + stuFile, head);
                            }

                            // 将信息保存到本地
                            SpUtils.getInstance(getContext()).putString("stu_file", stuFile);
                            SpUtils.getInstance(getContext()).putString("nickname", stuName);
                            SpUtils.getInstance(getContext()).putString("phone", stuPhone);
                        }
                    }
                }
            } else { // 个人信息没有
                // error_code -1 clears every stored preference, including the token, and sends the
                // user to login, closing the host activity.
                if (error_code == -1) {
                    SpUtils.getInstance(getContext()).clear();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showToast(getContext(), msg);
                }
            }
        }
    }


    // 判断字符串是否只由数字组成
    public boolean isNumeric(String str) {
        // matches() needs the whole string to be ASCII digits. The empty string also matches, but
        // the caller rules it out with TextUtils.isEmpty.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These run on every resume, so the dot and profile refresh after returning from screens
        // such as UpdateInfoActivity.
        loadRedStatus();
        loadPersonalInfo();


        String token = SpUtils.getInstance(getActivity()).getString(Constants.token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        basePresenter.loadAnalysis(params);
    }


    @OnClick({R.id.new_three_address, R.id.new_three_edit, R.id.new_one_online,
            R.id.new_three_order, R.id.new_three_design, R.id.new_three_set, R.id.new_coach, R.id.new_four_download, R.id.new_four_history, R.id.new_myself_scan, R.id.new_three_collection,
            R.id.new_three_information, R.id.feedback})
    public void onViewClicked(View view) {
        Intent intent;
        // It stays null for cases that start their own Intent with extras, show a popup, or lack a
        // permission. Only the plain navigation cases reach goTo.
        Class targetClass = null;

        switch (view.getId()) {
            case R.id.new_one_online: // 在线答疑
                intent = new Intent(getContext(), OnlineAnswerActivity.class);
                intent.putExtra("news", newsCount);
                startActivity(intent);
                break;
            case R.id.new_myself_scan: // 扫码登录
                // All three permissions must already be granted to open the scanner. Otherwise the
                // dialog asks for them and this tap navigates nowhere.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    targetClass = CaptureActivity.class;
                } else {
                    PermissionDialog permissionDialog = new PermissionDialog("扫码登录", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                    permissionDialog.show();
                }
                break;
            case R.id.new_three_order: // 我的订单
                targetClass = OrderActivity.class;
                break;
            case R.id.new_three_collection: // 我的收藏
                targetClass = CollActivity.class;
                break;
            case R.id.new_three_address: // 我的地址
                targetClass = MyAddressActivity.class;
                break;
            case R.id.new_three_design: // 意见反馈
                targetClass = FeedActivity.class;
                break;
            case R.id.new_three_information:
                targetClass = InformationActivity.class;
                break;
            case R.id.new_three_set: // 设置
                targetClass = SettingtsActivity.class;
                break;
            case R.id.new_coach: // 我的老师
                targetClass = MyTeacherActivity.class;
                break;
            case R.id.new_four_download:
                targetClass = DownloadCourseActivity.class;
                break;
            case R.id.new_four_history:
                targetClass = CourseRecordActivity.class;
                break;
            case R.id.new_three_edit: // 修改我的信息
                intent = new Intent(getContext(), UpdateInfoActivity.class);
                intent.putExtra("email", stuEmail);
                intent.putExtra("name", stuName);
                intent.putExtra("file", stuFile);
                intent.putExtra("phone", stuPhone);
                startActivity(intent);
                break;
            case R.id.feedback: // 联系电话弹窗
                showContactPopup();
                break;
        }

        if (targetClass != null) {
            goTo(targetClass);
        }
    }
}
