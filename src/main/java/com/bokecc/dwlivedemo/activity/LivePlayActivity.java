/*
 * onCreate reads the four intent extras and DWLive's room and viewer once, fills the text views,
 * and loads the teacher photo with Glide. Nothing is refreshed later.
 */
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.bokecc.dwlivedemo.R;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * The live room a successful live login opens: shows the room and viewer the login reported, and
 * the class (extras "class_type", "class_url") and teacher ("name", photo "headurl") the row carried.
 */
public class LivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);

        String headUrl = getIntent().getStringExtra("headurl");
        String teacher = getIntent().getStringExtra("name");
        String classType = getIntent().getStringExtra("class_type");
        String classUrl = getIntent().getStringExtra("class_url");

        RoomInfo room = DWLive.getInstance().getRoomInfo();
        Viewer viewer = DWLive.getInstance().getViewer();

        TextView roomText = findViewById(R.id.live_play_room);
        // Shows the room name when present, otherwise the room id, and stays blank when DWLive has
        // no room info.
        roomText.setText(room == null ? "" : (TextUtils.isEmpty(room.getName()) ? room.getId() : room.getName()));
        TextView classText = findViewById(R.id.live_play_class);
        // Shows the class type alone, or type and URL on two lines. A missing type shows as empty,
        // e.g. no type with URL x gives a blank line then x.
        classText.setText(TextUtils.isEmpty(classUrl) ? nonNull(classType) : nonNull(classType) + "\n" + classUrl);
        TextView teacherText = findViewById(R.id.live_play_teacher);
        // The teacher label appears only when there is a name.
        teacherText.setText(TextUtils.isEmpty(teacher) ? "" : "讲师：" + teacher);
        // Without a photo URL the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(this).load(headUrl).into((ImageView) findViewById(R.id.live_play_head));
        }
        TextView viewerText = findViewById(R.id.live_play_viewer);
        // nonNull keeps a missing viewer name from showing as null after the label.
        viewerText.setText(viewer == null ? "" : "观看者：" + nonNull(viewer.getName()));

        findViewById(R.id.live_play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Maps null to empty, so string concatenation never prints null.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
