/*
 * A BaseViewModule subclass that keeps no state of its own.
 */
package com.example.aria_jiandan.modlue;

import androidx.lifecycle.MutableLiveData;

import com.arialyy.frame.base.BaseViewModule;

public class CommonModule extends BaseViewModule{
    public CommonModule() {
        new MutableLiveData<>();
    }
}
