/*
 * setHandler arms a request and onPreviewFrame answers it, reading the camera size from
 * ConfigManager at each frame.
 */
package camera.preview;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set last, as a message (what, camera width, camera height,
 * frame bytes); the handler is then cleared, so each request delivers one frame.
 */
@SuppressWarnings("deprecation")
final class CameraPreviewCallback implements Camera.PreviewCallback {

    private final ConfigManager configManager;
    private final boolean useOneShotPreviewCallback;
    private Handler previewHandler;
    private int previewMessage;

    CameraPreviewCallback(ConfigManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // In repeating mode the callback is unregistered after a frame, so the camera stops
        // calling until it is registered again.
        if (!useOneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        // Frames that arrive with no request pending, or before ConfigManager has a camera size,
        // are dropped.
        if (previewHandler != null && cameraResolution != null) {
            previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            previewHandler = null;
        }
    }
}
