/*
 * Adds no fields or methods of its own: its only code is the constructor, which passes all nine
 * arguments unchanged, and in the same order, to VisitorInfoDialogBase.
 */
package com.bokecc.vod.view;

import android.app.Activity;

import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.inter.CommitOrJumpVisitorInfo;

import java.util.List;

/**
 * The visitor form while the player is in portrait.
 */
public class PortraitVisitorInfoDialog extends VisitorInfoDialogBase {

    public PortraitVisitorInfoDialog(Activity activity, String videoId, String imageUrl, String title, String infoId, String jumpUrl,
                                 int skipFlag, List<VisitorInfo> visitorInfos, CommitOrJumpVisitorInfo listener) {
        super(activity, videoId, imageUrl, title, infoId, jumpUrl, skipFlag, visitorInfos, listener);
    }
}
