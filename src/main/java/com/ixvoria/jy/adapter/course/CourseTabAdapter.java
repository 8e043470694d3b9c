/*
 * Shows a list of courses in a RecyclerView, one card per course plus a trailing footer row, and
 * starts handout viewing or video playback from a card. Binding fills each card and, when chapters
 * is non-empty, copies the typ, s_id and s_name list of the last non-null chapter into fields.
 * Tapping the last-watched area checks the network and storage permissions, then asks
 * ClassEnablePresenter for access with the adapter as its IView. The ForbiddenBean reply in
 * onScuess leads to a ClassReviewPresenter call with the same headers and params. A CourseTabBean
 * or LiveCourseBean reply is turned into videoInfos and handed to playVideo, which opens the
 * player for chapters[currentIndex].
 */
package com.ixvoria.jy.adapter.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.ClassBean;
import com.ixvoria.jy.bean.course.CourseTabBean;
import com.ixvoria.jy.bean.course.ForbiddenBean;
import com.ixvoria.jy.bean.live.LiveCourseBean;
import com.ixvoria.jy.layout.jiangyi.NewJiangYiActivity;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import presenter.ClassEnablePresenter;
import presenter.ClassReviewPresenter;
import app.util.ToastUtil;
import app.util.PercentUtil;
import app.util.NetworkUtil;
import app.util.ViewUtils;
import app.util.SpUtils;
import app.ui.popup.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseTabAdapter extends RecyclerView.Adapter implements IView {
    /**
     * Course cards; the item count is this list's size plus one, so it must be non-null before the
     * RecyclerView asks for items.
     */
    public List<ClassBean.DataBean.ListBean> courses;
    public OnItemClickListener onItemClickListener;
    public Activity activity;

    /**
     * Chapter records for the last-watched area, read during binding, by the chapter click to pick
     * currentIndex, and by playVideo.
     */
    public List<ClassBean.Data1Bean> chapters;
    /**
     * s_name list of the last non-null chapter in the latest bind; the chapter click only sends
     * the enable request when it is non-empty.
     */
    public List<ClassBean.Data1Bean.SNameBean> sNames;
    /**
     * Playlist built in onScuess from the review reply; playVideo only starts the player when it
     * holds at least one entry.
     */
    public ArrayList<HuodeVideoInfo> videoInfos;

    /**
     * year and title are rewritten by every bind, so they hold the values of the most recently
     * bound card, not of any particular row.
     */
    public int year;
    /**
     * Index into chapters chosen by the chapter click and read later by playVideo.
     */
    public int currentIndex;
    /**
     * courseType and sId come from the chapters during binding and become the typ and s_id request
     * params; courseType == 1 selects requestNewClass, any other value requestLiveClass.
     */
    public int courseType;
    public String token;
    /**
     * headers and params are built by the chapter click and reused unchanged for the follow-up
     * review request, so the ForbiddenBean reply has to come after such a click.
     */
    public HashMap<String, Object> headers;
    public HashMap<String, Object> params;
    public int sId;
    /**
     * Year taken from the last list item in onScuess and put in front of the player title in
     * playVideo.
     */
    public int years;
    public String title;

    public CourseTabAdapter(List<ClassBean.DataBean.ListBean> courses, Activity activity,
                            List<ClassBean.Data1Bean> data1Beans) {
        // The lists are kept by reference, so changes made to them later appear here after a
        // notify call.
        this.courses = courses;
        this.activity = activity;
        chapters = data1Beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView;
        // viewType 1 is the footer chosen by getItemViewType; it is inflated with no parent, while
        // cards are inflated against the RecyclerView so their layout params apply.
        if (viewType == 1) {
            itemView = View.inflate(activity, R.layout.item_course_tab_load, null);
            return new CourseTabViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_tab, viewGroup, false);
            return new CourseTabItemHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Only course cards are bound here; the footer sets its own text when it is created. The
        // click listeners below capture position and bean from this bind.
        if (viewHolder instanceof CourseTabItemHolder) {
            final CourseTabItemHolder holder = (CourseTabItemHolder) viewHolder;
            holder.watchButton.setText("查看讲义");
            courses.get(position).getS_id();
            final ClassBean.DataBean.ListBean bean = courses.get(position);
            //获取标签
            String names = bean.getTNames();
            String statusName = bean.getS_name();
            // Tags come as one comma-separated string; empty pieces are dropped and the rest
            // rejoined, e.g. "a,,b" becomes "a,b". Visibility is set only inside the join loop, so
            // a string with no non-empty piece keeps the tag view's previous visibility.
            if (!TextUtils.isEmpty(names)) {
                String[] split = names.split("\\,");
                List<String> stringList = new ArrayList<>();
                for (int index = 0; index < split.length; index++) {
                    if (!TextUtils.isEmpty(split[index])) {
                        stringList.add(split[index]);
                    }
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int index = 0; index < stringList.size(); index++) {
                    stringBuilder.append(stringBuilder.length() == 0 ? stringList.get(index) : ("," + stringList.get(index)));
                    if (stringBuilder.length() != 0) {
                        holder.tagsText.setVisibility(View.VISIBLE);
                        holder.tagsText.setText(stringBuilder);
                    } else {
                        holder.tagsText.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tagsText.setVisibility(View.GONE);
            }
            //获取课次
            if (bean != null) {
                int count = bean.getCount();
                holder.countText.setText("共" + count + "课次");
            }
            //是否显示上次看到章节
            if (chapters != null && chapters.size() > 0) {
                if (position == 0) {
                    holder.chapterLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.chapterLayout.setVisibility(View.GONE);
                }
                for (int i = 0; i < chapters.size(); i++) {
                    ClassBean.Data1Bean data1Bean = chapters.get(i);
                    if (data1Bean != null) {
                        int cord_lecture_at = data1Bean.getCord_lecture_at();
                        int cord_total_at = data1Bean.getCord_total_at();
                        String percent = PercentUtil.getPercent(cord_lecture_at, cord_total_at);

                        // A percentage of "0", "NaN" or one containing "∞" is shown as 1% instead
                        // of the raw text.
                        if (percent.equals("0") || percent.equals("NaN") || percent.contains("∞")) {
                            holder.progressText.setText("已看" + 1 + "%");
                        } else {
                            holder.progressText.setText("已看" + percent + "%");
                        }

                        String Cord_name = data1Bean.getCord_name();
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        if (!TextUtils.isEmpty(Cord_name)) {
                            builder.append(Cord_name);

                        }
                        holder.nameText.setText(builder);
                        //课次标题 s_name
                        sNames = chapters.get(i).getS_name();
                        courseType = chapters.get(i).getCord_typ();
                        sId = chapters.get(i).getCord_s_id();
                    }
                }
            } else {
                holder.chapterLayout.setVisibility(View.GONE);
            }
            int padding = DensityUtil.dp2px(activity, 40f);
            int margin = DensityUtil.dp2px(activity, 16f);
            String name = courses.get(position).getS_name();

            year = courses.get(position).getS_year();
            int subjectType = courses.get(position).getS_typ();

            // A non-zero year is joined directly in front of the name with no separator; a year of
            // 0 leaves the name alone.
            if (year != 0) {
                title = year + name;
            } else {
                title = name;
            }
            // s_typ 2 shows the badge and the video-type image; any other value uses the plain
            // image and hides the badge.
            if (subjectType == 2) {
                holder.typeBadge.setVisibility(View.VISIBLE);
                holder.typeIcon.setImageResource(R.mipmap.img_video_type_bg);
            } else {
                holder.typeIcon.setImageResource(R.mipmap.item_video_bg);
                holder.typeBadge.setVisibility(View.GONE);
            }

            holder.titleText.setText(title);

            holder.emptyText.setVisibility(View.GONE);

            holder.watchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handouts open only when both external-storage read and write permissions are
                    // granted; otherwise a PermissionDialog is shown for both.
                    int permission1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                        int sid = courses.get(position).getS_id();
                        Intent intent = new Intent(activity, NewJiangYiActivity.class);
                        // The course id is passed to the handout screen as a String extra.
                        intent.putExtra("sid", sid + "");
                        activity.startActivity(intent);
                    } else {
                        String permissionText = "查看讲义";
                        PermissionDialog pd = new PermissionDialog(permissionText, activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        pd.show();
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Card taps are forwarded only when a listener has been set.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            holder.chapterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No network shows a toast; only Wi-Fi or mobile data go on, so any other type
                    // NetworkUtil reports does nothing.
                    int netWorkType = NetworkUtil.getNetworkType(activity);
                    if (netWorkType == NetworkUtil.TYPE_NONE) {
                        ToastUtil.showToast(activity, "网络不可用，请检查网络");
                    } else if (netWorkType == NetworkUtil.TYPE_WIFI || netWorkType == NetworkUtil.TYPE_MOBILE) {
                        int permission1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                        int permission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                            // Walk back from the end to the last non-null chapter; the loop stops
                            // at 0, so index 0 is used even when it is null. With three chapters
                            // whose last is null, currentIndex becomes 1.
                            currentIndex = chapters.size() - 1;
                            while (currentIndex > 0 && chapters.get(currentIndex) == null) {
                                currentIndex--;
                            }
                            String imgUrl = bean.getS_class_url();
                            // The loop body ends in break, so it runs once whenever sNames is
                            // non-empty; with null or empty sNames no request is sent.
                            if (sNames != null && sNames.size() > 0) {
                                for (int i = 0; i < sNames.size(); i++) {
                                    SpUtils.getInstance(activity).putString("class_url", imgUrl);
                                    //写入header
                                    token = SpUtils.getInstance(activity).getString(Constants.token);
                                    String sName = bean.getS_name();

                                    int proId = chapters.get(currentIndex).getCord_id();
                                    int s_id1 = chapters.get(currentIndex).getCord_s_id();

                                    // The chosen chapter's cord_id is saved as the downloading id
                                    // before the access request goes out.
                                    SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProId, proId + "");
                                    headers = new HashMap<>();
                                    headers.put("Authorization", token);
                                    params = new HashMap<>();
                                    // s_id and typ come from the fields filled during binding, not
                                    // from chapters[currentIndex]; rule is always "1".
                                    params.put("s_id", sId);
                                    params.put("typ", courseType);
                                    params.put("rule", "1");
                                    // Passing the adapter as the IView lets the presenter report
                                    // back to onScuess, where the ForbiddenBean branch carries the
                                    // flow on.
                                    ClassEnablePresenter classEnable = new ClassEnablePresenter(CourseTabAdapter.this);
                                    classEnable.requestEnable(headers, params);
                                    break;
                                }
                            }
                        } else {
                            String permissionText = "查看课程";
                            PermissionDialog pd = new PermissionDialog(permissionText, activity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            pd.show();
                        }
                    }
                }
            });
        }
    }

    public void playVideo() {
        // Reads chapters[currentIndex], so a chapter click must have set currentIndex and that
        // entry must be non-null. The course id is saved under both courseId and subjectId, and
        // the whole videoInfos playlist goes to the player.
        ClassBean.Data1Bean data1Bean = chapters.get(currentIndex);
        data1Bean.getCord_id();
        String videoUrl = data1Bean.getCord_url();
        int sid = data1Bean.getCord_s_id();
        String title = data1Bean.getCord_name();
        data1Bean.getCord_dur();
        int seeTime = data1Bean.getCord_lecture_at();
        int collect = data1Bean.getCord_cc_id();
        int totalTime = data1Bean.getCord_total_at();
        int videoType = data1Bean.getCord_typ();
        SpUtils.getInstance(activity).putString("courseId", sid + "");
        String percent = PercentUtil.getPercent(seeTime, totalTime);
        List<ClassBean.Data1Bean.SNameBean> sNameBean = data1Bean.getS_name();
        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.subjectId, sid + "");

        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", videoUrl);
        intent.putExtra("videoTitle", title);
        intent.putExtra("cord_typ", videoType);
        intent.putExtra("tag", "1");
        // With a non-empty s_name list the player title is years followed by the first s_name;
        // with a null list it is the chapter name; with an empty list no title extra is set.
        if (sNameBean != null) {
            if (sNameBean.size() > 0) {
                intent.putExtra("title", years + sNameBean.get(0).getS_name());
            }
        } else {
            intent.putExtra("title", title);
        }
        intent.putExtra("cid", collect + "");
        intent.putExtra("sid", sid + "");
        intent.putParcelableArrayListExtra("videoDatas", videoInfos);
        // A fully watched chapter ("100") restarts at 0; otherwise playback resumes at
        // cord_lecture_at.
        if (percent.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", seeTime);
        }
        intent.putExtra("type", videoType);
        intent.putExtra("years", years);
        // With no playlist the intent is dropped, e.g. when a live reply had no entry in state 3.
        if (videoInfos != null && videoInfos.size() > 0)
            activity.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position courses.size(), one past the last card, and gets type 1;
        // cards keep the default type 0.
        if (courses != null && position + 1 == courses.size() + 1) {
            return 1;
            //是最后一个
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty course list still shows the footer alone.
        return courses.size() + 1;
    }

    @Override
    public void onScuess(Object date) {
        // Handles three reply types. The playlist branches act only when err is 0 and data holds a
        // non-empty list; the ForbiddenBean branch also toasts msg on err 1 or 2 and ignores other
        // codes.
        if (date instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) date;
            int err = courseTabBean.getErr();
            if (err == 0) {
                CourseTabBean.DataBean data = courseTabBean.getData();
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // A fresh playlist replaces the old one on every such reply.
                        videoInfos = new ArrayList<>();
                        for (int index = 0; index < list.size(); index++) {
                            CourseTabBean.DataBean.ListBean bean = list.get(index);
                            String playName = bean.getPlay_name();
                            int playDuration = bean.getPlay_duration();
                            String vid = bean.getPlay_replay_id();
                            String playInstructor = bean.getPlay_instructor();
                            int isColl = bean.getIs_coll();
                            int playCid = bean.getPlay_id();
                            int playSid = bean.getPlay_sid();

                            // years is overwritten for each item, so playVideo uses the last
                            // item's year.
                            years = bean.getS_year();
                            List<CourseTabBean.DataBean.ListBean.RectBean> rect = bean.getRect();
                            //列表数据
                            HuodeVideoInfo videoInfo = new HuodeVideoInfo(playName, vid, playDuration + "", "", "");
                            videoInfo.setNickname(playInstructor);
                            videoInfo.setVideoTitle(playName);
                            videoInfo.setVideoId(vid);
                            videoInfo.setIs_coll(isColl);
                            videoInfo.setColId(playCid + "");
                            videoInfo.setSid(playSid + "");
                            videoInfo.setCid(playCid + "");
                            videoInfo.setYear(years + "");
                            // Progress comes from rect; with several entries each overwrites the
                            // one before, so the last counts. An empty rect list sets neither
                            // progress field and keeps play_duration as the video time.
                            if (rect != null) {
                                if (rect.size() > 0) {
                                    for (int i = 0; i < rect.size(); i++) {
                                        int seekTime = rect.get(i).getLecture_at();
                                        String strTotal = rect.get(i).getTotal_at();
                                        // Only a numeric total_at is used; it also replaces
                                        // play_duration as the video time.
                                        boolean digits = ViewUtils.isDigits(strTotal);
                                        if (digits) {
                                            int total = Integer.valueOf(strTotal);

                                            double lx = new Double(seekTime);
                                            double overX = new Double(strTotal);
                                            double x = lx / overX * 100;
                                            // Progress strictly between 0% and 1% is rounded up to
                                            // "1", e.g. 30 of 6000 gives 0.5 and shows 1; in that
                                            // case no resume time is set.
                                            if (x > 0 && x < 1) {
                                                videoInfo.setStrTimes("1");
                                            } else {
                                                String percent = PercentUtil.getPercent(seekTime, total);
                                                videoInfo.setStrTimes(percent);
                                                // A finished video resumes at 0, any other at
                                                // lecture_at.
                                                if (percent.equals("100")) {
                                                    videoInfo.setStrTime(0);
                                                } else {
                                                    videoInfo.setStrTime(seekTime);
                                                }
                                            }

                                            playDuration = total;
                                        } else {
                                            // A non-numeric total clears both the duration and the
                                            // progress text.
                                            playDuration = 0;
                                            videoInfo.setStrTimes("0");
                                        }
                                    }
                                }
                            } else {
                                // Without rect, both the resume time and the progress are zero.
                                videoInfo.setStrTime(0);
                                videoInfo.setStrTimes("0");
                            }
                            videoInfo.setVideoTime(playDuration + "");
                            videoInfos.add(videoInfo);
                        }
                        // Playback starts only after the whole playlist is built.
                        playVideo();
                    }
                }
            }
        }
        // Live replies use the same conversion, but only entries with live_states 3 are added.
        // Here a non-numeric total resets the resume time instead of the progress text, and a null
        // rect only sets the progress to "0".
        if (date instanceof LiveCourseBean) {
            LiveCourseBean courseBean = (LiveCourseBean) date;
            int err = courseBean.getErr();
            if (err == 0) {
                LiveCourseBean.DataBean data = courseBean.getData();
                if (data != null) {
                    List<LiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        videoInfos = new ArrayList<>();
                        for (int index = 0; index < list.size(); index++) {
                            LiveCourseBean.DataBean.ListBean bean = list.get(index);
                            String playName = bean.getLive_courseware();

                            int playDuration = bean.getLive_duration();
                            String vid = bean.getLive_revideo_id();
                            String playInstructor = bean.getLive_instructor();
                            int isColl = bean.getIs_coll();
                            int playCid = bean.getLive_id();
                            int playSid = bean.getLive_s_id();
                            int liveState = bean.getLive_states();
                            years = bean.getYears();
                            if (liveState == 3) {
                                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = bean.getRect();
                                //列表数据
                                HuodeVideoInfo videoInfo = new HuodeVideoInfo(playName, vid, playDuration + "", "", "");
                                videoInfo.setNickname(playInstructor);
                                videoInfo.setVideoTitle(playName);
                                videoInfo.setVideoId(vid);
                                videoInfo.setIs_coll(isColl);
                                videoInfo.setColId(playCid + "");
                                videoInfo.setSid(playSid + "");
                                videoInfo.setCid(playCid + "");
                                videoInfo.setYear(years + "");
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int i = 0; i < rect.size(); i++) {
                                            int seekTime = rect.get(i).getLecture_at();
                                            String strTotal = rect.get(i).getTotal_at();
                                            boolean digits = ViewUtils.isDigits(strTotal);
                                            if (digits) {
                                                int total = Integer.valueOf(strTotal);
                                                double lx = new Double(seekTime);
                                                double overX = new Double(strTotal);
                                                double x = lx / overX * 100;
                                                if (x > 0 && x < 1) {
                                                    videoInfo.setStrTimes("1");
                                                } else {
                                                    String percent = PercentUtil.getPercent(seekTime, total);
                                                    videoInfo.setStrTimes(percent);
                                                    if (percent.equals("100")) {
                                                        videoInfo.setStrTime(0);
                                                    } else {
                                                        videoInfo.setStrTime(seekTime);
                                                    }
                                                }
                                                playDuration = total;
                                            } else {
                                                playDuration = 0;
                                                videoInfo.setStrTime(0);
                                            }
                                        }
                                    }
                                } else {
                                    videoInfo.setStrTimes("0");
                                }
                                videoInfo.setVideoTime(playDuration + "");
                                videoInfos.add(videoInfo);
                            }
                        }
                        // Called even when no entry passed the state filter; playVideo then builds
                        // the intent but does not start the player.
                        playVideo();
                    }
                }
            }
        }
        // Access check: err 0 goes on to the review request with the stored headers and params,
        // picking the recorded or live call by courseType.
        if (date instanceof ForbiddenBean) {
            ForbiddenBean enableBean = (ForbiddenBean) date;
            int error = enableBean.getErr();
            String msg = enableBean.getMsg();
            if (error == 0) {
                if (courseType == 1) {
                    ClassReviewPresenter classReviewPresenter = new ClassReviewPresenter(this);
                    classReviewPresenter.requestNewClass(headers, params);
                } else {
                    ClassReviewPresenter classReviewPresenter = new ClassReviewPresenter(this);
                    classReviewPresenter.requestLiveClass(headers, params);
                }
            } else if (error == 1 || error == 2) {
                // err 1 or 2 shows the server message; any other code does nothing.
                ToastUtil.showToast(activity, msg);
            }
        }
    }

    @Override
    public void onFaile(String msg) {

    }

    /**
     * Receives card taps along with the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Looks up each card view once, so binding does not search the layout again.
     */
    public final class CourseTabItemHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView typeIcon;
        public ImageView typeBadge;
        public RelativeLayout chapterLayout;
        public TextView nameText;
        public TextView progressText;
        public TextView tagsText;
        public TextView emptyText;
        public TextView countText;
        public TextView watchButton;

        public CourseTabItemHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_course_tab_title);
            typeIcon = itemView.findViewById(R.id.item_course_tab_img);
            typeBadge = itemView.findViewById(R.id.item_course_tab_badge);
            chapterLayout = itemView.findViewById(R.id.item_course_tab_last_layout);
            nameText = itemView.findViewById(R.id.item_course_tab_last_name);
            progressText = itemView.findViewById(R.id.item_course_tab_last_progress);
            TextView typeText = itemView.findViewById(R.id.item_course_tab_last_type);
            tagsText = itemView.findViewById(R.id.item_course_tab_tags);
            emptyText = itemView.findViewById(R.id.item_course_tab_no_download);
            countText = itemView.findViewById(R.id.item_course_tab_count);
            watchButton = itemView.findViewById(R.id.item_course_tab_btn);
        }
    }

    /**
     * 底部加载更多条目
     */
    public static class CourseTabViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingText;
        public TextView endText;

        /**
         * The footer is static: the spinner and loading text are hidden and the end-of-list text
         * is always shown.
         */
        public CourseTabViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.ed_dialog_progress_round);
            loadingText = itemView.findViewById(R.id.ed_dialog_progress_tv);
            endText = itemView.findViewById(R.id.ed_foot_view_tv);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RelativeLayout loadMoreLayout = itemView.findViewById(R.id.rv_footer_layout);
            endText.setVisibility(View.VISIBLE);
            endText.setText("没有更多了~");

        }
    }
}
