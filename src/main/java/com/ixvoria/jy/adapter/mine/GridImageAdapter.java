/*
 * Drives a photo-picker grid in which each selected LocalMedia gets a cell with a delete button.
 * While fewer than maxSelectNum photos are chosen, one extra add cell is appended after them. The
 * add cell is recognised only by its position (index equal to mediaList.size()) and reports taps
 * to OnAddClickListener, while photo cells report taps and list changes to OnPhotoActionListener.
 * Deleting edits mediaList in place and sends the matching notify calls from inside the adapter.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixvoria.jy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择适配器
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount works before setMediaList. That call replaces it by
     * reference, so the caller's list is the one that deletions change.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * The cap on selected photos. Once the list reaches it, getItemCount drops the add cell.
     */
    public int maxSelectNum = 9;
    public LayoutInflater inflater;
    public OnAddClickListener addClickListener;
    public OnPhotoActionListener itemClickListener;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnPhotoActionListener {

        void onItemClick(int position, View v);

        void onMediaListChanged(List<LocalMedia> mediaList);
    }

    /**
     * For example, with 3 photos position 3 is the add cell. With a full list of 9 and a cap of 9
     * there are only 9 cells, so no position matches.
     */
    public final boolean isAddPosition(int position) {
        return position == mediaList.size();
    }

    public void setOnItemClickListener(OnPhotoActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GridImageAdapter(Context context, OnAddClickListener addClickListener) {
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * Only stores the list. The caller must notify the adapter for the grid to redraw.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaxSelectNum(int num) {
        this.maxSelectNum = num;
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 绑定和设置item的数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 1 marks the add cell and 2 a photo cell, following getItemViewType.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // The add cell reuses the photo layout: it swaps in the add icon and hides the delete
            // button. INVISIBLE keeps the button's space, so cells stay the same size.
            holder.image.setImageResource(R.mipmap.ic_add_image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);  // 隐藏
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);  // 显示
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the value bound earlier goes
                    // stale after other removals. NO_POSITION means the holder is detached or
                    // waiting for layout.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mediaList.remove(position);
                        notifyItemRemoved(position);
                        // A full grid had no add cell; it comes back after the last photo.
                        if (mediaList.size() == maxSelectNum - 1) {
                            // For example, with a cap of 9, removing one of 9 photos leaves 8,
                            // which equals 9 - 1. The add cell is then inserted at index 8.
                            notifyItemInserted(mediaList.size());
                        }
                        // Rebinds every cell from the removed index onward so they pick up their
                        // shifted positions.
                        notifyItemRangeChanged(position, mediaList.size());
                        // itemClickListener must be set before any delete, because it is called
                        // here without a null check.
                        itemClickListener.onMediaListChanged(mediaList);
                    }
                }
            });
            LocalMedia media = mediaList.get(position);
            media.getMimeType();

            String photoPath = "";

            // A cropped but uncompressed photo shows its crop path, any compressed photo shows its
            // compress path, and all others show the original path. For example, a photo that is
            // both cropped and compressed loads the compress path.
            if (media.isCut() && !media.isCompressed()) {
                photoPath = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                photoPath = media.getCompressPath();
            } else {
                photoPath = media.getPath();
            }

            if (media.isCompressed()) {
                long length = new File(media.getCompressPath()).length();
                String photoSize = length / 1024 + "k";
                String photoPathInfo = media.getCompressPath();
            }

            String photoPathString = media.getPath();

            if (media.isCut()) {
                String photoCutPath = media.getCutPath();
            }
            // centerCrop fills the cell, the theme colour shows while loading, and
            // DiskCacheStrategy.ALL caches both the source and the resized data.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.theme_highlight).diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(holder.itemView.getContext()).load(photoPath).apply(options).into(holder.image);

            // The tap listener is attached only if a listener is already set at bind time. Cells
            // bound before setOnItemClickListener stay without one until they rebind.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick(position, v);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, with a cap of 9, 4 photos give 5 cells including the add cell, and 9 photos
        // give exactly 9.
        return (mediaList.size() < maxSelectNum) ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 2;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            TextView num = itemView.findViewById(R.id.tv_number);
        }
    }
}
