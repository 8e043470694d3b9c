/*
 * Shows a list of interest projects loaded through InterestPresenter, lets the user pick one, and
 * on submit either passes the pick on to registration or saves it locally and sends it to the
 * server. initData reads the "type" extra, which chooses between those two submit paths, and
 * starts the first load. Results are handled by the IView callbacks onScuess and onFaile. The
 * chosen pid and pname are shared state: the adapter's click callback writes them and the submit
 * handler reads them. A failed load swaps the list area for an error panel, and its retry button
 * calls reloadData, which hides the panel and loads again.
 */
package com.ixvoria.jy.layout.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.google.gson.Gson;
import com.ixvoria.jy.adapter.mine.InterestAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.InterestBean;
import com.ixvoria.jy.bean.login.LoginBean;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.home.HomeActivity;

import app.presenter2.InterestPresenter;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter type parameter fixes the type of basePresenter, which is assigned in initData
 * rather than by the base class.
 */
public class InterestedActivity extends BaseActivity<InterestPresenter> implements IView {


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
    @BindView(R.id.dong)
    public ImageView dong;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Holds whatever the adapter passes as its first click argument and stays 0 until an item is
     * clicked; it is sent as like_pid or put into the registration intent.
     */
    public int  pid;
    public String pname;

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
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.submit)
    public TextView submit;

    @BindView(R.id.ll)
    public RelativeLayout ll;
    /**
     * Taken from the "type" extra, defaulting to 0; 2 selects the registration path, and any other
     * value selects the save-and-update path.
     */
    public int type;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_interested;
    }

    @Override
    public void initData() {
        // The presenter must exist before loadInterests and before any click handler calls
        // updateLike.
        basePresenter =new InterestPresenter(this);
        type = getIntent().getIntExtra("type",0);

        // With type 2 the SpUtils store is cleared first, and that path never reads the token
        // afterwards.
        if (type ==2){
            SpUtils.getInstance(this).clear();
        }
        basePresenter.loadInterests();
        // Retry gets its own listener here because it is not one of the ids routed to
        // onViewClicked.
        retry.setOnClickListener(view -> {
            reloadData(view);
        });
    }

    @Override
    public void initView() {
        // The toolbar back button is hidden, so the im_back case below only runs if something
        // makes it visible again.
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("选择感兴趣项目");
        // The error panel starts hidden and is shown only by onFaile or showLoadError.
        netLin.setVisibility(View.GONE);
    }


    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit://提交数据

                // The registration path makes no network call and hands pid and pname to
                // RegisterActivity, then closes this screen.
                if (type ==2){
                    Intent intent = new Intent(InterestedActivity.this,RegisterActivity.class);
                    intent.putExtra("pid",pid);
                    intent.putExtra("pname",pname);
                    startActivity(intent);
                    finish();

                }else {

                    // The single pick is wrapped in a one-element list before it is serialised. It
                    // is stored under like_list before the request is sent, so it stays saved even
                    // if updateLike fails.
                    LoginBean.DataBean.PListBean plistBean = new LoginBean.DataBean.PListBean();
                    List<LoginBean.DataBean.PListBean> list = new ArrayList<>();
                    plistBean.setId(pid);
                    plistBean.setName(pname);
                    list.add(plistBean);
                    String json = new Gson().toJson(list);

                    SpUtils.getInstance(InterestedActivity.this).putString("like_list",json);

                    // The stored token is sent unchanged as the Authorization header.
                    String token = SpUtils.getInstance(InterestedActivity.this).getString(Constants.token);
                    Map<String,Object> headers = new HashMap<>();
                    headers.put("Authorization",token);

                    Map<String, Object> params = new HashMap<>();
                    params.put("like_pid",pid);
                    basePresenter.updateLike(headers,params);

                }

                break;
        }
    }



    /**
     * Called when a successful response carries no data list. It shows the same panel as a generic
     * failure but skips the connectivity check.
     */
    public void showLoadError() {

        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.pic_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);


    }

    @Override
    public void onFaile(String msg) {

        dismissLoading();

        // After the binding's unbind runs, the view fields are null, so a callback that arrives
        // late stops here; dismissLoading has already run by then.
        if (textOne == null){
            return;
        }
        // The message depends on current connectivity: offline gets the network text and image,
        // and anything else gets the generic failure text.
        if (!NetworkUtils.isNetworkConnected(InterestedActivity.this)) {

            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.pic_network));

        }else{

            imgNet.setBackground(getResources().getDrawable(R.mipmap.pic_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // The list area (rl) and the error container (ll) always toggle in opposite directions;
        // reloadData reverses this.
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);

    }

    @Override
    public void onScuess(Object any) {

        dismissLoading();
        // The result kind is chosen by runtime type. Any other object only dismisses the loading
        // indicator.
        if (any instanceof InterestBean){

            InterestBean interestBean = (InterestBean) any;
            int err = interestBean.getErr();
            String msg = interestBean.getMsg();

            // An err of 0 means success; any other value shows the server's msg as a toast and
            // leaves the current list as it is.
            if (err==0){

                List<InterestBean.DataBean> list = interestBean.getData();
                if (list!= null) {
                    // A new adapter and layout manager are set on every successful load, including
                    // after a retry, which replaces the previous list.
                    InterestAdapter interestAdapter = new InterestAdapter(list, this,0);

                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(interestAdapter);
                    interestAdapter.setOnItemClickListener(new InterestAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position,String pname) {
                            pid =position;
                            InterestedActivity.this.pname = pname;

                            // Submit is enabled only when SpUtils holds a non-empty inte_pid, and
                            // nothing in this class writes that key. Once enabled, it stays
                            // enabled, and the label reads 1/1 because only one pick is kept.
                            if (!TextUtils.isEmpty(SpUtils.getInstance(InterestedActivity.this).getString("inte_pid"))){

                                submit.setText("选好了(1/1)");
                                submit.setBackground(getResources().getDrawable(R.drawable.shape_corder_r20_home_blue));
                                submit.setEnabled(true);

                            }

                        }
                    });

                }else {

                    showLoadError();
                }
            }else{

                ToastUtil.showToast(this,msg);
            }
        }else if (any instanceof RegistBean){
            // On err 0 the home screen opens without finishing this one; a non-zero err is ignored
            // without a message.
            int err = ((RegistBean) any).getErr();
            if (err==0){

                Intent intent = new Intent(this,HomeActivity.class);
                startActivity(intent);

            }
        }

    }

    /**
     * Reverses the error layout, showing the list area with a loading indicator before fetching
     * again.
     */
    private void reloadData(View view) {

        showLoading();
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        basePresenter.loadInterests();

    }



}
