/*
 * Home screen that hosts a ViewPager of tab fragments kept in step with a custom tab bar, and
 * starts several network flows when it opens. initData requests student info, loads login data,
 * and either shows a stored update prompt or asks the presenter to check the version. The
 * presenter's results all come back through onScuess, which branches on the bean type. Login data
 * starts a chain of ContractApi calls. A RegistBean opens a signing page, and teacher data leads
 * to a frame request whose answer can open the comment dialog. The update dialog downloads an APK
 * with OkHttp and opens the installer.
 */
package com.ixvoria.jy.layout.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.TabViewAdapter;
import com.ixvoria.jy.adapter.topic.EvaluateTypeAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.TabDb;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.TeacherBean;
import com.ixvoria.jy.bean.home.FrameBean;
import com.ixvoria.jy.bean.home.TabBean;
import com.ixvoria.jy.bean.home.UpdateBean;
import com.ixvoria.jy.bean.login.LoginBean;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.WebViewActivity;
import com.ixvoria.jy.view.CustomizeTabLayout;

import app.presenter.HomePresenter;
import app.presenter.StudentInfoPresenter;
import app.util.DeviceUtils;
import app.util.GsonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.contract.api.ContractApi;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Request;
import e.z.a.a.c.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Acts as the IView for both HomePresenter (basePresenter) and StudentInfoPresenter, so results
 * from either presenter reach the same onScuess and onFaile methods.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements IView {


    /**
     * Bound by ButterKnife. setupViewPager wires listeners both ways, so choosing a tab moves the
     * pager and swiping the pager highlights the tab.
     */
    @BindView(R.id.tab_layout)
    public CustomizeTabLayout mTabLayout;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    //标签列表
    public ArrayList<TabBean> tabBeans = new ArrayList<TabBean>();
    public List<Fragment> fragments = new ArrayList<>();//保存tab对应的Fragment实例
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Static, so the value is shared across instances; within this class it is only ever set to
     * false, after a successful contract reset.
     */
    public static boolean messageEnabled = false;

    /**
     * Created in requestAgreement and released in onDestroy; it stays null if requestAgreement
     * never ran.
     */
    public StudentInfoPresenter agreementPresenter;
    /**
     * agreeId and billNo come from the first entry of the login result's agree_id_app_list. The
     * contract calls in fetchAccessToken and the extSign call read them, so they keep their
     * defaults (0 and null) until a LoginBean has been handled.
     */
    public int agreeId;
    public String billNo;
    /**
     * Copied from the first entry of a TeacherBean result; submitComment sends teacherUid and
     * teacherName, and the comment dialog title shows teacherUserName.
     */
    public int teacherUid;
    public String teacherName, teacherUserName;
    /**
     * 0 means no rating has been picked, and the submit button refuses to send while it is 0. A
     * grid click stores 5 minus the position, so position 0 gives 5 and position 4 gives 1.
     * Skipping sets 3.
     */
    public int scoreType = 0;
    public String comment = "";
    /**
     * Set to 2 when the user submits the comment dialog and to 1 when they skip it.
     */
    public int submitState = 0;
    /**
     * Sent as comm_type by submitComment; nothing in this class changes it from 1.
     */
    public int commType = 1;

    public EvaluateTypeAdapter typeAdapter;

    public String selectedType;

    /**
     * Static dialog that this class only dismisses, when a RegistBean comes back with err 4; it is
     * not assigned here.
     */
    public static AlertDialog loadingDialog;

    @Override
    public int getActivityLayoutId() {
        // Layout that must contain the tab_layout and vp views bound above.
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        // Assigned first, because loadLogin and checkVersion below both go through basePresenter.
        basePresenter = new HomePresenter(this);

        // Uses its own StudentInfoPresenter, so this request runs alongside the login load below
        // rather than after it.
        requestAgreement();

        String loginString = SpUtils.getInstance(this).getString(Constants.token);
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", loginString);

        // The answer arrives in onScuess as a LoginBean, which may go on to start the contract
        // chain in fetchAccessToken.
        basePresenter.loadLogin();

        // A non-empty "update" value means version info was stored earlier under
        // Constants.UPDATEANDROID. That stored info is reused instead of asking the server again.
        // When "update" is empty, the else branch calls checkVersion.
        String update = SpUtils.getInstance(this).getString("update");
        String highVersionsUrl = SpUtils.getInstance(this).getString("highVersionsUrl");
        String UpdateAndroid = SpUtils.getInstance(this).getString(Constants.UPDATEANDROID);
        if (!TextUtils.isEmpty(update)) {
            if (!TextUtils.isEmpty(UpdateAndroid)) {
                UpdateBean.InfoBean infoBean = GsonUtils.fromJson(UpdateAndroid, UpdateBean.InfoBean.class);
                if (infoBean != null) {
                    int isHaveNew = infoBean.getNeedUpdate(); //是否有新版本
                    int type = infoBean.getMustUpdate(); //更新类型 0非强制,1强制
                    String updateContent = infoBean.getUpdateContent(); //更新内容
                    String highVer = infoBean.getHighVer(); // 最大的版本号
                    // "update" must hold an integer string, because Integer.valueOf throws
                    // NumberFormatException on anything else.
                    int temp = Integer.valueOf(update);
                    // The dialog appears only when the stored number is negative and the server
                    // flagged a new version. For example, update "-1" with needUpdate 1 shows it,
                    // while "0" or needUpdate 0 shows nothing.
                    if (temp < 0 && isHaveNew == 1) {
                        showUpdateDialog(highVersionsUrl, updateContent, type, highVer);
                    }
                }
            }
        } else {
            basePresenter.checkVersion();
        }

    }


    /**
     * Closes the activity; the dialog and button arguments exist only to match the click-listener
     * shape.
     */
    private void exitApp(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog's
        // positive button and not by the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog exitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.tc)//提示框标题
                    .setMessage(R.string.contentQuitApp)
                    .setPositiveButton(R.string.sure,
                            (dialog, which) -> {
                                exitApp(dialog, which);
                            })
                    .setNegativeButton(R.string.cancel, null).create(); // 关闭提示框
            // Colours are set in onShow because AlertDialog.getButton returns the buttons only
            // once the dialog has been shown. -1 and -2 are DialogInterface.BUTTON_POSITIVE and
            // BUTTON_NEGATIVE.
            exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    exitDialog.getButton(-1).setTextColor(HomeActivity.this.getResources().getColor(R.color.lan));
                    exitDialog.getButton(-2).setTextColor(HomeActivity.this.getResources().getColor(R.color.textgray));
                }
            });
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        // Makes the status bar transparent and lets the content draw underneath it in full-screen
        // mode.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();

        // Publishes this activity through two static fields so other code can reach it.
        Constants.Activity = this;
        ConfigUtil.activity = HomeActivity.this;
        // initTabs must run before setupViewPager, because the adapter and the tab bar read the
        // lists that initTabs fills.
        initTabs(fragments, tabTitles);
        setupViewPager();
    }


    // 获取token
    public void fetchAccessToken() {

        // Runs three requests in sequence, each started from the previous response: fetch a token,
        // inspect the contract for agreeId and billNo, then reset it. The token is stored under
        // "access_token" in SpUtils before the inspect call. Parse errors at each level are caught
        // and printed, and the chain simply stops there.
        ContractApi.fetchAccessToken(new b_2() {

            @Override
            public void d(Request request, Exception e) {
            }

            @Override
            public void e(String response) {
                try {

                    // The response is parsed again for each field, and "data" is itself parsed as
                    // a JSON object to read access_token.
                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String access_token = JSON.parseObject(data).getString("access_token");
                        SpUtils.getInstance(HomeActivity.this).putString("access_token", access_token);

                        ContractApi.inspectContract(agreeId + "", billNo, new b_2() {

                            @Override
                            public void d(Request request, Exception e) {
                            }

                            @Override
                            public void e(String response2) {
                                try {

                                    JSONObject json = JSON.parseObject(response2);
                                    // A response without a "code" key ends the chain quietly, with
                                    // no change to Constants.isSign.
                                    if (!json.containsKey("code")) {
                                        return;
                                    }
                                    int code = JSON.parseObject(response2).getIntValue("code");
                                    if (code == 0) {
                                        JSONArray data = JSON.parseObject(response2).getJSONArray("data");
                                        // A non-empty list leads to a reset call; an empty list
                                        // sets Constants.isSign to 1 in the else branch.
                                        if (data.size() > 0) {
                                            String bill_no = null;
                                            String view_pdf_url = null;
                                            // Each pass overwrites bill_no and view_pdf_url, so
                                            // the reset uses the last item. With two rows, the
                                            // second row's values are sent.
                                            for (int i1 = 0; i1 < data.size(); i1++) {
                                                JSONObject item = data.getJSONObject(i1);
                                                bill_no = item.getString("bill_no");
                                                view_pdf_url = item.getString("view_pdf_url");
                                            }
                                            ContractApi.resetContract(agreeId, bill_no, view_pdf_url, new b_2() {
                                                @Override
                                                public void d(Request request, Exception e) {
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void e(String response) {

                                                    try {
                                                        // json here is the captured inspect response; the
                                                        // reset response itself is judged by its "err" field
                                                        // below.
                                                        if (!json.containsKey("code")) {
                                                            return;
                                                        }
                                                        if (JSON.parseObject(String.valueOf(response)).getIntValue("err") == 0) {
                                                            String msg = JSON.parseObject(String.valueOf(response)).getString("msg");
                                                            // An empty msg sets Constants.isSign to 2. If msg is
                                                            // absent, msg.equals throws and the catch below
                                                            // prints the exception.
                                                            if (msg.equals("")) {
                                                                Constants.isSign = 2;
                                                            }
                                                            messageEnabled = false;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            Constants.isSign = 1;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single & evaluates both comparisons. Request 3003 is the code used when
        // WebViewActivity is opened after extSign, and data is read only when both codes match.
        boolean isSignFinished = requestCode == 3002 & resultCode == 3001;
        if (isSignFinished) {
            data.getIntExtra("results", 0);
        }

        boolean isSignResult = requestCode == 3003 & resultCode == 3004;
        if (isSignResult) {
            String opertaion = "" + data.getIntExtra("results", 0);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where requestAgreement was never called.
        if (agreementPresenter != null) {
            agreementPresenter.unDisposable();
        }
    }

    @Override
    public void onFaile(String result) {
        // Any failed presenter request hides the loading indicator and does nothing else.
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScuess(Object object) {
        // The loading indicator is dismissed before branching, so every result type hides it,
        // including types no branch handles.
        dismissLoading();

        if (object instanceof FrameBean) {

            FrameBean bean = (FrameBean) object;
            int err = bean.getErr();
            // The comment dialog opens only when err is 0 and the boolean data is true. This
            // result comes from the loadFrame call made in the TeacherBean branch.
            if (err == 0) {
                boolean successData = bean.isData();
                if (successData) {
                    showCommentDialog();
                }
            }

        } else if (object instanceof LoginBean) {
            LoginBean bean = (LoginBean) object;

            int err = bean.getErr();
            if (err == 0) {
                LoginBean.DataBean data = bean.getData();
                if (data != null) {

                    List<LoginBean.DataBean.AgreeIdAppListBean> listBeans = data.getAgree_id_app_list();
                    // The whole data object is saved as JSON under "user_info" before the
                    // agreement list is checked. A null list changes nothing else, and an empty
                    // list sets Constants.isSign to 2.
                    String s = GsonUtils.toJson(data);
                    SpUtils.getInstance(this).putString("user_info", s);
                    if (listBeans != null) {
                        int size = listBeans.size();
                        if (size > 0) {
                            // Only the first agreement is used. Its agreeId and billNo must be set
                            // before fetchAccessToken, which reads them for the inspect and reset
                            // calls.
                            agreeId = listBeans.get(0).getAgr_id();
                            listBeans.get(0).getAgr_cou();
                            listBeans.get(0).getType();
                            billNo = listBeans.get(0).getBill_no();
                            fetchAccessToken();
                        } else {
                            Constants.isSign = 2;
                        }
                    }
                }
            }
        } else if (object instanceof RegistBean) {

            RegistBean bean = (RegistBean) object;
            int err = bean.getErr();
            String msg = bean.getMsg();
            String data = bean.getData();
            if (err == 0) {
                // On err 0 the RegistBean data string is uploaded (it is the second argument,
                // after the callback). The ContractId from that response goes to extSign, and
                // extSign's data is opened as a URL in WebViewActivity with type 2 and request
                // code 3003.
                ContractApi.uploadDocs(new b_2() {
                    @Override
                    public void d(Request request, Exception e) {
                    }

                    @Override
                    public void e(String response) {

                        try {

                            if (JSON.parseObject(response).getIntValue("code") == 0) {
                                String dataS = JSON.parseObject(response).getString("data");
                                String docId = JSON.parseObject(dataS).getString("ContractId");
                                // agreeId and billNo are whatever the login branch stored, or 0
                                // and null if no login result has been handled.
                                ContractApi.extSign(docId, HomeActivity.this.agreeId, HomeActivity.this.billNo, new b_2() {
                                    @Override
                                    public void d(Request request, Exception e) {
                                    }

                                    @Override
                                    public void e(String response) {

                                        int code = JSON.parseObject(response).getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", data);
                                            HomeActivity.this.startActivityForResult(intent, 3003);
                                        }
                                    }
                                });
                            }

                        } catch (Exception e) {

                        }

                    }
                }, data);
            } else if (err == 3) {
                ToastUtil.showToast(HomeActivity.this, msg);
                msg = "";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else if (err == 4) {
                // err 4 only closes the static loading dialog when one exists, then returns.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            } else {
                // Any err value other than 0, 3 and 4 just shows the server message.
                ToastUtil.showToast(this, msg);
            }

        } else if (object instanceof TeacherBean) {
            TeacherBean bean = (TeacherBean) object;
            int err = bean.getErr();
            if (err == 0) {
                List<TeacherBean.ListBean> listBeans = bean.getList();
                if (listBeans != null && listBeans.size() > 0) {
                    // Only the first teacher in the list is kept. The frame request below uses the
                    // same Authorization header as the other calls, and its FrameBean answer
                    // decides whether the comment dialog opens.
                    teacherUid = listBeans.get(0).getTeac_uid();
                    teacherName = listBeans.get(0).getTeacher_name();
                    teacherUserName = listBeans.get(0).getTeac_u_name();
                    String loginString = SpUtils.getInstance(this).getString(Constants.token);
                    HashMap<String, Object> headerMap = new HashMap<>();
                    headerMap.put("Authorization", loginString);

                    basePresenter.loadFrame(headerMap);
                }
            }
        } else {
            boolean isRegistBean = object instanceof RegistBean;
            if (!isRegistBean) {
                // A plain String result is read as JSON only when it contains "msg". The msg value
                // is then parsed as JSON again to read Phone. A non-empty Phone is saved as
                // "fourphone"; an empty one falls back to the saved value, and Constants.PHONE
                // gets the result either way.
                if (object instanceof String) {
                    String msg = (String) object;
                    if (msg.contains("msg")) {
                        msg = JSON.parseObject(msg).getString("msg");
                        if (msg.contains("Phone")) {
                            msg = JSON.parseObject(msg).getString("Phone");
                            if (!TextUtils.isEmpty(msg)) {
                                SpUtils.getInstance(this).putString("fourphone", msg);
                            } else {
                                msg = SpUtils.getInstance(this).getString("fourphone");
                            }
                            Constants.PHONE = msg;
                        }
                        return;
                    }
                }
                return;
            }
            if (submitState == 1) {
                return;
            }

            Toast.makeText(this, ((RegistBean) object).getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the current field values when called, so the dialog handlers set scoreType, comment
     * and submitState first. The token is sent as the Authorization header, as in the other
     * requests.
     */
    public void submitComment() {
        String loginString = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", loginString);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("teach_id", teacherUid);
        paramMap.put("teach_name", teacherName);
        paramMap.put("comm_type", commType);
        paramMap.put("score_type", scoreType);
        paramMap.put("comment", comment);

        basePresenter.postComment(headerMap, paramMap);
    }

    @SuppressLint("NewApi")
    public void showCommentDialog() {

        // The whole dialog is built inside a try block; any exception is swallowed and the dialog
        // just does not appear. Because it is not cancelable, only the skip or submit button
        // closes it.
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.alertdialog_comment_layout, null);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(v);
            builder.setCancelable(false);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();


            TextView cancel = (TextView) v.findViewById(R.id.tv_jump_over);
            TextView submit = (TextView) v.findViewById(R.id.tv_submit);
            TextView words = (TextView) v.findViewById(R.id.tv_comment_words);
            TextView tv_teacher_name_info = v.findViewById(R.id.tv_teacher_name_info);
            RecyclerView rv_comment_type = (RecyclerView) v.findViewById(R.id.rv_comment_type);
            EditText et_comment_connect = (EditText) v.findViewById(R.id.et_comment_connect);

            // Uses teacherUserName from the TeacherBean branch, so it stays null if no teacher was
            // loaded.
            tv_teacher_name_info.setText("学员您好,请对您的学管师" + teacherUserName + "");

            // Five options shown in a three-column grid, so the grid lays them out in two rows of
            // three and two. The click handler maps each position to a score of 5 minus the
            // position.
            List<String> typeSt = new ArrayList<>();
            typeSt.add("");
            typeSt.add("");
            typeSt.add("");
            typeSt.add("");
            typeSt.add("");

            typeAdapter = new EvaluateTypeAdapter(this, typeSt);
            rv_comment_type.setLayoutManager(new GridLayoutManager(this, 3));
            rv_comment_type.setAdapter(typeAdapter);

            et_comment_connect.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = et_comment_connect.getText().toString();
                    // Only displays the length against 200; typing 37 characters shows "37/200".
                    // The watcher itself does not cut the text.
                    words.setText(content.length() + "/" + 200);
                }
            });
            typeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String type) {
                    // Updates the adapter's highlight, the chosen label and the score together,
                    // through the static helpers at the bottom of the class.
                    getTypeAdapter(HomeActivity.this).setSelectedPosition(position);
                    setSelectedType(HomeActivity.this, typeSt.get(position));
                    setScoreType(HomeActivity.this, 5 - position);
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A score of 0 means no option was clicked. The handler returns early and
                    // leaves the dialog open.
                    if (getScoreType(HomeActivity.this) == 0) {
                        Toast.makeText(HomeActivity.this, "", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setSubmitState(HomeActivity.this, 2);
                    setComment(HomeActivity.this, et_comment_connect.getText().toString());
                    submitComment();
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(view -> {

                // Skipping sets the score to 3, overriding any option already clicked, and still
                // posts the comment with submitState 1.
                scoreType = 3;

                setSubmitState(HomeActivity.this, 1);

                setComment(HomeActivity.this, et_comment_connect.getText().toString());

                submitComment();

                dialog.dismiss();

            });

            dialog.show();

            // Runs after show() because the window exists only then; requireNonNull throws if it
            // is missing, and the catch above swallows that.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }

    }

    public final void showUpdateDialog(String updateUrl, String updateContent, int type, String version) {
        LayoutInflater inflater2 = LayoutInflater.from(this);
        View v2 = inflater2.inflate(R.layout.alertdialog_update_layout, null);
        // 创建dialog
        androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder2.setView(v2);
        builder2.setCancelable(false);
        final androidx.appcompat.app.AlertDialog dialog2 = builder2.create();
        TextView tv_version_remind = (TextView) v2.findViewById(R.id.tv_version_remind);
        TextView tv_submit_updata = (TextView) v2.findViewById(R.id.tv_submit_updata);
        TextView tv_resubmit_updata = (TextView) v2.findViewById(R.id.tv_resubmit_updata);
        TextView tv_update_content = (TextView) v2.findViewById(R.id.tv_update_content);
        TextView tv_update_version = (TextView) v2.findViewById(R.id.tv_update_version);
        ProgressBar progress = (ProgressBar) v2.findViewById(R.id.progress);


         /*更新类型 0非强制,1强制*/
        if (type == 1) {
            tv_submit_updata.setVisibility(View.VISIBLE);
            tv_resubmit_updata.setVisibility(View.GONE);
            tv_version_remind.setVisibility(View.GONE);
        } else {
            tv_submit_updata.setVisibility(View.GONE);
            tv_resubmit_updata.setVisibility(View.VISIBLE);
            tv_version_remind.setVisibility(View.VISIBLE);

        }

        tv_update_content.setText(updateContent);
        tv_update_version.setText("" + version);

        tv_submit_updata.setOnClickListener(v -> {
            //确认升级
            downloadUpdate(progress, updateUrl, dialog2, v);
        });

        tv_resubmit_updata.setOnClickListener(v -> {
            //确认升级
            retryDownload(progress, updateUrl, dialog2, v);
        });

        tv_version_remind.setOnClickListener(v -> {
            // Skipping clears "update", so the next initData calls checkVersion instead of reusing
            // the stored version info.
            skipUpdate(dialog2, v);
        });

        dialog2.show();
        Objects.requireNonNull(dialog2.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }

    private void skipUpdate(androidx.appcompat.app.AlertDialog dialog, View v) {
        SpUtils.getInstance(this).putString("update", "");
        dialog.dismiss();
    }

    private void retryDownload(ProgressBar progress, String updateUrl, androidx.appcompat.app.AlertDialog dialog2, View v) {
        progress.setVisibility(View.VISIBLE);
        downloadApk(updateUrl, progress, dialog2);
    }

    private void downloadUpdate(ProgressBar progress, String updateUrl, androidx.appcompat.app.AlertDialog dialog2, View v) {
        progress.setVisibility(View.VISIBLE);
        downloadApk(updateUrl, progress, dialog2);
    }

    public static class ApkInstaller {

        public static Intent createInstallIntent(Context mContext, String apkFilePath) {
            final File apkFile = new File(apkFilePath);
            if (!apkFile.exists()) {
                return null;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", apkFile);
            } else {
                data = Uri.fromFile(apkFile);
            }

            intent.setDataAndType(data, "application/vnd.android.package-archive");

            return intent;
        }
    }

    public final void downloadApk(String url, ProgressBar progress, androidx.appcompat.app.AlertDialog dialog2) {
        // Builds a new client for each download. enqueue runs the request off the main thread, and
        // the callbacks below run on an OkHttp worker thread, which is why UI changes go through
        // runOnUiThread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().
                url(url).
                get().
                build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            public long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    ToastUtil.showToast(HomeActivity.this, "下载失败，请稍后重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and handed to onFailure with the HTTP status, so
                // the user gets the same failure toast as for a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                byte[] buf = new byte[1024];
                int len = 0;
                int sum = 0;

                // The saved file is named after the last path segment of the URL. For example,
                // ".../app-release.apk" is saved as "app-release.apk" in the app's external files
                // directory.
                String[] splitArr = url.split("/");
                if (splitArr != null) {
                    String apkName = splitArr[splitArr.length - 1];
                    // When external storage is not mounted, nothing is written and the dialog
                    // stays open with its progress bar visible.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File localFile = e.c.a.a.a_2.b.getExternalFilesDir("");
                        File file = new File(localFile, apkName);

                        runOnUiThread(() -> {
                            setContentLength(body);
                        });

                        FileOutputStream fos = new FileOutputStream(file);
                        int progressValue = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percentage of bytes read so far out of contentLength. For example,
                            // 512000 of 1024000 bytes gives 50.
                            float v1 = (sum * 1.0f / contentLength) * 100;
                            progressValue = (int) v1;
                            if (progress != null) {
                                progress.setProgress(progressValue);
                            }

                        }
                        // The streams are closed only after the loop finishes. The installer is
                        // then started on the UI thread with the completed file.
                        fos.close();
                        is.close();
                        runOnUiThread(() -> {
                            setAPPInstaller(progress, dialog2, file);
                        });
                    }
                }

            }

            private void setContentLength(ResponseBody body) {
                contentLength = body.contentLength();
            }

            private void setAPPInstaller(ProgressBar progress, androidx.appcompat.app.AlertDialog dialog2, File file) {

                if (progress != null) {
                    // The dialog is dismissed inside the null check, so it stays open when no
                    // progress bar was passed.
                    progress.setVisibility(View.GONE);
                    dialog2.dismiss();
                }
                // 下载完成后打开安装界面
                String filePath = file.getAbsolutePath();
                Intent installIntent = ApkInstaller.createInstallIntent(HomeActivity.this, filePath);
                startActivity(installIntent);
            }
        });

    }

    // 获取学员信息
    public void requestAgreement() {
        // Creates the presenter that onDestroy later releases. The student-info answer comes back
        // to onScuess like the other results.
        agreementPresenter = new StudentInfoPresenter(this);
        String loginString = SpUtils.getInstance(this).getString(Constants.token);
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", loginString);
        Map<String, Object> paramMap = new HashMap<>();
        // term_type is 3 when DeviceUtils reports a tablet and 4 otherwise.
        paramMap.put("term_type", DeviceUtils.isTablet(this) ? 3 : 4);
        paramMap.put("is_agree_sign", 1);
        agreementPresenter.loadStudentInfo(headerMap, paramMap);
    }


    /**
     * 初始化ViewPager
     */
    public final void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter reads the fragments and tabTitles lists that initTabs filled, so those lists
        // must already be populated.
        TabViewAdapter tabViewAdapter = new TabViewAdapter(supportFragmentManager, fragments, tabTitles);
        viewPager.setAdapter(tabViewAdapter);
        viewPager.setCurrentItem(0);// 设置默认起始位置
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        //绑定Tablayout
        mTabLayout.setTabDate(tabBeans);
        mTabLayout.setmListener(new CustomizeTabLayout.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the scroll animation; onPageSelected below
                // then highlights the matching tab.
                viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int index) {
                mTabLayout.setCurrentTab(index);
            }
        });
        // callers send "tab" counted from 1 (2 = the course tab); without it the first tab stays
        viewPager.setCurrentItem(Math.max(getIntent().getIntExtra("tab", 1) - 1, 0), false);
    }

    public final void initTabs(List<Fragment> fragments, List<String> tabTitles) {
        // Reads several TabDb arrays by the same index. The image and fragment arrays must be at
        // least as long as the title array, or the loop throws ArrayIndexOutOfBoundsException.
        String[] tTxt = TabDb.getTabsTxt();
        for (int i = 0; i < tTxt.length; i++) {
            tabTitles.add(tTxt[i]);
            tabBeans.add(new TabBean(tTxt[i], null, null, getResources().getColor(R.color.lan),
                    getResources().getColor(R.color.textgray), TabDb.getTabsImgLight()[i], TabDb.getTabsImg()[i]));
            fragments.add(TabDb.getFragments()[i]);
        }
    }

    /**
     * Static accessors that take the activity as a parameter; the anonymous listeners above use
     * them to reach its fields.
     */
    public static String getBillNo(HomeActivity homeActivity) {
        return homeActivity.billNo;
    }

    public static int getAgreeId(HomeActivity homeActivity) {
        return homeActivity.agreeId;
    }

    /**
     * Each static setter returns the value it stored, so a call can also be used as an expression.
     */
    public static String setComment(HomeActivity homeActivity, String content) {
        homeActivity.comment = content;
        return content;
    }

    public static EvaluateTypeAdapter getTypeAdapter(HomeActivity homeActivity) {
        return homeActivity.typeAdapter;
    }

    public static String setSelectedType(HomeActivity homeActivity, String s) {
        homeActivity.selectedType = s;
        return s;
    }

    public static int getScoreType(HomeActivity homeActivity) {
        return homeActivity.scoreType;
    }

    public static int setScoreType(HomeActivity homeActivity, int scoreTypeVer) {
        homeActivity.scoreType = scoreTypeVer;
        return scoreTypeVer;
    }

    public static int setSubmitState(HomeActivity homeActivity, int state) {
        homeActivity.submitState = state;
        return state;
    }
}
