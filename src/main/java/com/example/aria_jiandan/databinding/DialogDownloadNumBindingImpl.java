/*
 * Binds nothing: it observes no fields, takes no variables, and never reports pending bindings.
 */
package com.example.aria_jiandan.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout dialog_download_num (root tag "layout/dialog_download_num_0"). Nothing is bound to its views.
 */
public class DialogDownloadNumBindingImpl extends DialogDownloadNumBinding {

    public DialogDownloadNumBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root's tag is cleared and the binding is attached to the root with setRootTag, so
        // DataBindingUtil.getBinding on the root returns it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * This layout has no variables, so every id is answered with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
