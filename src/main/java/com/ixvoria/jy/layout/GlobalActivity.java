/*
 * Shows a toolbar with a back button and, once data is set up, swaps one page into the container,
 * choosing the page and its title from the launching intent.
 */
package com.ixvoria.jy.layout;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvoria.jy.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.layout.doexeces.TopicFragment;
import com.ixvoria.jy.layout.doexeces.WrongFragment;

/**
 * Hosts one page of the question bank under a toolbar, picked by the int extra "type": 1 the
 * chapter practice list (TopicFragment), 2 the wrong-question bank (WrongFragment); "mParam1" is
 * the subject id handed to the page.
 */
public class GlobalActivity extends BaseActivity<Object> {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_global;
    }

    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which matches neither branch: the title stays as laid out and
        // the container stays empty.
        int type = getIntent().getIntExtra("type", 0);
        // Null when absent; it is passed on unchanged as the page's first argument, and the second
        // argument is always null.
        String param1 = getIntent().getStringExtra("mParam1");
        TextView title = findViewById(R.id.toolbar_title);
        Fragment fragment = null;
        if (type == 1) {
            title.setText("章节练习");
            fragment = TopicFragment.newInstance(param1, null);
        } else if (type == 2) {
            title.setText("错题本");
            fragment = WrongFragment.newInstance(param1, null);
        }
        if (fragment != null) {
            // replace rather than add, so a repeated call swaps in a fresh page instead of
            // stacking a second one.
            getSupportFragmentManager().beginTransaction().replace(R.id.global_container, fragment).commit();
        }
    }
}
