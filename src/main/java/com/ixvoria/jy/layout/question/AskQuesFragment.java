/*
 * Builds a question-submission screen: the user enters a title and description, picks a project
 * and a question type from a bottom wheel popup, and attaches up to three photos. initData wires
 * the photo grid and asks TaskPresenter for question types and projects, whose results arrive in
 * onScuess and fill the two picker lists. Four flags kept by a shared TextWatcher decide whether
 * submit is enabled. Submitting uploads each photo first, gathers the returned values in
 * uploadedUrls, and posts the text with the picked ids once the last upload succeeds; a success
 * response then resets the whole form.
 */
package com.ixvoria.jy.layout.question;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.mine.GridImageAdapter;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.GetConfigReq;
import com.ixvoria.jy.bean.home.UploadFileBean;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.bean.my.ProjectBean;
import com.ixvoria.jy.bean.my.RedStatusBean;
import com.ixvoria.jy.util.WheelView;

import app.presenter2.TaskPresenter;
import app.ui.popup.PermissionDialog;
import app.module.core.ui.popup.window.CustomPopup;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发起提问
 */
public class AskQuesFragment extends BaseFragment<TaskPresenter> implements CustomPopup.OnPopupInflatedListener, IView {

    @BindView(R.id.content)
    public LinearLayout linContent;
    @BindView(R.id.project_type)
    public TextView projectType;
    @BindView(R.id.question_type)
    public TextView questionType;
    @BindView(R.id.recy_photo)
    public RecyclerView photoRecy;
    @BindView(R.id.ed_title)
    public EditText edTitle;
    @BindView(R.id.ed_desc)
    public EditText edDesc;
    @BindView(R.id.lin_title)
    public LinearLayout linTitle;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.lin_type)
    public RelativeLayout linType;
    @BindView(R.id.lin_ques_type)
    public RelativeLayout linQuesType;


    /**
     * Set by the title watcher from the field's length, so clearing the text also clears the flag.
     */
    public boolean titleFilled;
    public boolean descFilled;
    /**
     * Set only when the project label holds real text, not its placeholder; the watcher never sets
     * it back to false, so the success reset in onScuess does that by hand.
     */
    public boolean projectChosen;
    public boolean questionTypeChosen;
    public GridImageAdapter photoAdapter;
    /**
     * Photos picked so far; the adapter shows this list, and onMediaListChanged may swap in the
     * adapter's own list.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * How many more photos the picker may return, kept as 3 minus the number already chosen: with
     * one photo attached, the next picker call allows 2.
     */
    public int maxSelectCount = 3;
    /**
     * 1 means the popup edits the project, 2 the question type; the popup and its confirm listener
     * read this field rather than the argument passed to showPickerPopup.
     */
    public int pickerType;
    /**
     * Filled from RedStatusBean in onScuess; entries are shown by the wheel and indexed by the
     * confirm listener.
     */
    public List<GetConfigReq.DatasBean> questionTypeList;
    public List<GetConfigReq.DatasBean> projectList;
    public String selectedQuestionTypeName; //选中的问题类型
    /**
     * Ids picked in the popup; they are sent as "pid" and "typ" by submitQuestion.
     */
    public String projectId;
    public String selectedProjectName;//选中的项目分类
    public String questionTypeId;
    /**
     * One entry per successful photo upload in the current submit attempt; its size is compared
     * with selectedMedia to know when every upload is done.
     */
    public List<String> uploadedUrls;
    /**
     * Holds the stored token under "Authorization"; built in initData and reused for both the
     * question-type request and the final submit.
     */
    public HashMap<String, Object> requestHeaders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is handled; a cancelled picker leaves the photos
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, not substituted, so earlier photos stay; the
                    // remaining quota is then recomputed from the new total.
                    selectedMedia.addAll(images);
                    photoAdapter.setMediaList(selectedMedia);
                    photoAdapter.notifyDataSetChanged();
                    maxSelectCount = 3 - selectedMedia.size();
                    break;
            }
        }
    }

    public GridImageAdapter.OnAddClickListener addPhotoListener = new GridImageAdapter.OnAddClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddClick() {
            // The picker opens only when storage read, storage write and camera are all granted;
            // if any is missing, a PermissionDialog is shown instead and the picker is not opened
            // in that tap.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openPictureSelector();
            } else {
                new PermissionDialog("上传图片", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
            }

        }

    };

    public final void openPictureSelector() {
        // Configures an image-only, multi-select gallery with camera entry and compression; the
        // count limit comes from maxSelectCount so the total never passes three.
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        selectionModel.theme(R.style.picture_WeChat_style);
        selectionModel.maxSelectNum(maxSelectCount);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(3);
        selectionModel.selectionMode(PictureConfig.MULTIPLE);
        selectionModel.previewImage(true);
        selectionModel.previewVideo(false);
        selectionModel.enablePreviewAudio(true);
        selectionModel.isCamera(true);
        selectionModel.isZoomAnim(true);
        selectionModel.enableCrop(false);
        selectionModel.compress(true);
        selectionModel.synOrAsy(true);
        // Compressed copies go to this directory, and uploadImagesThenSubmit later uploads from
        // getCompressPath, so compression must stay on for that path to be set.
        selectionModel.compressSavePath(ensureImageCacheDir());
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
        selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * Ensure a valid image cache dir exists and return its path.
     */
    public final String ensureImageCacheDir() {
        // The path is built under the app's external files area and returned whether or not mkdirs
        // succeeds.
        String dir = BaseApp.app.getExternalFilesDir("") + "/Luban/image/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * One watcher class serves all four fields; the view it was created for picks the branch, and
     * every change re-evaluates the submit button from all four flags.
     */
    public final TextWatcher createTextWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edTitle) {
                    //限制中文、数字、字母、中英文标点符号
                    titleFilled = s.length() > 0;
                    // Characters outside the allowed class are stripped; typing "a😀b" leaves "ab",
                    // and the cursor is moved to the end.
                    String content = edTitle.getText().toString();
                    String regEx = "[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(content);
                    String content_new = m.replaceAll("");
                    // The text is only set again when something was removed; setting it fires this
                    // watcher once more, but the second pass finds nothing to strip and stops.
                    if (!content.equals(content_new)) {
                        edTitle.setText(content_new);
                        edTitle.setSelection(content_new.length());
                    }
                } else if (view == edDesc) {
                    descFilled = s.length() > 0;
                    String content = edDesc.getText().toString();
                    String regEx = "[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(content);
                    String content_new = m.replaceAll("");
                    if (!content.equals(content_new)) {
                        edDesc.setText(content_new);
                        edDesc.setSelection(content_new.length());
                    }
                } else if (view == projectType) {
                    // The placeholder text must match the one written back on reset, or the reset
                    // label would count as a real choice.
                    if (!TextUtils.isEmpty(projectType.getText().toString()) && !projectType.getText().toString().equals("选择项目"))
                        projectChosen = s.length() > 0;
                } else if (view == questionType) {
                    if (!TextUtils.isEmpty(questionType.getText().toString()) && !questionType.getText().toString().equals("选择问题类型"))
                        questionTypeChosen = s.length() > 0;
                }

                // Submit turns on only when all four flags are true; any false flag greys the
                // button and disables it.
                if (titleFilled && descFilled && projectChosen && questionTypeChosen) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.submit_ques_bg));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.grey_bg));
                }
            }
        };
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_question;
    }

    @Override
    public void initView(View mainView) {
        // Each field gets its own watcher instance so the view comparison in afterTextChanged
        // picks the right branch.
        edTitle.addTextChangedListener(createTextWatcher(edTitle));
        edDesc.addTextChangedListener(createTextWatcher(edDesc));
        projectType.addTextChangedListener(createTextWatcher(projectType));
        questionType.addTextChangedListener(createTextWatcher(questionType));
    }

    @Override
    public void initData() {
        // The presenter must exist before the requests at the end of this method, and the lists
        // before onScuess fills them.
        basePresenter = new TaskPresenter(this);
        uploadedUrls = new ArrayList<>();
        projectList = new ArrayList<>();
        questionTypeList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        photoRecy.setLayoutManager(manager);
        photoAdapter = new GridImageAdapter(getContext(), addPhotoListener);
        photoAdapter.setMediaList(selectedMedia);
        // The grid shows three columns and its limit matches the three-photo cap used by
        // maxSelectCount.
        photoAdapter.setMaxSelectNum(3);
        photoRecy.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnPhotoActionListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tapped photo opens the library's full-screen preview at its position, but only
                // when its mime type is an image.
                if (selectedMedia.size() > 0) {
                    LocalMedia localMedia = selectedMedia.get(position);
                    String pictureType = localMedia.getMimeType();
                    if (PictureMimeType.isHasImage(pictureType)) {
                        PictureSelector.create(getActivity()).externalPicturePreview(position, selectedMedia, 1);
                    }
                }
            }

            @Override
            public void onMediaListChanged(List<LocalMedia> medias) {
                // The adapter reports its list after removals, so the field takes that list and
                // the remaining quota is recomputed; deleting one of three photos lets the picker
                // allow one again.
                selectedMedia = medias;
                maxSelectCount = 3 - selectedMedia.size();

            }
        });
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", token);
        // Question types come from loadRedStatus, which needs the auth header; projects load
        // without it.
        basePresenter.loadRedStatus(requestHeaders);
        basePresenter.loadProjects();
    }

    @Override
    public void onScuess(Object datas) {
        // Each response type is told apart by its class, so one callback serves the list loads,
        // each photo upload and the final submit.
        if (datas instanceof RedStatusBean) {
            RedStatusBean typeBean = (RedStatusBean) datas;
            RedStatusBean.DataBean data = typeBean.getData();
            if (data != null) {
                List<RedStatusBean.DataBean.TypesBean> typesBeans = data.getTypes();
                // The old question-type list is replaced only when the response has at least one
                // type; an empty or missing list keeps the previous entries.
                if (typesBeans != null && typesBeans.size() > 0) {
                    if (questionTypeList != null) questionTypeList.clear();
                    for (int i = 0; i < typesBeans.size(); i++) {
                        GetConfigReq.DatasBean datasBean = new GetConfigReq.DatasBean();
                        datasBean.setCategoryName(typesBeans.get(i).getVal());
                        datasBean.setID("" + typesBeans.get(i).getId());
                        datasBean.setState("" + typesBeans.get(i).getOrder());
                        questionTypeList.add(datasBean);
                    }
                }
            }
        } else if (datas instanceof ProjectBean) {
            ProjectBean ProjectBean = (ProjectBean) datas;
            List<ProjectBean.DateBean> dateBeans = ProjectBean.getDate();
            // Unlike question types, the project list is cleared whenever the data list is
            // present, even when it is empty.
            if (dateBeans != null) {
                if (projectList != null) projectList.clear();
                for (int i = 0; i < dateBeans.size(); i++) {
                    GetConfigReq.DatasBean datasBean = new GetConfigReq.DatasBean();
                    datasBean.setCategoryName(dateBeans.get(i).getP_name());
                    datasBean.setID("" + dateBeans.get(i).getP_id());
                    datasBean.setState("" + dateBeans.get(i).getP_start());
                    projectList.add(datasBean);
                }
            }
        } else if (datas instanceof UploadFileBean) {
            UploadFileBean fileBean = (UploadFileBean) datas;
            String fileId = fileBean.getMsg();
            int result = fileBean.getError_code();
            // An error_code of 0 counts as success and the message field is kept as the uploaded
            // value; any other code shows that message and the photo is not counted.
            if (result == 0) {
                uploadedUrls.add(fileBean.getMsg());
                //当所有图片上传完毕才调起提交
                if (uploadedUrls.size() == selectedMedia.size()) submitQuestion();
            } else {
                Toast.makeText(getContext(), fileId, Toast.LENGTH_SHORT).show();
            }
            LogUtil.log(fileId);
        } else if (datas instanceof RegistBean) {//提交信息
            RegistBean registBean = (RegistBean) datas;
            dismissLoading();
            int errCode = registBean.getErr();
            switch (errCode) {
                case 0:
                    String msg = "提交成功";
                    // Clearing the text fires the watchers, which grey the button, and the flags
                    // are also reset by hand because the two picker labels return to placeholders
                    // that the watcher ignores.
                    if (edTitle != null) {
                        edTitle.setText(""); //清空标题
                        edDesc.setText(""); //清空描述
                        titleFilled = false; //标题未填入
                        descFilled = false;//描述未填入
                        projectChosen = false;//未选择项目
                        questionTypeChosen = false;//未选择问题类型
                        maxSelectCount = 3;//最大选择量还原
                        questionType.setText("选择问题类型");
                        questionType.setTextColor(getResources().getColor(R.color.use_gray));
                        projectType.setText("选择项目");
                        projectType.setTextColor(getResources().getColor(R.color.use_gray));
                        if (selectedMedia != null) {
                            selectedMedia.clear();//清空照片
                            photoAdapter.setMediaList(selectedMedia);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if (uploadedUrls != null) {
                            uploadedUrls.clear();//清空已上传URl列表
                        }
                    }
                    submit.setBackground(getResources().getDrawable(R.drawable.grey_bg));
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    break;

                // Only 1003 re-enables submit; other error codes leave the button disabled after
                // the click.
                case 1003:
                    submit.setEnabled(true);
                    Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        netError(error);
    }

    @OnClick({R.id.question_type, R.id.project_type, R.id.submit})
    public void onViewClicked(View view) {
        // Opening a picker stores the kind in pickerType before the popup inflates, since
        // onPopupInflated reads that field.
        switch (view.getId()) {
            case R.id.question_type:
            case R.id.lin_ques_type:
                pickerType = 2;
                showPickerPopup(view, pickerType);
                break;
            case R.id.project_type:
                pickerType = 1;
                showPickerPopup(view, pickerType);
                break;
            case R.id.submit:
                // Submit is disabled right after starting the upload so a second tap cannot start
                // a parallel upload round.
                uploadImagesThenSubmit();
                submit.setEnabled(false);
                break;
        }
    }

    /**
     * 上传图片后才提交
     */
    public void uploadImagesThenSubmit() {
        // Clearing first means a new attempt counts uploads from zero against the current photo
        // count.
        if (uploadedUrls != null) uploadedUrls.clear();
        if (selectedMedia != null && selectedMedia.size() > 0) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                File file;
                // A content URI is first resolved to a file path through the media store; any
                // other value is used directly as a file path.
                String filePath = selectedMedia.get(i).getCompressPath();
                if (filePath.startsWith("content")) {
                    Uri uri = Uri.parse(filePath);
                    String currentPath = getRealPathFromUri(getContext(), uri);
                    file = new File(currentPath);
                } else {
                    file = new File(filePath);
                }
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
                // Uploads are started one per photo and their replies come back to onScuess, which
                // calls submitQuestion once uploadedUrls reaches the photo count.
                basePresenter.uploadFile(body);
            }
        } else {
            // With no photos there is nothing to wait for, so the text is posted at once.
            submitQuestion();
        }
    }

    /**
     * 提交文字部分
     */
    public void submitQuestion() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // One to three uploaded values map to pic_url1 through pic_urlN in order; any other count
        // adds no picture keys.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            if (uploadedUrls.size() == 1) {
                paramsMap.put("pic_url1", uploadedUrls.get(0));
            } else if (uploadedUrls.size() == 2) {
                paramsMap.put("pic_url1", uploadedUrls.get(0));
                paramsMap.put("pic_url2", uploadedUrls.get(1));
            } else if (uploadedUrls.size() == 3) {
                paramsMap.put("pic_url1", uploadedUrls.get(0));
                paramsMap.put("pic_url2", uploadedUrls.get(1));
                paramsMap.put("pic_url3", uploadedUrls.get(2));
            }

        }
        String title = edTitle.getText().toString().trim();
        String content = edDesc.getText().toString().trim();
        // Both trimmed fields must be non-empty; otherwise a toast names the title when it is
        // empty, else the content, and no request is sent.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            showLoading();
            paramsMap.put("title", title);
            paramsMap.put("content", content);
            paramsMap.put("typ", questionTypeId);
            paramsMap.put("pid", projectId);
            basePresenter.submitQuestion(requestHeaders, paramsMap);
        } else {
            Context context = getContext();
            String msgInput = TextUtils.isEmpty(title) ? "标题不能为空" : "内容不能为空";
            ToastUtil.showToast(context, msgInput);
        }

    }


    /**
     * 底部弹出选择器
     *
     * @param view
     */
    public final void showPickerPopup(View view, int type) {
        // The popup spans the full width and 30% of the screen height; on a 2000-pixel-tall screen
        // that is Math.round(600.0) = 600 pixels.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        CustomPopup.Builder builder = CustomPopup.builder();
        builder.contentLayout(R.layout.picker_bottom_item);
        builder.setAnimationStyle(R.style.picker_popwin_anim_style);
        builder.setBackgroundDrawable(new BitmapDrawable());
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeight * 0.3F));
        // Setting this fragment as listener routes the inflated layout to onPopupInflated, where
        // the wheel and buttons are wired.
        builder.setListener(this);
        builder.setFocusable(true);
        builder.setBackgroundAlpha(0.7F);
        builder.setBackgroundDrawable(new ColorDrawable(999999));
        builder.build(getContext()).show(view);
    }

    @Override
    public void onPopupInflated(final PopupWindow popup, View contentView, int layoutId) {
        if (layoutId == R.layout.picker_bottom_item) {
            TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            TextView tvTitle = contentView.findViewById(R.id.title);
            final WheelView wvPicker = contentView.findViewById(R.id.wv_picker);
            if (questionTypeList == null && projectList == null) return;
            wvPicker.setOffset(2);
            // The wheel shows the list picked by pickerType, and the stored name for that kind is
            // cleared so a confirm without scrolling falls back to the list entry.
            List items = pickerType == 1 ? projectList : questionTypeList;
            if (pickerType == 1) {
                tvTitle.setText("项目分类");
                selectedProjectName = null;
            } else {
                tvTitle.setText("问题类型");
                selectedQuestionTypeName = null;
            }
            wvPicker.setItems(items);
            // Starting at selection 0 makes each opening begin at the top rather than at the last
            // choice.
            wvPicker.setSeletion(0);
            wvPicker.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    if (pickerType == 1) {
                        selectedProjectName = item;
                    } else {
                        selectedQuestionTypeName = item;
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    // The popup closes first; an empty list then ends the confirm without changing
                    // any id or label.
                    if ((pickerType == 1 ? projectList : questionTypeList).size() <= 0)
                        return;
                    if (pickerType == 1) {
                        // The 2 subtracted matches setOffset(2) above, mapping the wheel's
                        // reported index to a list position; a reported 3 gives list entry 1.
                        int index = wvPicker.getSeletedIndex() - 2;
                        // When the wheel was never scrolled the label comes from the list entry;
                        // otherwise it uses the name reported by onSelected, while the id always
                        // comes from the list entry at the index.
                        if (TextUtils.isEmpty(selectedProjectName)) {
                            projectId = projectList.get(index).getID();
                            projectType.setText(projectList.get(index).getCategoryName().trim());
                        } else {
                            projectId = projectList.get(index).getID();
                            projectType.setText(selectedProjectName.trim());
                        }
                        // The label color changes to mark a real choice, and the new text fires
                        // the watcher that sets projectChosen.
                        projectType.setTextColor(getResources().getColor(R.color.bg_color_mine));

                    } else if (pickerType == 2) {
                        int index = wvPicker.getSeletedIndex() - 2;
                        if (TextUtils.isEmpty(selectedQuestionTypeName)) {
                            questionTypeId = questionTypeList.get(index).getID();
                            questionType.setText("");
                            questionType.setText(questionTypeList.get(index).getCategoryName().trim());
                        } else {
                            questionTypeId = questionTypeList.get(index).getID();
                            questionType.setText("");
                            questionType.setText(selectedQuestionTypeName.trim());
                        }
                        questionType.setTextColor(getResources().getColor(R.color.bg_color_mine));
                    }
                }
            });
        }
    }


    /**
     * 根据Uri获取文件的绝对路径
     *
     * @param context
     * @param imageUri
     */
    public static String getRealPathFromUri(Context context, Uri imageUri) {
        Cursor cursor = null;
        try {
            // 查询Media表中内容
            String[] proj = {MediaStore.Images.Media.DATA};
            // Only the media DATA column is asked for, and the first row's value is returned as
            // the path.
            cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            return path;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void clearInputs() {
        // The null check skips clearing when the views are not bound; clearing the text also
        // resets titleFilled and descFilled through the watchers.
        if (edTitle != null) {
            edTitle.setText("");
            edDesc.setText("");
            projectType.setFocusable(true);
        }
    }


}
