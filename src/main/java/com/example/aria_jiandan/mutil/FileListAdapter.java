/*
 * Builds two-line rows from each FileItem, judging the saved state by whether a file exists at its
 * path when the row is bound. A tap checks that file again, creates its parent folders and hands
 * the url and path to Aria to create the download task. The row's status text changes at once,
 * before Aria reports anything.
 */
package com.example.aria_jiandan.mutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;

import app.download.base.model.FileItem;

import java.io.File;
import java.util.List;

/**
 * Files offered for download. A row shows the file name and whether it is already saved; tapping
 * a row that is not saved yet queues its download with Aria to the item's path (its folder made first).
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
    public final Context context;
    public final List<FileItem> items;

    public FileListAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        final FileItem item = items.get(position);
        holder.nameView.setText(item.name);
        // Existence is checked only on bind, so the status shown can lag until the row is bound
        // again.
        final boolean saved = new File(item.path).exists();
        holder.stateView.setText(saved ? "已下载" : "点击下载");
        holder.itemView.setOnClickListener(v -> {
            // Existence is checked again at tap time, so a file that appeared after binding is not
            // queued a second time.
            if (new File(item.path).exists()) {
                return;
            }
            // Parent folders are created first so the download has a directory to write into;
            // mkdirs leaves folders that already exist alone.
            new File(item.path).getParentFile().mkdirs();
            Aria.download(context).load(item.url).setFilePath(item.path).create();
            holder.stateView.setText("下载中");
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView stateView;

        public FileHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(android.R.id.text1);
            stateView = itemView.findViewById(android.R.id.text2);
        }
    }
}
