/*
 * Lists one group's watched courses as cards showing subject, item name, year-prefixed course
 * title and watched percentage, and turns a tap into a chain of server requests that ends by
 * opening the player. A tap checks the network and storage permissions, then stores the tapped
 * position, course type, request headers and params in fields. It then asks ClassEnablePresenter
 * for access, passing this adapter as its view. onScuess receives each reply: an access result
 * triggers the recorded-course or live-course request. That reply is turned into videoList before
 * startPlayActivity launches the player for the stored position.
 */
package com.ixvoria.jy.adapter.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.ixvoria.jy.bean.course.CourseHistoryBean;
import com.ixvoria.jy.bean.course.CourseTabBean;
import com.ixvoria.jy.bean.course.ForbiddenBean;
import com.ixvoria.jy.bean.live.LiveCourseBean;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import presenter.ClassEnablePresenter;
import presenter.ClassReviewPresenter;
import app.ui.popup.PermissionDialog;
import app.util.NetworkUtils;
import app.util.PercentUtil;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the IView for both presenters it creates, so every reply for a tapped item comes back
 * through onScuess or onFaile on this same instance.
 */
public class CourseHistoryTwoAdapter extends RecyclerView.Adapter implements IView {

    /**
     * One row per element; the constructor keeps the caller's list reference, so getItemCount
     * needs it to be non-null.
     */
    public List<CourseHistoryBean.DataBean.ListBean> dataList;
    public Activity activity;
    /**
     * Overwritten on every bind, so these two hold the values of the most recently bound row, not
     * of the tapped one.
     */
    public String courseName;
    public String subjectName;
    /**
     * Playlist built by onScuess from a course-list reply and passed to the player; it is null
     * until the first reply, and startPlayActivity does not launch while it is null or empty.
     */
    public ArrayList<HuodeVideoInfo> videoList;
    /**
     * Built on each tap and reused unchanged by the follow-up course request once access is
     * granted.
     */
    public HashMap<String,Object> headers;
    /**
     * type and position are written by the click handler and read later by onScuess and
     * startPlayActivity, so they must be set before any presenter reply arrives.
     */
    public int type;
    public int position;
    public HashMap<String,Object> params;
    /**
     * Duration carried across loop iterations while onScuess builds videoList from recorded
     * courses.
     */
    public int videoTime;
    public String token;

    public interface OnItemClickListener {
    }

    public interface AttachCallback {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }


    public CourseHistoryTwoAdapter(List<CourseHistoryBean.DataBean.ListBean> playList, Activity activity) {
        this.dataList = playList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Returns this adapter so calls can be chained; the callback argument is not stored.
     */
    public CourseHistoryTwoAdapter attachListener(AttachCallback listener) {
        return this;
    }


    /**
     * Reads the row at the stored position and sends its ids, names and resume time to
     * NewSpeedPlayActivity along with videoList; it depends on the click handler having set
     * position and on onScuess having filled videoList.
     */
    public void startPlayActivity() {
        CourseHistoryBean.DataBean.ListBean listBean = dataList.get(position);

        int cord_id = listBean.getCord_id();

        String videoId = listBean.getCord_url();
        int cord_s_id = listBean.getCord_s_id();
        String cord_name = listBean.getCord_name();
        int cord_lecture_at = listBean.getCord_lecture_at();
        int cord_total_at = listBean.getCord_total_at();
        int cord_cc_id = listBean.getCord_cc_id();
        String kc_name = listBean.getKc_name();
        int cord_years = listBean.getCord_years();
        int cord_typ = listBean.getCord_typ();

        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag","1");
        intent.putExtra("years",cord_years);
        intent.putExtra("cord_typ",cord_typ);
        // The title prefers the course name, prefixed by the year when the year is nonzero: year 5
        // and course name Math give "5Math". Without a course name, the item name is used instead.
        if(kc_name != null){
            if(cord_years == 0){
                String title = kc_name;
                intent.putExtra("title",title);
            }else {
                String title = cord_years+kc_name;
                intent.putExtra("title",title);
            }
        }else {
            intent.putExtra("title",cord_name);
        }
        intent.putExtra("cid",""+cord_cc_id);
        intent.putExtra("sid",""+cord_s_id);
        intent.putParcelableArrayListExtra("videoDatas", videoList);
        // A finished item (percentage "100") restarts at 0; otherwise playback resumes at the
        // watched amount, e.g. 30 of 600 resumes at 30.
        if (PercentUtil.getPercent(cord_lecture_at, cord_total_at).equals("100")){
            intent.putExtra("time",0);
        }else {
            intent.putExtra("time", cord_lecture_at );
        }
        intent.putExtra("type",cord_typ );
        // Launches only when the reply produced at least one playable video; otherwise the tap
        // ends with no visible result.
        if (videoList != null && videoList.size() > 0) {
            activity.startActivity(intent);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HistoryItemViewHolder.
        HistoryItemViewHolder itemViewHolder = (HistoryItemViewHolder) holder;

        courseName = dataList.get(position).getKc_name();
        subjectName = dataList.get(position).getKm_name();
        int cord_lecture_at = dataList.get(position).getCord_lecture_at();  //已经看的时长
        int cord_total_at = dataList.get(position).getCord_total_at();      //总时长
        String cord_name = dataList.get(position).getCord_name();
        int sid = dataList.get(position).getCord_s_id();

        int cord_years = dataList.get(position).getCord_years();
        //已经看了的百分比
        String percent = PercentUtil.getPercent(cord_lecture_at, cord_total_at);

        // An empty subject leaves whatever title text the recycled view already had.
        if(!TextUtils.isEmpty(subjectName)){
            itemViewHolder.title.setText(subjectName);
        }
        // Only type 2 gets the second cover and a visible badge; every other type, including 1,
        // hides the badge.
        if (dataList.get(position).getCord_typ() == 1 || dataList.get(position).getCord_typ() != 2){
            itemViewHolder.badgeImage.setVisibility(View.GONE);
            itemViewHolder.coverImage.setImageResource(R.mipmap.lishishi);
        }else {
            itemViewHolder.coverImage.setImageResource(R.mipmap.lishibgk);
            itemViewHolder.badgeImage.setVisibility(View.VISIBLE);
        }

        itemViewHolder.name.setText(cord_name);

        itemViewHolder.tag.setVisibility(View.GONE);

        // Same year-prefix rule as the player title, e.g. year 5 and Math show "5Math"; an empty
        // course name leaves the old subtitle in place.
        if (!TextUtils.isEmpty(courseName)) {
            String contentValue;
            if (cord_years != 0){
                contentValue = cord_years + courseName;
            }else {
                contentValue = courseName;
            }
            itemViewHolder.subtitle.setText(contentValue);
        }


        // A "0" result is shown as 1% and "NaN" as 0%; any other result must parse as an integer,
        // e.g. 30 of 600 shows 5%.
        if(!percent.equals("0")){
            if(!percent.equals("NaN")){
                itemViewHolder.progress.setText("已看" + Integer.valueOf(percent)+"%");
            }else {
                itemViewHolder.progress.setText("已看" + "0%");
            }
        }else {
            itemViewHolder.progress.setText("已看"+"1%");
        }
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast, and taps without both storage permissions open
                // the permission dialog instead of requesting anything.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    int readPermission = ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writePermission = ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    //判断用户是否同意过这个权限,有权限
                    if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                        // Stores the tapped row and its type; startPlayActivity and the
                        // ForbiddenBean branch of onScuess read these after the replies arrive.
                        CourseHistoryTwoAdapter.this.position = position;
                        type = dataList.get(position).getCord_typ();
                        String km_name = dataList.get(position).getKm_name();

                        int cord_id = dataList.get(position).getCord_id();
                        int cord_cid = dataList.get(position).getCord_cid();
                        int cord_sid = dataList.get(position).getCord_sid();
                        // The subject id sid is written under both "courseId" and
                        // Constants.subjectId, next to the item id and subject name.
                        SpUtils.getInstance(DWApplication.getContext())
                                .putString("courseId", "" + sid);
                        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProId, "" + cord_id);
                        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.downloadingProName, km_name);
                        SpUtils.getInstance(DWApplication.getContext()).putString(Constants.subjectId, ""+sid);
                        token = SpUtils.getInstance(activity).getString(Constants.token);
                        // New maps on every tap; s_id, typ and rule form the access request, and
                        // the same maps are sent again for the course request.
                        headers = new HashMap<>();
                        headers.put("Authorization", token);
                        params = new HashMap<>();
                        params.put("s_id",sid);
                        params.put("typ",type);
                        params.put("rule","1");

                        // onScuess handles a ForbiddenBean reply by sending the course request, so
                        // the player opens only after two replies.
                        new ClassEnablePresenter(CourseHistoryTwoAdapter.this).requestEnable(headers,params);
                    }else {
                        PermissionDialog dialog = new PermissionDialog("查看课程",activity, Manifest.permission.READ_EXTERNAL_STORAGE ,Manifest.permission.WRITE_EXTERNAL_STORAGE );
                        dialog.show();
                    }
                }else {
                    ToastUtil.showToast(activity,"网络不可用，请检查网络");
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, so RecyclerView can add the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_history_new, viewGroup, false);
        return new HistoryItemViewHolder(view);
    }

    @Override
    public void onScuess(Object object) {
        // Handles the recorded-course list. A nonzero err, missing data or an empty list leaves
        // videoList as it was and does not launch anything.
        if (object instanceof CourseTabBean){
            CourseTabBean bean = (CourseTabBean) object;
            if (bean.getErr()==0){
                CourseTabBean.DataBean data = bean.getData();
                if (data != null) {
                    List<CourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size()>0){

                        videoList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CourseTabBean.DataBean.ListBean listBean = list.get(i);
                            //课程名称
                            String courseName = listBean.getPlay_name();
                            //视频实际时长
                            int playDuration = listBean.getPlay_duration();
                            //视频ID
                            String playVideoId = listBean.getPlay_replay_id();
                            //教练
                            String play_instructor = listBean.getPlay_instructor();
                            //是否收藏
                            int is_coll = listBean.getIs_coll();
                            //课程id
                            int play_id = listBean.getPlay_id();
                            //科目id
                            int play_sid = listBean.getPlay_sid();
                            // Written once per entry, so the last entry's class URL is the one
                            // left in preferences.
                            String s_class_url = listBean.getS_class_url();
                            //缓存起来
                            SpUtils.getInstance(activity).putString("class_url",s_class_url);

                            List<CourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                            // ColId and Cid are both set from play_id.
                            HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(courseName,playVideoId,playDuration+"","","");
                            huodeVideoInfo.setNickname(play_instructor);
                            huodeVideoInfo.setVideoTitle(courseName);
                            huodeVideoInfo.setVideoId(playVideoId);
                            huodeVideoInfo.setIs_coll(is_coll);
                            huodeVideoInfo.setColId(play_id+"");
                            huodeVideoInfo.setSid(play_sid+"");
                            huodeVideoInfo.setCid(play_id+"");
                            // Each rect entry overwrites the progress set by the one before, so
                            // the last entry decides the values stored.
                            if (rect != null) {
                                if (rect.size()>0) {
                                    for (int j = 0; j < rect.size(); j++) {
                                        int lecture_at = rect.get(j).getLecture_at();
                                        String total_at = rect.get(j).getTotal_at();
                                        if (ViewUtils.isDigits(total_at)){

                                            // Example: 3 watched of total "600" gives 0.5, stored
                                            // as "1" so a started video never reads 0%; 30 of
                                            // "600" gives 5.0 and goes to PercentUtil.
                                            Double totalat = Double.valueOf(lecture_at) / Double.valueOf(total_at) *100;
                                            double itemTotalat = Double.valueOf(totalat).doubleValue();
                                            //当小于1%的时候，默认设置成1%
                                            if (itemTotalat>0 && itemTotalat<1){
                                                huodeVideoInfo.setStrTimes("1");
                                            }else {
                                                String percent = PercentUtil.getPercent(lecture_at, Integer.valueOf(total_at));
                                                huodeVideoInfo.setStrTimes(percent);
                                                // A finished video resumes at 0, any other at the
                                                // watched amount, as in startPlayActivity.
                                                if (percent.equals("100")){
                                                    huodeVideoInfo.setStrTime(0);
                                                }else {
                                                    huodeVideoInfo.setStrTime(lecture_at);
                                                }
                                            }
                                            // A numeric total_at replaces the reported duration as
                                            // the video length.
                                            videoTime = Integer.valueOf(total_at);
                                        }else {
                                            // A non-numeric total_at falls back to the reported
                                            // duration with no progress.
                                            videoTime = playDuration;
                                            huodeVideoInfo.setStrTime(0);
                                            huodeVideoInfo.setStrTimes("0");
                                        }
                                    }
                                }
                            }else {
                                videoTime = playDuration;
                                huodeVideoInfo.setStrTimes("0");
                                huodeVideoInfo.setStrTime(0);
                            }
                            // An empty rect list reaches none of the assignments above, so
                            // videoTime keeps the value from the previous entry or an earlier
                            // reply.
                            huodeVideoInfo.setVideoTime(videoTime+"");

                            // Entries with live_platform 2 are converted but not added to the
                            // playlist.
                            if (listBean.getLive_platform() != 2){
                                videoList.add(huodeVideoInfo);
                            }
                        }
                        startPlayActivity();
                    }
                }
            }
        }
        // Handles the live-course list with the same conversion, returning early on a nonzero err,
        // missing data or an empty list.
        if (object instanceof LiveCourseBean){
            LiveCourseBean bean = (LiveCourseBean) object;
            if (bean.getErr() != 0){
                return;
            }
            LiveCourseBean.DataBean data = bean.getData();
            if (data==null){
                return;
            }
            List<LiveCourseBean.DataBean.ListBean> list = data.getList();
            if (list==null ||list.size()<=0){
                return;
            }
            videoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LiveCourseBean.DataBean.ListBean listBean = list.get(i);
                //课程名称
                String courseName = listBean.getLive_courseware();
                //视频实际时长
                int playDuration = listBean.getLive_duration();
                //视频ID
                String playVideoId = listBean.getLive_revideo_id();
                //教练
                String play_instructor = listBean.getLive_instructor();
                //是否收藏
                int is_coll = listBean.getIs_coll();
                //课程id
                int play_id = listBean.getLive_id();
                //科目id
                int play_sid = listBean.getLive_s_id();
                int live_states = listBean.getLive_states();
                String s_class_url = listBean.getCla_url();
                //缓存起来
                SpUtils.getInstance(activity).putString("class_url",s_class_url);
                // Only entries with live_states 3 are kept; class_url is cached before this check,
                // so skipped entries still overwrite it.
                if (live_states != 3) {
                    continue;
                }
                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();

                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(courseName,playVideoId,playDuration+"","","");
                huodeVideoInfo.setNickname(play_instructor);
                huodeVideoInfo.setVideoTitle(courseName);
                huodeVideoInfo.setVideoId(playVideoId);
                huodeVideoInfo.setIs_coll(is_coll);
                huodeVideoInfo.setColId(play_id+"");
                huodeVideoInfo.setSid(play_sid+"");
                huodeVideoInfo.setCid(play_id+"");
                if (rect != null) {
                    if (rect.size()>0) {
                        for (int j = 0; j < rect.size(); j++) {
                            int lecture_at = rect.get(j).getLecture_at();
                            String total_at = rect.get(j).getTotal_at();
                            if (ViewUtils.isDigits(total_at)){
                                // Unlike the recorded branch, no resume time is set here;
                                // playDuration itself becomes total_at, or 0 when total_at is not
                                // numeric.
                                Double totalat = Double.valueOf(lecture_at) / Double.valueOf(total_at) *100;
                                double itemTotalat = Double.valueOf(totalat).doubleValue();
                                //当小于1%的时候，默认设置成1%
                                if (itemTotalat>0 && itemTotalat<1){
                                    huodeVideoInfo.setStrTimes("1");
                                }else {
                                    huodeVideoInfo.setStrTimes(PercentUtil.getPercent(lecture_at, Integer.valueOf(total_at)));
                                }
                                playDuration = Integer.valueOf(total_at);
                            }else {
                                huodeVideoInfo.setStrTimes("0");
                                playDuration = 0;
                            }
                        }
                    }
                }else {
                    huodeVideoInfo.setStrTimes("0");
                }
                huodeVideoInfo.setVideoTime(playDuration+"");
                // Live entries with live_platform 2 are also left out of the playlist.
                if (listBean.getLive_platform() != 2) {
                    videoList.add(huodeVideoInfo);
                }

            }
            startPlayActivity();
        }
        // An err of 0 sends the second request with the stored headers and params: recorded
        // courses for type 1, live courses for any other type. An err of 1 or 2 shows the server
        // message, and other codes do nothing.
        if (object instanceof ForbiddenBean){
            ForbiddenBean bean = (ForbiddenBean) object;
            int err = bean.getErr();
            String msg = bean.getMsg();
            //有权限
            if (err == 0){
                if (type==1){
//                     查看课程请求
                    new ClassReviewPresenter(CourseHistoryTwoAdapter.this).requestNewClass(headers,params);
                }else {
//                     查看直播课程请求
                    new ClassReviewPresenter(CourseHistoryTwoAdapter.this).requestLiveClass(headers,params);
                }
            }else if (err == 1 || err ==2){
                ToastUtil.showToast(activity,msg);
            }
        }
    }

    @Override
    public void onFaile(String result) {

    }


    /**
     * Holds the card's views, looked up once from item_course_history_new when the holder is
     * created.
     */
    public final class HistoryItemViewHolder extends RecyclerView.ViewHolder {


        public ImageView coverImage;
        public TextView title;
        public TextView name;
        public TextView subtitle;
        public ImageView badgeImage;
        public TextView progress;
        public TextView tag;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image_index_view);
            title = itemView.findViewById(R.id.history_title);
            name = itemView.findViewById(R.id.history_name);
            subtitle = itemView.findViewById(R.id.history_subtitle);
            badgeImage = itemView.findViewById(R.id.image_badge);
            progress = itemView.findViewById(R.id.history_text);
            tag = itemView.findViewById(R.id.history_tag);
        }
    }


}
