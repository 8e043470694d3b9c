/*
 * A dialog that explains which permissions a named feature needs and requests them once the user
 * confirms. onCreate builds the message from featureName and the permissions array. It maps the
 * storage, camera and microphone permissions to readable names and skips any other permission. The
 * confirm button dismisses the dialog and calls ActivityCompat.requestPermissions on the stored
 * activity with request code 0. The answer therefore arrives in that activity's
 * onRequestPermissionsResult.
 */
package app.ui.popup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixvoria.jy.R;

public class PermissionDialog extends AlertDialog {

    public String[] permissions;
    public String featureName;
    public Activity activity;

    public PermissionDialog(String featureName, Activity activity, String... permissions) {
        super(activity, R.style.CustomProgressDialog);
        this.activity=activity;
        this.permissions=permissions;
        this.featureName=featureName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.permission_dialog, null);
        setContentView(view);
        TextView tv_sure = view.findViewById(R.id.tv_sure);//确定按钮
        TextView tv_warning=view.findViewById(R.id.tv_warning);//提示的文字
        StringBuffer buffer = new StringBuffer();
        buffer.append("为了更好使用");
        buffer.append(featureName);
        buffer.append("功能需要使用到以下权限：");
        // The intro text ends with "：", not "权限", so the first name gets no separator, and a name
        // that follows one ending in "权限" is preceded by "、". For example, CAMERA then
        // WRITE_EXTERNAL_STORAGE gives "…权限：相机权限、写入文件权限".
        for (int i=0;i<permissions.length;i++){
            String per=permissions[i];
            if (per.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                if (buffer.toString().endsWith("权限"))
                    buffer.append("、");
                buffer.append("写入文件权限");
            }
            else if (per.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (buffer.toString().endsWith("权限"))
                    buffer.append("、");
                buffer.append("读取文件权限");
            }
            else if (per.equals(Manifest.permission.CAMERA)){
                if (buffer.toString().endsWith("权限"))
                    buffer.append("、");
                buffer.append("相机权限");
            }
            else if (per.equals(Manifest.permission.RECORD_AUDIO)){
                if (buffer.toString().endsWith("权限"))
                    buffer.append("、");
                buffer.append("麦克风权限(控件需要不会使用到)");
            }
        }
        tv_warning.setText(buffer.append("。如您确认使用该功能，请点击确认按钮获取权限。"));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ActivityCompat.requestPermissions(getActivity(),getPermissions(),0);
            }
        });
    }

    private Activity getActivity() {
        return activity;
    }
    private String[] getPermissions(){
        return permissions;
    }
}
