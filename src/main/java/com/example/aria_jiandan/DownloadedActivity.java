package com.example.aria_jiandan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.example.aria_jiandan.adapter.FileZiAdapter;

import lib.io.app.file.FileScanner;

import java.util.List;

//显示已完成下载
public class DownloadedActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        // Registers this activity with Aria before its tasks are queried.
        Aria.download(this).register();
        recyclerView =(RecyclerView) findViewById(R.id.recycleview);
        Aria.download(this).getAllCompleteTask();//获取所有完成任务
        // The list shows whatever files are on disk in the JiangYi folder of the app's external files
        // dir (where MultiTaskActivity saves), not only Aria's task records.
        List fileList =FileScanner.listFiles(getExternalFilesDir("")+"/JiangYi/");
        FileZiAdapter adapter = new FileZiAdapter(1,fileList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        String message = "onCreate: "+fileList.toString();
    }


}
