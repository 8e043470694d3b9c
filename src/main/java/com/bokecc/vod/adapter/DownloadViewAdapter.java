/*
 * Backs a list of download entries: each row shows the title, a status label, the cover, progress,
 * and speed while downloading. A parallel flag list, booleanlist, holds one checked flag per entry
 * by index. setGuan switches rows between their action icon and a checkbox. Row clicks flip that
 * flag when the toolbar text equals "取消", then always hand the position to DownloadController and
 * ask the fragment to refresh. getchecked recounts the flags to update the delete and select-all
 * labels. deletingData removes checked entries and their files, recounts, and hides the container
 * once the list is empty.
 */
package com.bokecc.vod.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.R;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.download.DownloadingFragment;
import com.bokecc.vod.utils.MultiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadViewAdapter extends BaseAdapter {
    private List<DownloadWrapper> downloadInfos;
    private Context context;
    private boolean isSelect;
    /**
     * Index i holds the checked flag for downloadInfos entry i. The constructor seeds one false
     * per entry, and deletes removes flags in step with entries, so getView and getchecked can
     * index both lists alike.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    /**
     * Its text decides whether a row click toggles selection. setToolbarRightTest can swap it
     * after construction.
     */
    private TextView toolbarRightTest;
    private final TextView all;
    private final TextView deletetext;
    /**
     * Hidden by getDataSize once the entry list is empty.
     */
    private final RelativeLayout collectCourseListRl;
    private DownloadingFragment downloadingFragment;

    public DownloadViewAdapter(DownloadingFragment downloadingFragment, Context context,
                               List<DownloadWrapper> downloadInfos, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.context = context;
        this.downloadInfos = downloadInfos;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;

        this.downloadingFragment = downloadingFragment;
        // One false per entry, so nothing starts selected. A null list leaves the flag list empty.
        if (downloadInfos != null) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView statusView;
        public TextView speedView;
        public TextView progressView;
        public ProgressBar downloadProgressBar;
        public ImageView iv_video_cover;
        public ImageView download_center_imga;
        public ImageView download_center_imgb;
        public CheckBox download_center_imgd;
        public LinearLayout lin_all;
    }

    @Override
    public int getCount() {
        // getView indexes booleanlist with the same positions, so the flag list must be at least
        // this long.
        return downloadInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadInfos.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DownloadWrapper downloadingRecordInfo = downloadInfos.get(position);
        // Inflate and look up the child views only when there is no recycled row. Otherwise the
        // holder stored in the tag is reused.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_downloading, null);
            TextView titleView = (TextView) convertView.findViewById(R.id.download_title);
            TextView statusView = (TextView) convertView.findViewById(R.id.download_status);
            TextView speedView = (TextView) convertView.findViewById(R.id.download_speed);
            ImageView iv_video_cover = (ImageView) convertView.findViewById(R.id.iv_video_cover);
            TextView progressView = (TextView) convertView.findViewById(R.id.download_progress);
            ImageView download_center_imga = (ImageView) convertView.findViewById(R.id.download_center_imga);
            ImageView download_center_imgb = (ImageView) convertView.findViewById(R.id.download_center_imgb);
            ProgressBar downloadProgressBar = (ProgressBar) convertView.findViewById(R.id.download_progressBar);
            CheckBox download_center_imgd = (CheckBox) convertView.findViewById(R.id.download_center_imgd);
            LinearLayout lin_all = (LinearLayout) convertView.findViewById(R.id.lin_all);
            // Set once per inflated row. Progress values are cast to int on this 0–100 scale, and
            // ProgressBar clamps anything above the max.
            downloadProgressBar.setMax(100);
            holder = new ViewHolder();
            holder.downloadProgressBar = downloadProgressBar;
            holder.progressView = progressView;
            holder.speedView = speedView;
            holder.statusView = statusView;
            holder.titleView = titleView;
            holder.iv_video_cover = iv_video_cover;
            holder.download_center_imga = download_center_imga;
            holder.download_center_imgb = download_center_imgb;
            holder.download_center_imgd = download_center_imgd;
            holder.lin_all = lin_all;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call because a recycled row still shows the previous
        // entry's data.
        holder.titleView.setText(downloadingRecordInfo.getDownloadInfo().getTitle());
        // getStatusStr returns null for a status outside its four cases, and concatenating with ""
        // turns that into the text "null".
        holder.statusView.setText(getStatusStr(downloadingRecordInfo.getStatus()) + "");
        MultiUtils.showVideoCover(holder.iv_video_cover, downloadingRecordInfo.getDownloadInfo().getVideoCover());
        String str_StatusView = getStatusStr(downloadingRecordInfo.getStatus());
        // Only a downloading entry shows speed and the pause icon. Any other status blanks the
        // speed and shows the download icon, while progress is set either way.
        if (downloadingRecordInfo.getStatus() == DownloadWrapper.DOWNLOAD) {
            holder.speedView.setText(downloadingRecordInfo.getSpeed(context));
            holder.progressView.setText(downloadingRecordInfo.getDownloadProgressText(context));
            String s = downloadingRecordInfo.getDownloadProgressText(context);
            String s1 = "getView: " + s + "=====" + (int) downloadingRecordInfo.getDownloadProgressBarValue() + "===" + downloadingRecordInfo.getSpeed(context);
            holder.downloadProgressBar.setProgress((int) downloadingRecordInfo.getDownloadProgressBarValue());
            holder.download_center_imga.setImageResource(R.mipmap.course_suspend_img);
        } else {
            holder.speedView.setText("");
            String s = downloadingRecordInfo.getDownloadProgressText(context);
            String s1 = "getViewss: " + s + "=====" + (int) downloadingRecordInfo.getDownloadProgressBarValue() + downloadingRecordInfo.getSpeed(context);
            holder.progressView.setText(downloadingRecordInfo.getDownloadProgressText(context));
            holder.downloadProgressBar.setProgress((int) downloadingRecordInfo.getDownloadProgressBarValue());
            holder.download_center_imga.setImageResource(R.mipmap.course_download_img);
        }
        // The checkbox background comes from booleanlist, not from the CheckBox's own state. That
        // way a recycled row shows the flag for its current position.
        if (booleanlist.get(position)) {
            holder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
        } else {
            holder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }

        // In selection mode the checkbox replaces the action icon. Outside it the checkbox is
        // hidden, though its flag is kept.
        if (isSelect) {
            holder.download_center_imga.setVisibility(View.GONE);
            holder.download_center_imgd.setVisibility(View.VISIBLE);
        } else {
            holder.download_center_imga.setVisibility(View.VISIBLE);
            holder.download_center_imgd.setVisibility(View.GONE);
        }
        final ViewHolder finalHolder = holder;
        // The listener is replaced on every bind, so it always captures the position this row
        // currently shows.
        holder.lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarRightTest != null) {
                    // Toggling happens only while the toolbar shows exactly "取消". With other text,
                    // or with no toolbar, the click skips straight to the controller call.
                    if (toolbarRightTest.getText().equals("取消")) {
                        // The new state is the inverse of the stored flag and is written to the
                        // checkbox below, so the checkbox and booleanlist stay in step.
                        booleanlist.set(position, !booleanlist.get(position));
                        if (booleanlist.get(position)) {
                            finalHolder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                        } else {
                            finalHolder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                        }
                        finalHolder.download_center_imgd.setChecked(booleanlist.get(position));
                        // Recounts checked rows so the delete and select-all labels match the new
                        // flag.
                        getchecked();
                    }
                }
                // Runs for every click, including in selection mode. The fragment then redraws the
                // list and recomputes its pause-all state.
                DownloadController.parseItemClick(position);
                downloadingFragment.updateListView();
                downloadingFragment.initAllPause();
            }
        });
        return convertView;
    }

    /**
     * Maps the four DownloadWrapper status constants to display labels and returns null for any
     * other value.
     */
    private String getStatusStr(int status) {
        String statusStr = null;
        switch (status) {
            case DownloadWrapper.FINISH:
                statusStr = "已完成";
                break;
            case DownloadWrapper.PAUSE:
                statusStr = "已暂停";
                break;
            case DownloadWrapper.DOWNLOAD:
                statusStr = "下载中";
                break;
            case DownloadWrapper.WAIT:
                statusStr = "等待中";
                break;
            default:
                break;
        }
        return statusStr;
    }

    public void setToolbarRightTest(TextView toolbarRightTest) {
        this.toolbarRightTest = toolbarRightTest;
    }

    /**
     * Has no return value. It acts only when the list is non-null and empty: the container is
     * hidden, and if ConfigUtil.DOWNLOADING is 2 the toolbar text is reset to "编辑".
     */
    public void getDataSize() {
        if (downloadInfos != null && downloadInfos.size() == 0) {
            collectCourseListRl.setVisibility(View.GONE);
            if (ConfigUtil.DOWNLOADING == 2) {
                if (toolbarRightTest != null) {
                    toolbarRightTest.setText("编辑");
                }
            }
        }
    }

    /**
     * Counts true flags. Example: flags true, false, true give 2, so the label reads "删除(2)" and
     * is enabled, and since 2 ≠ 3 the other label reads "全选". With no entries the count 0 equals
     * the size 0, so it reads "取消全选".
     */
    public int getchecked() {
        int number = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    number += 1;
                }

            }
        }
        if (number > 0) {
            deletetext.setText("删除(" + number + ")");
            deletetext.setEnabled(true);
            deletetext.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
        } else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            deletetext.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));

        }
        // Checks whether every entry is checked by comparing the count to downloadInfos.size(),
        // not to the flag list's length.
        if (downloadInfos.size() == number) {
            all.setText("取消全选");

        } else {
            all.setText("全选");

        }
        return number;
    }

    public void selectAll() {
        // initCheck already updates the labels; notifyDataSetChanged redraws every row's checkbox.
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    /**
     * Sets the first downloadInfos.size() flags, so booleanlist must be at least that long or set
     * throws.
     */
    public void initCheck(boolean b) {
        for (int i = 0; i < downloadInfos.size(); i++) {
            booleanlist.set(i, b);
        }
        getchecked();

    }

    /**
     * A full redraw is needed because every visible row must swap its icon and checkbox.
     */
    public void setGuan(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    /**
     * Deletion runs first so the recount and the empty check see the reduced list.
     */
    public void deletingData() {
        deletes();
        getchecked();
        getDataSize();
    }

    /**
     * Visits each index, and for a checked one deletes its file, its flag and the controller's
     * entry. The count of removed entries drives the warning toast.
     */
    private void deletes() {
        int number = 0;
        for (int i = 0; i < downloadInfos.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                DownloadWrapper downloadWrapper = downloadInfos.get(i);
                String title = downloadWrapper.getDownloadInfo().getTitle();
                String format = downloadWrapper.getDownloadInfo().getFormat();
                String path = MultiUtils.createDownloadPath();
                // The file name is the title and format joined directly, with no separator added,
                // under the "VodDownloads" folder of the download path.
                File file = new File(path + "/VodDownloads", title + format);
                if (file.exists()) {
                    file.delete();
                }
                // Because the argument is an int, List.remove removes by index rather than by a
                // Boolean value.
                booleanlist.remove(i);
                DownloadController.deleteDownloadingInfo(i);
                downloadingFragment.initAllPause();

                // the list shifted left, so check this index again
                i--;
                number += 1;
            }
        }
        notifyDataSetChanged();
        // Shows a toast when no checked entry was found, with the list left unchanged.
        if (number == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

}
