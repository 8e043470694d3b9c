/*
 * Each setter stores its value and marks the binding dirty, and requestRebind schedules
 * executeBindings, which writes both values into their views and clears the flag. The constructor
 * looks the views up by id and invalidates once, so the first pass runs.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.aria_jiandan.BR;
import com.example.aria_jiandan.R;

/**
 * Binding of layout dialog_msg (root tag "layout/dialog_msg_0"): variables msg and title are shown
 * in the views msg and title.
 */
public class DialogMsgBindingImpl extends DialogMsgBinding {
    /**
     * True from an invalidation until executeBindings runs; hasPendingBindings reports it.
     */
    private boolean dirty;

    public DialogMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.msg),
                (TextView) root.findViewById(R.id.title));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids come from BR. A value that is not a String fails the cast with ClassCastException,
        // and unknown ids return false.
        if (variableId == BR.msg) {
            setMsg((String) variable);
        } else if (variableId == BR.title) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Both views are written on every pass, so setMsg("a") then setTitle("b") before the pass
        // show up in one update; a null value shows as empty text.
        dirty = false;
        msgView.setText(msg);
        titleView.setText(title);
    }
}
