/*
 * Runs the edit-profile screen. initData reads the email, phone, name and avatar path from the
 * starting Intent, fills the labels, and loads the avatar with Glide. Tapping the avatar checks
 * storage permissions and opens a PictureSelector gallery with crop and compression. The chosen
 * file is uploaded through UploadSetPresenter, and a successful upload reply makes updateUserInfo
 * send the profile with the returned URL. Nickname and email edits go to UpdateNickActivity with
 * request code 1002 and come back with result code 1001. nicknameValue, avatarUrl and maskedPhone
 * are shared by these steps, and the email label also serves as the stored email value.
 */
package com.ixvoria.jy.layout.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.home.UploadFileBean;
import com.ixvoria.jy.bean.login.RegistBean;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.presenter2.UploadSetPresenter;
import app.ui.popup.PermissionDialog;
import app.util.GlideImageLoader;
import app.util.GlideUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateInfoActivity extends BaseActivity<UploadSetPresenter> implements IView {
    /**
     * Filled in initData with the Authorization token. updateUserInfo builds its own header map
     * rather than using this one.
     */
    public HashMap<String, Object> headers;
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.address)
    public EditText address;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.text_nick)
    public TextView textNick;
    @BindView(R.id.re_nick)
    public RelativeLayout reNick;
    @BindView(R.id.text_email)
    public TextView textEmail;
    @BindView(R.id.img_nexts)
    public ImageView imgNexts;
    @BindView(R.id.re_email)
    public RelativeLayout reEmail;
    @BindView(R.id.text_address)
    public TextView textAddress;
    @BindView(R.id.test_hand)
    public TextView testHand;
    /**
     * Start as the Intent extras. Results from UpdateNickActivity replace nicknameValue, and the
     * picker result sets imagePath.
     */
    public String emailValue, phoneValue, nicknameValue, filePath, imagePath;
    /**
     * The first three digits, four stars, then characters 8 to 11, so 13812345678 becomes
     * 138****5678.
     */
    public String maskedPhone;
    /**
     * Starts as the Intent's file path and becomes the uploaded URL after a successful upload. It
     * is passed to the editor screen as file.
     */
    public String avatarUrl;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public void initData() {
        // Created first because uploadFile and setUserInfo go through basePresenter. Replies come
        // back to onScuess and onFaile, since this activity is the IView.
        basePresenter = new UploadSetPresenter(this);
        headers = new HashMap<>();
        String token = SpUtils.getInstance(this).getString(Constants.token);
        headers.put("Authorization", token);
        Intent intent = getIntent();
        emailValue = intent.getStringExtra("email");
        phoneValue = intent.getStringExtra("phone");
        nicknameValue = intent.getStringExtra("name");
        filePath = intent.getStringExtra("file");
        if (phoneValue != null) {
            // The indices 0–3 and 7–11 assume the phone has at least 11 characters.
            maskedPhone = phoneValue.substring(0, 3) + "****" + phoneValue.substring(7, 11);
        }
        if (!TextUtils.isEmpty(emailValue)) {
            email.setText(emailValue);
        } else {
            // The label holds this placeholder when there is no email. Other methods compare the
            // label to this exact string to tell the placeholder from a real value, so every copy
            // of it must stay identical.
            email.setText("请输入邮箱");
        }
        if (!TextUtils.isEmpty(nicknameValue)) {
            // an 11-digit nickname is treated as a phone number and masked
            if (isNumeric(nicknameValue) && nicknameValue.length() == 11) {
                String maskedNickname = nicknameValue.substring(0, 3) + "****" + nicknameValue.substring(7, 11);
                nickname.setText(maskedNickname);
            } else {
                nickname.setText(nicknameValue);
            }
        } else {
            // With no nickname the masked phone is displayed, while nicknameValue itself stays
            // empty or null.
            nickname.setText(maskedPhone);
        }
        phone.setText(maskedPhone);
        String httpUrl = filePath;
        if (!httpUrl.contains("http")) {
            httpUrl = "http://" + filePath;
        }
        GlideUtils.display(this, httpUrl, imgHead);
        // avatarUrl keeps the unprefixed filePath, not httpUrl.
        avatarUrl=filePath;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("编辑个人资料");
    }

    @OnClick({R.id.im_back, R.id.img_head, R.id.re_nick, R.id.re_email, R.id.test_hand})
    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        switch (id) {
            case R.id.im_back:
                finish();
                break;
            case R.id.test_hand:
            case R.id.img_head:
                // Both storage permissions must already be granted for the picker to open from
                // here. Otherwise only PermissionDialog is shown.
                if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
//有权限
                    openImagePicker();
                } else {
//没权限申请
                    PermissionDialog permissionDialog = new PermissionDialog("更换头像", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                break;
            case R.id.re_nick:
                intent = new Intent(this, UpdateNickActivity.class);
                intent.putExtra("file", avatarUrl);
                intent.putExtra("nickname", nicknameValue);
                // The placeholder is sent as an empty string, so the editor never receives it as
                // an email.
                intent.putExtra("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
                // Type 1 is the nickname edit and type 2 the email edit. onActivityResult branches
                // on a type extra in the returned data.
                intent.putExtra("type", "1");
                intent.putExtra("phones", phoneValue);
                // Both edits share request code 1002, and the returned type tells them apart.
                startActivityForResult(intent, 1002);
                break;
            case R.id.re_email:
                intent = new Intent(this, UpdateNickActivity.class);
                intent.putExtra("file", avatarUrl);
                intent.putExtra("nickname", nicknameValue);
                intent.putExtra("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
                intent.putExtra("type", "2");
                intent.putExtra("phones", phoneValue);
                startActivityForResult(intent, 1002);
                break;
        }
    }

    /**
     * Sets up a single-image gallery with camera, a 4:3 crop and compression into
     * getCompressDir(). The chosen file comes back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public final void openImagePicker() {

        PictureSelectionModel selectionModel = PictureSelector.create(UpdateInfoActivity.this).openGallery(PictureMimeType.ofImage());
        selectionModel.theme(R.style.picture_default_style);
        selectionModel.maxSelectNum(1);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(3);
        selectionModel.selectionMode(PictureConfig.SINGLE);
        selectionModel.previewImage(true);
        selectionModel.previewVideo(false);
        selectionModel.enablePreviewAudio(true);
        selectionModel.isCamera(true);
        selectionModel.isZoomAnim(true);
        selectionModel.enableCrop(true);
        selectionModel.compress(true);
        selectionModel.synOrAsy(true);
        selectionModel.compressSavePath(getCompressDir());
        // glideOverride(160, 160) was set here; the served picker leaves thumbnail sizes to the image engine (GlideImageLoader)
        selectionModel.withAspectRatio(4, 3);
        selectionModel.isGif(false);
        selectionModel.showCropFrame(true);
        selectionModel.showCropGrid(false);
        selectionModel.minimumCompressSize(100);
        selectionModel.rotateEnabled(true);
        selectionModel.scaleEnabled(true);
        selectionModel.imageEngine(GlideImageLoader.getInstance());
        selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public final String getCompressDir() {
        // Builds a path under the app's external files directory and creates it if absent. mkdirs
        // returns false when the directory already exists, which is ignored, so the path is
        // returned either way.
        String dir = BaseApp.app.getExternalFilesDir("") + "/Luban/image/";
        File file = new File(dir);
        boolean mkdirs = file.mkdirs();
        return dir;
    }

    public boolean isNumeric(String str) {
        // The pattern [0-9]* also matches the empty string, so callers pair this check with a
        // length of 11.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the avatar (omitted when null), the nickname value, the email label text ("" for the
     * placeholder), and the address field.
     */
    public void updateUserInfo(String avatarUrl) {
        // The token is read from SpUtils again rather than taken from headers.
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        if (avatarUrl != null) {
            params.put("file", avatarUrl);
        }
        // the values, not the labels: a label may show the masked phone or the e-mail placeholder
        params.put("name", nicknameValue == null ? "" : nicknameValue);
        params.put("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
        // Taken straight from the EditText, so it is empty if the field was never typed in.
        params.put("address", address.getText().toString());

        // The reply comes back through onScuess.
        basePresenter.setUserInfo(params, header);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports RESULT_OK. The nickname editor reports the custom code 1001 instead,
        // which the else branch handles.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the image picker
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    boolean compressed = false;
                    if (list.size() > 0) {
                        long size = list.get(0).getSize();
                        if (size <= 60216) {
                            compressed = false;
                        } else if (size == 60216) {
                            compressed = false;
                        } else {
                            compressed = true;
                        }
                        // Picks a path in order: the compressed file, then the cropped file, then
                        // the original.
                        imagePath = list.get(0).isCompressed() ? list.get(0).getCompressPath() : list.get(0).isCut() ? list.get(0).getCutPath() : list.get(0).getPath();

                    }

                    MultipartBody.Part part = null;
                    // A content URI is first resolved to a file path through MediaStore. A plain
                    // path is used directly.
                    if (imagePath.startsWith("content")) {
                        String path = getFilePathFromUri(this, Uri.parse(imagePath));
                        File file = new File(path);
                        boolean exists = file.exists();
                        RequestBody filetowho = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                        // The server receives the file under the form field upload, with the
                        // file's own name.
                        part = MultipartBody.Part.createFormData("upload", file.getName(), filetowho);
                    } else {
                        File file = new File(imagePath);
                        String s = "onActivityResultsssss: " + file.exists();
                        RequestBody filetowho = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                        part = MultipartBody.Part.createFormData("upload", file.getName(), filetowho);
                    }
                    // The local image is previewed at once. The upload reply reaches onScuess as
                    // UploadFileBean, which triggers updateUserInfo when error_code is 0.
                    basePresenter.uploadFile(part);
                    GlideUtils.display(this, imagePath, imgHead);
                    // The loading indicator is cleared again in onScuess or onFaile.
                    showLoading();
                    break;
            }
        } else {
            if (resultCode == 1001) {
                switch (requestCode) {
                    case 1002:
                        // name holds the edited value for either type. For type 2 it is the new
                        // email.
                        nicknameValue = data.getStringExtra("name");
                        String type = data.getStringExtra("type");
                        if (type.equals("1")) {
                            if (TextUtils.isEmpty(nicknameValue)) {
                                nickname.setText(maskedPhone);
                            } else {
                                if (isNumeric(nicknameValue) && nicknameValue.length() == 11) {
                                    String maskedNickname = nicknameValue.substring(0, 3) + "****" + nicknameValue.substring(7, 11);

                                    nickname.setText(maskedNickname);
                                    // Returning here skips the break, which changes nothing
                                    // because no code follows the switch.
                                    return;
                                }
                                nickname.setText(nicknameValue);
                            }
                        } else {
                            if (TextUtils.isEmpty(nicknameValue)) {
                                email.setText("请输入邮箱");
                            } else {
                                email.setText(nicknameValue);
                            }
                            // the editor hands back the nickname it was given; keep that one
                            nicknameValue = data.getStringExtra("nickname");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row's value. The
     * finally block closes the cursor whether or not the query succeeds.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) o;
            // as the other upload screens do: a failed upload's msg is its error text, not a URL
            if (uploadFileBean.getError_code() != 0) {
                ToastUtil.showToast(this, uploadFileBean.getMsg());
                return;
            }
            // On success, msg carries the uploaded file's URL. That URL becomes avatarUrl and is
            // sent as the file parameter.
            avatarUrl = uploadFileBean.getMsg();
            updateUserInfo(avatarUrl);
        } else if (o instanceof RegistBean) {
            RegistBean registBean = (RegistBean) o;
            ToastUtil.showToast(this, registBean.getMsg());
        }
    }

    @Override
    public void onFaile(String msg) {
        // Only hides the loading indicator. Nothing is shown to the user.
        dismissLoading();
    }
}
