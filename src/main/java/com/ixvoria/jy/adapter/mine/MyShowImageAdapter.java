/*
 * Shows a list of image addresses as swipeable, zoomable pages in a ViewPager, with each page a
 * PhotoView loaded through Glide. Tapping any page finishes the hosting activity. In mode 2, a
 * long press opens a one-item popup. Choosing it downloads that page's image on a background
 * thread with HttpURLConnection. Back on the UI thread, the image is written as a JPEG under the
 * app's external files folder, and the media scanner is asked to index it.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import base.app.AppContext;
import app.util.ToastUtil;
import app.ui.popup.ListPopup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyShowImageAdapter extends PagerAdapter {
    /**
     * Only the value 2 adds the long-press save popup; any other value gives pages that can only
     * be tapped to close.
     */
    public final int mode;
    public List<String> imageUrls;
    /**
     * Each instantiateItem call overwrites this field, so after the pager builds neighbouring
     * pages it holds the last page built, not the visible one.
     */
    public String currentUrl;
    public AppCompatActivity activity;

    public MyShowImageAdapter(List<String> imageUrls, AppCompatActivity activity, int mode) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 加载网络图片到ImageView
        currentUrl = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);

        if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
            currentUrl = "http://" + currentUrl;
        }
        // 记下本页的地址，长按时保存本页的图片
        final String url = currentUrl;
        // The normalised address is the one both Glide and a later download use.
        Glide.with(activity).load(currentUrl).into(photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        if (this.mode == 2) {
            // 添加长按事件
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(url);
                    return true;
                }
            });
        }

        // The PhotoView itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem casts the key back to a View.
        return photoView;
    }

    // 每次刷新都重新创建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    // 保存到相册
    public static void saveImageToGallery(final Context context, final Bitmap bmp) {
        // The folder is built from AppContext.context rather than the passed context, and mkdir
        // creates only this last folder level.
        File appDir = new File(AppContext.context.getExternalFilesDir(""), "demoapp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp names each file, so successive saves land in separate files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // Quality 100 is the highest JPEG setting; exceptions are only printed, and the scan
            // broadcast and toast below still run with the same path.
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //最后通知图库更新
        context.sendBroadcast(
                new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getPath())));
        ToastUtil.showToast(context, "图片保存至" + file.getPath());
    }

    /**
     * 弹出保存到相册选项
     */
    public void showSaveDialog(String url) {
        List<String> content = new ArrayList<>();
        content.add("保存到相册");
        // The popup has a single entry at index 0, so only position 0 starts a save, and every
        // click dismisses the popup.
        ListPopup popup = new ListPopup(activity, content);
        popup.setItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                // the picture is fetched off the main thread, then saved on it
                new Thread(() -> {
                // A null bitmap from a failed download or decode ends the thread with no save and
                // no toast.
                Bitmap bitmap = downloadBitmap(url);
                if (bitmap != null) {
                    activity.runOnUiThread(() -> {
                        saveImageToGallery(activity, bitmap);
                    });
                }
                }).start();
            }
            popup.dismiss();
        });


    }

    /**
     * 下载bitmap
     */
    public Bitmap downloadBitmap(String url) {
        // Stays null when any step throws, so callers get null rather than an exception.
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            // getContentLength connects implicitly if needed, and its value sets the read buffer
            // size.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, length);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }
}
