/*
 * Shows a list of recorded live-class rows in a RecyclerView, with title, status label, time
 * range, duration and watched percent. On a finished row (state 3), a tap checks storage
 * permissions and network, then saves that row's ids in SpUtils and records its index. It then
 * asks ClassReviewPresenter for the class's lessons, passing this adapter as the IView. onScuess
 * turns that response into a list of HuodeVideoInfo, reads the selected row's progress and opens
 * NewSpeedPlayActivity. selectedIndex and titleText are fields shared between binding, the click
 * and that callback.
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
import com.ixvoria.jy.bean.live.LiveCourseBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import presenter.ClassReviewPresenter;
import app.util.DateUtil;
import app.util.NetworkUtil;
import app.util.PercentUtil;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.ui.popup.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaybackTimeTwoAdapter extends RecyclerView.Adapter implements IView {
    /**
     * Context for colors, drawables, toasts, permission checks and starting the player.
     */
    private Activity activity;
    /**
     * Rows bound by position; getItemCount returns its size, so a null list throws, and onScuess
     * indexes it with selectedIndex.
     */
    private List<LiveStreamBean.DataBean.ListBean> liveList;
    /**
     * Set in onScuess from the selected row's progress; the value "100" makes the player start at
     * 0.
     */
    private String watchPercent;
    /**
     * Raw total_at string of the last progress entry read in onScuess.
     */
    private String totalTime;
    /**
     * lecture_at of the last progress entry, sent as the "time" extra unless watchPercent is
     * "100".
     */
    private int lectureTime;
    /**
     * Overwritten with the bound row's s_name on every bind, so it only holds the most recently
     * bound row.
     */
    private String courseName;
    /**
     * Rebuilt on each accepted response; the player is started only when it ends up non-empty.
     */
    private ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Below 3, the watched line starts with the row's start-end time range.
     */
    private final int maxVisible;

    public interface ViewCallback {

    }

    /**
     * Keeps the given list reference itself, not a copy.
     */
    public PlaybackTimeTwoAdapter(List<LiveStreamBean.DataBean.ListBean> data, Activity activity, int maxVisible) {
        this.liveList = data;
        this.activity = activity;
        this.maxVisible = maxVisible;

    }

    /**
     * Returns this for chaining; the callback argument is not stored.
     */
    public PlaybackTimeTwoAdapter setCallback(ViewCallback callback) {
        return this;
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder creating only PlaybackViewHolder instances.
        final PlaybackViewHolder playbackViewHolder = (PlaybackViewHolder) holder;
        courseName = liveList.get(position).getS_name();
        final String ss_name = liveList.get(position).getSs_name();
        int live_lat = liveList.get(position).getLive_lat();
        int live_eat = liveList.get(position).getLive_eat();
        final int liveSId = liveList.get(position).getLive_s_id();
        String live_courseware = liveList.get(position).getLive_courseware();
        int live_duration = liveList.get(position).getLive_duration();
        int live_states = liveList.get(position).getLive_states();
        final int years = liveList.get(position).getYears();
        DateUtil.getTimeOffsetMillis(-3);
        System.currentTimeMillis();
        // live_lat and live_eat are turned into hour-minute text for the time range segment.
        final String startTime = DateUtil.formatHourMinute(live_lat);
        final String endTime = DateUtil.formatHourMinute(live_eat);
        // Holders are recycled, so the listener is cleared first; only a state 3 row sets a new
        // one below.
        playbackViewHolder.itemView.setOnClickListener(null);
        // The title is built only when at least one name is present; for states other than 2 or 3,
        // titleText keeps whatever an earlier bind left in it.
        if (!TextUtils.isEmpty(ss_name) || !TextUtils.isEmpty(courseName)) {
            if (live_states == 2) {
                if (years != 0) {
                    // years is joined straight onto the course name, e.g. ss_name "Math", years 3,
                    // courseName "Algebra" gives "Math | 3Algebra".
                    titleText = new SpannableString(ss_name + " | " + years + courseName);
                } else {
                    titleText = new SpannableString(ss_name + " | " + courseName);
                }
                // State 2 gets the yellow label style with its own text.
                playbackViewHolder.statusView.setText("回放生成中");
                playbackViewHolder.statusView.setTextColor(ContextCompat.getColor(activity, R.color.color_4c));
                playbackViewHolder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.lable_yelloe_shape));

            } else if (live_states == 3) {
                if (years != 0) {
                    titleText = new SpannableString(ss_name + " | " + years + courseName);
                } else {
                    titleText = new SpannableString(ss_name + " | " + courseName);
                }
                // State 3 styles the label but then hides it; the whole row becomes the tap target
                // instead.
                playbackViewHolder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.lable_green_shape));
                playbackViewHolder.statusView.setTextColor(ContextCompat.getColor(activity, R.color.color_6e));
                playbackViewHolder.statusView.setText("点击观看");
                playbackViewHolder.statusView.setVisibility(View.GONE);
                playbackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both storage permissions must be granted; if either is missing,
                        // PermissionDialog is shown instead of loading.
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            int networkType = NetworkUtil.getNetworkType(activity);
                            // No network shows a toast; only Wi-Fi or mobile go on to the request,
                            // and any other type does nothing.
                            if (networkType == NetworkUtil.TYPE_NONE) {
                                ToastUtil.showToast(activity, "网络不可用，请检查网络");
                            } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {
                                // position is the one captured at bind time, so the row read here
                                // is whatever sits at that index when tapped.
                                LiveStreamBean.DataBean.ListBean listBean = liveList.get(position);
                                String subName = listBean.getS_name();
                                String name = listBean.getSs_name();

                                //录播id
                                int live_id = listBean.getLive_id();
                                //大纲id
                                int live_s_id = listBean.getLive_s_id();
                                // Stores the outline id, live id and ss_name for other screens to
                                // read.
                                SpUtils.getInstance(DWApplication.getContext()).putString("courseId", live_s_id + "");
                                SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProId, live_id + "");
                                SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProName, name);
                                // onScuess later uses this index to pick the row whose video it
                                // opens.
                                selectedIndex = position;
                                String mSign = SpUtils.getInstance(activity).getString(Constants.token);
                                // The stored token is sent as the Authorization header.
                                HashMap<String, Object> map = new HashMap();
                                map.put("Authorization", mSign);
                                HashMap<String, Object> map2 = new HashMap();
                                // The request is keyed by the outline id from bind time, with typ
                                // "2" and rule "1".
                                map2.put("s_id", liveSId); //大纲id，非课程id
                                map2.put("typ", "2");
                                map2.put("rule", "1");
                                // A new presenter is made for each tap, and this adapter receives
                                // its result through IView.
                                ClassReviewPresenter mPresenter = new ClassReviewPresenter(PlaybackTimeTwoAdapter.this);
                                mPresenter.requestLiveClass(map, map2);

                            }
                        } else {
                            PermissionDialog dialog_per = new PermissionDialog("查看回放内容", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            dialog_per.show();

                        }


                    }
                });

            }
        }
        playbackViewHolder.coursewareView.setText(live_courseware);
        // Same name check as above: with both names empty the title view is hidden.
        if (!TextUtils.isEmpty(ss_name) || !TextUtils.isEmpty(courseName)) {
            playbackViewHolder.titleView.setVisibility(View.VISIBLE);
            playbackViewHolder.titleView.setText(titleText);
        } else {
            playbackViewHolder.titleView.setVisibility(View.GONE);
        }
        // Segments are joined with three spaces; whichever segment comes first gets no separator.
        StringBuilder builder = new StringBuilder();
        if (maxVisible < 3) {
            // With maxVisible 1 and times 9:00 and 10:30 formatted by DateUtil, the line begins
            // with start, dash, end.
            builder.append(builder.length() > 0 ? "   " : "").append(startTime).append("-").append(endTime);
        }
        // Integer division by 60: 150 gives 2 and 59 gives 0; a zero result adds the zero-length
        // label except for state 2 rows.
        if (live_duration / 60 != 0) {
            builder.append(builder.length() > 0 ? "   时长" : "时长").append(live_duration / 60).append("分钟");
        } else {
            if (live_states != 2) {
                builder.append(builder.length() > 0 ? "   时长0分钟" : "时长0分钟");
            }
        }
        // Each progress entry may add its own watched segment.
        List<LiveStreamBean.DataBean.RectBean> rect = liveList.get(position).getRect();
        if (rect != null && rect.size() > 0) {
            for (int k = 0; k < rect.size(); k++) {
                int lecture_at = rect.get(k).getLecture_at();
                String total_at = rect.get(k).getTotal_at();
                if (!TextUtils.isEmpty(total_at) && ViewUtils.isDigits(total_at)) {
                    // A numeric total_at replaces the row duration as the percent denominator.
                    live_duration = Integer.valueOf(total_at);
                }
                if (!TextUtils.isEmpty(live_duration + "")) {
                    String percent = PercentUtil.getPercent(lecture_at, live_duration);
                    // Results equal to "0" or "NaN" are left out, so unwatched rows show no
                    // percent.
                    if (!percent.equals("0") && !percent.equals("NaN")) {
                        builder.append(builder.length() > 0 ? "   已看" : "已看").append(percent).append("%");
                    }

                }
            }
        }
        // The watched view is hidden when no segment was added.
        if (builder.length() > 0) {
            playbackViewHolder.watchedView.setVisibility(View.VISIBLE);
            playbackViewHolder.watchedView.setText(builder);
        } else {
            playbackViewHolder.watchedView.setVisibility(View.GONE);
        }
        String live_instructor = liveList.get(position).getLive_instructor();

        playbackViewHolder.instructorView.setText(live_instructor);

    }

    /**
     * Set on a row tap and read in onScuess to choose the row to play.
     */
    private int selectedIndex;
    /**
     * Shared across binds and set in onBindViewHolder before it is shown.
     */
    private SpannableString titleText;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        View view = inflater.inflate(R.layout.item_live_playback_two, parent, false);
        return new PlaybackViewHolder(view);
    }

    /**
     * Messages containing Constants.hostError are replaced by a generic network toast; a null msg
     * throws on contains.
     */
    public void showMessage(String msg) {
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(activity, msg);
        }
    }

    /**
     * Acts only on a LiveCourseBean with err 0, non-null data and a non-empty list; anything else
     * is ignored silently.
     */
    @Override
    public void onScuess(Object json) {
        if (json instanceof LiveCourseBean) {
            LiveCourseBean courseBean = (LiveCourseBean) json;
            int err = courseBean.getErr();
            if (err == 0) {
                LiveCourseBean.DataBean data5 = courseBean.getData();
                if (data5 != null) {
                    List<LiveCourseBean.DataBean.ListBean> list5 = data5.getList();
                    if (list5 != null && list5.size() > 0) {
                        // Starts a fresh list for each response, so videos from an earlier tap are
                        // dropped.
                        videoInfos = new ArrayList<>();
                        for (int i1 = 0; i1 < list5.size(); i1++) {
                            LiveCourseBean.DataBean.ListBean calssReview = list5.get(i1);
                            String live_courseware = calssReview.getLive_courseware();
                            int live_duration = calssReview.getLive_duration();
                            String live_revideo_id = calssReview.getLive_revideo_id();
                            String live_instructor = calssReview.getLive_instructor();
                            final int is_coll = calssReview.getIs_coll();
                            final int live_id = calssReview.getLive_id();
                            int live_s_id = calssReview.getLive_s_id();
                            int years = calssReview.getYears();
                            String cla_url = calssReview.getCla_url();
                            int live_states = calssReview.getLive_states();
                            int live_platform = calssReview.getLive_platform();
                            // Only finished lessons on platform 1 become playable entries.
                            if (live_states == 3 && live_platform == 1) {
                                //判断回放 只增加华德
                                SpUtils.getInstance(activity).putString("class_url", cla_url);
                                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = calssReview.getRect();
                                HuodeVideoInfo videoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                videoInfo.setNickname(live_instructor);
                                videoInfo.setVideoTitle(live_courseware);

                                videoInfo.setVideoId(live_revideo_id);
                                videoInfo.setIs_coll(is_coll);
                                // colId and cid both take live_id.
                                videoInfo.setColId(live_id + "");
                                videoInfo.setSid(live_s_id + "");
                                videoInfo.setCid(live_id + "");
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int k = 0; k < rect.size(); k++) {
                                            int lecture_at = rect.get(k).getLecture_at();
                                            String total_at = rect.get(k).getTotal_at();
                                            // e.g. lecture_at 5 and total_at "1000" give 0.5,
                                            // which is shown as "1" so small progress is not
                                            // hidden; that branch sets no strTime.
                                            if (ViewUtils.isDigits(total_at)) {
                                                Double percent = Double.valueOf(lecture_at) / Double.valueOf(total_at);
                                                percent = percent * 100;
                                                if (percent > 0 && percent < 1) {
                                                    videoInfo.setStrTimes("1");
                                                } else {
                                                    String percent1 = PercentUtil.getPercent(lecture_at, Integer.valueOf(total_at));
                                                    videoInfo.setStrTimes(percent1);
                                                    // A full "100" sets the resume time to 0 so playback
                                                    // starts over.
                                                    videoInfo.setStrTime(percent1.equals("100") ? 0 : lecture_at);
                                                }
                                                // A numeric total replaces the lesson's duration for
                                                // the video time.
                                                live_duration = Integer.valueOf(total_at);
                                            } else {
                                                // A non-numeric total sets both resume time and
                                                // duration to 0.
                                                videoInfo.setStrTime(0);
                                                live_duration = 0;
                                            }

                                        }
                                    }

                                } else {
                                    // No progress list means zero progress; an empty list sets
                                    // neither value.
                                    videoInfo.setStrTime(0);
                                    videoInfo.setStrTimes("0");

                                }

                                videoInfo.setVideoTime(live_duration + "");
                                videoInfos.add(videoInfo);

                            }

                        }
                        // The selected row from the tap; if liveList shrank since then, this index
                        // can be out of range and throw.
                        LiveStreamBean.DataBean.ListBean listBean = liveList.get(selectedIndex);
                        String live_revideo_id = listBean.getLive_revideo_id();
                        int live_s_id = listBean.getLive_s_id();
                        String live_courseware = listBean.getLive_courseware();
                        List<LiveStreamBean.DataBean.RectBean> rect = listBean.getRect();
                        // The loop keeps overwriting, so the last entry decides the start time and
                        // percent.
                        if (rect != null && rect.size() > 0) {
                            for (int k = 0; k < rect.size(); k++) {
                                lectureTime = rect.get(k).getLecture_at();
                                totalTime = rect.get(k).getTotal_at();

                                // The last rect entry sets the start position and percent. A
                                // total that is not a number falls back to the row duration.
                                watchPercent = PercentUtil.getPercent(lectureTime, !TextUtils.isEmpty(totalTime) && ViewUtils.isDigits(totalTime) ? Integer.valueOf(totalTime) : listBean.getLive_duration());


                            }
                        } else {
                            // Without progress, the percent is "1" and playback starts at 0.
                            watchPercent = "1";
                            lectureTime = 0;
                        }
                        int live_id = listBean.getLive_id();
                        String s_name = listBean.getS_name();
                        int years = listBean.getYears();
                        int live_duration = listBean.getLive_duration();
                        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.subjectId, live_s_id + "");

                        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", live_revideo_id);
                        intent.putExtra("videoTitle", live_courseware);
                        // Fixed extras the player reads, alongside the per-row ids and the video
                        // list.
                        intent.putExtra("cord_typ", 2);
                        intent.putExtra("tag", "1");
                        // A null s_name falls back to the courseware; otherwise years is prepended
                        // unless 0, e.g. 3 and "Algebra" give "3Algebra".
                        if (s_name != null) {
                            if (years == 0) {
                                intent.putExtra("title", s_name);
                            } else {
                                intent.putExtra("title", years + s_name + "");

                            }


                        } else {
                            intent.putExtra("title", live_courseware);
                        }
                        intent.putExtra("cid", live_id + "");
                        intent.putExtra("sid", live_s_id + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoInfos);
                        // A watched percent of "100" restarts at 0; any other value resumes at
                        // lectureTime.
                        intent.putExtra("time", watchPercent.equals("100") ? 0 : lectureTime);
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        // The player opens only when at least one lesson qualified, so an empty
                        // result does nothing.
                        if (videoInfos != null && videoInfos.size() > 0) {
                            activity.startActivity(intent);
                        }

                    }
                }
            }

        }
    }

    @Override
    public void onFaile(String msg) {
        // Failures go through the same host-error mapping as other messages.
        showMessage(msg);
    }

    /**
     * Caches the row's text views once, so binding does not look them up again.
     */
    public final class PlaybackViewHolder extends RecyclerView.ViewHolder {
        public TextView instructorView;
        public TextView coursewareView;
        public TextView statusView;
        public TextView titleView;
        public TextView watchedView;

        public PlaybackViewHolder(View itemView) {
            super(itemView);
            ImageView headImg = itemView.findViewById(R.id.iv_head_img);
            instructorView = itemView.findViewById(R.id.tv_lecturer);
            coursewareView = itemView.findViewById(R.id.tv_lesson);
            titleView = itemView.findViewById(R.id.tv_title);
            watchedView = itemView.findViewById(R.id.tv_seen);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface OnItemClickListener {

    }

    /**
     * Row taps are wired in onBindViewHolder; this setter keeps no reference to the listener.
     */
    public void setOnItemClickListener(PlaybackTimeTwoAdapter.OnItemClickListener onItemClickListener) {

    }

}
