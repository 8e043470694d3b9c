/*
 * Shows an error code as a short toast, or a fixed message in its place for code "-5", and then
 * opens LoginActivity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.layout.login.LoginActivity;

public class ErrorHandler {

    public static void handleError(String code) {

        Context mContext = BaseApp.mContext;

        Toast.makeText(mContext, code.equals("-5") ? "您的账号已在其他设备登陆, 继续操作请重新登陆" : code, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TOP drops
        // activities above an existing LoginActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }
}
