/*
 * Lets the user edit either their nickname or their email in one text field, chosen by the "type"
 * extra, and sends the change to the server. initData reads the current values from the launching
 * intent, fills the field and sets its length limit, and ties a clear button's visibility to
 * whether the field has text. Tapping the toolbar's right-hand text runs submitChange, which
 * builds the request for UploadSetPresenter. The reply arrives in onScuess, which hands the edited
 * value back to the caller as an activity result and closes the screen.
 */
package com.ixvoria.jy.layout.my;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter2.UploadSetPresenter;
import app.util.ToastUtil;
import app.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickActivity extends BaseActivity<UploadSetPresenter> implements IView {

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
    @BindView(R.id.name)

    public EditText name;
    @BindView(R.id.close)
    public ImageView close;

    /**
     * "1" selects nickname mode; any other value selects email mode, and submitChange and onScuess
     * read it again later.
     */
    public String type;
    /**
     * Kept as a field because onScuess puts the result extras on this same launching intent and
     * returns it through setResult.
     */
    public Intent intent;
    public String nickname;
    public String email;
    public String file;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    public void initView() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }

    @Override
    public void initData() {
        // The presenter has to exist before any click can reach submitChange, which calls
        // basePresenter.
        basePresenter = new UploadSetPresenter(this);
        intent = getIntent();
        type = intent.getStringExtra("type");
        nickname = intent.getStringExtra("nickname");
        email = intent.getStringExtra("email");
        file = intent.getStringExtra("file");
        intent.getStringExtra("phones");

        // Nickname mode allows at most 15 characters and email mode at most 40; the filter also
        // cuts the prefilled value if it is longer.
        if (type.equals("1")) {
            toolbarTitle.setText("昵称");
            name.setText(nickname);
            int maxLength = 15;
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxLength)};
            name.setFilters(inputFilters);
        } else {
            toolbarTitle.setText("邮箱");
            name.setText(email);
            int maxLengths = 40;
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLengths)};
            name.setFilters(inputFilter);
        }
        // If the prefilled text is exactly one of the two literal prompt strings, the clear button
        // starts hidden; otherwise it keeps the visibility set by the layout until the first edit.
        if (name.getText().toString().equals("请输入昵称") || name.getText().toString().equals("请输入邮箱")) {
            close.setVisibility(View.GONE);
        }
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the clear button is shown exactly while the field is
                // non-empty, for example hidden again once the last character is deleted.
                boolean hasText = s.length() > 0;
                close.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sends the token as an "Authorization" header map, separate from the body map, and always
     * sends name and email together, taking the field for the edited one and the intent extra for
     * the other.
     */
    public void submitChange() {
        String userToken = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", userToken);
        Map<String, Object> maps = new HashMap<>();
        // The file extra goes into the body only when the launching intent supplied it.
        if (file != null) {
            maps.put("file", file);
        }
        String names = name.getText().toString();
        String emails;
        // Nickname mode example: the field holds "Tom", so the body gets name "Tom" and email
        // keeps the email extra unchanged.
        if (type.equals("1")) {
            maps.put("name", names);
            emails = email;
        } else {
            emails = names;
            maps.put("name", nickname);
            // Only the presence of '@' is checked: "a@b" passes, while "ab" shows a toast and
            // returns without sending any request.
            if (!emails.contains("@")) {
                ToastUtil.showToast(this,"邮箱格式不正确");
                return;
            }
        }

        maps.put("email", emails);
        // address is always sent as an empty string.
        maps.put("address", "");

        basePresenter.setUserInfo(maps, map);
    }

    @Override
    public void onFaile(String fail) {
        netError(fail);
    }

    @Override
    public void onScuess(Object object) {
        // A reply of any other type is ignored, and nothing changes on screen.
        if (object instanceof RegistBean) {
            RegistBean registBean = (RegistBean) object;
            String msg = registBean.getMsg();
            ToastUtil.showToast(this, msg);
            // The server's message is shown in every case, but only err 0 returns result code 1001
            // with the new text under "name" and the mode under "type", then closes the screen.
            if (registBean.getErr() == 0) {
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("type", type);
                setResult(1001, intent);
                finish();
            }
        }
    }

    @OnClick({R.id.close, R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Clearing the text also triggers the watcher, which hides the button too; the
                // explicit hide keeps the button hidden on this path even without the watcher.
                name.setText("");
                close.setVisibility(View.GONE);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                submitChange();
                break;
        }
    }
}
