/*
 * Builds each playlist row in code as a vertical LinearLayout holding two TextViews, filled from
 * the HuodeVideoInfo at that position. The ListView calls getCount, getItem and getView, and
 * getView reuses any recycled LinearLayout, so the child order set when a row is first built is
 * what later calls depend on. The adapter never copies or changes the list. A change to an entry's
 * selected flag shows only after the list is redrawn.
 */
package com.bokecc.vod.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.util.ArrayList;

/**
 * The player's episode list for recorded live lessons and non-students: title (with "回放" for a
 * playback), duration and the watched share; the playing episode (selected) highlighted.
 */
public class PlayListTwoAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Only the value 1 adds the "回放 " prefix, and then to every title; any other value leaves
     * titles as they are.
     */
    private final int playback;

    public PlayListTwoAdapter(Context context, ArrayList<HuodeVideoInfo> videoInfos, int playback) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.videoInfos = videoInfos == null ? new ArrayList<HuodeVideoInfo>() : videoInfos;
        this.playback = playback;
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
        LinearLayout row;
        TextView title;
        TextView info;
        // A recycled row must hold the title at child 0 and the info line at child 1, the order in
        // which the else branch adds them.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            title = (TextView) row.getChildAt(0);
            info = (TextView) row.getChildAt(1);
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 10 dp converted to pixels for the current screen density, used on all four sides.
            int pad = MultiUtils.dipToPx(context, 10);
            row.setPadding(pad, pad, pad, pad);
            title = new TextView(context);
            info = new TextView(context);
            row.addView(title);
            row.addView(info);
        }
        HuodeVideoInfo video = getItem(position);
        title.setText((playback == 1 ? "回放 " : "") + video.getVideoTitle());
        title.setTextColor(video.isSelected() ? Color.parseColor("#FF6F00") : Color.parseColor("#333333"));
        // With strTimes "45" and videoTime "12:30" the second line reads "12:30  已学45%"; a null
        // strTimes or a null videoTime just drops that part.
        String watched = video.getStrTimes() == null ? "" : "  已学" + video.getStrTimes() + "%";
        info.setText((video.getVideoTime() == null ? "" : video.getVideoTime()) + watched);
        return row;
    }
}
