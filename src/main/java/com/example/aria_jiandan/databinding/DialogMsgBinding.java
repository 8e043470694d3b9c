/*
 * Declares the two text views of dialog_msg and the last msg and title values set; subclasses
 * write these values into the views when bindings run.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_msg: a title and a message text.
 */
public abstract class DialogMsgBinding extends ViewDataBinding {
    public final TextView msgView;
    public final TextView titleView;
    /**
     * These hold the last values passed to setMsg and setTitle; assigning the fields directly does
     * not schedule a rebind.
     */
    public String msg;
    public String title;

    protected DialogMsgBinding(Object bindingComponent, View root, int localFieldCount,
            TextView msgView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.msgView = msgView;
        this.titleView = titleView;
    }

    public abstract void setMsg(String msg);

    public abstract void setTitle(String title);
}
