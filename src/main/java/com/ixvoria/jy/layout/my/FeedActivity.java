/*
 * Collects a feedback form (one or more type chips, a description and up to three picked images)
 * and posts it in two stages. Chip clicks and description edits both run updateSubmitState, which
 * enables submit once a type is chosen and text is present. Submitting sends each selected image
 * as its own upload request through the presenter. onScuess gathers the returned addresses in
 * uploadedUrls, and once their count equals the selection size, submitFeed posts the addresses,
 * the comma-joined chip labels and the description. A successful post clears all form state and
 * disables submit again.
 */
package com.ixvoria.jy.layout.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvoria.jy.adapter.mine.GridImageAdapter;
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
import app.presenter2.FileUploadPresenter;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.ui.popup.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uses FileUploadPresenter, created in initData, for both the image uploads and the form post;
 * both kinds of reply come back through the IView callbacks onScuess and onFaile and are told
 * apart by their bean type.
 */
public class FeedActivity extends BaseActivity<FileUploadPresenter> implements IView {
       @BindView(R.id.im_back)
       public RelativeLayout imBack;
        @BindView(R.id.index)
        public TextView index;
        @BindView(R.id.toolbar_titles)
        public TextView toolbarTitles;
        @BindView(R.id.toolbar_title)
        public TextView toolbarTitle;
        @BindView(R.id.toolbar_right_test)
        public TextView toolbarRightTest;
       @BindView(R.id.product_recommendations)
       public TextView productRecommendations;
       @BindView(R.id.study_recommendations)
       public TextView studyRecommendations;
       @BindView(R.id.system_bug)
       public TextView systemBug;
       @BindView(R.id.complaint)
       public TextView complaint;
       @BindView(R.id.other)
       public TextView other;
       @BindView(R.id.desc)
       public EditText desc;
       @BindView(R.id.photo_recy)
        public RecyclerView photoRecy;
       @BindView(R.id.submit)
       public TextView submit;
        /**
         * Set by the description watcher; updateSubmitState measures the text itself rather than
         * reading this flag.
         */
        public boolean descNotEmpty;

        /**
         * Handed to photoAdapter as its list; picks are appended here, and onMediaListChanged can
         * swap in the adapter's own list, so the reference may change while the screen is open.
         */
        public List<LocalMedia> selectedMedia = new ArrayList<>();

        /**
         * One flag per type chip, kept in step with the chip's style and with selectedTypes by the
         * toggle methods; updateSubmitState needs at least one of them true.
         */
        public boolean systemBugSelected,complaintSelected,studySelected,productSelected,otherSelected ;
        public GridImageAdapter photoAdapter;
        /**
         * Slots left under the three-image limit, read by startPictureSelector as the picker's
         * maximum; recomputed as 3 minus the selection size after a pick or an adapter change,
         * e.g. one image chosen leaves 2.
         */
        public int remainingPhotos = 3;



        /**
         * Labels of the selected chips in click order, joined with commas as feed_type in
         * submitFeed.
         */
        public List<String> selectedTypes;
        /**
         * Addresses returned by successful uploads in the current submit run; cleared at the start
         * of uploadImages so the count compared against selectedMedia starts from zero.
         */
        public List<String> uploadedUrls;
        @Override
        public int getActivityLayoutId() {
                return R.layout.activity_feed;
        }

        @Override
        public void initData() {
                basePresenter = new FileUploadPresenter(this);
                desc.addTextChangedListener(createDescWatcher(desc));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                photoRecy.setLayoutManager(gridLayoutManager);
                // addPhotoListener handles the adapter's add tile; the adapter gets selectedMedia
                // as its list and a cap of remainingPhotos, which is still 3 at this point.
                photoAdapter = new GridImageAdapter(this, addPhotoListener);
                photoAdapter.setMediaList(selectedMedia);
                photoAdapter.setMaxSelectNum(remainingPhotos);
                photoRecy.setAdapter(photoAdapter);


                photoAdapter.setOnItemClickListener(new GridImageAdapter.OnPhotoActionListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                                // Preview runs only when something is selected and the tapped item
                                // is an image; the picker gets the whole selection and the tapped
                                // position.
                                if (getSelectedMedia().size() > 0) {
                                        LocalMedia media = getSelectedMedia().get(position);
                                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                                                PictureSelector.create(FeedActivity.this).externalPicturePreview(position, getSelectedMedia(), 1);
                                        }
                                }
                        }

                        @Override
                        public void onMediaListChanged(List<LocalMedia> newList) {
                                // The adapter reports its list after a change such as a removal;
                                // adopting it and recomputing remainingPhotos keeps the next
                                // picker within the limit, e.g. removing one of three images
                                // leaves 1 slot.
                                setSelectedMedia(newList);
                                remainingPhotos = 3 - getSelectedMedia().size();
                                String logText = "onItemClicks: " + getSelectedMedia().size() + "---" + remainingPhotos;
                        }
                });

                // Both lists are created here; the toggles and the upload callbacks add to them,
                // so they have to exist before the first click.
                selectedTypes = new ArrayList<>();
                uploadedUrls = new ArrayList<>();

        }

        @Override
        public void initView() {
                toolbarTitle.setText("意见反馈");
                toolbarRightTest.setVisibility(View.VISIBLE);
                toolbarRightTest.setText("反馈记录");

        }



        /**
         * Builds the folder for compressed picks under the app's external files directory and
         * creates it with any missing parents before the picker writes there; an existing folder
         * is left as is, and the returned path keeps its trailing slash.
         */
        public final String getCompressDir() {
                String path = BaseApp.app.getExternalFilesDir("") + "/Luban/image/";
                File dir = new File(path);
                dir.mkdirs();
                return path;
        }
        /**
         * Opens the picker with remainingPhotos as its count.
         */
        public final void startPictureSelector() {
                // The slot count is read when the picker opens, so with two images already chosen
                // this pick is limited to one and the selection stays within three.
                int maxSelectNum = remainingPhotos;
                    // Images only, multi-select with at least one, a camera tile, no crop, and
                    // compression into getCompressDir; uploadImages reads each result's compressed
                    // path, which relies on compression being on here.
                    PictureSelectionModel selectorBuilder = PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .previewVideo(false)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .synOrAsy(  true)
                            .compressSavePath(getCompressDir())
                            // glideOverride(160, 160) was set here; the served picker leaves thumbnail sizes to the image engine (GlideImageLoader)
                            .withAspectRatio(4, 3)
                            .isGif(false)
                            .showCropFrame(true)
                            .showCropGrid(false)
                            .minimumCompressSize(100)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .imageEngine(GlideImageLoader.getInstance());
                    // The result returns to onActivityResult under CHOOSE_REQUEST.
                    selectorBuilder.forResult(PictureConfig.CHOOSE_REQUEST);
            }

            /**
             * If any of storage read, storage write or camera is not granted, PermissionDialog is
             * shown for all three instead of the picker; the picker opens only on a tap when all
             * three are already granted.
             */
            public GridImageAdapter.OnAddClickListener addPhotoListener = new GridImageAdapter.OnAddClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onAddClick() {
                                if (ContextCompat.checkSelfPermission(FeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(FeedActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(FeedActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            new PermissionDialog("上传图片", FeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
                       else
                                    openPicker(FeedActivity.this);
                }
            };

            private List<LocalMedia> getSelectedMedia() {
                    return selectedMedia;
            }

            private void setSelectedMedia(List<LocalMedia> selectedMedia) {
                    this.selectedMedia = selectedMedia;
            }

            /**
             * Assigns the flag and returns the new value.
             */
            private boolean setDescNotEmpty(boolean descNotEmpty) {
                    return this.descNotEmpty = descNotEmpty;
            }




            /**
             * Static bridge from the anonymous listener to the instance method that builds the
             * picker.
             */
            private static void openPicker(FeedActivity context) {
                    context.startPictureSelector();
            }



              /**
               * Submit needs at least one type chip and a non-empty description; images are
               * optional. E.g. complaint chosen with empty text gives false, and typing one
               * character makes it true. The result is applied to the button through
               * setSubmitEnabled as well as returned.
               */
              public boolean updateSubmitState() {
                      int textLength = desc.getText().length();
                      boolean shouldEnableSubmit = (productSelected || studySelected || systemBugSelected || complaintSelected || otherSelected) && textLength > 0;

                     setSubmitEnabled(shouldEnableSubmit);

                      return shouldEnableSubmit;
              }
        /**
         * Only a watcher built for desc reacts; any other view passed in gets a watcher that does
         * nothing.
         */
        public final TextWatcher createDescWatcher(View editText) {
                return new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // Do nothing
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Do nothing
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // afterTextChanged also fires for text set in code, so the
                                // desc.setText("") after a successful post recomputes the button
                                // state too.
                                if (editText == desc) {
                                        setDescNotEmpty(s.length() > 0);
                                        updateSubmitState();
                                }
                        }
                };
        }

        @SuppressLint("NonConstantResourceId")
        @OnClick({R.id.im_back, R.id.product_recommendations, R.id.study_recommendations,
                R.id.system_bug, R.id.complaint, R.id.other, R.id.submit,R.id.toolbar_right_test
               ,})
        public void onViewClicked(View view) {

                // Each type chip toggles first and then rechecks the submit state, so the button
                // reflects the new selection; submit starts with the image uploads, not the form
                // post.
                switch (view.getId()) {
                        case R.id.im_back:
                                finish();
                                break;
                        case R.id.toolbar_right_test:
                                goTo(FeedListActivity.class);
                                break;
                        case R.id.product_recommendations:
                                toggleProductRecommendations();
                                updateSubmitState();
                                break;
                        case R.id.study_recommendations:
                                toggleStudyRecommendations();
                                updateSubmitState();
                                break;
                        case R.id.system_bug:
                                toggleSystemBug();
                                updateSubmitState();
                                break;
                        case R.id.complaint:
                                toggleComplaint();
                                updateSubmitState();
                                break;
                        case R.id.other:
                                toggleOther();
                                updateSubmitState();
                                break;
                        case R.id.submit:
                                uploadImages();
                                break;
                }
        }

        /**
         * Returns all five chips to unselected flags and normal style; selectedTypes is not
         * touched here, so the caller clears it separately.
         */
        public void resetSelections() {
                systemBugSelected = false;
                systemBug.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                systemBug.setTextColor(getResources().getColor(R.color.dataApp));
                complaintSelected = false;
                complaint.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                complaint.setTextColor(getResources().getColor(R.color.dataApp));
                studySelected = false;
                studyRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
                productSelected = false;
                productRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
                otherSelected = false;
                other.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                other.setTextColor(getResources().getColor(R.color.dataApp));
        }

        /**
         * The chip's visible text is what enters or leaves selectedTypes, so feed_type carries the
         * label; selecting appends it, and deselecting removes its first match.
         */
        public void toggleComplaint() {
                String data = complaint.getText().toString();
                if (complaintSelected) {
                        complaintSelected = false;
                        complaint.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                        complaint.setTextColor(getResources().getColor(R.color.dataApp));
                        selectedTypes.remove(data);
                } else {
                        complaint.setBackground(getResources().getDrawable(R.drawable.feed_chip_selected));
                        complaint.setTextColor(getResources().getColor(R.color.theme_highlight));
                        complaintSelected = true;
                        selectedTypes.add(data);
                }
        }

        /**
         * Same pattern as toggleComplaint; e.g. selecting complaint, then other, then deselecting
         * complaint leaves only this chip's label in selectedTypes.
         */
        public void toggleOther() {
                String data = other.getText().toString();
                if (otherSelected) {
                        otherSelected = false;
                        other.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                        other.setTextColor(getResources().getColor(R.color.dataApp));
                        selectedTypes.remove(data);
                } else {
                        other.setBackground(getResources().getDrawable(R.drawable.feed_chip_selected));
                        other.setTextColor(getResources().getColor(R.color.theme_highlight));
                        otherSelected = true;
                        selectedTypes.add(data);
                }
        }

        /**
         * Same select and deselect pattern, applied to the product chip and productSelected.
         */
        public void toggleProductRecommendations() {
                String data = productRecommendations.getText().toString();
                if (productSelected) {
                        productSelected = false;
                        productRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
                        selectedTypes.remove(data);
                } else {
                        productRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_chip_selected));
                        productRecommendations.setTextColor(getResources().getColor(R.color.theme_highlight));
                        productSelected = true;
                        selectedTypes.add(data);
                }
        }

        /**
         * Same select and deselect pattern, applied to the study chip and studySelected.
         */
        public void toggleStudyRecommendations() {
                String data = studyRecommendations.getText().toString();
                if (studySelected) {
                        studySelected = false;
                        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
                        selectedTypes.remove(data);
                } else {
                        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_chip_selected));
                        studyRecommendations.setTextColor(getResources().getColor(R.color.theme_highlight));
                        studySelected = true;
                        selectedTypes.add(data);
                }
        }

        /**
         * Same select and deselect pattern, applied to the system bug chip and systemBugSelected.
         */
        public void toggleSystemBug() {
                String data = systemBug.getText().toString();
                if (systemBugSelected) {
                        systemBugSelected = false;
                        systemBug.setBackground(getResources().getDrawable(R.drawable.feed_chip_normal));
                        systemBug.setTextColor(getResources().getColor(R.color.dataApp));
                        selectedTypes.remove(data);
                } else {
                        systemBug.setBackground(getResources().getDrawable(R.drawable.feed_chip_selected));
                        systemBug.setTextColor(getResources().getColor(R.color.theme_highlight));
                        systemBugSelected = true;
                        selectedTypes.add(data);
                }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Only an OK result for the picker's request is taken. A cancelled pick leaves the
                // selection unchanged.
                if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                        // New picks are appended to the current selection rather than replacing
                        // it; e.g. one image held plus two picked gives three, and remainingPhotos
                        // becomes 0.
                        List<LocalMedia> newSelectedMedia = PictureSelector.obtainMultipleResult(data);
                        selectedMedia.addAll(newSelectedMedia);
                        photoAdapter.setMediaList(selectedMedia);
                        photoAdapter.notifyDataSetChanged();
                        remainingPhotos = 3 - selectedMedia.size();
                        updateSubmitState();
                }
        }

        @Override
        public void onScuess(Object scuess) {
                // RegistBean answers the form post from submitFeed. An err of 0 is treated as
                // success; any other value only ends the loading and shows msg, leaving the form
                // filled so it can be sent again.
                if (scuess instanceof RegistBean) {
                        RegistBean registBean = (RegistBean) scuess;
                        int err = registBean.getErr();
                        String msg = registBean.getMsg();
                        if (err == 0) {
                                dismissLoading();
                                // Skips the reset when the views have already been released, since
                                // unbinding nulls these fields.
                                if (productRecommendations!=null){
                                        // Everything the form holds returns to its start: three
                                        // free slots, empty text, no chips, no types, no images
                                        // and no addresses.
                                        remainingPhotos = 3;
                                        desc.setText("");
                                        resetSelections();
                                        if (selectedTypes != null) {
                                                selectedTypes.clear();
                                        }
                                        if (selectedMedia != null) {
                                                selectedMedia.clear();
                                                photoAdapter.setMediaList(selectedMedia);
                                                photoAdapter.notifyDataSetChanged();
                                        }
                                        if (uploadedUrls != null) {
                                                uploadedUrls.clear();
                                        }
                                }


                                // Disables the button directly here as well; the emptied text has
                                // already led updateSubmitState to disable it through the watcher.
                                if (submit != null) {
                                        submit.setEnabled(false);
                                        submit.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                                }
                                ToastUtil.showToast(FeedActivity.this,"提交成功");
                        } else {
                                dismissLoading();
                                ToastUtil.showToast(FeedActivity.this, msg);
                        }
                }
                // UploadFileBean answers a single image upload started by uploadImages.
                if (scuess instanceof UploadFileBean) {
                        UploadFileBean baseSourceBean = (UploadFileBean) scuess;
                        String message = baseSourceBean.getMsg();
                        int error_code = baseSourceBean.getError_code();
                        // Only successful uploads are counted. A failed upload ends the loading and
                        // shows its message; it never reaches the count, so the form is not posted
                        // for that run.
                        if (error_code == 0) {
                                // The msg field carries the uploaded image's address, which
                                // submitFeed sends as url1 to url3; e.g. with two images, the
                                // first reply makes the count 1 against 2 and the second makes it
                                // 2, which posts the form.
                                uploadedUrls.add(baseSourceBean.getMsg());
                                // submit once every selected image has been uploaded
                                if (uploadedUrls.size() == selectedMedia.size()) {
                                        submitFeed();
                                }
                        } else {
                                dismissLoading();
                                Toast.makeText(FeedActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                        LogUtil.log(message);
                }
        }

        @Override
        public void onFaile(String faile) {
                // A network failure in either stage ends the loading and passes the text to
                // netError; nothing is cleared, so the form can be submitted again.
                dismissLoading();
                netError(faile);
        }
        /**
         * Starts a submit run whose loading view is dismissed by a failure, a failed upload reply
         * or the form post's reply. With images, each is sent as its own request and submitFeed is
         * left to onScuess; with none, the form is posted directly.
         */
        public void uploadImages() {
                showLoading();
                uploadedUrls.clear();
                if (selectedMedia != null && selectedMedia.size() > 0) {
                        for (int i = 0; i < selectedMedia.size(); i++) {
                                // The compressed path is used; a content URI is resolved to a file
                                // path through MediaStore before the File is built.
                                String imageUrl = selectedMedia.get(i).getCompressPath();
                                File file;
                                if (imageUrl.startsWith("content")) {
                                        String path = getRealPathFromUri(this, Uri.parse(imageUrl));
                                        file = new File(path);
                                } else {
                                        file = new File(imageUrl);
                                }
                                RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                                // Each request carries one part named "upload" with the file's own
                                // name.
                                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
                                basePresenter.uploadFile(fileToUpload);
                        }
                } else {
                        submitFeed();
                }

        }

        /**
         * Addresses map to url1, url2 and url3 in list order, one key per address for one to three
         * addresses; with none, only the type and description are sent. The stored token goes in a
         * separate map under Authorization.
         */
        public final void submitFeed() {
                HashMap params = new HashMap<>();
                if (uploadedUrls != null && uploadedUrls.size() > 0) {
                        if (uploadedUrls.size() == 1) {
                                params.put("url1", uploadedUrls.get(0));
                        } else if (uploadedUrls.size() == 2) {
                                params.put("url1", uploadedUrls.get(0));
                                params.put("url2", uploadedUrls.get(1));
                        } else if (uploadedUrls.size() == 3) {
                                params.put("url1", uploadedUrls.get(0));
                                params.put("url2", uploadedUrls.get(1));
                                params.put("url3", uploadedUrls.get(2));
                        }
                }

                // E.g. labels chosen in the order A then B give "A,B".
                String type = android.text.TextUtils.join(",", selectedTypes);
                String token = SpUtils.getInstance(this).getString(Constants.token);
                Map<String, Object> map = new HashMap<>();
                map.put("Authorization", token);
                params.put("feed_type", type);
                params.put("feed_descs", desc.getText().toString());
                String logText = "setSubmits: " + params.toString();
                basePresenter.addItem(map, params);
        }


        /**
         * Enabled state and background change together: orange when enabled, grey when not.
         */
        public void setSubmitEnabled(boolean enabled) {
                if (enabled) {
                        submit.setEnabled(true);
                        submit.setBackground(getResources().getDrawable(R.drawable.orange_button_shape));
                } else {
                        submit.setEnabled(false);
                        submit.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                }
        }

        /**
         * Queries only the MediaStore DATA column for the URI, reads it from the first row and
         * returns it; the cursor is closed in finally even when the lookup throws.
         */
        public static String getRealPathFromUri(Context context, Uri contentUri) {
                Cursor cursor = null;
                try {
                        String[] proj = { MediaStore.Images.Media.DATA };
                        cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String realPath = cursor.getString(column_index);
                        return realPath;
                } finally {
                        if (cursor != null) {
                                cursor.close();
                        }
                }
        }


}
