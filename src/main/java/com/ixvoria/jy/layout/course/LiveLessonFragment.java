/*
 * Shows one section's list of live lessons and opens the player for a replay. onCreate copies the
 * section id and title from the arguments set by newInstance. initData creates the presenter,
 * wires pull-to-refresh and load-more, and calls loadData, whose request carries the shared page
 * counter. The presenter answers through onScuess, which swaps in the returned list or the empty
 * view, or through onFaile and showLoadError, which show the retry panel. Tapping a row either
 * launches NewSpeedPlayActivity with a playlist of every lesson whose live state is 3, or shows a
 * toast.
 */
package com.ixvoria.jy.layout.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.LiveLessonAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.live.LiveVideoBean;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import app.presenter.live.LiveCreatePresenter;
import app.util.ToastUtil;
import app.util.PercentUtil;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.ui.popup.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveLessonFragment extends BaseFragment<LiveCreatePresenter> implements IView {

    @BindView(R.id.course_livelesson_recyclerView)
    public RecyclerView courseLivelessonRecyclerView;
    @BindView(R.id.course_livelesson_foot)
    public ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    public SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.already_download_img)
    public ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    public TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    public RelativeLayout alreadyDownloadRl;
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
    @BindView(R.id.fl)
    public FrameLayout fl;
    /**
     * The adapter is rebuilt on every non-empty successful response and is null until the first
     * one, which is why the refresh path checks it.
     */
    public LiveLessonAdapter adapter;
    /**
     * Holds the list from the latest successful response and is replaced on each success rather
     * than appended to; row positions from the adapter are used directly as indexes into it.
     */
    public List<LiveVideoBean.DataBean.ListBean> liveList;
    public String sectionId;
    /**
     * Playlist handed to the player; it is rebuilt from scratch on each row click.
     */
    public ArrayList<HuodeVideoInfo> videoInfos;
    public String totalAt;
    /**
     * Overwritten for each state-3 item while the playlist is built, so it ends with the last such
     * item's year; the launch intent uses a local variable of the same name instead.
     */
    public int years;
    /**
     * percent, lastLectureAt and totalAt describe the tapped lesson's progress, taken from the
     * last entry of its rect list, and they decide the start time passed to the player.
     */
    public String percent;
    public int lastLectureAt;
    public int lectureAt;
    public String title;
    /**
     * One-based page number sent with each request; load-more increments it, while refresh,
     * initData and becoming the visible tab reset it to 1.
     */
    public int page = 1;

    /**
     * Static factory: param1 becomes sectionId and param2 becomes title in onCreate, and because
     * they live in the arguments Bundle they are still there when the fragment is recreated.
     */
    public static LiveLessonFragment newInstance(String param1, String param2) {
        LiveLessonFragment fragment = new LiveLessonFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_lesson;
    }

    @Override
    public void initData() {
        basePresenter = new LiveCreatePresenter(this);
        page = 1;
        // Load-more starts disabled and the footer is put into its no-more-data state, so the
        // load-more listener below only fires if something enables it again.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        retry.setOnClickListener(this::onRetryClick);
        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a one-second delay the page counter advances and a new request goes out.
                // The footer is closed straight away rather than when the response arrives, and
                // the null check covers the view being unbound during the delay.
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadData();
                        if (courseLivelessonRefreshLayout == null) return;
                        courseLivelessonRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh returns to page 1, clears the held list and notifies the adapter
                        // before reloading. Both checks are needed because liveList is null before
                        // the first successful response and adapter is null before the first
                        // non-empty one.
                        page = 1;
                        if (liveList != null) {
                            liveList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        loadData();
                        if (courseLivelessonRefreshLayout == null) return;
                        courseLivelessonRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        loadData();
    }

    /**
     * Retry shows the loading indicator, resends the current page and swaps the error panel back
     * for the content frame; if the request fails again, onFaile shows the panel once more.
     */
    private void onRetryClick(View view) {
        showLoading();
        loadData();
        netLin.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    /**
     * Builds the request from shared state: the stored token goes in the Authorization header, and
     * the body holds sectionId, a fixed typ of 2, rule "1" and the current page. sectionId is null
     * when the fragment was created without arguments.
     */
    public void loadData() {
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        HashMap<String, Object> headersMap = new HashMap<>();
        headersMap.put("Authorization", token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", sectionId);
        map.put("typ", 2);
        map.put("rule", "1");
        map.put("page", page);
        basePresenter.createLive(headersMap, map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; otherwise sectionId and
        // title stay null.
        if (getArguments() != null) {
            sectionId = getArguments().getString("param1");
            title = getArguments().getString("param2");
        }
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // The binding sets textOne to null on unbind, so a callback that arrives after the view is
        // gone stops here; the other panel views are bound and cleared along with it.
        if (textOne == null) return;
        // The message and image depend on whether the device is offline when the failure arrives;
        // both branches then show the retry panel and hide the content frame and the empty view.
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
        fl.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof LiveVideoBean) {
            LiveVideoBean CourseVideoBean = (LiveVideoBean) object;
            if (CourseVideoBean.getErr() == 0) {
                // The returned list replaces liveList outright; when it is non-empty, a new
                // adapter and layout manager are built for it each time, and the null checks stop
                // a late response from touching views that have been released.
                liveList = CourseVideoBean.getData().getList();
                if (liveList.size() > 0) {
                    if (alreadyDownloadRl == null) return;
                    alreadyDownloadRl.setVisibility(View.GONE);
                    if (courseLivelessonRecyclerView == null) return;
                    courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
                    adapter = new LiveLessonAdapter(liveList, getActivity());
                    courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseLivelessonRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this::onItemClick);
                } else if (alreadyDownloadRl != null) {
                    courseLivelessonRecyclerView.setVisibility(View.GONE);
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero err code is handled like a load failure, but without the network
                // check.
                showLoadError();
            }
        }
    }

    /**
     * Shows the same panel as the online branch of onFaile, except that alreadyDownloadRl keeps
     * its current visibility.
     */
    public void showLoadError() {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
    }

    /**
     * The class url is saved to preferences on every tap, whatever the lesson's state.
     */
    private void onItemClick(View view, int position) {
        videoInfos = new ArrayList<>();
        LiveVideoBean.DataBean.ListBean dataBean = liveList.get(position);
        int live_states = dataBean.getLive_states();
        String cla_url = dataBean.getCla_url();
        int live_platform = dataBean.getLive_platform();
        SpUtils.getInstance(getContext()).putString("class_url", cla_url);
        // Only state 3 opens the player, and state 2 shows a toast saying the replay is still
        // being generated; any other state does nothing after the url has been saved.
        if (live_states == 3) {
            // The playlist holds every state-3 item in liveList, in list order, not only the
            // tapped one.
            for (int i = 0; i < liveList.size(); i++) {
                LiveVideoBean.DataBean.ListBean listBean = liveList.get(i);
                if (listBean.getLive_states() == 3) {
                    String cla_name = listBean.getLive_courseware();//课程名称
                    int live_duration = listBean.getLive_duration();
                    String live_instructor = listBean.getLive_instructor();
                    String live_revideo_id = listBean.getLive_revideo_id();
                    int live_s_id = listBean.getLive_s_id();
                    int live_id = listBean.getLive_id();
                    int is_coll = listBean.getIs_coll();
                    years = listBean.getYears();
                    List<LiveVideoBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                    // cla_name fills both the constructor's title slot and videoTitle, and the
                    // instructor also becomes the nickname; live_id is reused for both cid and
                    // colId.
                    HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(cla_name, live_revideo_id, live_duration + "", "", live_instructor);
                    huodeVideoInfo.setNickname(live_instructor);
                    huodeVideoInfo.setVideoTitle(cla_name);
                    huodeVideoInfo.setVideoId(live_revideo_id);
                    huodeVideoInfo.setSid(live_s_id + "");
                    huodeVideoInfo.setCid(live_id + "");
                    huodeVideoInfo.setIs_coll(is_coll);
                    huodeVideoInfo.setYear(years + "");
                    huodeVideoInfo.setColId(live_id + "");

                    // Each rect entry overwrites the progress fields, so the last entry wins, and
                    // live_duration ends up as its total_at. Progress above zero but below one
                    // percent is rounded up: lectureAt 5 with total_at "1000" gives 0.5, so
                    // strTimes becomes "1" and strTime is left unset. Otherwise PercentUtil
                    // decides, and a result of "100" resets the resume time to 0. total_at must
                    // parse as an integer, because Integer.valueOf throws NumberFormatException
                    // otherwise.
                    if (rect != null && rect.size() > 0) {
                        for (int i1 = 0; i1 < rect.size(); i1++) {
                            lectureAt = rect.get(i1).getLecture_at();
                            String total_at = rect.get(i1).getTotal_at();
                            Double aDouble = Double.valueOf(lectureAt);
                            Double bDouble = Double.valueOf(total_at);
                            Double div = aDouble / bDouble;
                            Double multiply = div * 100;
                            if (multiply > 0 && multiply < 1) {
                                huodeVideoInfo.setStrTimes("1");
                            } else {
                                String format = PercentUtil.getPercent(lectureAt, Integer.valueOf(total_at));
                                huodeVideoInfo.setStrTimes(format);
                                if (format.equals("100")) {
                                    huodeVideoInfo.setStrTime(0);
                                } else {
                                    huodeVideoInfo.setStrTime(lectureAt);
                                }
                            }
                            live_duration = Integer.valueOf(total_at);
                        }
                    }
                    // Without any rect entries the video time stays at the live_duration from the
                    // list item.
                    huodeVideoInfo.setVideoTime(live_duration + "");
                    videoInfos.add(huodeVideoInfo);
                }
            }
            // The tapped item is read again here, and this years is a local that shadows the
            // field, so the intent carries the tapped item's own year.
            LiveVideoBean.DataBean.ListBean listBean = liveList.get(position);
            int live_id = listBean.getLive_id();
            String live_revideo_id = listBean.getLive_revideo_id();
            int live_s_id = listBean.getLive_s_id();
            String cla_name = listBean.getLive_courseware();
            int years = listBean.getYears();
            List<LiveVideoBean.DataBean.ListBean.RectBean> rect = listBean.getRect();

            // As in the loop above, the last rect entry decides; with no entries, percent is "1"
            // and lastLectureAt is 0.
            if (rect != null && rect.size() > 0) {
                for (int i = 0; i < rect.size(); i++) {
                    lastLectureAt = rect.get(i).getLecture_at();
                    totalAt = rect.get(i).getTotal_at();
                    percent = PercentUtil.getPercent(lastLectureAt, Integer.valueOf(totalAt));
                }
            } else {
                percent = "1";
                lastLectureAt = 0;
            }
            // The subject id is stored before the permission check, so it is saved even when the
            // player is not opened.
            SpUtils.getInstance(getContext()).putString(Constants.subjectId, live_s_id + "");
            // Both storage permissions must already be granted; otherwise PermissionDialog is
            // shown and this tap ends without launching the player.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
                intent.putExtra("videoId", live_revideo_id);
                intent.putExtra("videoTitle", cla_name);
                intent.putExtra("tag", "1");
                intent.putExtra("cord_typ", 2);
                intent.putExtra("title", title);
                intent.putExtra("cid", live_id + "");
                intent.putExtra("sid", live_s_id + "");
                intent.putExtra("years", years);
                intent.putParcelableArrayListExtra("videoDatas", videoInfos);
                // A lesson at "100" percent starts from 0; otherwise playback resumes from
                // lastLectureAt.
                intent.putExtra("time", "100".equals(percent) ? 0 : lastLectureAt);
                intent.putExtra("type", 2);
                startActivity(intent);
            } else {
                PermissionDialog saveDialog = new PermissionDialog("查看回放", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                saveDialog.show();
            }

        } else if (live_states == 2) {
            ToastUtil.showToast(getContext(), "回放生成中，请耐心等待");
        }

    }

    /**
     * Becoming the visible tab resets page to 1 but sends no request; the next load-more or
     * refresh continues from there.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = 1;
        }
    }

}
