/*
 * Shows the student's assigned adviser, lets the user dial a support number, and collects and
 * posts a satisfaction rating for that adviser. initData creates the presenter and starts
 * loadTeacher. onScuess handles a TeacherBean by filling the list and storing the first entry's
 * ids and names, and handles a RegistBean as the reply to a posted rating. showEvaluateDialog
 * writes the chosen score, comment and mode into instance fields, and submitEvaluation then sends
 * those fields. The evaluate button only becomes visible after a non-empty teacher list, so
 * teacherId and teacherName are filled in before a rating can be posted.
 */
package com.ixvoria.jy.layout.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.mine.TeacherAdapter;
import com.ixvoria.jy.adapter.topic.EvaluateTypeAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.TeacherBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter2.TeacherListPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyTeacherActivity extends BaseActivity<TeacherListPresenter> implements IView {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.class_teacher)
    public TextView classTeacher;
    @BindView(R.id.zixun)
    public TextView zixun;

    @BindView(R.id.phones)
    public TextView phones;
    @BindView(R.id.img_kong)
    public ImageView imgKong;
    @BindView(R.id.kong)
    public RelativeLayout kong;
    @BindView(R.id.recy)
    public RecyclerView recy;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.go_evalute)
    public TextView go_evalute;
    /**
     * These are taken from the first entry of the loaded list and sent as teach_id and teach_name.
     */
    public int teacherId;
    public String teacherName;
    public String teacherUserName;
    /**
     * A value of 0 means no satisfaction level has been picked. A pick sets 5 minus the option
     * position, for example position 0 gives 5 and position 4 gives 1. The default submit sets 3.
     */
    public int scoreType = 0;
    public String comment = "";
    /**
     * This is never changed in this class and is always sent as comm_type.
     */
    public int commType = 2;
    /**
     * 0 means nothing has been sent yet, 2 means the user sent a chosen rating, and 1 means the
     * default-score path was used. onScuess only shows the reply toast when the value is not 1.
     */
    public int commentState = 0;
    public EvaluateTypeAdapter evaluateAdapter;
    public String evaluateText;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.lin)
    public LinearLayout lin;
    @BindView(R.id.index)
    public TextView index;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    public void initData() {
        basePresenter = new TeacherListPresenter(this);
        // The score is reset before the load starts, so the dialog's check starts out requiring a
        // choice.
        scoreType=0;
        toolbarTitle.setText("专属学管师");

        loadTeacher();

        phones.setText(Constants.PHONE);
    }

    @Override
    public void initView() {
        // This sets the status bar to the theme colour with light icons, and lets content fit
        // inside the system windows.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.transparentNavigationBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarColor(R.color.theme_highlight);
        immersionBar.init();

    }

    @OnClick({R.id.im_back, R.id.phones, R.id.go_evalute, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.go_evalute:
                showEvaluateDialog();
                break;
            // The loading indicator shown here is dismissed by onScuess or onFaile when the reload
            // finishes.
            case R.id.retry:
                showLoading();
                loadTeacher();
                break;
            case R.id.phones:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
                break;
        }
    }

    public void loadTeacher() {
        String token = SpUtils.getInstance(MyTeacherActivity.this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        basePresenter.loadTeachers(header);

    }

    @SuppressLint("NewApi")
    public void showEvaluateDialog() {
        // Any exception while the dialog is being built or shown is swallowed, so in that case the
        // dialog simply does not appear.
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_teacher_evaluate, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(view);
            // The dialog cannot be cancelled, so it closes only through its two buttons, each of
            // which dismisses it after posting.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            TextView submit = (TextView) view.findViewById(R.id.later_evaluate);
            TextView cancel = (TextView) view.findViewById(R.id.go_evalute);

            TextView textCount = (TextView) view.findViewById(R.id.text_count);
            TextView title = (TextView) view.findViewById(R.id.evaluate_title);
            RecyclerView grid = (RecyclerView) view.findViewById(R.id.evaluate_list);
            EditText comment = (EditText) view.findViewById(R.id.comment);

            title.setText("学员您好,请对您的学管师" + teacherUserName + "进行评价:");
            List<String> evaluateTypes = new ArrayList<>();
            evaluateTypes.add("非常满意");
            evaluateTypes.add("满意");
            evaluateTypes.add("一般");
            evaluateTypes.add("不满意");
            evaluateTypes.add("非常不满意");

            // The adapter is kept in a field so the item listener can mark the selected position
            // on it.
            evaluateAdapter = new EvaluateTypeAdapter(this, evaluateTypes);
            // With three columns, the five options fill two rows, three and then two.
            grid.setLayoutManager(new GridLayoutManager(this, 3));
            grid.setAdapter(evaluateAdapter);

            //编辑框字数变化
            comment.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // The counter shows the current length over 200, for example 12 characters give
                // "12/200".
                public void afterTextChanged(Editable s) {
                    String commentString = comment.getText().toString();
                    textCount.setText(commentString.length() + "/200");
                }
            });

            //满意度item点击位置
            evaluateAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String type) {
                    evaluateAdapter.setSelectedPosition(position);
                    evaluateText = evaluateTypes.get(position);
                    // Option order runs from most to least satisfied, so position 1 gives score 4.
                    scoreType = 5 - position;

                }
            });

            //需先选择满意度，再提交评价
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A score of 0 means no option has been chosen in this or any earlier dialog,
                    // so the post is refused.
                    if (scoreType == 0) {
                        Toast.makeText(MyTeacherActivity.this, "请选择满意度", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    commentState = 2;
                    // The local EditText named comment hides the String field, so the field has to
                    // be written through the qualified name.
                    MyTeacherActivity.this.comment = comment.getText().toString();
                    submitEvaluation();
                    dialog.dismiss();
                }
            });

            //以默认评分提交评价
            submit.setOnClickListener(view1 -> submitComment(comment, dialog, view1));

            dialog.show();
            // Once the dialog is showing it has a window, whose background is made transparent so
            // only the inflated layout's own background is drawn.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception ignored) {
        }
    }

    /**
     * The default score 3 is the same value the middle option (position 2) would give.
     * commentState 1 stops onScuess from showing the server's reply for this post.
     */
    private void submitComment(EditText comment, AlertDialog dialog, View view1) {
        scoreType = 3;
        commentState = 1;
        this.comment = comment.getText().toString();
        submitEvaluation();
        dialog.dismiss();
    }

    /**
     * 加载失败时显示重试
     */
    public void showNetError() {
        // The wording and image depend on whether a network connection exists. Either way the
        // retry button and empty panel are shown, and the phone number and list are hidden.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            classTeacher.setText("您的网络好像出现了点问题");
            zixun.setText("点击按钮再试一下吧!");
            imgKong.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgKong.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            classTeacher.setText("数据加载失败");
            zixun.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        kong.setVisibility(View.VISIBLE);
        phones.setVisibility(View.GONE);
        recy.setVisibility(View.GONE);
    }

    /**
     * 提交评价
     */
    public void submitEvaluation() {
        // Every value sent comes from instance fields set by the load and by the dialog, so this
        // must run after both.
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        HashMap<String, Object> param = new HashMap<>();
        param.put("teach_id", teacherId);
        param.put("teach_name", teacherName);
        param.put("comm_type", commType);
        param.put("score_type", scoreType);
        param.put("comment", comment);
        basePresenter.postComment(header, param);
    }


    @Override
    public void onScuess(Object response) {
        dismissLoading();
        if (response instanceof TeacherBean) {
            TeacherBean teacher = (TeacherBean) response;
            int err = teacher.getErr();
            // is_stu is read from SpUtils and decides which message the empty panel shows.
            String is_stu = SpUtils.getInstance(MyTeacherActivity.this).getString("is_stu");

            // imgKong is null once the view bindings are cleared, so a reply that arrives after
            // that is dropped.
            if (imgKong == null) {
                return;
            }
            imgKong.setBackground(getResources().getDrawable(R.mipmap.img_topic_locked));
            retry.setVisibility(View.GONE);
            // The empty panel's message is prepared before err is checked, so it is ready whether
            // or not the list turns out empty. When is_stu is "1", the consultation text and phone
            // number are hidden.
            if (is_stu.equals("1")) {
                imgKong.setBackgroundResource(R.mipmap.img_teacher_coming);
                classTeacher.setText("学管师正在快马加鞭的赶来!");
                zixun.setVisibility(View.GONE);
                phones.setVisibility(View.GONE);
            } else {
                imgKong.setBackgroundResource(R.mipmap.img_topic_locked);
                classTeacher.setText("报名后就会有专属的学管师为您服务了哦");
            }

            // When err is not 0, the list and panel keep their earlier visibility.
            if (err == 0) {
                List<TeacherBean.ListBean> list = teacher.getList();
                if (list != null && list.size() > 0) {
                    // The adapter shows the whole list, but only the first entry is the one the
                    // rating is posted for.
                    teacherId = list.get(0).getTeac_uid();
                    teacherName = list.get(0).getTeacher_name();
                    teacherUserName = list.get(0).getTeac_u_name();
                    kong.setVisibility(View.GONE);
                    recy.setVisibility(View.VISIBLE);
                    TeacherAdapter adapter = new TeacherAdapter(MyTeacherActivity.this, list);
                    recy.setLayoutManager(new LinearLayoutManager(MyTeacherActivity.this));
                    recy.setAdapter(adapter);
                    // The evaluate button is shown only when a teacher exists, which keeps a
                    // rating from being posted before teacherId is set.
                    go_evalute.setVisibility(View.VISIBLE);
                } else {
                    kong.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.GONE);
                    go_evalute.setVisibility(View.GONE);
                }
            }
        } else if (response instanceof RegistBean) {
            RegistBean registBean = (RegistBean) response;
            String msg = registBean.getMsg();
            // The server's message is shown only for a chosen rating, not for a post made through
            // the default-score button.
            if (commentState != 1)
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFaile(String msg) {
        // Any failure reported here shows the load-error panel.
        dismissLoading();
        showNetError();
    }
}
