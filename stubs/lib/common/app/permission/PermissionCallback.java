// Stand-in for the app-frame library's permission callback (no registry serves it).
package lib.common.app.permission;

public interface PermissionCallback {
    void onGranted(String... permissions);

    void onDenied(String... permissions);
}
