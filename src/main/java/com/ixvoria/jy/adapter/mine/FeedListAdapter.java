/*
 * Binds feed entries into cards, each showing folded description text, a formatted time, a grid of
 * type tags and up to three thumbnail images. For each row, onBindViewHolder fills the
 * FeedViewHolder's cached views from the matching DataBean. It builds a nested FeedItemAdapter for
 * the tags and loads the thumbnails with Glide. Tapping a thumbnail starts PhotoViewActivity with
 * the feed's URL list and that thumbnail's index. dataList is kept by reference, so callers that
 * change it must notify the adapter themselves.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.FeedListBean;
import com.ixvoria.jy.layout.my.PhotoViewActivity;
import com.ixvoria.jy.view.ExpandTextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FeedListBean.DataBean> dataList;
    /**
     * These fields are shared by all rows rather than kept per holder. They only carry a prefixed
     * URL from the check below to the Glide call within a single bind.
     */
    public String imageUrl, secondImageUrl, thirdImageUrl;

    public FeedListAdapter(Context context, List<FeedListBean.DataBean> dataBeans) {
        this.context = context;
        this.dataList = dataBeans;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    }

    public interface OnItemClickListener {


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, so item_feed's layout params
        // apply and RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed, parent, false);
        return new FeedViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only ever returns FeedViewHolder, so the cast below relies on this
        // check.
        if (holder instanceof FeedViewHolder) {
            FeedViewHolder viewHolder = (FeedViewHolder) holder;

            //最多显示3行
            viewHolder.content.setMaxLines(3);
            viewHolder.content.setFoldContent(dataList.get(position).getFeed_descs());
            String time = DateUtil.formatDateTime(dataList.get(position).getTop_at());
            viewHolder.time.setText(time);
            final List<String> urls;
            FeedListBean.DataBean dataBean = dataList.get(position);

            String feed_types = dataBean.getFeed_type();
            // getFeed_type must be non-null because split is called on it directly. Each
            // comma-separated piece becomes one tag, so "a,b" gives two tags. String.split drops
            // trailing empty pieces, so "a,b," also gives two.
            String[] strings = feed_types.split(",");
            List<String> types = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                types.add(strings[i]);
            }
            // A new tag adapter and a four-column GridLayoutManager are created on every bind, so
            // a recycled holder never keeps the previous row's tags.
            FeedItemAdapter feedItemAdapter = new FeedItemAdapter(context, types);
            viewHolder.typeList.setLayoutManager(new GridLayoutManager(context, 4));
            viewHolder.typeList.setAdapter(feedItemAdapter);
            //图片列表
            urls = dataBean.getUrls();
            // A null or empty list hides the image row. One, two or three URLs fill that many
            // image slots.
            if (urls != null && urls.size() > 0) {
                viewHolder.container.setVisibility(View.VISIBLE);
                // Both extra slots are re-enabled first because a recycled holder may have
                // disabled them for a shorter list.
                viewHolder.image2.setEnabled(true);
                viewHolder.image3.setEnabled(true);
                if (urls.size() == 1) {
                    viewHolder.image2.setEnabled(false);
                    viewHolder.image3.setEnabled(false);
                    // clear cancels any pending load and drops the picture left in slots two and
                    // three by an earlier row, so a one-image feed doesn't show stale images.
                    Glide.with(context).clear(viewHolder.image2);
                    Glide.with(context).clear(viewHolder.image3);
                    if (urls.get(0).contains("http")) {
                        imageUrl = urls.get(0);
                    }else {
                        imageUrl = "http://"+urls.get(0);
                    }
                    Glide.with(context).load(imageUrl).into(viewHolder.image1);
                } else if (urls.size() == 2) {
                    viewHolder.image3.setEnabled(false);
                    Glide.with(context).clear(viewHolder.image3);
                    // Only the first URL is tested, and its result decides the prefix for every
                    // URL in the list.
                    if (urls.get(0).contains("http")) {
                        imageUrl = urls.get(0);
                        secondImageUrl = urls.get(1);
                    }else {
                        imageUrl = "http://"+urls.get(0);
                        secondImageUrl = "http://"+urls.get(1);
                    }
                    Glide.with(context).load(imageUrl).into(viewHolder.image1);
                    Glide.with(context).load(secondImageUrl).into(viewHolder.image2);
                } else if (urls.size() == 3) {
                    if (urls.get(0).contains("http")) {
                        imageUrl = urls.get(0);
                        secondImageUrl = urls.get(1);
                        thirdImageUrl = urls.get(2);
                    }else {
                        imageUrl = "http://"+urls.get(0);
                        secondImageUrl = "http://"+urls.get(1);
                        thirdImageUrl = "http://"+urls.get(2);
                    }
                    Glide.with(context).load(imageUrl).into(viewHolder.image1);
                    Glide.with(context).load(secondImageUrl).into(viewHolder.image2);
                    Glide.with(context).load(thirdImageUrl).into(viewHolder.image3);
                }
            } else {
                // Without URLs the whole image container is removed from layout, not just left
                // blank.
                viewHolder.container.setVisibility(View.GONE);
            }

            // The listener captures the final local urls, so the activity receives the list as
            // returned by the bean, without the prefixes added above. The cast requires getUrls to
            // return an ArrayList.
            viewHolder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    // currentPosition is the thumbnail's index (0, 1 or 2) and selects which image
                    // PhotoViewActivity opens on. type is passed as the constant 1.
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
            viewHolder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
            viewHolder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // There are no header or footer rows, so the count equals the number of feed entries.
        return dataList.size();
    }

    /**
     * Looks up each child view once when the holder is created, so later binds don't search the
     * view tree again.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {

        public final ExpandTextView content;
        public final ImageView image1;
        public final ImageView image2;
        public final ImageView image3;
        public final RecyclerView typeList;
        public final TextView time;
        /**
         * Its visibility is switched on each bind depending on whether the feed has any URLs.
         */
        public LinearLayout container;

        public FeedViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            typeList = itemView.findViewById(R.id.typeList);
            time = itemView.findViewById(R.id.time);
            container = itemView.findViewById(R.id.container);
        }
    }
}
