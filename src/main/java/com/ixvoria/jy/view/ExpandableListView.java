/*
 * Adds nothing to LoadMoreListViewExpand; each of its three constructors passes its arguments
 * straight to the matching parent constructor.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableListView extends LoadMoreListViewExpand {

    public ExpandableListView(Context context) {
        super(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
