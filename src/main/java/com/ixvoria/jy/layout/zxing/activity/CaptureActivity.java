/*
 * Runs a camera barcode scanner that can also decode a code from a gallery picture. Decoded text
 * either becomes a QR-login request or opens a confirmation dialog. The camera opens only when
 * onResume has run and the preview surface exists: hasSurface tracks the surface, and initCamera
 * opens the shared CameraManager driver and creates the CaptureActivityHandler. Camera results
 * arrive in handleDecode; picked photos come through onActivityResult, decodeFromFile and
 * handleResult. Texts starting with "YXL2" go to LoginPresenter2, whose reply reaches onScuess and
 * opens ScannerSureActivity with the scanned text as its uuid.
 */
package com.ixvoria.jy.layout.zxing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bokecc.vod.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.zxing.decoding.CaptureActivityHandler;
import com.ixvoria.jy.layout.zxing.view.ViewfinderView;

import app.presenter2.LoginPresenter2;
import app.util.GlideImageLoader;
import app.util.NetworkUtil;
import app.util.SpUtils;
import app.util.ToastUtil;
import camera.preview.CameraManager;
import capture.decode.InactivityTimer;
import lib.image.main.util.ImageSizeUtil;
import lib.qrcode.main.beep.BeepManager;
import lib.qrcode.main.decode.BitmapLuminanceSource;

import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements SurfaceHolder.Callback so the preview surface's lifecycle drives camera startup, and
 * IView so LoginPresenter2 delivers its replies to onScuess and onFaile.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, IView {

    /**
     * Non-null only while a camera session runs: initCamera creates it, and onPause quits and
     * clears it so the next initCamera builds a fresh one.
     */
    public CaptureActivityHandler handler;
    public ViewfinderView viewfinderView;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
     * opening the camera at once and waiting for surfaceCreated.
     */
    public boolean hasSurface;
    /**
     * Only ever set to null in this class, and passed as-is to the CaptureActivityHandler
     * constructor.
     */
    public Vector<BarcodeFormat> decodeFormats;
    public String characterSet;
    public BeepManager beepManager;

    /**
     * Built lazily by initBeepSound and kept across resumes; stays null if the beep resource fails
     * to load.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Recomputed on every onResume: true only while the ringer is in normal mode.
     */
    public boolean playBeep;
    public boolean vibrate;

    public ImageButton flashButton;
    /**
     * Tracks the torch state. It flips only after CameraManager.setTorch reports success, and
     * onPause resets it to false because the camera driver is closed there.
     */
    public boolean flashOn = false;
    public TextView rightTextView;
    public RelativeLayout backLayout;

    /**
     * Latest decoded text from either the camera or a picked photo; onScuess later passes it to
     * ScannerSureActivity as the uuid.
     */
    public String resultString;
    public LoginPresenter2 presenter;
    public InactivityTimer inactivityTimer;
    /**
     * File path of the last picked image, resolved from a content URI when needed.
     */
    public String photoPath;
    public String pendingCode;

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


    /**
     * Camera decode path: calls inactivityTimer.scheduleFinish, beeps and vibrates, and returns
     * the text under "qr_scan_result" as the activity result. It then dispatches by prefix, but
     * only when the device has Wi-Fi or mobile data.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.scheduleFinish();
        playBeepAndVibrate();
        resultString = result.getText();

        // Null or empty text only shows a toast and sets no result. The network check and dispatch
        // below still run for it.
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qr_scan_result", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        // codes shorter than the prefix cannot match it
        String s = resultString != null && resultString.length() >= 4 ? resultString.substring(0, 4) : "";
        // Example: "YXL2abc" has the prefix "YXL2" and sends a login request, while "YX" yields ""
        // and falls through to the confirmation dialog. A network type other than none, Wi-Fi or
        // mobile does nothing at all.
        int networkType = NetworkUtil.getNetworkType(this);

        if (networkType == NetworkUtil.TYPE_NONE) {
            ToastUtil.showToast(CaptureActivity.this, "网络不可用，请检查网络");
        } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {

            // The Authorization header carries the stored token, and the whole scanned text,
            // prefix included, goes in the body as uuid. The reply comes back through onScuess.
            if (s.equals("YXL2")) {
                SpUtils spUtils = SpUtils.getInstance(CaptureActivity.this);
                String token = spUtils.getString(Constants.token);
                Map<String, Object> header = new HashMap<>();
                header.put("Authorization", token);
                Map<String, Object> body = new HashMap<>();
                body.put("uuid", resultString);
                presenter.requestQrLogin(header, body);

            } else {
                // Any other text, including an empty one, gets the confirmation dialog.
                showConfirmDialog();
            }
        }

    }

    /**
     * Calls onPause directly to stop decoding and close the camera while the non-cancelable dialog
     * is up. The only dismiss path set up here is the confirm view, whose click closes the dialog
     * and calls onResume to restart scanning.
     */
    public void showConfirmDialog() {

        onPause();
        View inflate = LayoutInflater.from(CaptureActivity.this).inflate(R.layout.dialog_scan, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);

        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm_first);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.title);

        tvConfirm.setOnClickListener((v) -> {
            dismissAndResume(alertDialog, v);
        });

        alertDialog.show();
        // Clears the default dialog background so only the inflated layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Undoes showConfirmDialog. onResume reopens the camera right away if the surface still
     * exists, or otherwise waits for surfaceCreated.
     */
    private void dismissAndResume(AlertDialog dialog, View view) {

        dialog.dismiss();
        onResume();

    }

    /**
     * Sets up views and listeners only; the camera itself opens later from onResume or
     * surfaceCreated. CameraManager.init runs here, ahead of the getInstance calls in initCamera,
     * onPause and the flash listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        // Lets the layout draw under the status bar on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runtime permission requests exist only from API 23; earlier versions rely on the
        // manifest grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        }
        presenter = new LoginPresenter2(this);

        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        //顶部标题栏
        backLayout = findViewById(R.id.im_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        beepManager = new BeepManager(this);
        flashButton = findViewById(R.id.btn_capture_flash);
        flashButton.setOnClickListener(flashClickListener);
        rightTextView = findViewById(R.id.toolbar_right_test);
        rightTextView.setOnClickListener(pickPhotoListener);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }


    /**
     * Adds to the list only permissions not yet granted, here just CAMERA. It sends them under
     * request code 1021, which onRequestPermissionsResult matches.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestCameraPermission() {
        List<String> permissionsList = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }

        if (permissionsList.size() != 0) {
            String[] strings = new String[permissionsList.size()];
            permissionsList.toArray(strings);
            ActivityCompat.requestPermissions(this, strings, 1021);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1021) {
            checkPermissionResults(grantResults);
        }
    }

    public final boolean checkPermissionResults(int[] results) {
        boolean hasPermission = true;
        for (int result : results) {
            if (PackageManager.PERMISSION_DENIED == result) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Either opens the camera now, when the surface already exists, or registers this activity as
     * the surface callback so surfaceCreated opens it. It also re-reads the ringer mode so the
     * beep follows the current setting, and builds the beep player if needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Needed for camera preview on very old Android versions and ignored on later ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off, while vibration stays on regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * Stops the decoding handler and drops it before closing the camera driver, so the next
     * initCamera starts a new handler. showConfirmDialog also calls this directly.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.getInstance().closeDriver();
        flashOn = false;
    }

    @Override
    public void onDestroy() {
        // Shuts down the inactivity timer and calls presenter.unDisposable so the presenter's work
        // is let go along with this activity.
        inactivityTimer.shutdown();
        super.onDestroy();
        if (presenter != null) {
            presenter.unDisposable();
        }
    }

    /**
     * Opens the camera on the given surface. On an IOException or RuntimeException it returns
     * quietly, leaving the preview blank and no handler created. The handler is created only when
     * none exists, which after onPause is always the case.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera is released in onPause.
        hasSurface = false;
    }

    /**
     * Builds the player once, and only when beeping is on, from the raw beep resource at volume
     * 0.1. The volume-control stream is set to music so the hardware keys adjust that stream on
     * this screen. If loading fails the player is set back to null, and playBeepAndVibrate then
     * skips the sound.
     */
    public final void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The descriptor can be closed as soon as setDataSource returns.
                fileDescriptor.close();
                mediaPlayer.setVolume(0.1F, 0.1F);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Plays the prepared beep and vibrates for 200 ms. Only the camera path uses this;
     * handleResult uses beepManager instead.
     */
    public final void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * Rewinds after each play so the next start() plays the beep from the beginning.
     */
    public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

    public View.OnClickListener pickPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPickClicked(CaptureActivity.this);
        }
    };

    /**
     * Opens the image picker for exactly one picture, with min and max both 1. It allows no
     * camera, crop or GIFs and compresses into getCompressDir(). The pick comes back through
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public final void startPictureSelector() {

        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        selectionModel.theme(R.style.picture_default_style);
        selectionModel.maxSelectNum(1);

        selectionModel.minSelectNum(1);

        selectionModel.imageSpanCount(3);

        selectionModel.selectionMode(PictureConfig.MULTIPLE);

        selectionModel.previewImage(true);

        selectionModel.previewVideo(false);
        selectionModel.enablePreviewAudio(true);

        // Calling getCompressDir also creates the directory before the picker writes compressed
        // copies there.
        String comPath = getCompressDir();
        selectionModel.isCamera(false);
        selectionModel.isZoomAnim(true);
        selectionModel.enableCrop(false);
        selectionModel.compress(true);
        selectionModel.synOrAsy(true);
        selectionModel.compressSavePath(comPath);

        // glideOverride(160, 160) was set here; the served picker leaves thumbnail sizes to the image engine (GlideImageLoader)
        selectionModel.withAspectRatio(4, 3);
        selectionModel.isGif(false);
        selectionModel.showCropFrame(true);
        selectionModel.showCropGrid(false);
        selectionModel.cropCompressQuality(50);
        selectionModel.minimumCompressSize(100);
        selectionModel.rotateEnabled(true);
        selectionModel.scaleEnabled(true);

        selectionModel.imageEngine(GlideImageLoader.getInstance());
        selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Gallery counterpart of handleDecode: puts the text into the launching intent as
     * "codedContent", returns that intent as the result, then applies the same "YXL2" prefix
     * dispatch. There is no empty-text toast here, so empty text goes straight to the confirmation
     * dialog when online.
     */
    public void handleResult(Result result) {
        inactivityTimer.scheduleFinish();
        beepManager.playBeepSoundAndVibrate();

        Intent intent = getIntent();

        // Because getIntent() is reused, the caller gets back its original extras along with the
        // decoded text.
        intent.putExtra("codedContent", result.getText());

        setResult(RESULT_OK, intent);

        resultString = result.getText();
        // codes shorter than the prefix cannot match it
        String str = resultString != null && resultString.length() >= 4 ? resultString.substring(0, 4) : "";
        int networkType = NetworkUtil.getNetworkType(this);
        if (networkType == NetworkUtil.TYPE_NONE) {
            ToastUtil.showToast(CaptureActivity.this, "网络不可用，请检查网络");
        } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {


            if (str.equals("YXL2")) {
                SpUtils spUtils = SpUtils.getInstance(CaptureActivity.this);
                String token = spUtils.getString(Constants.token);
                Map<String, Object> header = new HashMap<>();
                header.put("Authorization", token);
                Map<String, Object> body = new HashMap<>();
                body.put("uuid", resultString);
                presenter.requestQrLogin(header, body);
            } else {
                showConfirmDialog();
            }

        }
    }


    @Override
    public void onFaile(String result) {
    }

    /**
     * Handles the reply to requestQrLogin. err 0 opens ScannerSureActivity with "type" 1, and err
     * 3 opens it with "tag" 1, which that screen shows as the expired state. Both pass the scanned
     * text as uuid and finish the scanner. Other err values, and results that are not RegistBean,
     * do nothing here.
     */
    @Override
    public void onScuess(Object result) {
        if (result instanceof RegistBean) {
            RegistBean registBean = (RegistBean) result;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            if (err == 0) {
                Intent intentScannerSureActivity = new Intent(CaptureActivity.this, ScannerSureActivity.class);
                intentScannerSureActivity.putExtra("type", 1);
                intentScannerSureActivity.putExtra("uuid", resultString);
                startActivity(intentScannerSureActivity);
                finish();
            }
            else if (err == 3) {

                Intent intentScanner = new Intent(CaptureActivity.this, ScannerSureActivity.class);
                intentScanner.putExtra("tag", 1);
                intentScanner.putExtra("uuid", resultString);
                startActivity(intentScanner);
                finish();
            }
        }
    }


    public static boolean isFlashOn(CaptureActivity c) {
        return c.flashOn;
    }


    public static void onPickClicked(CaptureActivity activity) {
        activity.startPictureSelector();
    }


    /**
     * Asks for the opposite of the current torch state. flashOn flips only when setTorch returns
     * true; otherwise a toast is shown and the state is kept. Exceptions are printed and also
     * leave flashOn unchanged.
     */
    public View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                boolean flag = CameraManager.getInstance().setTorch(!isFlashOn(CaptureActivity.this));
                if (!flag){
                    Toast.makeText(CaptureActivity.this,"暂时无法开启闪光灯",Toast.LENGTH_SHORT).show();
                    return;
                }
                flashOn = !flashOn;
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    /**
     * Builds "Luban/image/" under the app's external files directory and creates it with mkdirs.
     * The mkdirs result is not checked, so an existing directory simply passes through.
     */
    public final String getCompressDir() {
        String dir = BaseApp.app.getExternalFilesDir("") + "/Luban/image/";
        File file = new File(dir);
        file.mkdirs();
        return dir;
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. The cursor is closed in finally on every exit, including an exception.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Handles only successful picker results. The first selected item's path is turned into a file
     * path, with content URIs resolved and anything else used as-is. It is then decoded and passed
     * to handleResult, or a toast is shown when no code is found.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selList.get(0);
                    String path = media.getPath();

                    if (path.startsWith("content")) {
                        photoPath = getRealPathFromUri(CaptureActivity.this, Uri.parse(path));
                    } else {
                        photoPath = path;
                    }

                    Result result = decodeFromFile(photoPath);

                    if (result != null) {
                        handleResult(result);
                    } else {
                        Toast.makeText(CaptureActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                    }

            }
        }
    }

    /**
     * Two-pass load: the first decode reads only the image bounds, then ImageSizeUtil picks
     * inSampleSize so the real decode is scaled down toward queryWidth by queryHeight, which keeps
     * large photos from being loaded at full size.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int queryWidth, int queryHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = ImageSizeUtil.calculateInSampleSize(options, queryWidth, queryHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 解析二维码图片
     *
     * @param path 二维码图片对应的本地路径
     * @return the decoded result, or null if decoding fails
     */
    public final Result decodeFromFile(String path) {
        // A null or empty path returns null at once, which onActivityResult reports as a decode
        // failure.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = decodeSampledBitmap(path, 800, 800);

        MultiFormatReader reader = new MultiFormatReader();
        Hashtable hints = new Hashtable(2);
        Vector decodeFormats = null;
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.DATA_MATRIX));
        }
        // Restricts the reader to QR Code and Data Matrix, so other barcode types in the picture
        // are not recognised.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        reader.setHints(hints);
        try {

            HybridBinarizer binarizer = new HybridBinarizer(new BitmapLuminanceSource(bitmap));
            BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);
            // Any exception while binarising or decoding is printed and turned into a null return.
            Result result = reader.decodeWithState(binaryBitmap);
            result.getText();

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
