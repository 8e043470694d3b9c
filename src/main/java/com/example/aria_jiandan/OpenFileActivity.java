/*
 * Opens a PDF whose name comes from the "file" intent extra, looking in the JiangYi folder of the
 * app's external files dir. It sets the title text from "filename" and makes the system bars
 * transparent over a full-screen layout. loadPdf configures the viewer only when the file exists.
 * controlLayout, the top bar, is shown on load and on page index 1, toggled by taps on the PDF,
 * and hidden when the reader scrolls past page index 1. The controlsHidden flag limits the
 * scroll-driven hide to one time.
 */
package com.example.aria_jiandan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * Shows a PDF from the JiangYi folder of the app's external files dir, with a top bar that hides as the reader
 * moves through the pages.
 */
public class OpenFileActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; loadPdf uses pdfView and controlLayout, so it must run after the
     * findViewById calls.
     */
    public PDFView pdfView;
    public ImageView backView;
    public RelativeLayout controlLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);
        //接收要显示的数据
        Intent intent =getIntent();

        // "file" is a name relative to the JiangYi folder and "filename" only labels the bar; a
        // missing "file" extra is joined into the path as the text "null".
        String filepath =intent.getStringExtra("file");//数据是文件名
        String fileName =intent.getStringExtra("filename");
//初始化控件
        pdfView= (PDFView) findViewById(R.id.pdfView);
        controlLayout =(RelativeLayout) findViewById(R.id.re);
        TextView toolbar =(TextView)findViewById(R.id.toolbar);
        toolbar.setText(fileName);
        backView =(ImageView)findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        //设置状态栏
        ImmersionBar mImmersionBar =null;
        // The calls below only record settings; init() applies them, so it has to stay last.
        mImmersionBar = ImmersionBar.with(OpenFileActivity.this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.transparentNavigationBar();
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();

        //展示
        File file = new File(getExternalFilesDir("") + "/JiangYi/" + filepath);
        // When the file is missing nothing is loaded and no error is shown.
        if (file.exists()) {
            loadPdf(file);
        }
        String message = "onCreate: "+file.getAbsolutePath();
    }
    /**
     * Set to true once by the scroll listener and never reset, so that hide happens at most once
     * while taps and page changes still switch the bar.
     */
    public boolean controlsHidden;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
    /**
     * Any exception while building or loading the configuration is caught and printed, leaving the
     * screen without a document.
     */
    public final void loadPdf(File file) {
        try {
            pdfView.setVisibility(View.VISIBLE);
            pdfView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    // Each tap on the PDF flips the bar between VISIBLE and GONE.
                    if (controlLayout.getVisibility() == View.VISIBLE) {
                        controlLayout.setVisibility(View.GONE);
                    } else {
                        controlLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            pdfView.isScrollContainer();
            PDFView.Configurator configurator = pdfView.fromFile(file);
            configurator.enableSwipe(true);//设置是否允许滑动
            configurator.swipeHorizontal(false);
            configurator.enableDoubletap(false);
            configurator.defaultPage(0); //设置默认显示第几页（注意，0代表第一页）
            configurator.onPageScroll(new OnPageScrollListener() {
                @Override
                public void onPageScrolled(int page, float positionOffset) {
                    // Example: page 2 at offset 0.4 hides the bar the first time; pages 0 and 1
                    // never trigger this.
                    if (positionOffset >= 0 && page > 1) {
                        if (!controlsHidden) {
                            controlsHidden = true;
                            controlLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
            configurator.onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    // Shows the bar once the document has loaded, whatever its state before.
                    controlLayout.setVisibility(View.VISIBLE);
                }
            });
            configurator.onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    // Page index 1 is the second page: it shows the bar; index 0 leaves it as it
                    // is; any other index, such as 3, hides it.
                    if (page == 1) {
                        controlLayout.setVisibility(View.VISIBLE);
                    } else if (page != 0) {
                        controlLayout.setVisibility(View.GONE);
                    }
                }
            });
            configurator.enableAnnotationRendering(false);
            configurator.password(null);
            configurator.scrollHandle(null);
            configurator.enableAntialiasing(true);
            configurator.spacing(1);

            // load() starts rendering with every setting made above, so further configurator calls
            // must come before it.
            configurator.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
