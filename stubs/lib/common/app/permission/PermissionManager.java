// Stand-in for the app-frame library's runtime-permission helper (no registry serves it; the app also calls it
// under the obfuscated e.c.a.d names, pointed here). The host is a FragmentActivity or a Fragment; a request
// that is not yet granted goes through a headless fragment, whose result reaches the callback.
package lib.common.app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private static final String TAG = "lib.common.app.permission";
    private static volatile PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private static Context contextOf(Object host) {
        if (host instanceof Fragment) return ((Fragment) host).getContext();
        if (host instanceof android.app.Fragment) return ((android.app.Fragment) host).getActivity();
        if (host instanceof Context) return (Context) host;
        return null;
    }

    public boolean hasPermission(Object host, String permission) {
        Context context = contextOf(host);
        if (context == null) return false;
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Object host, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(host, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(permissions);
            return;
        }
        FragmentManager manager = null;
        if (host instanceof Fragment) {
            manager = ((Fragment) host).getChildFragmentManager();
        } else if (host instanceof FragmentActivity) {
            manager = ((FragmentActivity) host).getSupportFragmentManager();
        }
        if (manager == null) {
            // no fragment host to ask through
            if (callback != null) callback.onDenied(missing.toArray(new String[0]));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Asks for the permissions once it is attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 0x5e;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) granted.add(perms[i]);
                else denied.add(perms[i]);
            }
            if (callback != null) {
                if (denied.isEmpty() && !granted.isEmpty()) callback.onGranted(granted.toArray(new String[0]));
                else callback.onDenied(denied.toArray(new String[0]));
            }
            remove();
        }

        private void remove() {
            if (isAdded() && getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
