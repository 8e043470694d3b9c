/*
 * Each row is a CheckBox built in code, and its text, colour and tick are recomputed from the
 * video info and DataSet on every bind. The constructor also takes the select-all text and icon
 * and the download button and keeps them alongside the list.
 */
package com.bokecc.vod.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.util.ArrayList;

/**
 * The download picker's rows: one tick box per lesson video (ticked = selectedDownload); a video
 * already in the download list says so.
 */
public class NewDownloadedListAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<HuodeVideoInfo> videoInfos;
    private final TextView checkAllText;
    private final ImageView checkAllIcon;
    private final TextView downloadButton;

    public NewDownloadedListAdapter(Activity activity, ArrayList<HuodeVideoInfo> videoInfos, TextView checkAllText,
                                    ImageView checkAllIcon, TextView downloadButton) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount and getItem need no null checks.
        this.videoInfos = videoInfos == null ? new ArrayList<HuodeVideoInfo>() : videoInfos;
        this.checkAllText = checkAllText;
        this.checkAllIcon = checkAllIcon;
        this.downloadButton = downloadButton;
    }

    @Override
    public int getCount() {
        return videoInfos.size();
    }

    @Override
    public HuodeVideoInfo getItem(int position) {
        return videoInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(activity);
        int pad = MultiUtils.dipToPx(activity, 10);
        row.setPadding(pad, pad, pad, pad);
        // The box takes neither clicks nor focus, so taps reach the list's item click. The tick
        // changes only through isSelectedDownload and a redraw.
        row.setClickable(false);
        row.setFocusable(false);
        HuodeVideoInfo info = getItem(position);
        // DataSet.hasDownloadInfo is asked on every bind, so a video added to the download list
        // greys out on the next redraw.
        boolean stored = DataSet.hasDownloadInfo(info.getVideoId());
        row.setText(info.getVideoTitle() + (stored ? "  (已下载)" : ""));
        // Stored videos show in grey with the suffix; the others show in #333333.
        row.setTextColor(stored ? Color.GRAY : Color.parseColor("#333333"));
        row.setChecked(info.isSelectedDownload());
        return row;
    }
}
