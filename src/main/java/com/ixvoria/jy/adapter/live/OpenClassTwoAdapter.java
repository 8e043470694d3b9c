/*
 * Binds live and upcoming open-class rows into a RecyclerView and, when a live row is tapped, logs
 * into a DWLive room and opens LivePlayActivity. onBindViewHolder fills in each row's status, time
 * range and names. For rows with live state 0 it installs a click handler that checks four
 * permissions, parses the row's view URL with parseUrlParams, fills roomId, userId and viewerToken
 * through parseParams, and then calls startLogin3. startLogin3 builds the LoginInfo from those
 * fields plus a masked phone number and starts the login; its success callback launches the player
 * with extras read from fields set at click time. The adapter also acts as an IView, where
 * onScuess fills headUrl and phone for later logins. Many fields are public and shared across rows
 * and callbacks, so their values depend on the order of bind, click and result calls.
 */
package com.ixvoria.jy.adapter.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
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

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.vod.R;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ToastUtil;
import app.util.PercentUtil;
import app.util.DateUtil;
import app.util.SpUtils;
import app.ui.popup.PermissionDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenClassTwoAdapter extends RecyclerView.Adapter implements IView {

    /**
     * The list is kept by reference, so changes made by the caller show up at the next bind and in
     * getItemCount; a click re-reads its row by the position captured at bind.
     */
    public List<LiveStreamBean.DataBean.ListBean> liveList;
    /**
     * instructor, startTime and endTime are reassigned on every bind, so they hold the last bound
     * row's values; a click sets instructor to the clicked row's, which the login callback reads.
     */
    public String viewerToken, userId, viewerName, headUrl, phone, courseware, instructor;
    /**
     * Seconds values, compared against System.currentTimeMillis()/1000 during bind and formatted
     * again in the login callback.
     */
    public int startTime, endTime;
    public String classType, classUrl;
    public Context context;
    public Activity activity;
    public View contentView;
    /**
     * Query parameters of the last tapped row's view URL; null until a click, and set back to null
     * when parseUrlParams rejects the URL.
     */
    public Map<String, String> params;
    /**
     * Keys that parseParams looks up in params; they must match the query names in the view URL
     * exactly, since HashMap lookup is case-sensitive.
     */
    public String userIdKey = "userid";
    public String roomId;
    public String roomIdKey = "roomid";
    public String viewerNameKey = "viewername";

    public interface OnItemClickListener { }

    public interface OnActionListener { }

    /**
     * When called off the main thread it posts to a Handler on the main looper, otherwise it shows
     * the toast at once; the login exception callback uses it.
     */
    public void showToast(String message) {
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, message);
                }
            });
        } else {
            ToastUtil.showToast(context, message);
        }
    }

    /**
     * A thread with no looper gets null from myLooper, which never equals the main looper, so it
     * counts as off the main thread.
     */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public OpenClassTwoAdapter withListener(OnActionListener withListener) {
        return this;
    }

    /**
     * context is used for toasts, preferences and starting the player, and activity for permission
     * checks, the window lookup and the permission dialog.
     */
    public OpenClassTwoAdapter(List<LiveStreamBean.DataBean.ListBean> liveList, Context context, Activity activity) {
        this.liveList = liveList;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opencoures_list, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates LiveViewHolder instances.
        LiveViewHolder viewHolder = (LiveViewHolder) holder;
        viewHolder.coverImage.setImageResource(R.mipmap.course_list_img);
        String s_name = liveList.get(position).getS_name();
        String ss_name = liveList.get(position).getSs_name();
        int live_states = liveList.get(position).getLive_states();
        instructor = liveList.get(position).getLive_instructor();
        viewHolder.instructorView.setText(instructor);
        startTime = liveList.get(position).getLive_lat();
        endTime = liveList.get(position).getLive_eat();
        PercentUtil.getPercent(startTime, endTime);
        String hoursIn = DateUtil.formatHourMinute(startTime);
        String hoursEnd = DateUtil.formatHourMinute(endTime);
        int is_msg = liveList.get(position).getIs_msg();
        int live_id = liveList.get(position).getLive_id();
        // The row shows its start and end as hour-minute text joined by a hyphen.
        viewHolder.timeView.setText(hoursIn + "-" + hoursEnd);
        // courseware is overwritten on each bind like the other shared fields; the login sends
        // classType, which the click sets, instead.
        courseware = liveList.get(position).getLive_courseware();
        viewHolder.coursewareView.setText(courseware);
        String live_viewurl = liveList.get(position).getLive_viewurl();
        // Current time truncated to whole seconds and narrowed to int, so it can go through the
        // same DateUtil formatter as the row's start and end.
        long time = System.currentTimeMillis()/1000;
        int current_timestamp = new Long(time).intValue();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time1 = new Date();
        System.out.println("当前时间：" + format.format(time1));
        String current_hourMinuteSeconds = DateUtil.formatDateTime(current_timestamp);
        String hourMinuteSeconds_lat = DateUtil.formatDateTime(startTime);
        String hourMinuteSeconds_eat = DateUtil.formatDateTime(endTime);
        int compare_lat = DateUtil.compareDateTime(hourMinuteSeconds_lat, current_hourMinuteSeconds);
        int compare_eat = DateUtil.compareDateTime(current_hourMinuteSeconds, hourMinuteSeconds_eat);
        int live_states1 = liveList.get(position).getLive_states(); // 0 直播 1 预告
        int abs_num = Math.abs(current_timestamp - startTime);
        // Cleared first so that a recycled holder that last showed a live row does not keep that
        // row's click handler when it now shows an upcoming row.
        viewHolder.itemView.setOnClickListener(null);
        // Only state-0 rows get a click handler; state-1 rows only get status text and a subtitle.
        if (live_states1 == 0) {
            viewHolder.statusView.setText("正在直播");
            // The subtitle is hidden only when both names are empty; if only s_name is set it
            // stays visible with empty text, because only ss_name is displayed.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)){
                viewHolder.subtitleView.setVisibility(View.GONE);
            } else {
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
                // A null ss_name is shown as empty text.
                SpannableString spannableString = new SpannableString(ss_name == null ? "" : ss_name);
                viewHolder.subtitleView.setLineSpacing(12f, 1f);
                viewHolder.subtitleView.setText(spannableString);
            }
            // Stores whatever userId and roomId the fields hold at this moment, which come from
            // the last parsed click rather than from this row.
            saveLoginPrefs();
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 权限
                    int readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int recordAudio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                    int camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    // All four permissions must be granted before login; otherwise the dialog
                    // requests them.
                    if (readStorage == PackageManager.PERMISSION_GRANTED && writeStorage == PackageManager.PERMISSION_GRANTED
                            && recordAudio == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
                        // Re-reads the tapped row and resets instructor, classType and classUrl,
                        // so the login callback sends this row's values instead of the last bound
                        // row's.
                        LiveStreamBean.DataBean.ListBean listBean = liveList.get(position);
                        instructor = listBean.getLive_instructor();
                        int live_platform = listBean.getLive_platform();
                        classType = listBean.getLive_courseware();
                        classUrl = listBean.getCla_url();
                        // parseUrlParams returns null when the view URL has fewer than two
                        // '&'-separated parts; such a row is not entered.
                        params = parseUrlParams(listBean.getLive_viewurl());
                        if (params == null) {
                            return;
                        }
                        // parseParams must run before startLogin3, because the LoginInfo is built
                        // from the roomId, userId and viewerToken it sets.
                        parseParams();
                        startLogin3();
                    } else {
                        // Requests all four permissions; the tap does nothing else, so the user
                        // has to tap again after granting them.
                        new PermissionDialog("查看公开课", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).show();
                    }
                }
            });
        } else if (live_states1 == 1) {
            try {
                // A value of 10 gives 11, which is within (0, 30], so the row reads as starting
                // soon; 29 gives 30 and is still soon; 30 gives 31 and takes the later branch; -1
                // or less matches neither, so the status text is left unchanged.
                long minutesBetween = DateUtil.minutesBetween(current_hourMinuteSeconds, hourMinuteSeconds_lat);
                if (minutesBetween + 1 <= 30 && minutesBetween + 1 > 0) {
                    viewHolder.statusView.setText("即将开播");
                    SpannableString spannableString = new SpannableString(ss_name == null ? "" : ss_name);
                    viewHolder.subtitleView.setLineSpacing(12f, 1f);
                    viewHolder.subtitleView.setText(spannableString);
                } else if (minutesBetween + 1 > 30) {
                    viewHolder.statusView.setText("敬请期待");
                    SpannableString spannableString = new SpannableString(ss_name == null ? "" : ss_name);
                    viewHolder.subtitleView.setLineSpacing(12f, 1f);
                    viewHolder.subtitleView.setText(spannableString);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    /**
     * Holds the six views of one item; coverImage is reset to the default image on every bind.
     */
    public final class LiveViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView subtitleView, coursewareView, timeView, instructorView, statusView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.imageView5);
            subtitleView = itemView.findViewById(R.id.tv_liveList_type);
            coursewareView = itemView.findViewById(R.id.tv_liveList_name);
            timeView = itemView.findViewById(R.id.tv_liveList_date);
            instructorView = itemView.findViewById(R.id.tv_liveList_teacher);
            statusView = itemView.findViewById(R.id.tv_liveList_state);
        }
    }

    @Override
    public void onScuess(Object o) {
        // With err 0, headUrl and phone come from the last list entry, because the loop overwrites
        // them on each pass; a null or empty list leaves their earlier values.
        if (o instanceof PersonalBean) {
            PersonalBean info = (PersonalBean) o;
            List<PersonalBean.ListBean> list = info.getList();
            if (info.getErr() == 0) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        headUrl = list.get(i).getStu_file();
                        phone = list.get(i).getStu_phone();
                    }
                }
            }
        } else if (o instanceof RegistBean) {
            RegistBean info = (RegistBean) o;
            int err = info.getErr();
            String msg = info.getMsg();
            // err 0 shows a fixed success text; any other code shows the server's msg.
            if (err == 0) {
                ToastUtil.showToast(context, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showToast(context, msg);
            }
        }
    }

    /**
     * 登录
     */
    public final void startLogin3() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        /* 初始化播放登入信息 */
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);

        loginInfo.setUserId(userId);
        // 观看者名称：手机号中间四位隐藏
        String phone2 = SpUtils.getInstance(context).getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                String s = phone.substring(0, 3);
                String end = phone.substring(7, 11);
                viewerName = s + "****" + end;
            }
        } else {
            if (phone2.length() == 11) {
                String s = phone2.substring(0, 3);
                String end = phone2.substring(7, 11);
                viewerName = s + "****" + end;
            }
        }
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);


        /* 登录监听器 */
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                saveLoginPrefs();
                SpUtils.getInstance(context).getString("class_type");
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + headUrl);
                intent.putExtra("name", instructor);
                intent.putExtra("class_type", classType);
                intent.putExtra("class_url", classUrl);
                String currentTime = DateUtil.getCurrentShortTime();
                String compare_lat_eat_time = DateUtil.formatShortTime("" + startTime);
                String compare_eat_eat_time = DateUtil.formatShortTime("" + endTime);
                int compare_date1 = DateUtil.compareMonthMinute(currentTime, compare_lat_eat_time); // lat
                int compare_date2 = DateUtil.compareMonthMinute(currentTime, compare_eat_eat_time); // eat
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // Messages containing the login-failure text are replaced by a network-unavailable
                // toast; all other messages are shown as they are.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    String TAG = "onException: " + e.getLocalizedMessage();
                    showToast("网络不可用，请检查网络");
                } else {
                    showToast(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /**
     * userId becomes the first piece of the userid value split on " 密码", and viewerToken the last
     * piece of it split on "密码:". With neither separator present both get the whole value, so
     * userid=U gives userId U and viewerToken U. The values are never null here, since
     * parseUrlParams stores at least an empty string for each key.
     */
    public final void parseParams() {
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }
        if (params.containsKey(userIdKey)) {
            String values = params.get(userIdKey);
            String[] split = values.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }
        if (params.containsKey(viewerNameKey)) {
            String viewerNameValue = params.get(viewerNameKey);
        }
        if (params.containsKey(userIdKey)) {
            String values = params.get(userIdKey);
            String[] split = values.split("密码:");
            for (int i = 0; i < split.length; i++) {
                viewerToken = split[i];
            }
        }
    }

    /**
     * Takes the text after the first '?', or the whole string when there is none, because indexOf
     * then gives -1, and splits it on '&'; fewer than two parts returns null. Each part adds its
     * key and the second piece of its '=' split, or an empty value when there is no '='. Each
     * piece of the part split on 密码 is also added as a key with an empty value. For example,
     * x?roomid=R&userid=U yields roomid=R and userid=U, plus keys roomid=R and userid=U that map
     * to empty values.
     */
    public final Map<String, String> parseUrlParams(String paramsStr) {
        Map<String, String> map = new HashMap<>();
        String[] split = paramsStr.substring(paramsStr.indexOf("?") + 1, paramsStr.length()).split("&");
        if (split.length < 2) {
            return null;
        }
        for (String s : split) {
            String[] row = s.split("=");
            if (row.length < 2) {
                map.put(row[0], "");
            } else {
                map.put(row[0], row[1]);
            }
            String[] v = s.split("密码");
            for (int i = 0; i < v.length; i++) {
                map.put(v[i], "");
            }
        }
        return map;
    }

    /**
     * Failures from the IView source are ignored and no message is shown.
     */
    @Override
    public void onFaile(String err) {

    }

    /**
     * 保存登录信息
     */
    public final void saveLoginPrefs() {
        SpUtils.getInstance(context).putString("liveuid", userId);
        SpUtils.getInstance(context).putString("liveroomid", roomId);
        SpUtils.getInstance(context).putString("liveusername", "s");
        SpUtils.getInstance(context).putString("livepassword", "1");
    }
}
