/*
 * Builds a download list from three fixed URLs, shows it in a RecyclerView through
 * FileListAdapter, and registers the activity with Aria's download manager before doing so. Each
 * item's file name is the URL text after its last slash. Its save path sits under the app's
 * external files directory, in a JiangYi folder named by the "videoTitle" extra. onClick either
 * cancels every task in Aria's total list or opens the downloading or downloaded screens.
 */
package com.ixvoria.jy.layout.jiangyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.bokecc.dwlivedemo.R;
import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.databinding.ActivityMultiBinding;
import com.example.aria_jiandan.mutil.FileListAdapter;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.example.aria_jiandan.mutil.MultiDownloadedActivity;

import app.common.base.context.AppContext;
import app.download.base.model.FileItem;

import java.util.ArrayList;
import java.util.List;

public class MultiTaskActivity extends BaseActivity<ActivityMultiBinding> {

    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    public List<FileItem> fileList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Aria.download(this).register();
        setTitle("多任务下载");

        Intent intent = getIntent();
        String sid = intent.getStringExtra("sid");
       String name = intent.getStringExtra("name");
        String videoTitle = intent.getStringExtra("videoTitle");

        List<String> strings2 = new ArrayList<>();
        strings2.add("http://clfile.imooc.com/class/assist/118/1328281/AsyncTask.pdf");
        strings2.add("http://weixintest.ihk.cn/ihkwx_upload/1.pdf");
        strings2.add("https://downs.muzhiwan.com/2019/07/04/com.supercell.clashofclans.ewan.mzw_5d1da09397884.apk");


        // If the "videoTitle" extra is absent, videoTitle is null and string concatenation puts a
        // folder literally named null into every path.
        fileList.addAll(createFileList(strings2, videoTitle));


        adapter = new FileListAdapter(this, fileList);

        recyclerView = findViewById(R.id.recyclerview);
        Toolbar   toolbar = findViewById(R.id.toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_multi;
    }



    /**
     * Maps each URL to one FileItem in input order, and an empty input gives an empty list. For
     * example, ".../assist/AsyncTask.pdf" gets name "AsyncTask.pdf" and path
     * "<externalFilesDir>/JiangYi/<videoTitle>/AsyncTask.pdf".
     */
    public List<FileItem> createFileList(List<String> name, String videoTitle) {
        List<FileItem> fileList = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            FileItem fileItem = new FileItem();
            // lastIndexOf gives -1 when there is no slash, so +1 makes the start 0 and the whole
            // string becomes the name. A URL ending in "/" yields an empty name.
            String name1 = name.get(i).substring(name.get(i).lastIndexOf("/") + 1);
            fileItem.name = name1;
            fileItem.url = name.get(i);
            String aa = "createMultiTestList: " + name1 + "------" + name1 + "=======" + name.get(i);
            fileItem.path = AppContext.context.getExternalFilesDir("") + "/JiangYi/" + videoTitle + "/" + name1;
            fileList.add(fileItem);
        }
        return fileList;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.allStopBtn) {
            // The total task list covers all of Aria's tasks, not just running ones, so each of
            // them is cancelled.
            List<AbsEntity> allNormalTask = Aria.download(this).getTotalTaskList();
            for (AbsEntity absEntity : allNormalTask) {
                Aria.download(this)
                        .load(absEntity.getId())
                        .cancel(true);
            }
        } else if (id == R.id.downloadingBtn) {
            Intent intent = new Intent(this, MultiDownloadActivity.class);
            startActivity(intent);
        } else if (id == R.id.downloadedBtn) {
            Intent intent = new Intent(this, MultiDownloadedActivity.class);
            startActivity(intent);
        }
    }
}
