/*
 * initFromCamera must run first: it records the preview format, the screen size and the chosen
 * preview size, which the getters then expose. applyParameters writes that size, auto focus where
 * supported, and the 90-degree turn to each camera passed in. Before initFromCamera the getters
 * return null or 0.
 */
package camera.preview;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads the screen size and picks the camera's preview size once (initFromCamera), then applies it to
 * every opened camera (applyParameters). The screen is portrait over a landscape camera, so the
 * preview is turned by 90 degrees and sizes are matched with the screen's sides swapped.
 */
@SuppressWarnings("deprecation")
final class ConfigManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    ConfigManager(Context context) {
        this.context = context;
    }

    void initFromCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        // The raw preview-format parameter string, kept next to the numeric format.
        previewFormatString = parameters.get("preview-format");
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenResolution = size;
        // the camera's sides run the other way round from a portrait screen
        Point screenForCamera = new Point(Math.max(size.x, size.y), Math.min(size.x, size.y));
        // E.g. a 1080x1920 portrait screen becomes 1920x1080 before matching.
        cameraResolution = findBestPreviewSize(parameters, screenForCamera);
    }

    void applyParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Skipped when initFromCamera never ran, which leaves the camera's own size.
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto focus is set only when it is listed, and the list can be null.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setDisplayOrientation(90);
        // All changes go in one setParameters call at the end.
        camera.setParameters(parameters);
    }

    /** the preview size closest in area to the screen among those of the screen's shape, else the current one */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        // The fallback is the current preview size, or the screen size itself if none is reported.
        Point best = current == null ? new Point(screen.x, screen.y) : new Point(current.width, current.height);
        if (sizes == null || sizes.isEmpty()) {
            return best;
        }
        double screenRatio = (double) screen.x / screen.y;
        long screenArea = (long) screen.x * screen.y;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // Sizes whose width/height ratio differs from the screen's by more than 0.15 are
            // skipped, e.g. 640x480 (1.33) against 1920x1080 (1.78).
            if (Math.abs(ratio - screenRatio) > 0.15) {
                continue;
            }
            // Among the rest, the smallest area gap wins. For 1920x1080, a 1920x1080 size scores 0
            // and beats 1280x720 at 1152000. Long arithmetic avoids int overflow, and strict
            // less-than keeps the first of equal scores.
            long diff = Math.abs((long) size.width * size.height - screenArea);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
