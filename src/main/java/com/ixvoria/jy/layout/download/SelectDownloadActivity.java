/*
 * Shows a list of videos handed over through the launching Intent, lets the user tick videos and
 * pick a quality, and queues the ticked ones for download. onCreate reads the Intent extras, finds
 * the views, and shows the size already downloaded for the stored student id beside free storage.
 * It then calls initList and bindClickListeners, which both depend on those views being found
 * first. Selection lives on each HuodeVideoInfo in videoList, the same list the adapter draws. The
 * quality picked in the popup is kept in definition and passed to downloadSelected.
 */
package com.ixvoria.jy.layout.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.vod.R;
import com.bokecc.vod.adapter.NewDownloadedListAdapter;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;

import com.gyf.immersionbar.ImmersionBar;
import app.util.FileUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a video will be queued is kept only as its own selected flag, read by downloadSelected
 * when the download button is tapped.
 */
public class SelectDownloadActivity extends AppCompatActivity {

    public NewDownloadedListAdapter adapter;
    public ArrayList<HuodeVideoInfo> videoList = new ArrayList<>();
    /**
     * The static initializer copies the list reference once, when the class is first initialized,
     * so a later reassignment of DownloadController.downloadedList is not seen here.
     */
    public static List<DownloadWrapper> downloadWrappers = DownloadController.downloadedList;
    public TextView downloadButton;
    /**
     * Set in onCreate and passed unchanged to every download record created by downloadSelected.
     */
    public String verificationCode;
    // 0 为清晰，20 为高清
    public int definition = 0;
    public TextView distinctText;
    public TextView memoryText;
    public String proTitle;
    public String stuId;
    public String proId;
    public String subject;
    public String subjectId;
    public String course;
    public String courseId;
    /**
     * Its label doubles as the select-all state: "全选" means the next tap selects everything.
     */
    public TextView checkAllText;
    public ImageView checkAllIcon;
    public TextView toolbarRightText;
    public TextView selectedCountText;
    /**
     * These three option views belong to the popup; they stay null until showDefinitionPopup runs
     * and are replaced each time it runs.
     */
    public TextView standardOption;
    public TextView highDistinctOption;
    public TextView finishOption;

    // 绑定主要的点击事件
    public void bindClickListeners() {
        // Every view used here must already be found in onCreate; a null one makes this throw.
        toolbarRightText.setOnClickListener(this::openDownloadCourse);
        downloadLayout.setOnClickListener(this::onDefinitionClick);
        backLayout.setOnClickListener(this::onBackClick);
        downloadButton.setOnClickListener(this::onDownloadClick);
        selectAllLayout.setOnClickListener(this::onSelectAllClick);
    }

    // 点击下载按钮
    private void onDownloadClick(View view) {
        downloadSelected(definition);
    }

    // 点击全选按钮
    private void onSelectAllClick(View view) {
        // The direction is chosen from the label text: "全选" ticks every item, any other text
        // clears every item, and the icon and label then flip to match.
        if (checkAllText.getText().toString().equals("全选")) {
            // Returns before any list or label change if initList has not built the adapter yet.
            if (adapter == null) return;
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).setSelectedDownload(true);
                adapter.notifyDataSetChanged();
            }
            checkAllIcon.setBackgroundResource(R.mipmap.download_checked);
            checkAllText.setText("取消全选");
        } else {
            if (adapter == null) return;
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).setSelectedDownload(false);
                adapter.notifyDataSetChanged();
            }
            checkAllIcon.setBackgroundResource(R.mipmap.download_unchecked);
            checkAllText.setText("全选");
        }
    }

    // 选择某个item，将其更新一下视图
    private void toggleItemSelection(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes videoList directly because the adapter was built on this same list.
        HuodeVideoInfo data = videoList.get(position);
        data.setSelectedDownload(!data.isSelectedDownload());
        adapter.notifyDataSetChanged();
    }

    // 弹窗关闭后恢复窗口透明度
    private void onPopupDismiss() {
        setWindowAlpha(1.0f);
    }

    private void selectStandardDefinition(PopupWindow popupWindow, View view) {
        definition = 0;
        distinctText.setText("清晰");
        // The orange text marks the current choice; showDefinitionPopup uses the same colours when
        // it opens.
        standardOption.setTextColor(getResources().getColor(R.color.my_orange));
        highDistinctOption.setTextColor(getResources().getColor(R.color.my_black_3));
        finishOption.setTextColor(getResources().getColor(R.color.my_black_3));
        popupWindow.dismiss();
    }

    private void selectHighDefinition(PopupWindow popupWindow, View view) {
        definition = 20;
        distinctText.setText("高清");
        standardOption.setTextColor(getResources().getColor(R.color.my_black_3));
        highDistinctOption.setTextColor(getResources().getColor(R.color.my_orange));
        finishOption.setTextColor(getResources().getColor(R.color.my_black_3));
        popupWindow.dismiss();
    }

    /**
     * Only recolours the options and closes the popup; definition and distinctText keep their
     * earlier values, so the download quality does not change here.
     */
    private void selectFinishDefinition(PopupWindow popupWindow, View view) {
        standardOption.setTextColor(getResources().getColor(R.color.my_black_3));
        highDistinctOption.setTextColor(getResources().getColor(R.color.my_black_3));
        finishOption.setTextColor(getResources().getColor(R.color.my_orange));
        popupWindow.dismiss();
    }

    private void openDownloadCourse(View view) {
        Intent intent = new Intent(this, DownloadCourseActivity.class);
        intent.putExtra("downing", 1);
        startActivity(intent);
    }

    private void onDefinitionClick(View view) {
        showDefinitionPopup();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Dims or restores the whole activity window; the popup sets 0.8 once shown, and its dismiss
     * listener sets 1.0 again.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.alpha = alpha;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(attributes);
    }

    // 下载所有选中的视频项
    @SuppressLint("SetTextI18n")
    public void downloadSelected(int quality) {
        // addedCount counts only records newly created, while selectedCount counts every ticked
        // video, including those already recorded.
        int addedCount = 0;
        int selectedCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            HuodeVideoInfo info = videoList.get(i);

            String title;
            if (info.isSelectedDownload()) {
                title = info.getVideoTitle();
                String cover = info.getVideoCover();
                String time = info.getVideoTime();
                // The duplicate check is by title: a ticked video whose title already has a
                // download record is skipped and not counted as added.
                if (!DataSet.hasDownloadInfo(title)) {
                    DownloadController.newinsertDownloadInfos(info.getVideoId(), verificationCode, title, 0, cover, quality, proTitle,
                            stuId, proId, subject, subjectId, course, courseId, time);
                    ++addedCount;
                }

                ++selectedCount;
            }
        }

        // Example: 3 ticked, 1 already recorded gives addedCount 2, so the badge shows "2 " with
        // the queued toast; 2 ticked, both recorded, gives the "exists" toast and hides the badge;
        // none ticked hides the badge with no toast.
        if (addedCount > 0) {
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText(addedCount + " ");
            MultiUtils.showToast(this, "文件已加入下载队列");
        } else {
            if (selectedCount > 0) {
                MultiUtils.showToast(this, "文件已存在");
            }
            selectedCountText.setVisibility(View.GONE);
        }
    }

    // 初始化list
    public void initList() {
        // Must run after onCreate has replaced videoList with the Intent's list, or the adapter
        // would keep the empty initial list. The adapter also gets the select-all views and the
        // download button.
        adapter = new NewDownloadedListAdapter(this, videoList, checkAllText, checkAllIcon, downloadButton);
        this.downloadList.setAdapter(adapter);
        this.downloadList.setOnItemClickListener((parent, view, position, id)
                -> toggleItemSelection(parent, view, position, id));
    }

    // 切换下载视频的画质
    public final void showDefinitionPopup() {
        // A fresh layout is inflated on each call, so the option fields always point at the popup
        // now showing.
        View view = View.inflate(this, R.layout.activity_definition, null);
        // -1 is MATCH_PARENT for the width; the height is set to -2, WRAP_CONTENT, before showing,
        // so the panel fills the width and sits at the bottom.
        final PopupWindow popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets the outside-touch setting above close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        popupWindow.setHeight(-2);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        standardOption = view.findViewById(R.id.distinct);
        highDistinctOption = view.findViewById(R.id.high_distinct);
        finishOption = view.findViewById(R.id.finish);

        // Runs on every way of closing, whether an option click or an outside touch, so the window
        // dim is always undone.
        popupWindow.setOnDismissListener(this::onPopupDismiss);

        // Only 20 highlights the high option; any other value highlights the standard one. The
        // finish option keeps the layout's colour on opening.
        if (this.definition == 20) {
            standardOption.setTextColor(getResources().getColor(R.color.my_black_3));
            this.highDistinctOption.setTextColor(getResources().getColor(R.color.my_orange));
        } else {
            standardOption.setTextColor(getResources().getColor(R.color.my_orange));
            this.highDistinctOption.setTextColor(getResources().getColor(R.color.my_black_3));
        }

        standardOption.setOnClickListener(clicked -> selectStandardDefinition(popupWindow, clicked));

        highDistinctOption.setOnClickListener(clicked -> selectHighDefinition(popupWindow, clicked));

        finishOption.setOnClickListener(clicked -> selectFinishDefinition(popupWindow, clicked));

        // showAtLocation has already run, so this dims the window behind the visible popup.
        if (popupWindow.isShowing()) {
            this.setWindowAlpha(0.8F);
        }
    }

    // 初次到下载页面，注意传输过来的参数
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.transparentNavigationBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.colorWhite);
        immersionBar.fullScreen(false);
        immersionBar.init();

        // getParcelableArrayListExtra returns null when the "videoDatas" extra is absent, and the
        // list code below and the click handlers call videoList.size() on it.
        videoList = getIntent().getParcelableArrayListExtra("videoDatas");

        Intent intent = getIntent();
        proTitle = intent.getStringExtra("proTitle");
        stuId = intent.getStringExtra("stu_id");
        proId = intent.getStringExtra("proId");
        subject = intent.getStringExtra("subject");
        subjectId = intent.getStringExtra("subjectId");
        course = intent.getStringExtra("course");
        courseId = intent.getStringExtra("courseId");
        verificationCode = MultiUtils.getVerificationCode();

        // 初始化显示内存情况
        this.downloadList = (ListView) this.findViewById(R.id.download_list);
        this.downloadLayout = (RelativeLayout) this.findViewById(R.id.download_rl);
        this.downloadButton = (TextView) this.findViewById(R.id.download_btn);
        this.distinctText = (TextView) this.findViewById(R.id.download_distinct_text);
        this.memoryText = (TextView) this.findViewById(R.id.download_memory_text);
        // The student id stored in preferences picks which download records count toward the
        // total.
        String currentStuId = SpUtils.getInstance(SelectDownloadActivity.this).getString("stu_id");
        long downloadedSize = 0;
        if (downloadWrappers != null) {
            for (int index = 0; index < downloadWrappers.size(); ++index) {
                DownloadInfo downloadInfo = downloadWrappers.get(index).getDownloadInfo();
                if (!TextUtils.isEmpty(downloadInfo.getStuId())) {
                    if (currentStuId.equals(downloadInfo.getStuId())) {
                        // getEnd is parsed as a long and added as a size in bytes; a non-numeric
                        // value makes Long.valueOf throw.
                        downloadedSize += Long.valueOf(downloadInfo.getEnd()).longValue();
                    }
                } else {
                    downloadedSize = 0;
                }
            }
        }
        String availableSize = FileUtils.getAvailableStorage(SelectDownloadActivity.this);
        // formatFileSize turns the byte total into a readable string with units such as KB or MB.
        String downloadedText = Formatter.formatFileSize(this, downloadedSize);
        this.memoryText.setText("已下载" + downloadedText + "," + "剩余" + availableSize + "可用");

        // 初始化点击事件的元素
        backLayout = findViewById(R.id.im_back);
        // Each of these views must be found before bindClickListeners attaches handlers to them.
        selectAllLayout = findViewById(R.id.select_all);
        checkAllIcon = findViewById(R.id.collect_course_list_unchecked_img);
        checkAllText = findViewById(R.id.check_all);
        toolbarRightText = findViewById(R.id.toolbar_right_test);
        selectedCountText = findViewById(R.id.toolbar_read_test);

        // 先初始化到页面上去
        initList();
        // Runs last, after every view and the adapter exist.
        bindClickListeners();
    }

    /**
     * Found in onCreate; downloadList is needed by initList and the three layouts by
     * bindClickListeners.
     */
    public LinearLayout selectAllLayout;
    public RelativeLayout downloadLayout;
    public RelativeLayout backLayout;
    public ListView downloadList;
}
