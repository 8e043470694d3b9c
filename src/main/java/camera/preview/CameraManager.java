/*
 * Owns one hardware camera for a preview screen. It opens the camera, applies ConfigManager
 * settings to it, and starts and stops preview. It also routes autofocus and preview-frame
 * callbacks to a caller's Handler. init stores a process-wide instance that getInstance returns,
 * and getInstance returns null before init. The call order is openDriver, startPreview, then
 * requestPreviewFrame, requestAutoFocus or setTorch, then stopPreview and closeDriver. The three
 * request methods do nothing, or return false, unless the camera is open and previewing. It also
 * computes a framing square in screen coordinates and maps it into preview coordinates.
 */
package camera.preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public final class CameraManager {


    private final CameraPreviewCallback previewCallback;
    private final AutoFocusListener autoFocusCallback;

    private final ConfigManager configManager;
    /**
     * Assigned only by init, and only on the first call; later calls keep the first context's
     * manager.
     */
    private static CameraManager instance;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;

    private boolean initialized;
    private boolean previewing;

    private static final int sdkVersion;

    static {
        // If Build.VERSION.SDK does not parse as an integer, sdkVersion keeps this fallback of
        // 10000.
        int sdkInt = 10000;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // Just to be safe
        }
        sdkVersion = sdkInt;
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    // 构造器
    public CameraManager(Context context) {
        configManager = new ConfigManager(context);
        // True for API levels above 3. Unlike the static block, this parse is not wrapped, so a
        // non-numeric SDK string throws NumberFormatException out of the constructor.
        useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > 3; // 3 is Android 1.5
        previewCallback = new CameraPreviewCallback(configManager, useOneShotPreviewCallback);
        autoFocusCallback = new AutoFocusListener();
    }

    /**
     * Declared after the constructor, but as a final field it is still assigned exactly once
     * there.
     */
    private final boolean useOneShotPreviewCallback;

    // 创建 source
    public YuvPreviewSource buildLuminanceSource(byte[] data, int width, int height) {
        // Computes and caches framingRectInPreview as a side effect. Both returns below still wrap
        // the whole frame, from 0,0 to width,height.
        getFramingRectInPreview();
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        switch (previewFormat) {
            // Any other format is accepted only when its string is "yuv420p".
            case ImageFormat.NV16:
            case ImageFormat.NV21:
                return new YuvPreviewSource(data, width, height, 0, 0, width, height);
            default: {
                if ("yuv420p".equals(previewFormatString)) {
                    return new YuvPreviewSource(data, width, height, 0, 0, width, height);
                }
            }
            // Reached only from the default branch when the format string is not "yuv420p"; NV16
            // falls through to the NV21 return.
            throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The tracker is told before release, while the camera reference is still non-null.
            CameraStateTracker.onCameraClosed();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns null while the screen resolution is unknown or before the camera is opened. After
     * that the square is computed once and cached. Example: for a 1080x1920 screen, 70% gives 756
     * and 1344, and the smaller value 756 is the side. The left offset is (1080-756)/2 = 162 and
     * the top offset is (1920-756)/3 = 388, giving Rect(162,388,918,1144).
     */
    public Rect getFramingRect() {
        Point screenResolution = configManager.getScreenResolution();
        if (screenResolution == null) {
            return null;
        }
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            int width = screenResolution.x * 7 / 10;
            int height = screenResolution.y * 7 / 10;
            width = height = width < height ? width : height;
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 3;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        }
        return framingRect;
    }

    /**
     * Scales the screen rectangle into preview coordinates with the camera axes swapped. Left and
     * right use camera.y/screen.x, and top and bottom use camera.x/screen.y. Each value is
     * multiplied before dividing to keep integer precision. Example: with camera 1280x720 and
     * screen 1080x1920, 162,388,918,1144 becomes 108,258,612,762. The result is cached and never
     * recomputed.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = new Rect(getFramingRect());
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            framingRect.left = framingRect.left * cameraResolution.y / screenResolution.x;
            framingRect.right = framingRect.right * cameraResolution.y / screenResolution.x;
            framingRect.top = framingRect.top * cameraResolution.x / screenResolution.y;
            framingRect.bottom = framingRect.bottom
                    * cameraResolution.x
                    / screenResolution.y;
            framingRectInPreview = framingRect;
        }
        return framingRectInPreview;
    }

    /**
     * Does nothing when a camera is already held. Camera.open returning null becomes an
     * IOException.
     */
    public void openDriver(SurfaceHolder holder)
            throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            // Camera-derived configuration is read once per manager; parameters are reapplied on
            // every open.
            if (!initialized) {
                initialized = true;
                configManager.initFromCamera(camera);
            }
            configManager.applyParameters(camera);
            CameraStateTracker.onCameraOpened();
        }
    }

    /**
     * Asks the camera hardware to perform an autofocus.
     * 请求相机硬件执行自动聚焦。
     *
     * @param handler The Handler to notify when the autofocus completes.
     * @param message The message to deliver.
     */
    public void requestAutoFocus(Handler handler, int message) {
        // Registers the handler first so the callback has a target when autofocus finishes;
        // AutoFocusListener then posts one delayed message.
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * Asks the camera hardware to fetch a frame.
     * 请求相机硬件获取帧。
     *
     * @param handler The Handler to notify when the frame is ready.
     * @param message The message to deliver.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // The one-shot callback fires for a single frame, so callers re-request per frame. The
            // repeating callback stays registered until stopPreview clears it.
            if (useOneShotPreviewCallback) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * Turns the torch on/off on camera
     * 设置手电筒的开关
     *
     * @param on true to turn the torch on, false to turn it off
     * @return true if the torch is in the requested state
     */
    public boolean setTorch(boolean on) {
        // Returns false without touching parameters unless the camera is open and previewing.
        if (camera == null || !previewing) {
            return false;
        }

        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return false;
        }

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes == null || supportedFlashModes.size() == 0) {
            return false;
        }

        String desiredFlashMode;
        String flashMode = parameters.getFlashMode();
        if (on) {
            desiredFlashMode = Camera.Parameters.FLASH_MODE_TORCH;
            // Already in the requested mode counts as success, even before the supported-modes
            // check.
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                return true;
            }
            if (!supportedFlashModes.contains(desiredFlashMode)) {
                return false;
            }
        } else {
            desiredFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                return true;
            }
            if (!supportedFlashModes.contains(desiredFlashMode)) {
                return false;
            }
        }
        // Reached only when the mode differs from the current one and is listed as supported.
        parameters.setFlashMode(desiredFlashMode);
        camera.setParameters(parameters);
        return true;
    }

    /**
     * 相机开始预览
     */
    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * 相机停止预览
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            // Only the repeating callback must be removed; a one-shot callback is dropped by the
            // camera after delivering a frame.
            if (!useOneShotPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // Clearing both handlers stops autofocus results that arrive after stop from posting
            // messages; AutoFocusListener checks for a null handler.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }
}
