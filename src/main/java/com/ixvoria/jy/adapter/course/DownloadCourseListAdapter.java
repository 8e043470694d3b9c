/*
 * Shows downloaded videos as rows followed by one footer row, and lets the user check rows in an
 * edit mode and delete them. checkedStates runs parallel to downloads, index for index, and the
 * constructor, setDownloads and deleteSelected each keep the two lists the same length. Deleting a
 * row also drops the matching record from DownloadController's downloaded list and removes the
 * local video file. The adapter drives buttons owned by the host screen, relabelling the delete
 * and select-all buttons after selection changes and hiding the edit button and bottom layout once
 * the list is empty. Outside edit mode, a row tap starts local playback in NewSpeedPlayActivity.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.R;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadCourseListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DownloadInfo> downloads; // 传过来的downloads数据
    /**
     * Static and set once when the class loads, so every adapter instance shares the list object
     * that DownloadController.downloadedList held at that moment.
     */
    public static List<DownloadWrapper> downloadedWrappers = DownloadController.downloadedList;
    /**
     * Entry i is the checked flag of downloads entry i, so both lists must stay the same length.
     */
    public List<Boolean> checkedStates = new ArrayList<>(); // 标记每个条目的选中状态
    /**
     * Only switches each row between status icon and checkbox; row taps decide edit behaviour from
     * the edit button's label instead.
     */
    public boolean editMode = false;
    /**
     * Owned by the host screen; the adapter only changes their text, enabled state, colour and
     * visibility.
     */
    public final TextView editButton, selectAllButton, deleteButton;
    public final RelativeLayout bottomLayout; // 用于控制底部布局的显示隐藏


    public DownloadCourseListAdapter(List<DownloadInfo> downloads, Context context, TextView editButton, TextView selectAllButton, TextView deleteButton, RelativeLayout bottomLayout) {
        this.downloads = downloads;
        this.context = context;

        this.editButton = editButton;
        this.selectAllButton = selectAllButton;
        this.deleteButton = deleteButton;
        this.bottomLayout = bottomLayout;

        // 初始化选中状态列表（默认初始都是未选中）
        if (downloads != null) {
            for (int i = 0; i < downloads.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    public interface DownloadItemClickListener {

    }

    public void setOnItemClickListener(DownloadCourseListAdapter.DownloadItemClickListener onItemClickListener) {
    }

    @Override
    public int getItemCount() {
        // One extra position is added for the footer: with 3 downloads, positions 0 to 2 are
        // videos and 3 is the footer.
        return downloads.size() + 1;
    }

    //item显示类型
    @Override
    public int getItemViewType(int position) {
        // The last position is type 1, the footer; the rest get the default type 0 and bind as
        // downloads.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Sets every flag and refreshes the button labels but does not rebind rows, which is why
     * selectAll and deselectAll call notifyDataSetChanged afterwards.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < downloads.size(); i++) {
            checkedStates.set(i, checked);
        }
        updateSelectionState();
    }

    public void selectAll() {
        setAllChecked(true);
        notifyDataSetChanged();
    }

    public final void deleteSelected() {

        int count = 0;
        // Removing entry i shifts the next entry into index i, so i is stepped back to check that
        // index again. With flags [true, true, false], index 0 is removed twice in a row and the
        // remaining false entry is kept.
        for (int i = 0; i < downloads.size(); i++) {
            if (checkedStates.get(i) != null && checkedStates.get(i)) {
                String videoId = downloads.get(i).getVideoId();
                // Matches on videoId against every downloaded wrapper, and removes a match from
                // the controller by its index j in downloadedWrappers.
                for (int j = 0; j < downloadedWrappers.size(); j++) {
                    DownloadWrapper download = downloadedWrappers.get(j);
                    DownloadInfo download_old = download.getDownloadInfo();
                    if (videoId.equals(download_old.getVideoId())) {
                        DownloadController.deleteDownloadedInfo(j);
                        String dirString = MultiUtils.createDownloadPath();
                        // The local file name is title and format concatenated with no separator,
                        // inside the download directory (where the downloader writes it).
                        File file = new File(dirString, download_old.getTitle() + download_old.getFormat());
                        if (file.exists()) {
                            String message = "删除已下载视频成功：" + file.getAbsolutePath();
                            file.delete();
                        }
                    }
                }
                // remove(int) removes by index, and doing the same on checkedStates keeps the two
                // lists aligned.
                downloads.remove(i);
                checkedStates.remove(i);
                i--;
                count++;
            }
        }
        // A full refresh is needed because any number of positions may have been removed.
        notifyDataSetChanged();
        // count is the number of rows removed, so zero means nothing was checked.
        if (count == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }


    public int deleteSelectedAndRefresh() {
        // 删除后立即更新UI状态
        deleteSelected();
        // The rows left are all unchecked, so this returns the delete button to its disabled
        // state.
        updateSelectionState();
        updateEmptyView(); // 数据为空时隐藏底部布局和编辑按钮

        // Returns how many downloads remain, so the caller can react to an emptied list.
        return downloads.size();
    }

    /**
     * Acts only on an empty list and never shows these views again. Resetting the edit button to
     * "编辑" matters because a row tap treats the list as being in edit mode only while that label
     * reads "取消".
     */
    public void updateEmptyView() {
        // 根据数据状态更新UI
        if (downloads != null && downloads.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
            editButton.setText("编辑");
            editButton.setVisibility(View.GONE);
        }
    }

    // 在Adapter中更新删除按钮的文本
    public int updateSelectionState() {
        // Counts the true flags. An empty list counts as all selected, since 0 equals 0.
        int selectedCount = 0;
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    selectedCount++;
                }
            }
        }

        // With 2 rows checked the button reads "删除(2)", is enabled and uses the deep colour; with
        // none checked it is disabled and uses the thin colour.
        if (selectedCount > 0) {
            deleteButton.setText("删除(" + selectedCount + ")");
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
        } else {
            deleteButton.setText("删除");
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
        }

        // The select-all label becomes "取消全选" only when every row is checked.
        if (downloads.size() == selectedCount) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
        return selectedCount;
    }

    public void deselectAll() {
        setAllChecked(false);
        notifyDataSetChanged();
    }

    /**
     * Checked flags are left as they are; the rebind only swaps status icons and checkboxes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged(); // 需要刷新列表
    }

    /**
     * Replaces the list reference and rebuilds the flags, all false, to match its length.
     */
    public void setDownloads(List<DownloadInfo> downloads) {
        this.downloads = downloads;
        // 初始化选中状态列表
        if (checkedStates != null) {
            checkedStates.clear();
        }
        if (downloads != null) {
            for (int i = 0; i < downloads.size(); i++) {
                checkedStates.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView scheduleView, durationView, sizeView;
        public CheckBox checkBox;
        public ImageView statusIcon;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.collect_course_list_course_name);
            scheduleView = (TextView) itemView.findViewById(R.id.collect_course_list_subject);
            durationView = (TextView) itemView.findViewById(R.id.collect_course_list_course_count);
            sizeView = (TextView) itemView.findViewById(R.id.collect_course_list_course_time);
            statusIcon = (ImageView) itemView.findViewById(R.id.collect_course_list_collect_img);
            ImageView image = (ImageView) itemView.findViewById(R.id.collect_course_list_course_img);
            // The checkbox id comes from the vod library's R class, and the other ids come from
            // the demo module's R class.
            checkBox = (CheckBox) itemView.findViewById(com.bokecc.vod.R.id.collect_course_list_unchecked_img);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The footer holder falls through with nothing to bind.
        if (holder instanceof DownloadViewHolder) {
            final DownloadViewHolder viewHolder = (DownloadViewHolder) holder;

            String video_name = downloads.get(position).getTitle();
            DownloadInfo downloadInfo = downloads.get(position);
            viewHolder.titleView.setText(video_name);
            String scheduleString = downloads.get(position).getSchedule();
            if (!TextUtils.isEmpty(scheduleString)) {
                // Empty or "0" progress shows nothing, while "35" shows "已看:35%".
                if (!scheduleString.equals("0")) {
                    viewHolder.scheduleView.setText("已看:" + scheduleString + "%");
                } else {
                    viewHolder.scheduleView.setText("");
                }
            } else {
                viewHolder.scheduleView.setText("");
            }
            String TotalTimeString = downloadInfo.getVideoTime();
            if (TotalTimeString != null) {
                // videoTime is parsed as whole seconds and shown in truncated minutes, so "150"
                // gives 2. It must be integer text, since Integer.valueOf throws otherwise.
                int lecture_at = Integer.valueOf(TotalTimeString);
                int minutes = lecture_at / 60;
                viewHolder.durationView.setText("时长:" + minutes + "分钟");
            }

            // getEnd is used as the size in bytes and formatted into readable units; zero or below
            // shows nothing.
            long size = downloadInfo.getEnd();
            if (size > 0) {
                //换算大小
                String sizeString = Formatter.formatFileSize(context, size);
                viewHolder.sizeView.setText(sizeString);
            } else {
                viewHolder.sizeView.setText("");
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether a tap checks the row or opens the video is read from the edit
                    // button's label, not from editMode.
                    if (getEditButton(DownloadCourseListAdapter.this).getText().equals("取消")) {
                        // The new flag is the inverse of the checkbox's current state. The
                        // background and the checkbox then follow that flag, and the labels are
                        // recounted.
                        getCheckedStates(DownloadCourseListAdapter.this).set(position, !viewHolder.checkBox.isChecked());
                        if ((Boolean) getCheckedStates(DownloadCourseListAdapter.this).get(position)) {
                            viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.download_checked));
                        } else {
                            viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.download_unchecked));
                        }
                        viewHolder.checkBox.setChecked((Boolean) getCheckedStates(DownloadCourseListAdapter.this).get(position));
                        updateSelectionState();

                    } else {
                        // Starts local playback, passing the stored DownloadInfo, its position,
                        // and getCurrentTime divided by 1000 as the start time.
                        DownloadInfo downloadInfo = (DownloadInfo) getDownloads(DownloadCourseListAdapter.this).get(position);
                        Intent intent = new Intent(context, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", downloadInfo.getVideoId());
                        intent.putExtra("isLocalPlay", true);
                        intent.putExtra("videoTitle", downloadInfo.getTitle());
                        intent.putExtra("format", downloadInfo.getFormat());
                        intent.putExtra("downloadInfo", downloadInfo);
                        intent.putExtra("downloadPosition", position);
                        intent.putExtra("time", downloadInfo.getCurrentTime() / 1000);
                        intent.putExtra("path", downloadInfo.getDownloadPath());
                        context.startActivity(intent);
                    }
                }
            });
            // The background and checked flag are reapplied from checkedStates on every bind so a
            // recycled holder shows this row's state.
            viewHolder.checkBox.setChecked(checkedStates.get(position));
            if (checkedStates.get(position)) {
                viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.download_checked));
            } else {
                viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.download_unchecked));
            }

            // Edit mode swaps the status icon for the checkbox.
            if (editMode) {
                viewHolder.statusIcon.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated with no parent, so the footer gets no layout params from the RecyclerView
            // at inflation time.
            View view = View.inflate(context, R.layout.item_load_footer, null);
            return new DownloadFooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_course_list, parent, false);
            return new DownloadViewHolder(view);
        }
    }

    /**
     * Always shows the "没有更多了~" text with the loading views hidden; because the class is static,
     * it holds no adapter reference.
     */
    public static class DownloadFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar loadingBar;
        public TextView loadingText;
        public TextView noMoreText;

        public DownloadFooterViewHolder(View itemView) {
            super(itemView);
            loadingBar = itemView.findViewById(R.id.pb_item_footer_loading);
            loadingText = itemView.findViewById(R.id.tv_item_footer_loading);
            noMoreText = itemView.findViewById(R.id.tv_item_footer_nomore);
            loadingBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RelativeLayout layout = itemView.findViewById(R.id.rl_item_footer_loading);
            noMoreText.setVisibility(View.VISIBLE);
            noMoreText.setText("没有更多了~");
        }
    }

    /**
     * Static accessors used by the row click listener; their raw List return types are why the
     * listener casts each entry.
     */
    public static TextView getEditButton(DownloadCourseListAdapter downloadCourseListAdapter) {

        return downloadCourseListAdapter.editButton;
    }

    public static List getCheckedStates(DownloadCourseListAdapter downloadCourseListAdapter) {
        return downloadCourseListAdapter.checkedStates;
    }

    public static List getDownloads(DownloadCourseListAdapter downloadCourseListAdapter) {
        return downloadCourseListAdapter.downloads;
    }
}
