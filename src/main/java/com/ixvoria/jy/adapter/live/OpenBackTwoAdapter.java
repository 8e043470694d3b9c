/*
 * Binds live-class rows to item views that show instructor, courseware and subtitle, plus a
 * duration in minutes (state 3) or a "playback being generated" label (state 2). Clicking a state
 * 3 row checks storage permissions, saves the row's subject and course ids to SpUtils, remembers
 * the clicked index in position and sends a review request through ClassReviewPresenter, with this
 * adapter as its IView. onScuess handles an OpenBackBean result by building a HuodeVideoInfo
 * playlist and opening NewSpeedPlayActivity for the row at position. onScuess therefore relies on
 * a click having set position first. onFaile routes errors to showMessage.
 */
package com.ixvoria.jy.adapter.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.OpenBackBean;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import app.ui.popup.PermissionDialog;
import presenter.ClassReviewPresenter;
import app.util.DateUtil;
import app.util.PercentUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the RecyclerView adapter and the view callback for the review request started from
 * a row click.
 */
public class OpenBackTwoAdapter extends RecyclerView.Adapter implements IView {
    public Activity activity;
    public List<LiveStreamBean.DataBean.ListBean> items;
    /**
     * Set from each response entry in onScuess, so it holds the last entry's value, and is passed
     * to the player as the "years" extra.
     */
    public int years;
    /**
     * Working value for each playlist entry's video time. When an entry's rect is non-null but
     * empty, the value left from the previous entry or response is used.
     */
    public int videoTime;
    /**
     * Replaced with a new list on every successful non-empty response and handed to the player as
     * "videoDatas".
     */
    public ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Index of the last clicked row. It is written in the click handler and read in onScuess to
     * pick which item's video to open.
     */
    public int position;

    /**
     * Keeps the caller's list reference rather than a copy. It must be non-null because
     * getItemCount calls size on it.
     */
    public OpenBackTwoAdapter(List<LiveStreamBean.DataBean.ListBean> items, Activity activity, int days) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpenBackViewHolder viewHolder = (OpenBackViewHolder) holder;

        // The cover is reset to the same placeholder image on every bind.
        viewHolder.cover.setImageResource(R.mipmap.hui_img);

        String s_name = items.get(position).getS_name();//标题
        String ss_name = items.get(position).getSs_name();//副标题
        int start = items.get(position).getLive_lat();//开始时间
        int end = items.get(position).getLive_eat();//结束时间
        String live_courseware = items.get(position).getLive_courseware();//讲师课件
        int live_states = items.get(position).getLive_states();//状态
        String live_instructor = items.get(position).getLive_instructor();//讲师
        int  liveSId=items.get(position).getLive_s_id();//科目id
        List<LiveStreamBean.DataBean.RectBean> rect = items.get(position).getRect();//时间数组
        String beginTime = DateUtil.formatHourMinute(start);
        String endTime = DateUtil.formatHourMinute(end);
        // State 3 is ended with playback and 2 is playback being generated. Any other state
        // hides the duration and status and clears the click listener.
        if (live_states == 3) {//已经结束,已回放
            viewHolder.duration.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.INVISIBLE);
            // The subtitle hides only when both names are empty. If s_name is present but ss_name
            // is null, it shows empty text.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
                SpannableString string = new SpannableString(ss_name == null ? "" : ss_name);
                viewHolder.subtitle.setLineSpacing(12.0F, 1.0F);
                viewHolder.subtitle.setText(string);
            }
            // A non-null but empty rect sets no duration text, so the view keeps whatever text it
            // last held.
            if (rect != null) {
                if (rect.size() > 0) {
                    // When rect has several entries, the last one sets the text. A total of "0"
                    // or one that is not a number falls back to live_duration.
                    for (int i = 0; i < rect.size(); i++) {
                        String total_at = rect.get(i).getTotal_at();//视频时长
                        int total_atInt;
                        if (!total_at.equals("0") && PercentUtil.isNumeric(total_at)){
                            total_atInt = Integer.valueOf(total_at);
                            // Totals are seconds shown as whole minutes, e.g. 3600 gives 60 and 59
                            // gives 0.
                            viewHolder.duration.setText("时长:" + (total_atInt / 60) + "分钟");
                        }else{
                            total_atInt = items.get(position).getLive_duration();
                            viewHolder.duration.setText("时长:" + (total_atInt / 60) + "分钟");
                        }
                    }
                }
            } else {
                // With no rect, live_duration is treated as seconds, e.g. 5400 shows 90 minutes.
                int duration = items.get(position).getLive_duration();
                viewHolder.duration.setText("时长:" + (duration / 60) + "分钟");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击进入播放页面
                    // Both read and write storage must be granted. If either is missing, a
                    // PermissionDialog is shown and no request is sent.
                    int readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (readStorage != PackageManager.PERMISSION_GRANTED || writeStorage != PackageManager.PERMISSION_GRANTED) {
                        PermissionDialog permissionDialog = new PermissionDialog("查看公开课", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionDialog.show();
                        return;
                    }
                    // Stored on the adapter because the response arrives later in onScuess, which
                    // has no other way to know the clicked row.
                    OpenBackTwoAdapter.this.position = position;
                    LiveStreamBean.DataBean.ListBean listBean = items.get(position);
                    String s_name = listBean.getS_name();//标签课程名
                    int live_id = listBean.getLive_id();//课程id
                    int  live_s_id=listBean.getLive_s_id();//科目id
                    // Written through the application context so the values are stored under the
                    // same keys no matter which activity shows the list.
                    SpUtils.getInstance(DWApplication.getContext()).putString("courseId", live_s_id+"");//科目id
                    SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProId, live_id + "");//课程id
                    SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProName, s_name);//标签课程名
                    String token = SpUtils.getInstance(activity).getString(Constants.token);
                    HashMap<String,Object>  heads = new HashMap<>();
                    heads.put("Authorization",token);
                    HashMap<String, Object> map = new HashMap<>();
                    // liveSId comes from the bind-time variable captured by this listener, not
                    // from listBean. Both read the same item at this position.
                    map.put("s_id", liveSId);
                    map.put("typ", "2");
                    map.put("rule","1");
                    // A new presenter is made on each click with this adapter as the callback
                    // target.
                    ClassReviewPresenter presenter =new ClassReviewPresenter(OpenBackTwoAdapter.this);
                    presenter.requestReview(heads,map);
                }
            });
        } else if (live_states == 2) {
            viewHolder.duration.setVisibility(View.INVISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
                SpannableString string = new SpannableString(ss_name == null ? "" : ss_name);
                viewHolder.subtitle.setLineSpacing(12.0F, 1.0F);
                viewHolder.subtitle.setText(string);

            }
            // State 2 rows show a blue label, and a click only shows a wait message.
            viewHolder.status.setText("回放生成中");
            viewHolder.status.setTextColor(ContextCompat.getColor(activity, R.color.tv_blue));
            viewHolder.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_open_blue));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToastUtil.showToast(activity, "回放生成中，请耐心等待");
                }
            });
        } else {
            viewHolder.duration.setVisibility(View.INVISIBLE);
            viewHolder.status.setVisibility(View.INVISIBLE);
            // Clearing the listener stops a recycled view from keeping a click handler from an
            // earlier state 3 or 2 row.
            viewHolder.itemView.setOnClickListener(null);
        }

        // Instructor and courseware are set for every state, including rows that take the final
        // branch.
        viewHolder.instructor.setText(live_instructor);
        viewHolder.courseware.setText(live_courseware);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView adds the view itself. The parent is
        // passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_sub_item, parent, false);
        OpenBackViewHolder holder = new OpenBackViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OpenBackItemClickListener itemClickListener) {
    }

    public OpenBackTwoAdapter setListener(OpenBackListener listener) {
        return this;
    }

    /**
     * Looks up the row's child views once so that binding does not repeat findViewById.
     */
    public final class OpenBackViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView instructor, courseware, duration, status;
        public TextView subtitle;

        public OpenBackViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.video_cover);
            subtitle = itemView.findViewById(R.id.sub_title);
            courseware = itemView.findViewById(R.id.course_ware);
            instructor = itemView.findViewById(R.id.live_instructor);
            duration = itemView.findViewById(R.id.open_duration);
            status = itemView.findViewById(R.id.status);
        }
    }

    public interface OpenBackItemClickListener {
    }

    public interface OpenBackListener {

    }

    /**
     * Messages containing Constants.hostError are replaced with a network-unavailable toast. All
     * other messages are shown unchanged.
     */
    public void showMessage(String message) {
        if (message.contains(Constants.hostError)) {
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(activity, message);
        }
    }

    @Override
    public void onScuess(Object result) {
        // Only an OpenBackBean with err 0, non-null data and a non-empty list goes on. Any other
        // result is ignored without a message.
        if (result instanceof OpenBackBean) {
            OpenBackBean openBackBean = (OpenBackBean) result;
            if (openBackBean.getErr() == 0) {
                OpenBackBean.DataBean data = openBackBean.getData();
                if (data != null) {
                    List<OpenBackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        videoInfos = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OpenBackBean.DataBean.ListBean listBeans = list.get(i);
                            String live_courseware = listBeans.getLive_courseware();
                            int live_duration = listBeans.getLive_duration();
                            String live_revideo_id = listBeans.getLive_revideo_id();
                            String live_instructor = listBeans.getLive_instructor();//讲师
                            int is_coll = listBeans.getIs_coll(); //是否收藏
                            int live_id = listBeans.getLive_id();//课程id
                            int  live_s_id=listBeans.getLive_s_id();//科目id
                            String class_url = listBeans.getCla_url();//课节
                            years = listBeans.getYears();//年份
                            // Written for every entry, so the stored class_url ends up as the last
                            // entry's value.
                            SpUtils.getInstance(activity).putString("class_url",class_url);
                            List<OpenBackBean.DataBean.RectBean> rect = listBeans.getRect();
                            // Only entries with state 3 and platform 1 become playlist items. All
                            // other entries are skipped but still update years and class_url.
                            if (listBeans.getLive_states() == 3 && listBeans.getLive_platform() == 1) {
                                // The courseware doubles as the title and the replay video id as
                                // the video id, and the duration is passed as a string.
                                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                huodeVideoInfo.setNickname(live_instructor);
                                huodeVideoInfo.setVideoTitle(live_courseware);
                                huodeVideoInfo.setVideoId(live_revideo_id);
                                huodeVideoInfo.setIs_coll(is_coll);
                                huodeVideoInfo.setColId(live_id+"");
                                huodeVideoInfo.setSid(live_s_id+"");
                                huodeVideoInfo.setCid(live_id+"");
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int m = 0; m < rect.size(); m++) {
                                            int watchTime = rect.get(m).getLecture_at();//观看时长
                                            String totalTime = rect.get(m).getTotal_at();//总时长
                                            // Watch progress as a percentage, e.g. 30 watched of
                                            // 6000 gives 0.5. Any value above 0 and below 1 is
                                            // shown as "1", so small progress is not shown as
                                            // zero.
                                            Double videoLength = Double.valueOf(watchTime) / Double.valueOf(totalTime) * 100;
                                            if(videoLength > 0 && videoLength < 1){
                                                huodeVideoInfo.setStrTimes("1");
                                            }else{
                                                huodeVideoInfo.setStrTimes(PercentUtil.getPercent(watchTime, Integer.valueOf(totalTime)));
                                            }

                                            // With several rect entries, the last one decides both
                                            // strTimes and videoTime.
                                            videoTime = Integer.valueOf(totalTime);
                                        }
                                    }
                                } else {
                                    videoTime = live_duration;
                                    huodeVideoInfo.setStrTimes("0");
                                    //rect为空的时候，取总时长
                                }
                                huodeVideoInfo.setVideoTime(videoTime + "");
                                videoInfos.add(huodeVideoInfo);

                            }
                        }
                        // The video to open comes from the adapter's own items at the stored click
                        // position, not from the response list.
                        LiveStreamBean.DataBean.ListBean listBeans = items.get(position);
                        String live_revideo_id = listBeans.getLive_revideo_id();
                        int  live_s_id=listBeans.getLive_s_id();//科目id
                        String live_courseware = listBeans.getLive_courseware();
                        int live_id = listBeans.getLive_id();//课程id
                        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.subjectId, live_s_id+"");//科目id
                        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", live_revideo_id);
                        intent.putExtra("videoTitle", live_courseware);
                        intent.putExtra("tag", "1");
                        intent.putExtra("cord_typ", 2);
                        intent.putExtra("title", "目录");
                        intent.putExtra("cid", live_id+"");
                        intent.putExtra("sid", live_s_id+"");
                        intent.putParcelableArrayListExtra("videoDatas", videoInfos);
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        intent.putExtra("playback", 1);
                        // The player opens only if at least one entry passed the state and
                        // platform filter. Otherwise the click ends silently.
                        if (videoInfos != null && videoInfos.size() > 0) {
                            activity.startActivity(intent);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String mssage) {
        // Failures follow the same toast path as showMessage.
        showMessage(mssage);

    }

}
