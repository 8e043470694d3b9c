/*
 * Shows a swipeable set of images taken from the starting intent, opening at a given position. The
 * "list", "currentPosition" and "type" extras feed MyShowImageAdapter. A page listener keeps the
 * title showing the current page, counted from 1, out of the total. Tapping the back area closes
 * the activity.
 */
package com.ixvoria.jy.layout.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.mine.MyShowImageAdapter;
import com.ixvoria.jy.adapter.mine.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {
    public PhotoViewPager viewPager;
    public MyShowImageAdapter imageAdapter;
    public int currentPosition;
    public List<String> imageList;
    public RelativeLayout backLayout;
    public TextView titleText;//页数显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        // initView must run first, because initData uses viewPager and titleText.
        initView();
        initData();
    }


    public final void initData() {
        Intent mIntent = getIntent();
        currentPosition = mIntent.getIntExtra("currentPosition", 0);
        // Can be null when the extra is missing; the title is then not set at first.
        imageList = mIntent.getStringArrayListExtra("list");
        int type = mIntent.getIntExtra("type", 0);
        imageAdapter = new MyShowImageAdapter(imageList, this,type);
        viewPager.setAdapter(imageAdapter);
        // Passing false jumps straight to the starting page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        if (imageList != null) {
            // Positions start at 0, so position 0 of 5 images shows "1/5".
            titleText.setText((currentPosition + 1) + "/" + imageList.size());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The position is saved so currentPosition always matches the page on screen.
                currentPosition = position;
                titleText.setText((currentPosition + 1) + "/" + imageList.size());
            }
        });
    }

    public final void initView() {
        viewPager = findViewById(R.id.viewPager);
        backLayout = findViewById(R.id.im_back);
        titleText = findViewById(R.id.toolbar_titles);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }
}
