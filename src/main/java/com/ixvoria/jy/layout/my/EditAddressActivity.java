/*
 * Runs the screen for adding or editing a shipping address. A text watcher on each field and the
 * region picker callback set four validity flags, and updateCommitButton enables the commit button
 * only when all four are true. The province, city and area lists are loaded from a bundled asset
 * on the first tap of the region item, using AddressLoadTask, and the picker opens once they are
 * loaded. Commit builds a request body with the stored token as the Authorization header and sends
 * it through the presenter as an add or an update, depending on editType. Delete goes through a
 * confirmation dialog. Presenter results come back through onScuess and onFaile.
 */
package com.ixvoria.jy.layout.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.bokecc.vod.R;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.bean.my.AddressListBean;
import com.ixvoria.jy.view.SettingItemView;

import app.presenter2.EditAddressPresenter;
import app.util.ToastUtil;
import app.util.CharsetUtil;
import app.util.SpUtils;
import app.shared.core.ui.picker.AddressPicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 收货地址编辑
 */
public class EditAddressActivity extends BaseActivity<EditAddressPresenter> implements IView {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.consignee)
    public TextView consignee;
    @BindView(R.id.consignee_phone)
    public TextView consigneePhone;
    @BindView(R.id.rl_select_address)
    public RelativeLayout rlSelectAddress;
    @BindView(R.id.consignee_detail)
    public TextView consigneeDetail;
    @BindView(R.id.ed_detail_address)
    public EditText edDetailAddress;
    @BindView(R.id.defaults)
    public TextView defaults;
    @BindView(R.id.switch_address)
    public Switch switchAddress;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.consignee_address)
    public TextView consigneeAddress;
    @BindView(R.id.tv_choose_loca)
    public SettingItemView tvChooseLoca;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.ed_name)
    public EditText edName;
    @BindView(R.id.ed_phone)
    public EditText edPhone;
    @BindView(R.id.ed_address)
    public EditText edAddress;

    /**
     * Each flag is set by a text watcher or by the picker callback, and all four must be true
     * before commit is enabled; edit mode sets all of them to true at the start.
     */
    public boolean nameValid, phoneValid, detailValid, addressSelected;
    /**
     * Read from the "type" intent extra, which defaults to 0; only the value 1 puts the screen in
     * edit mode, where commit sends an update and the toolbar shows a delete option.
     */
    public int editType;
    // 1 为默认地址, 2 为非默认地址
    public int defaultFlag = 2,addressId;
    /**
     * Filled by AddressLoadTask from the bundled asset; while the list is empty, tapping the
     * region item loads it instead of opening the picker.
     */
    public ArrayList<Province> provinces;
    /**
     * Set by the picker or from the edited bean, and sent as pro_name, city_name and area_name;
     * each is null until one of those sets it.
     */
    public String proName, cityName, areaName;
    public Province selectedProvince;

    /**
     * Builds one watcher per field; the view argument decides which flag afterTextChanged updates,
     * and every change ends in updateCommitButton so the button always matches the current flags.
     */
    public final TextWatcher createTextWatcher(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (view == edName) {
                    // This flag is computed again when the setText below makes this watcher run a
                    // second time, so it ends up describing the filtered text.
                    nameValid = s.length() > 0;
                    String name = edName.getText().toString();
                    // Removes every character that is neither the middle dot nor in the CJK range
                    // U+4E00–U+9FA5; for example, "张三a1" becomes "张三".
                    String regex = "[^·\\u4E00-\\u9FA5]";
                    Pattern compile = Pattern.compile(regex);
                    Matcher matcher = compile.matcher(name);
                    String sName = matcher.replaceAll("");
                    // Resetting the text only when it changed is what ends the loop: setText runs
                    // this watcher again, and on that second pass the text is already filtered.
                    if(!name.equals(sName)){
                        edName.setText(sName);
                    }
                } else if (view == edPhone) {
                    // Here the phone only has to be non-empty; the 11-character length rule is
                    // checked on submit.
                    phoneValid = s.length() > 0;
                    String name = edPhone.getText().toString();

                } else if (view == edDetailAddress) {
                    detailValid = s.length() > 0;
                    String name = edDetailAddress.getText().toString();

                }

                // Runs for every watched field, including edAddress, which has no flag of its own.
                updateCommitButton();
            }
        };
    }



    /**
     * 显示地址选择器
     */
    public final void showAddressPicker() {

        // Passes the loaded province list to the picker; the callback stores the chosen names and
        // marks the address as selected.
        AddressPicker addressPicker = new AddressPicker(this, provinces, null, null, null, new AddressPicker.OnAddressPickListener() {


            @Override
            public void onAddressPicked(Province province, City city, County county) {
                StringBuilder sb = new StringBuilder();
                selectedProvince = province;

                // A missing level becomes an empty string, so the text joined below never contains
                // "null".
                proName = province != null ? province.getAreaName() : "";
                cityName =  city != null ? city.getAreaName() : "";
                areaName = county != null ? county.getAreaName() : "";

                // Example: province "广东", city "广州" and county "天河" give "广东广州天河"; with no county,
                // the result is "广东广州".
                sb.append(areaName != null ? proName + cityName + areaName : proName + cityName);

                tvChooseLoca.setItemTip(sb.toString());
                tvChooseLoca.setItemTipColor(R.color.text_color_first);
                // With this flag set, updateCommitButton can enable commit as soon as the text
                // fields are also filled.
                addressSelected = true;
                updateCommitButton();
            }
        });
        addressPicker.show();
    }

    /**
     * 修改地址
     */
    public void updateAddress() {
        // Builds the same body as saveAddress and adds the id of the edited address, then sends it
        // through the presenter's update call.
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detail = edDetailAddress.getText().toString();
        // Any length other than 11 characters shows a toast and sends nothing; for example, a
        // 10-digit number is rejected.
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        // The token saved in preferences is sent as the Authorization header value.
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> loginmap = new HashMap<>();
        loginmap.put("name", name);
        loginmap.put("phone", phone);
        loginmap.put("pro_name", proName);
        loginmap.put("city_name", cityName);
        loginmap.put("area_name", areaName);
        loginmap.put("detail", detail);
        // The value is 1 when the switch is on and 2 otherwise, as set by the listener in
        // initView.
        loginmap.put("is_default", defaultFlag);
        loginmap.put("id", addressId);
        basePresenter.updateAddress(header, loginmap);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initData() {
        // The presenter is created before any request method can run; its results come back
        // through onScuess and onFaile.
        basePresenter = new EditAddressPresenter(this);
        //获取到其他界面传递的intent
        Intent intent = getIntent();
        //得到databean数据
        AddressListBean.DataBean dataBean = (AddressListBean.DataBean)intent.getSerializableExtra("databean");
        //区分是编修还是新增
        editType = intent.getIntExtra("type", 0);
        //如果是修改则赋值
        if (editType == 1){
            // Edit mode needs the "databean" extra; if it is missing, this line throws a
            // NullPointerException.
            proName = dataBean.getPro_name();
            cityName = dataBean.getCity_name();
            areaName = dataBean.getArea_name();
            addressId = dataBean.getId();
            String detail = dataBean.getDetail();
            int isDefault = dataBean.getIs_default();
            String name = dataBean.getName();
            String phone = dataBean.getPhone();
            // The existing values count as valid, so commit is enabled right away without any
            // typing.
            nameValid = true;
            phoneValid = true;
            addressSelected = true;
            detailValid = true;
            edName.setText(name);
            edPhone.setText(phone);
            edAddress.setText(proName + cityName + areaName);
            tvChooseLoca.setItemTip(proName + cityName + areaName);
            tvChooseLoca.setItemTipColor(R.color.text_color_first);
            edDetailAddress.setText(detail);
            //设置switchbutton的状态
            if (isDefault == 1 ){
                switchAddress.setChecked(true);
            }else {
                switchAddress.setChecked(false);
            }
            //设置switchbutton的背景
            switchAddress.setTrackDrawable(getResources().getDrawable(R.drawable.switchbutton_skin));
            //直接点亮提交按钮
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.corners_45_gradient_orage_bg));
            //右侧显示删除
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }
        //设置监听
        edName.addTextChangedListener(createTextWatcher(edName));
        edPhone.addTextChangedListener(createTextWatcher(edPhone));
        edAddress.addTextChangedListener(createTextWatcher(edAddress));
        edDetailAddress.addTextChangedListener(createTextWatcher(edDetailAddress));
        //地址选择器数据初始化
        provinces = new ArrayList<>();
        setupAddressPicker();
    }

    @Override
    public void initView() {
        //设置标题
        toolbarTitle.setText("添加收货地址");
        //设置switchbutton的监听
        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turns the switch state into the is_default value sent on commit: 1 when checked,
                // 2 when not.
                defaultFlag = isChecked ? 1 : 2;

            }
        });
    }

    @Override
    public void onFaile(String value) {
        netError(value);
    }

    @Override
    public void onScuess(Object object) {
        // Only RegistBean results are handled: err 0 closes the screen, and any other value shows
        // the returned message.
        if (object instanceof RegistBean){
            RegistBean registBean = (RegistBean) object;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            if (err == 0){
                String data = registBean.getData();
                finish();
            }else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    @OnClick({R.id.im_back, R.id.rl_select_address, R.id.switch_address, R.id.tv_choose_loca, R.id.commit,R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        // Commit is dispatched on editType; among the bound ids, only back, commit and the toolbar
        // text have a case here.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.commit:
                if (editType == 1){
                    updateAddress();
                }else {
                    saveAddress();
                }
                break;
            case R.id.toolbar_right_test:
                // Confirming in this dialog calls deleteAddress through onDeleteConfirmed.
                showConfirmDialog ("确定要删除该收货地址吗?","取消","确定",2, "删除地址");
                break;
        }
    }

    /**
     * 保存地址
     */
    public void saveAddress() {
        // Uses the same phone check and fields as updateAddress but sends no id, and goes through
        // addAddress.
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detail = edDetailAddress.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> loginmap = new HashMap<>();
        loginmap.put("name", name);
        loginmap.put("phone", phone);
        loginmap.put("pro_name", proName);
        loginmap.put("city_name", cityName);
        loginmap.put("area_name", areaName);
        loginmap.put("detail", detail);
        loginmap.put("is_default", defaultFlag);
        basePresenter.addAddress(header, loginmap);
    }

    /**
     * On the first tap with no data, this starts AddressLoadTask; later taps open the picker
     * directly.
     */
    public final void setupAddressPicker() {
        tvChooseLoca.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinces.size() > 0) {
                    showAddressPicker();
                } else {
                    new AddressLoadTask(EditAddressActivity.this).execute(0);
                }
            }
        });
    }

    // 加载地址的异步任务
    public class AddressLoadTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Used only to open the asset here and to show the failure toast.
         */
        public Context context;

        public AddressLoadTask(Context ctx) {
            context = ctx;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            // Runs off the UI thread and appends to the activity's provinces list; it returns
            // false if the asset cannot be read or the outer array cannot be parsed.
            InputStream is = null;
            try {
                is = context.getResources().getAssets().open("addresses.txt");
                // The buffer is sized by available() and filled by a single read call.
                int len = is.available();
                byte[] buffer = new byte[len];
                is.read(buffer);
                String res = CharsetUtil.decodeBytes(buffer, "UTF-8");

                // Each element is read back as a string and parsed on its own by Gson, so a
                // malformed province is skipped and the others still load.
                JSONArray ja = new JSONArray(res);
                Gson gson = new Gson();
                for (int i = 0; i < ja.length(); i++) {
                    String pstr = ja.getString(i);
                    try {
                        Province p = gson.fromJson(pstr, Province.class);
                        provinces.add(p);
                    } catch (Exception ignored) {
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                // A failure to close is ignored, because the result has already been decided.
                try {
                    if (is != null)
                        is.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Checks the list instead of the result, so a file that parsed only in part still
            // opens the picker; the toast appears only when nothing loaded.
            if (provinces.size() > 0) {
                showAddressPicker();
            } else {
                Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 设置提交按钮的启用状态和背景
     */
    public void updateCommitButton() {
        // When all four flags are true, the button is enabled with the orange background;
        // otherwise it is disabled with the mint one.
        if (nameValid && phoneValid && addressSelected && detailValid) {
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.corners_45_gradient_orage_bg));
        } else {
            commit.setEnabled(false);
            commit.setBackground(getResources().getDrawable(R.drawable.corner_35_mint_bg));
        }
    }
    /**
     * 删除地址
     */
    public void deleteAddress(){
        // Sends only the id along with the token header; the delete option is shown only in edit
        // mode.
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> loginmap = new HashMap<>();
        loginmap.put("id", addressId);
        basePresenter.deleteAddress(header, loginmap);
    }
    /**
     * 显示提示对话框
     */
    public void showConfirmDialog(String message, String firstBtn, String secondBtn, int dialogType,String dialogName) {
        // The inflated layout must contain btn_cancel, btn_done, title and tv_dialog_title; if one
        // is missing, findViewById returns null and the setText call on it throws.
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_warning, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogLayout);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView cancelBtn = dialogLayout.findViewById(R.id.btn_cancel);
        TextView yesBtn = dialogLayout.findViewById(R.id.btn_done);
        TextView title = dialogLayout.findViewById(R.id.title);
        TextView dialogTitle = dialogLayout.findViewById(R.id.tv_dialog_title);

        dialogTitle.setText(dialogName);
        title.setText(message);
        cancelBtn.setText(firstBtn);
        yesBtn.setText(secondBtn);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        // The confirm button always deletes, whatever message is passed in.
        yesBtn.setOnClickListener(v -> onDeleteConfirmed(dialog,v));
        dialog.show();

        // Makes the window background transparent, so only the inflated layout's own drawing is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Deletes and then dismisses the dialog; the screen closes only when the presenter reports err
     * 0 through onScuess.
     */
    private void onDeleteConfirmed(final AlertDialog alertDialog,View view) {
        deleteAddress();
        alertDialog.dismiss();
    }
}
