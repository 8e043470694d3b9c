/*
 * Shows the signed-in user's delivery addresses and switches between the list, an empty panel and
 * an error panel. onResume calls loadAddressList, which sends the stored token as an Authorization
 * header through the presenter. The presenter's replies come back through onScuess (an
 * AddressListBean) or onFaile. The submit button serves two purposes: after showNetError has given
 * it the retry label it reloads the list, and otherwise it opens EditAddressActivity.
 */
package com.ixvoria.jy.layout.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.mine.AddressListAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.my.AddressListBean;

import app.presenter2.AddressListPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseActivity<AddressListPresenter> implements IView {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.recy_address)
    public RecyclerView recyAddress;
    @BindView(R.id.im_add)
    public ImageView imAdd;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.no_address_re)
    public RelativeLayout noAddressRe;

    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;


    @BindView(R.id.texttwo)
    public TextView texttwo;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }

    /**
     * loadAddressList dereferences basePresenter, so this has to run before the first load in
     * onResume.
     */
    @Override
    public void initData() {
        basePresenter = new AddressListPresenter(this);
    }

    @Override
    public void initView() {
        // The toolbar's right-hand text acts as an add-address button; onViewClicked sends its
        // clicks to EditAddressActivity with no extras, meaning a new address.
        toolbarTitle.setText("地址管理");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                goTo(EditAddressActivity.class);
                break;
            case R.id.submit:
                // The label is compared with the exact literal showNetError writes, so submit only
                // retries while the error panel is showing. When it retries, the loading indicator
                // is shown first and is dismissed by onScuess or onFaile.
                if (submit.getText().equals("重试")) {
                    showLoading();
                    loadAddressList();
                } else
                    goTo(EditAddressActivity.class);
                break;
        }
    }

    /**
     * Only AddressListBean responses are handled; any other response just dismisses the loading
     * indicator.
     */
    @Override
    public void onScuess(Object response) {
        //收货地址列表回调
        dismissLoading();
        if (response instanceof AddressListBean) {
            AddressListBean addressListBean = (AddressListBean) response;
            int err = addressListBean.getErr();
            String msg = addressListBean.getMsg();

            // submit is null once the view bindings are cleared, so a reply that arrives after
            // that is dropped.
            if (submit == null) {
                return;
            }
            // These texts are reset on every reply so the shared empty panel no longer shows
            // wording left over from an earlier error state.
            submit.setText("添加收货地址");
            text.setText("还没有收货地址，快去添加吧!");
            texttwo.setVisibility(View.INVISIBLE);

            // err 0 means the request succeeded. Any other value shows the server's msg in a toast
            // and leaves the list and panel visibility as it was.
            if (err == 0) {
                List<AddressListBean.DataBean> addresses = addressListBean.getData();
                imAdd.setBackground(getResources().getDrawable(R.mipmap.img_no_address));
                if (addresses != null) {
                    if (addresses.size() > 0) {
                        // A new adapter and layout manager are set on each reply, and onResume
                        // reloads every time this screen comes back, so edits made in
                        // EditAddressActivity appear on return.
                        AddressListAdapter adapter = new AddressListAdapter(MyAddressActivity.this, addresses);
                        recyAddress.setLayoutManager(new LinearLayoutManager(MyAddressActivity.this));
                        recyAddress.setAdapter(adapter);
                        adapter.setOnItemClickListener(new AddressListAdapter.AddressItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // pos indexes the list from this reply, which the listener
                                // captures, so it matches the rows the adapter was built from.
                                AddressListBean.DataBean datas = addresses.get(pos);
                                Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                                intent.putExtra("databean", datas);
                                // type 1 together with the databean extra opens the editor on an
                                // existing address, unlike the add paths, which pass no extras.
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                        noAddressRe.setVisibility(View.GONE);
                        recyAddress.setVisibility(View.VISIBLE);
                    } else {
                        recyAddress.setVisibility(View.GONE);
                        noAddressRe.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null data list is shown the same way as an empty one.
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                }
            } else
                ToastUtil.showToast(MyAddressActivity.this, msg);
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        showNetError();
    }

    /**
     * The list reloads on every resume, including the first, which is where the initial load
     * happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAddressList();
    }

    /**
     * 收货地址
     */
    public void loadAddressList() {
        // The token read from SpUtils is sent as the Authorization header value exactly as stored.
        String token = SpUtils.getInstance(MyAddressActivity.this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        basePresenter.loadAddressList(header);
    }

    /**
     * The message and image depend on whether a network connection exists. In both cases submit
     * gets the retry label that onViewClicked checks for, and the list is hidden in favour of the
     * panel.
     */
    public void showNetError() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            text.setText("您的网络好像出现了点问题");
            texttwo.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            text.setText("数据加载失败");
            texttwo.setText("请点击重试");
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);
    }
}
