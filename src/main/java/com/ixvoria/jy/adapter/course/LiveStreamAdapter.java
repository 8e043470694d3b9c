/*
 * Shows live course sessions in a RecyclerView with one extra trailing loading row, and fills each
 * course row's time, teacher, title and state label from its bean. Clicks are wired by state. A
 * not-yet-started course may get a reservation button that calls reserveCourse, whose
 * OrderPresenter reply comes back through onScuess as a RegistBean. A started course, once four
 * permissions are granted, has its view URL parsed into urlParams, then parseParams copies room
 * id, user id and token into fields, and startLogin2 logs into the DWLive room and opens
 * LivePlayActivity on success. Fields such as classUrl, instructor, roomId and stuPhone are shared
 * adapter state that each bind, click or onScuess call overwrites.
 */
package com.ixvoria.jy.adapter.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvoria.jy.bean.course.CourseLiveBean;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter.live.OrderPresenter;
import app.ui.popup.PermissionDialog;
import app.util.DateUtil;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveStreamAdapter extends RecyclerView.Adapter implements IView {
    /**
     * Held by reference; getItemCount reports one more than its size to make room for the footer
     * row.
     */
    public List<CourseLiveBean.DataBean.ListBean> dataList;
    public Context context;
    public String userId;
    public String viewerName;
    public String stuPhone;
    public String viewerToken;
    public View contentView;
    public final Activity activity;
    public String roomId;
    public int liveStartTime;
    public int liveEndTime;
    public String classUrl;
    public String instructor;
    public String courseware;
    public String stuFile;
    public String classType;
    public LiveStreamAdapter(List<CourseLiveBean.DataBean.ListBean> list, Context context, Activity activity) {
        this.dataList=list;
        this.context=context;
        this.activity=activity;

    }
    @Override
    public int getItemCount() {
        // The extra slot is the loading footer; with 5 beans, positions 0 to 4 are courses and
        // position 5 is the footer.
        return dataList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // position + 1 equals size + 1 only at position == size, the footer slot, which gets type
        // 1; every other position keeps the default type 0.
        int realPosition=position+1;
        if(realPosition==dataList.size()+1){
            return 1;
        }else {
            return super.getItemViewType(position);
        }
    }

    /**
     * 获取是不是主线程
     */
    public boolean isMainThread() {
        // Compares the calling thread's Looper with the main Looper; showToast uses this to decide
        // whether to post.
        return Looper.myLooper() == Looper.getMainLooper();
    }
    /**
     * Reads roomId, userId and viewerToken as parseParams left them, so it must run after
     * parseParams; stuPhone comes from onScuess when a PersonalBean has arrived.
     */
    public final void startLogin2() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        /* 用户帐号登录，需要开发者先获取必要参数，再构造LoginInfo数据类型进行登录 */
        // ****** 构造登录信息 ******
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        SpUtils spUtils = SpUtils.getInstance(context);
        String stph = spUtils.getString("phone");
        // stuPhone wins when non-empty, otherwise the stored "phone" value is used; only an
        // 11-character value is masked, e.g. "13812345678" becomes "138****5678", and any other
        // length leaves viewerName unchanged.
        if (TextUtils.isEmpty(stuPhone)) {
            if (stph.length() == 11) {
                viewerName = stph.substring(0, 3) + "****" + stph.substring(7, 11);
            }
        } else {
            if (stuPhone.length() == 11) {
                viewerName = stuPhone.substring(0, 3) + "****" + stuPhone.substring(7, 11);
            }

        }
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);

        // The login listener and LoginInfo are registered before startLogin runs, so the callbacks
        // below have a target when the SDK responds.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                // A message containing "登录失败" (login failed) is replaced by the
                // network-unavailable text; any other message is shown as is, through showToast so
                // it reaches the main thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    showToast("网络不可用，请检查网络");
                } else
                    showToast(e.getLocalizedMessage());
            }

            @Override
            public void onLogin(final TemplateInfo templateinfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 开始初始化播放/推流界面
                saveLiveInfo();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stuFile);
                intent.putExtra("name", instructor);
                intent.putExtra("class_url",classUrl);
                intent.putExtra("class_type",classType);
                DateUtil.getCurrentShortTime();
                context.startActivity(intent);
            }
        }, loginInfo);
        // ****** 开始登录 ******

        DWLive.getInstance().startLogin();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
       // The footer holder is not a LiveViewHolder, so footer rows are left untouched here.
       if(holder instanceof  LiveViewHolder){
           LiveViewHolder liveViewHolder= (LiveViewHolder) holder;
           CourseLiveBean.DataBean.ListBean bean = dataList.get(position);
           // Holders are recycled, so the state view's click handler is cleared first; otherwise a
           // reservation listener from an earlier row would stay on this one.
           liveViewHolder.hiddenView.setVisibility(View.GONE);
           liveViewHolder.stateView.setOnClickListener(null);
           // Both values go through the same DateUtil formatters as currentTimeStamp below, which
           // is in whole seconds.
           liveStartTime = bean.getLive_lat();
           liveEndTime = bean.getLive_eat();
           String beginTime = DateUtil.formatDateMinute(liveStartTime);
           String endTime = DateUtil.formatHourMinute(liveEndTime);
           int id = bean.getLive_id();
           int states = bean.getLive_states();
           int isAppointment = bean.getIs_msg();
           long millis = System.currentTimeMillis();
           // Milliseconds divided by 1000 gives epoch seconds, narrowed to int to match the bean's
           // int timestamps.
           long timeStamp = millis / 1000;
           int currentTimeStamp = new Long(timeStamp).intValue();
           //体验课跳转链接
           classUrl = bean.getCla_url();
           String currentTime = DateUtil.formatDateTime(currentTimeStamp);
           String beginTime2 = DateUtil.formatDateTime(liveStartTime);
           //课程名称
           courseware = bean.getLive_courseware();
           liveViewHolder.timeView.setText("直播时间:" + beginTime + "-" + endTime);
           //授课老师
           instructor = bean.getLive_instructor();
           //观看链接
           String viewUrl = bean.getLive_viewurl();
           // Instructor values that start with "http" are not written to the view.
           if (!instructor.startsWith("http"))
               liveViewHolder.instructorView.setText(instructor);
        /*判断直播是否开始*/
           int timestamp = Integer.parseInt(String.valueOf(DateUtil.getCurrentTimestamp()));
           // Only the argument order of the logging call changes with isBeforeNow; no view state
           // depends on it.
           if (DateUtil.isBeforeNow(liveStartTime, "yyyy-MM-dd HH:mm")) {
               DateUtil.logTimeDifference(liveStartTime, timestamp);
           } else {
               DateUtil.logTimeDifference(timestamp, liveStartTime);
           }
           // Per the inline comments, 1 is not started and 0 is live; any other value sets no
           // state text and no click handler.
           if (states == 1) {//未开始的课程

               try {
                   long mms = DateUtil.minutesBetween(currentTime, beginTime2);
                   String s = DateUtil.formatDate(currentTimeStamp);
                   String s2 = DateUtil.formatDate(liveStartTime);
                   int i1 = DateUtil.daysBetweenStrings(s, s2);
                   // The window is 0 < mms + 1 <= 30; for example mms = 20 gives 21, so the label
                   // reads "即将开播" (starting soon) and no reserve listener is attached.
                   if (mms + 1 <= 30 && mms + 1 > 0) {//直播开启前30分钟,预约按键立即开播
                       liveViewHolder.stateView.setText("即将开播");

                   } else if (i1 >= 3) {
                       // A start three or more calendar days away, per daysBetweenStrings, shows
                       // "敬请期待" (stay tuned).
                       liveViewHolder.stateView.setText("敬请期待");
                   } else if (mms + 1 > 30 && i1 < 3) {

                       // is_msg 1 means already reserved; the listener is added only in the other
                       // case, and inside it a reservation is sent only when the value is 2.
                       if (isAppointment == 1) {//课程已预约
                           liveViewHolder.stateView.setText("已预约");
                       } else {//课程未预约
                           liveViewHolder.stateView.setText("预约");
                           liveViewHolder.stateView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // No network gives a toast, while Wi-Fi or mobile goes on to
                                   // reserve; any other network type does nothing.
                                   int netWorkState = NetworkUtil.getNetworkType(context);
                                   if (netWorkState == NetworkUtil.TYPE_NONE) {
                                       ToastUtil.showToast(context, "网络不可用，请检查网络");
                                   } else {
                                       if (netWorkState == NetworkUtil.TYPE_WIFI || netWorkState == NetworkUtil.TYPE_MOBILE) {
                                           if (isAppointment == 2) {
                                               reserveCourse(id);
                                               // The label switches to reserved right away, before
                                               // the server reply reaches onScuess.
                                               liveViewHolder.stateView.setText("已预约");

                                           }
                                       }

                                   }
                               }
                           });

                       }

                   }
               } catch (ParseException e) {
                   // A parse failure leaves the state label as the recycled view had it.
                   e.printStackTrace();
               }
               // For not-yet-started courses, tapping the row itself only shows a "stay tuned"
               // toast, separate from the reserve button.
               liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       ToastUtil.showToast(context, "敬请期待");
                   }
               });
           } else if (states == 0) {//已开始的课程
               liveViewHolder.stateView.setText("直播中");

               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // All four permissions must already be granted; otherwise PermissionDialog
                       // asks for them and the user has to tap again.
                       if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                       //体验课跳转链接
                       classUrl=dataList.get(position).getCla_url();
                   //课程类型
                    classType=bean.getLive_courseware();
                    String viewUrl = bean.getLive_viewurl();
                    // parseUrl returns null when the query has fewer than two parameters; the
                    // click then ends without feedback.
                    urlParams = parseUrl(viewUrl);
                    if (urlParams == null) {
                        return;
                    }
                    // Must run after urlParams is set and before startLogin2, which reads the
                    // fields it fills.
                    parseParams();
                    instructor = bean.getLive_instructor();
                 startLogin2();
                    } else {
                               PermissionDialog dialog = new PermissionDialog("查看在线课堂内容", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                               dialog.show();
                   }
                   }
               });

           }
           // The course title is set for every state, including states that matched no branch
           // above.
           liveViewHolder.coursewareView.setText(courseware);


       }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes only from the footer slot; it uses the base_load layout inside a
        // CourseTabAdapter.CourseTabViewHolder, which onBindViewHolder skips.
        if(viewType== 1){
            View view = View.inflate(context,R.layout.base_load,null);
            return new CourseTabAdapter.CourseTabViewHolder(view);
        }
        View view3 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_live_item, parent, false);
        LiveViewHolder viewHolder= new LiveViewHolder(view3);
        return viewHolder;
    }
    /**
     * Left empty, so a failed reservation request shows nothing to the user.
     */
    @Override
    public void onFaile(String msg) {

    }

    @Override
    public void onScuess(Object object) {
        //预约课程接口
        if(object instanceof RegistBean){
            // Reply to reserveCourse: err 0 shows the success toast, and any other code shows the
            // server's msg.
            RegistBean resbean= (RegistBean) object;
            int err = resbean.getErr();
            String msg = resbean.getMsg();
            if(err==0){
                ToastUtil.showToast(context, "预约成功,请注意开播提醒");
            }else {
                ToastUtil.showToast(context, msg);
            }
        }


        //个人中心信息
        if(object instanceof PersonalBean) {
            // If the list has several entries, the loop leaves the last entry's file and phone in
            // stuFile and stuPhone, which startLogin2 and the login callback read later.
            PersonalBean bean = (PersonalBean) object;
            List<PersonalBean.ListBean> list = bean.getList();
            int err = bean.getErr();
            if (err == 0) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        stuFile = list.get(i).getStu_file();
                        stuPhone = list.get(i).getStu_phone();
                    }
                }


            }

        }

    }
    /**
     * Filled by parseUrl on each live-row click and read only by parseParams.
     */
    public Map<String,String> urlParams;
    public String roomIdKey = "roomid";
    public String viewerNameKey = "viewername";
    public String userIdKey = "userid";

    //参数解析
    public final void parseParams(){
        // A missing key leaves the earlier field value in place, so values from a previously
        // clicked row can carry over.
        if (urlParams.containsKey(roomIdKey)) {
            roomId = urlParams.get(roomIdKey);
        }
        if ( urlParams.containsKey(userIdKey)) {
            String paramUserId = urlParams.get(userIdKey);
            //套餐课截取密码
            String[] split = paramUserId.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if(split.length>0){
                    userId=split[0];
                }
            }
        }
        if ( urlParams.containsKey(viewerNameKey)) {
            String paramViewerName = urlParams.get(viewerNameKey);
        }
        if ( urlParams.containsKey(userIdKey)) {
                    String token2 = urlParams.get(userIdKey);
                    //课程跳转截取密码
                    String[] split2 = token2.split("密码:");
                    for (int i = 0; i < split2.length; i++) {
                        viewerToken=split2[i];
                    }

                }

    }
    //参数解析
    public final Map<String, String> parseUrl(String url) {
        Map<String, String> paramMap = new HashMap<>();
        // Takes the text after the first "?", or the whole string when there is none, since
        // indexOf returns -1 and substring then starts at 0; the text is split on "&".
        String[] split = url.substring(url.indexOf("?") + 1, url.length()).split("&");

        // Fewer than two pairs counts as unusable and returns null, which makes the caller stop.
        if (split.length < 2) {
            return null;
        }
        for (String s : split) {
            // A pair without "=" maps its key to ""; "roomid=R1&userid=U1" yields roomid→R1 and
            // userid→U1.
            String[] split2 = s.split("=");
            if (split2.length < 2) {
                paramMap.put(split2[0], "");
                LogUtil.log(split2[0]);
            } else {
                LogUtil.log(split2[0] + "=======" + split2[1]);
                paramMap.put(split2[0], split2[1]);
            }
            // Each raw pair is also split on "密码" and every piece becomes a key with an empty
            // value, e.g. "userid=U 密码:P" adds "userid=U " and ":P"; these keys still contain "="
            // or ":" text, so they sit alongside the roomid and userid keys.
            String[] split3 = s.split("密码");
            for (int i = 0; i < split3.length; i++) {
                paramMap.put(split3[i], "");
            }
        }
        return paramMap;
    }
    public void reserveCourse(int id) {

        // Each call makes a new OrderPresenter with this adapter as its view; the stored token
        // goes in the Authorization header and the course id goes in the body, and the result
        // arrives in onScuess or onFaile.
        OrderPresenter orderPresenter = new OrderPresenter(this);
        SpUtils spUtils = SpUtils.getInstance(context);
        String token = spUtils.getString(Constants.token);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        orderPresenter.submitOrder(map, body);

    }

    public void showToast(String tip) {
        // Off the main thread the toast is posted to a Handler on the main Looper; on the main
        // thread it is shown directly.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    ToastUtil.showToast(context, tip);
                }
            });
        } else {
            ToastUtil.showToast(context, tip);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

    }
    public interface OnItemClickListener {

    }
    /**
     * 直播间相关信息保存到本地
     */
    public final void saveLiveInfo() {
        // userId and roomId are stored as they are at login; the username and password entries are
        // fixed literals.
        SpUtils.getInstance(context).putString("liveuid", userId);
        SpUtils.getInstance(context).putString("liveroomid", roomId);
        SpUtils.getInstance(context).putString("liveusername", "s");
        SpUtils.getInstance(context).putString("livepassword", "1");
    }
    /**
     * Holds the five TextViews from course_live_item; onBindViewHolder hides hiddenView on every
     * bind.
     */
    public final class LiveViewHolder extends RecyclerView.ViewHolder {

        public TextView coursewareView;
        public TextView timeView;

        public TextView instructorView;

        public TextView stateView;

        public TextView hiddenView;

        public LiveViewHolder(View rootView) {
            super(rootView);

            this.coursewareView = (TextView) rootView.findViewById(R.id.courseware);
            this.hiddenView = (TextView) rootView.findViewById(R.id.hidden_view);
            this.timeView = (TextView) rootView.findViewById(R.id.live_stime);
            this.instructorView = (TextView) rootView.findViewById(R.id.instructor);
            this.stateView = (TextView) rootView.findViewById(R.id.state);

        }

    }

}
