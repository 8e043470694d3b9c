/*
 * Shows the live-stream notices for one s_id in a pull-to-refresh RecyclerView, and switches
 * between the list, an empty-state panel and a network-error panel. newInstance stores the id in
 * the arguments, onCreate copies it into sId, and initData sends the first request through
 * loadLiveStreams, which gives a LiveNoticePresenter this fragment as its IView. The presenter
 * answers through onScuess or onFaile, and these decide which panel is visible. The retry button
 * and pull-to-refresh both call loadLiveStreams again. Load-more is switched off, and the request
 * carries only s_id, so the whole list is fetched each time.
 */
package com.ixvoria.jy.layout.course;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.adapter.course.LiveStreamAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseLiveBean;

import presenter.LiveNoticePresenter;
import app.util.NetworkUtils;
import app.util.ReflectUtils;
import app.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveStreamingFragment extends BaseFragment implements IView {


    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refresh_layout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private String sId;
    /**
     * Latest list from the server, replaced on each successful response. The adapter is built on
     * this same list object, so clearing it and calling notifyDataSetChanged empties the visible
     * rows.
     */
    private List<CourseLiveBean.DataBean.ListBean> liveList;
    /**
     * Stays null until the first non-empty response, and is rebuilt on each later one.
     */
    private LiveStreamAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_streaming;
    }

    public LiveStreamingFragment() {

    }

    @Override
    public void initData() {

        // Loading more is disabled, and the footer is put into its no-more-data state straight
        // away, because the request has no page parameter.
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        loadLiveStreams();
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            // clears the list and reloads it after a short delay
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reload runs 1000 ms later, posted on the RecyclerView. finishRefresh is
                // called in the same step that sends the request, not from onScuess.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Emptying the shared list first means a failed reload leaves no stale
                        // rows. The checks let a refresh made before any data arrived go straight
                        // to the reload.
                        if (liveList != null && liveList.size() > 0) {

                            liveList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        loadLiveStreams();
                        // The views may have been unbound during the 1000 ms delay, which leaves
                        // this field null.
                        if (courseAuditionRefreshLayout != null) {
                            courseAuditionRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

        retry.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void initView(View rootView) {
        netLin.setVisibility(View.GONE);

    }

    /**
     * Hides the error panel and shows the list container again before the answer arrives. If the
     * request fails, onFaile brings the panel back.
     */
    private void onRetryClicked(View view) {
        showLoading();
        loadLiveStreams();
        netLin.setVisibility(View.GONE);
        courseAuditionFramelayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the token saved under Constants.token as the Authorization header and sId as the s_id
     * field. A new presenter is made on each call. If sId was never set through newInstance, s_id
     * is sent as null.
     */
    public void loadLiveStreams() {
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        LiveNoticePresenter liveNoticePresenter = new LiveNoticePresenter(this);
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("s_id", sId);
        liveNoticePresenter.requestLiveNotice(head, map);
    }

    /**
     * param1 becomes sId in onCreate and is sent with every request.
     */
    public static LiveStreamingFragment newInstance(String param1, String param2) {

        LiveStreamingFragment fragment = new LiveStreamingFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sId = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // textOne is null once the views are unbound, so a late failure stops here after the
        // loading dialog is hidden.
        if (textOne == null) {
            return;
        }
        // The text and picture depend on whether the device reports a connection: without one, the
        // no-network art is shown, and otherwise the load-failed art. In both cases the list and
        // the empty panel are hidden behind the error panel.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object data) {

        dismissLoading();
        // Only a CourseLiveBean is handled. Any other data only dismisses the loading dialog.
        if (data instanceof CourseLiveBean) {
            CourseLiveBean categoryBean = (CourseLiveBean) data;
            int err = categoryBean.getErr();
            // err 0 means success. Any other value shows the same panel as a failed load, through
            // showNetError.
            if (err == 0) {
                liveList = categoryBean.getData().getList();
                if (liveList.size() > 0) {
                    // alreadyDownloadRl doubles as the unbind check: when it is null, the response
                    // is dropped.
                    if (alreadyDownloadRl != null) {
                        alreadyDownloadRl.setVisibility(View.GONE);
                        courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                        List<CourseLiveBean.DataBean.ListBean> list = liveList;

                        // The list is sorted by its live_lat field in "asc" order before it goes
                        // to a newly built adapter and layout manager.
                        ReflectUtils.sortByObj(list, "live_lat", "asc");
                        adapter = new LiveStreamAdapter(list, getActivity(), getActivity());
                        courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        courseAuditionRecyclerView.setAdapter(adapter);
                    } else {
                        return;
                    }


                } else if (alreadyDownloadRl != null) {
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);
                }
            } else {
                showNetError();

            }
        }
    }

    /**
     * Matches the connected branch of onFaile, except that alreadyDownloadRl keeps its current
     * visibility.
     */
    public void showNetError() {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }

}
