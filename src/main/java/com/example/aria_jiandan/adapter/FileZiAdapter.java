/*
 * Shows each entry's file name in a one-line row and, on a tap, starts OpenFileActivity for files
 * but not for directories. Entries may be File objects or anything whose string form is a path.
 */
package com.example.aria_jiandan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aria_jiandan.OpenFileActivity;

import java.io.File;
import java.util.List;

/**
 * Files found in the JiangYi download folder. Tapping a file opens it in OpenFileActivity with its
 * path relative to that folder ("file") and its name ("filename").
 */
public class FileZiAdapter extends RecyclerView.Adapter<FileZiAdapter.FileHolder> {
    public static final String ROOT = "/JiangYi/";
    public final int type;
    public final List files;

    public FileZiAdapter(int type, List files) {
        this.type = type;
        this.files = files;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        Object item = files.get(position);
        // Non-File items become a File built from their string form, so a list of path strings
        // works too.
        final File file = item instanceof File ? (File) item : new File(String.valueOf(item));
        holder.nameView.setText(file.getName());
        holder.itemView.setOnClickListener(v -> {
            // Taps on folders do nothing.
            if (file.isDirectory()) {
                return;
            }
            String path = file.getAbsolutePath();
            // The first occurrence of ROOT marks where the relative part starts. For
            // /sdcard/JiangYi/notes/a.pdf, start points at "/JiangYi/" and the extra becomes
            // "notes/a.pdf"; a path without ROOT sends just the name.
            int start = path.indexOf(ROOT);
            Intent intent = new Intent(v.getContext(), OpenFileActivity.class);
            intent.putExtra("file", start < 0 ? file.getName() : path.substring(start + ROOT.length()));
            intent.putExtra("filename", file.getName());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FileHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(android.R.id.text1);
        }
    }
}
