/*
 * A static-only flag, set and cleared by the two calls; it is never instantiated.
 */
package camera.preview;

/**
 * Whether CameraManager holds an open camera.
 */
final class CameraStateTracker {

    /**
     * volatile, so a change shows at once to other threads.
     */
    private static volatile boolean cameraOpen;

    private CameraStateTracker() {
    }

    static void onCameraOpened() {
        cameraOpen = true;
    }

    static void onCameraClosed() {
        cameraOpen = false;
    }
}
