/*
 * Holds the SpUtils keys the screens read and write, plus mutable static fields that screens set
 * and read across one another. The statics live only as long as the process, so anything needed
 * after a restart has to be stored through SpUtils under these keys.
 */
package com.ixvoria.jy.base;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

/**
 * SpUtils keys and values shared by the screens.
 */
public class Constants {

    // SpUtils keys
    public static final String token = "token";
    public static final String projectId = "projectId";
    public static final String projectName = "projectName";
    public static final String subjectId = "subjectId";
    public static final String downloadingProId = "downloadingProId";
    public static final String downloadingProName = "downloadingProName";
    public static final String PROJECTLIST = "PROJECTLIST";
    public static final String UPDATEANDROID = "UPDATEANDROID";
    public static final String SHOWdirect = "SHOWdirect";
    public static final String DOWNYEAR = "DOWNYEAR";
    public static final String trialPid = "trialPid";
    public static final String exam_at = "exam_at";

    // 客服电话; HomeActivity replaces PHONE with the number the server gives
    public static String PHONE = "400-000-0000";
    public static String PHONES = "010-00000000";
    // WeChat app id; PayActivity sets the one it pays with
    public static String APP_ID = "WX_APP_ID_PLACEHOLDER_1";
    // the text the screens look for in a failed request's message when the host can't be reached
    public static String hostError = "Unable to resolve host";
    // contract signing state: 1 to sign, 2 signed
    public static int isSign;
    // the home screen, finished on logout and account cancellation
    public static Activity Activity;
    // the order screen's pager, read by its fragments
    public static ViewPager ORDERPAGER;
}
