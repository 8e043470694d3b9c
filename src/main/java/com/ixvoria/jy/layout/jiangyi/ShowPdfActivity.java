/*
 * Downloads the PDF named by the "url" extra to a fixed temp.pdf in the app's external files
 * directory using FileDownloader, then renders it in PDFView with vertical swiping. The toolbar
 * shows the "name" extra after its last slash. While downloading, the progress bar follows the
 * download callbacks. On error or with no network, a panel with a retry button replaces the
 * viewer, and retry downloads again only on Wi-Fi or mobile. The overlay re toggles when the PDF
 * is tapped, appears after loading and on page 1, and is hidden by later pages, with pdfLoaded
 * limiting the scroll-based hide to once.
 */
package com.ixvoria.jy.layout.jiangyi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.ixvoria.jy.base.BaseActivity;

import app.common.base.context.AppContext;
import app.util.FileDownloader;
import app.util.NetworkUtil;
import app.util.ToastUtil;

import java.io.File;

public class ShowPdfActivity extends BaseActivity {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.toolbar)
    public TextView toolbar;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.ll)
    public RelativeLayout ll;
    @BindView(R.id.progress)
    public ProgressBar progressbar;
    @BindView(R.id.load_img)
    public ImageView loadImg;
    @BindView(R.id.reve)
    public RelativeLayout re;


    /**
     * Becomes true the first time a scroll passes page 1 and is never reset, so that scroll hide
     * fires only once per activity instance.
     */
    public boolean pdfLoaded = false;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        // name must be non-null, because substring on null throws NullPointerException. For
        // example, "docs/ch1.pdf" becomes "ch1.pdf", and a name with no slash is kept whole.
        String aa = name.substring(name.lastIndexOf("/") + 1);
        toolbar.setText(aa);


        downloadPdf(url);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A network type that is neither none, Wi-Fi nor mobile matches no branch, and the
                // tap does nothing.
                int networkType = NetworkUtil.getNetworkType(ShowPdfActivity.this);
                if (networkType == NetworkUtil.TYPE_NONE) {
                    netLin.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    pdfview.setVisibility(View.GONE);

                } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {
                    // Every download targets the same temp.pdf path built in downloadPdf.
                    downloadPdf(url);
                    netLin.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    pdfview.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initView() {
        int networkType = NetworkUtil.getNetworkType(this);//1 无网络
        if (networkType == NetworkUtil.TYPE_NONE) {
            netLin.setVisibility(View.VISIBLE);
            retry.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            loadImg.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            pdfview.setVisibility(View.GONE);
            ToastUtil.showToast(this, "网络不可用，请检查网络");

        }


        pdfview.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (re == null) return;
                // Each tap on the PDF flips the overlay between visible and gone.
                re.setVisibility(re.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public final void downloadPdf(String url) {
        // The same path is rebuilt in onSuccess, which opens the file from there rather than from
        // the savePath argument.
        FileDownloader.downloadFile(url, AppContext.context.getExternalFilesDir("").getAbsolutePath() + "/temp.pdf", new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String savePath) {
                // Success and error hop to the UI thread before touching views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File pdfDir = new File(AppContext.context.getExternalFilesDir("").getAbsolutePath() + "/temp.pdf");
                        String bb = "run: " + pdfDir.exists();
                        showPdf(pdfDir);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        netLin.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.VISIBLE);
                        loadImg.setVisibility(View.GONE);
                        progressbar.setVisibility(View.GONE);
                        pdfview.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                // Update the progress bar
                progressbar.setProgress(progress);
            }
        });
    }

    public void showPdf(File pdfDir) {
        // Returns when the view is not bound, so nothing is rendered.
        if (pdfview == null) return;
        // 加载本地 PDF 并设置显示参数与监听
        PDFView.Configurator configurator = pdfview.fromFile(pdfDir);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.defaultPage(0);

        // After loading finishes, the spinner is hidden and the overlay shown.
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int pages) {
                progressbar.setVisibility(View.GONE);
                re.setVisibility(View.VISIBLE);
            }


        });

        configurator.onDraw(new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
            }
        });

        configurator.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {


                // Page 1 shows the overlay, page 0 leaves it unchanged, and any other page hides
                // it.
                if (page == 1) {
                    re.setVisibility(View.VISIBLE);
                } else if (page == 0) {
                    return;
                } else {
                    re.setVisibility(View.GONE);
                }
            }

        });

        //滚动的时候
        configurator.onPageScroll(new OnPageScrollListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset) {
                // Needs a non-negative offset on a page above 1 and no earlier hide. Example: a
                // scroll reporting page 2 hides re the first time only.
                if (positionOffset >= 0) {
                    if (page > 1 && !pdfLoaded) {
                        pdfLoaded = true;
                        re.setVisibility(View.GONE);
                    }
                }
            }
        });


        configurator.onPageError(new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {
            }
        });

        configurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
            }
        });

        // Annotations are not drawn, no password is given and no scroll handle is shown.
        // Antialiasing is on and pages are drawn with no gap between them.
        configurator.enableAnnotationRendering(false);
        configurator.password(null);
        configurator.scrollHandle(null);
        configurator.enableAntialiasing(true);
        configurator.spacing(0);
        // Nothing renders until load is called with the options set above.
        configurator.load();
    }


}
