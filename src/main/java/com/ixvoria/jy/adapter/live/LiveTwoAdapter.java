/*
 * Binds live-session rows into item_live_two and chooses each row's label and tap behaviour from
 * live_states. State 0 is live now: a tap checks four runtime permissions, then parseQuery splits
 * the row's view URL into params. parseUserInfo then fills roomId, userId and viewerToken from
 * params, and login starts a DWLive login whose success opens LivePlayActivity. State 1 shows a
 * starting-soon, stay-tuned or reserve label from the minutes and days until the start, and the
 * reserve tap goes through OrderPresenter, whose results return to onScuess and onFaile. Most
 * per-row values are adapter fields, so they hold whatever row was bound or tapped last.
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
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter.live.OrderPresenter;
import app.ui.popup.PermissionDialog;
import app.util.DateUtil;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IView for its own OrderPresenter calls, so reservation and profile results arrive
 * back in this adapter.
 */
public class LiveTwoAdapter extends RecyclerView.Adapter  implements IView {
    public Context context;
    public List<LiveStreamBean.DataBean.ListBean> dataList;
    public Activity activity;
    public SpannableString spannableTitle;

    /**
     * Start and end of the last bound row, in epoch seconds, the same unit as the current time
     * computed in onBindViewHolder.
     */
    public int liveLat;

    public int liveEat;

    public View contentView;

    /**
     * Written on every bind and again on tap, so login's success callback sends the instructor of
     * the tapped row as the "name" extra.
     */
    public String instructor;

    /**
     * Courseware name of the tapped row, sent to the player as "class_type".
     */
    public String classType;

    public String classUrl;

    /**
     * Filled from the last entry of a PersonalBean list in onScuess; stuFile becomes the "headurl"
     * extra and stuPhone is masked into the viewer name.
     */
    public String stuFile;
    public String stuPhone;

    public String sName;
    public String title;

    public String userId;
    public String roomId;
    public String viewerName;
    public String courseware;

    public String viewerToken;
    /**
     * Query pairs of the tapped row's view URL, or null when parseQuery finds fewer than two
     * pairs; parseUserInfo reads it without a null check.
     */
    public Map<String, String> params;

    /**
     * Query-parameter names looked up by parseUserInfo.
     */
    public String roomIdKey = "roomid";
    public String userIdKey = "userid";
    public String viewerNameKey = "viewername";

    public LiveTwoAdapter(List<LiveStreamBean.DataBean.ListBean> dataList, Context context, Activity activity) {
        this.dataList = dataList;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Returns this adapter so the call can be chained.
     */
    public LiveTwoAdapter setOnLiveItemListener(LiveTwoAdapter.OnLiveItemListener l) {
        return this;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two, parent, false);
        return new LiveTwoViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveTwoViewHolder liveTwoViewHolder = (LiveTwoViewHolder) holder;

        sName = dataList.get(position).getS_name();
        String ss_name = dataList.get(position).getSs_name();
        int liveState = dataList.get(position).getLive_states();
        int grade = dataList.get(position).getYears();
        instructor = dataList.get(position).getLive_instructor();
        liveTwoViewHolder.instructor_lales.setText(instructor);

        liveLat = dataList.get(position).getLive_lat();
        liveEat = dataList.get(position).getLive_eat();

        String formattedTimeLat = DateUtil.formatHourMinute(liveLat);
        String formattedTimeEat = DateUtil.formatHourMinute(liveEat);
        int isMsg = dataList.get(position).getIs_msg();
        int live_id = dataList.get(position).getLive_id();

        liveTwoViewHolder.live_time.setText(formattedTimeLat + "-" + formattedTimeEat);
        courseware = dataList.get(position).getLive_courseware();
        liveTwoViewHolder.courseware.setText(courseware);

        String url = dataList.get(position).getLive_viewurl();

        //当前时间
        long currentTimeMillis = System.currentTimeMillis();
         //时间戳转秒
        Long timeStamp = currentTimeMillis / 1000;
        int currentTime = new Long(timeStamp).intValue();

        String dateTime = DateUtil.formatDateTime(currentTime);
        String formattedTimeLat1 = DateUtil.formatDateTime(liveLat);
        String formattedTimeEat2 = DateUtil.formatDateTime(liveEat);
        int comparedToEnd = DateUtil.compareDateTime(dateTime, formattedTimeEat2);

        int status = dataList.get(position).getLive_states();
        // Holders are recycled, so listeners from a previously bound row are cleared first;
        // otherwise a reused holder could keep a live or reserve click handler.
        liveTwoViewHolder.itemView.setOnClickListener(null);
        liveTwoViewHolder.live_status.setOnClickListener(null);
        if (status == 0) {
            liveTwoViewHolder.live_status.setText("正在直播");
            // The title is hidden only when both names are empty; if one is present it shows with
            // an empty side of the " | ".
            if ((TextUtils.isEmpty(ss_name)) && (TextUtils.isEmpty(sName))) {
                liveTwoViewHolder.live_title.setVisibility(View.GONE);
            }else{
                if (grade !=0){
                    // A non-zero grade is placed before sName, e.g. ss_name "A", grade 5, sName
                    // "B" gives "A | 5B"; grade 0 gives "A | B".
                    title = ss_name + " | "+ grade + sName;
                }else{
                    title = ss_name + " | "+ sName;
                }
                liveTwoViewHolder.live_title.setVisibility(View.VISIBLE);
                liveTwoViewHolder.live_title.setText(title);
            }

            // Stores the userId and roomId parsed by the most recent tap, not this row's values,
            // which are only parsed on click.
            saveLoginPrefs();

            liveTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four permissions must be granted to log in; if any is missing the
                    // PermissionDialog asks for all of them instead.
                    if (ContextCompat.checkSelfPermission(LiveTwoAdapter.this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(LiveTwoAdapter.this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(LiveTwoAdapter.this.activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(LiveTwoAdapter.this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        int live_platform =  dataList.get(position).getLive_platform();

                        String className = dataList.get(position).getLive_courseware();
                        LiveTwoAdapter.this.classType = className;
                        String classUrl = dataList.get(position).getCla_url();
                        LiveTwoAdapter.this. classUrl = classUrl;
                        LiveTwoAdapter.this.instructor = dataList.get(position).getLive_instructor();
                        String liveUrl = dataList.get(position).getLive_viewurl();
                        // A URL with fewer than two query pairs yields null and the tap does
                        // nothing.
                        params = parseQuery(liveUrl);
                        if (params == null) {
                            return;
                        }
                        // Must run before login, which reads roomId, userId and viewerToken set
                        // here.
                        parseUserInfo();
                        login();
                    } else {
                        new PermissionDialog("查看在线课堂内容", LiveTwoAdapter.this.activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).show();
                    }
                }
            });
        }else if (status ==1){
            liveTwoViewHolder.live_title.setVisibility(View.VISIBLE);
            try {
                long minutesBetween = DateUtil.minutesBetween(dateTime, formattedTimeLat1);
                int days = DateUtil.daysBetweenStrings(DateUtil.formatDate(currentTime), DateUtil.formatDate(liveLat));

                // Adding 1 makes the window minutesBetween 0 to 29: 29 gives 30 and shows starting
                // soon, 30 gives 31 and does not, and -1 gives 0 and does not.
                if (minutesBetween + 1 <= 30 && minutesBetween + 1 > 0) {
                    liveTwoViewHolder.live_status.setText("即将开播");
                    if (grade !=0){
                        title = ss_name + " | "+ grade + sName;
                    }else{
                        title = ss_name + " | "+ sName;
                    }
                    liveTwoViewHolder.live_title.setText(title);
                }else if (days>=3){
                    liveTwoViewHolder.live_status.setText("敬请期待");
                    if (grade !=0){
                        title = ss_name + " | "+ grade + sName;
                    }else{
                        title = ss_name + " | "+ sName;
                    }
                    liveTwoViewHolder.live_title.setText(title);
                }else{
                    // Reservation applies only when the start is 30 or more minutes away and under
                    // three days away.
                    if (minutesBetween + 1 > 30 && days < 3) {
                        if (grade !=0){
                            title = ss_name + " | "+ grade + sName;
                        }else{
                            title = ss_name + " | "+ sName;
                        }

                        // is_msg 1 marks an existing reservation, so no click handler is attached.
                        if (isMsg ==1){
                            spannableTitle = new SpannableString(title);
                            liveTwoViewHolder.live_status.setText("已预约");
                        }else{
                            spannableTitle = new SpannableString(title);
                            liveTwoViewHolder.live_status.setText("预约");
                            liveTwoViewHolder.live_status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (NetworkUtils.isNetworkAvailable(context)) {
                                        int live_id2 = dataList.get(position).getLive_id();
                                        // isMsg is the value captured at bind time; only for 2 is
                                        // the label switched at once and the item marked 1, so a
                                        // later rebind shows it as reserved. Otherwise only the
                                        // request is sent, and the outcome is shown by the toast
                                        // from onScuess.
                                        if (isMsg ==2){
                                            reserveLive(live_id2);
                                            liveTwoViewHolder.live_status.setText("已预约");
                                            dataList.get(position).setIs_msg(1);
                                            liveTwoViewHolder.live_title.setText(title);
                                        }else{
                                            reserveLive(live_id2);
                                        }
                                    } else {
                                        ToastUtil.showToast(context, "网络不可用，请检查网络");
                                    }
                                }
                            });
                        }
                        // Adds 12 pixels of extra line spacing with a multiplier of 1.
                        liveTwoViewHolder.live_title.setLineSpacing(12, 1);
                        liveTwoViewHolder.live_title.setText(spannableTitle);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            // Any state other than 0 or 1 hides the title and attaches no click handler.
            liveTwoViewHolder.live_title.setVisibility(View.GONE);
        }
    }
    /**
     * Looks up the row's views once per holder so that binds only set text and listeners.
     */
    public final class LiveTwoViewHolder extends RecyclerView.ViewHolder {
        public TextView live_title;
        public TextView live_time;
        public TextView courseware;
        public TextView instructor_lales;
        public TextView live_status;
        public LiveTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView live_cover = itemView.findViewById(R.id.live_cover);
            live_title = itemView.findViewById(R.id.live_title);
            courseware = itemView.findViewById(R.id.courseware);
            live_time = itemView.findViewById(R.id.live_time);
            instructor_lales = itemView.findViewById(R.id.instructor_lales);
            live_status = itemView.findViewById(R.id.live_status);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
    }

    public interface OnLiveItemListener {
    }


    public boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();

    }

    /**
     * Creates a presenter per call and sends the stored token as the Authorization header and the
     * live id as "id"; the reply comes back through onScuess or onFaile.
     */
    public void reserveLive(int live_id){
        OrderPresenter orderPresenter = new OrderPresenter(this);
        String token = SpUtils.getInstance(context).getString(Constants.token);
        Map<String,Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        Map<String,Object> params = new HashMap<>();
        params.put("id", live_id);
        orderPresenter.submitOrder(headMap,params);
    }

    @Override
    public void onFaile(String errorCode) {
        // errorCode must be non-null, because handleFailure calls contains on it.
        handleFailure(errorCode);
    }

    @Override
    public void onScuess(Object data) {
        // For a PersonalBean with err 0, the loop leaves stuFile and stuPhone from the last list
        // entry.
        if(data instanceof PersonalBean){
            PersonalBean  personalBean = (PersonalBean) data;
            List<PersonalBean.ListBean> list = personalBean.getList();
            if((personalBean.getErr() ==0) && list !=null && list.size() >0){
                for (int i = 0; i < list.size(); i++) {

                    stuFile = list.get(i).getStu_file();
                    stuPhone = list.get(i).getStu_phone();
                }
            }
        }else if(data instanceof RegistBean){
            // A RegistBean is the reservation reply: err 0 shows the success toast, and any other
            // value shows the server message.
            RegistBean registBean = (RegistBean) data;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            if (err ==0){
                ToastUtil.showToast(context, "预约成功,请注意开播提醒");
            }else{
                ToastUtil.showToast(context, msg);
            }
        }
    }

    public void handleFailure(String errorCode){

        // Errors whose text contains Constants.hostError are shown as a network message; others
        // are shown as they are.
        if(errorCode.contains(Constants.hostError)){
            ToastUtil.showToast(context, "网络不可用,请检查网络");
        }else{
            ToastUtil.showToast(context, errorCode);
        }
    }

    public void showMessage(String message){
        // Off the main thread, the toast is posted to the main Looper, so the login callbacks can
        // call this from whatever thread they run on.
        if (!isMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper()); // 创建一个Handler对象并将其与主线程的Looper关联
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, message);
                }
            });
        } else {
            ToastUtil.showToast(context, message);
        }
    }

    public final void login(){
        // Only assigns contentView; nothing else in this class reads it.
        contentView = this.activity.getWindow().getDecorView().findViewById(R.id.content);
        //设置登录回调
        DWLiveLoginListener listener = new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                saveLoginPrefs();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://"+stuFile);
                intent.putExtra("name", instructor);
                intent.putExtra("class_type", classType);
                intent.putExtra("class_url", classUrl);
                LiveTwoAdapter.this.context.startActivity(intent);

            }

            @Override
            public void onException(DWLiveException exception) {
                // Exception messages containing the login-failed text are replaced by the
                // network-unavailable message.
                if(exception.getLocalizedMessage().contains("登录失败")){
                    showMessage("网络不可用,请检查网络");
                }else{
                    showMessage(exception.getLocalizedMessage());
                }
            }
        };

        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId); //房间ID
        info.setUserId(userId);
        String phone = SpUtils.getInstance(context).getString("phone");
        // The student phone from the profile takes priority over the saved "phone" preference.
        if(!TextUtils.isEmpty(stuPhone)){
            if(stuPhone.length()==11){
                // Keeps the first 3 and last 4 digits of an 11-digit number, e.g. 13812345678
                // becomes 138****5678; other lengths leave viewerName at its previous value.
                String encryptedPassword = stuPhone.substring(0, 3) + "****" +stuPhone.substring(7,11);
                viewerName = encryptedPassword;
            }
        }else{
            if(phone.length()==11){
                String encryptedPassword = phone.substring(0, 3) + "****" +phone.substring(7,11);
                viewerName = encryptedPassword;
            }
        }

        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);

        // The listener and LoginInfo must be registered before startLogin.
        DWLive.getInstance().setDWLiveLoginParams(listener, info);
        DWLive.getInstance().startLogin();
    }

    /**
     * Requires params to be non-null, as set by parseQuery in the click handler.
     */
    public final void parseUserInfo(){
        if(params.containsKey(roomIdKey)){
            roomId = params.get(roomIdKey);
        }
        if(params.containsKey(userIdKey)){
            String userId_ = params.get(userIdKey);
            // The text before " 密码" becomes userId, e.g. "u1 密码:x" gives "u1"; every loop pass
            // assigns the same first piece.
            String[] password = userId_.split(" 密码");
            for (int i = 0; i < password.length; i++) {
                if (password.length >0){
                    userId = password[0];
                }
            }
        }
        if(params.containsKey(viewerNameKey)){
            String viewerName_ = params.get(viewerNameKey);
        }
        if(params.containsKey(userIdKey)){
            String userId_ = params.get(userIdKey);
            // The loop leaves the last piece after "密码:" as viewerToken, e.g. "u1 密码:x" gives "x";
            // without that marker the whole value is used.
            String[] password = userId_.split("密码:");
            for (int i = 0; i < password.length; i++) {
                viewerToken = password[i];
            }
        }
    }

    /**
     * Stores the current userId and roomId, plus fixed username and password values, under the
     * live preference keys.
     */
    public final void saveLoginPrefs() {
        SpUtils.getInstance(context).putString("liveuid",userId);
        SpUtils.getInstance(context).putString("liveroomid",roomId);
        SpUtils.getInstance(context).putString("liveusername","s");
        SpUtils.getInstance(context).putString("livepassword","1");
    }

    public final Map<String, String> parseQuery(String url) {
        Map<String, String> arg = new HashMap<String, String>();
        // Takes everything after the first '?'; with no '?', indexOf returns -1 and the whole
        // string is used.
        String param = url.substring(url.indexOf("?") + 1, url.length());
        String[] params = param.split("&");
        // Fewer than two '&'-separated pairs returns null, e.g. "?roomid=r" alone.
        if(params.length <2 ){
            return null;
        }
        for (String s : params) {
            String[] p = s.split("=");
            // A pair without '=' maps to an empty value; with '=', only the text before a second
            // '=' is kept as the value.
            if (p.length < 2) {
                arg.put(p[0], "");
                LogUtil.log(p[0]);
            } else {
                // 参数值可能含密码，只记录参数名
                LogUtil.log(p[0]);
                arg.put(p[0], p[1]);
            }
            // Each piece of the pair split on "密码" is also stored as a key with an empty value,
            // e.g. "roomid=r" adds the key "roomid=r".
            String[] password = s.split("密码");
            for (int i = 0; i < password.length; i++) {
                arg.put(password[i], "");
            }
        }
        return arg;
    }

}
