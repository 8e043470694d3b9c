/*
 * Shows a list of strings, one feedback_item row per entry, writing each string into the row's
 * user_name TextView. The list is held by reference and must be non-null, because getItemCount
 * reads its size directly.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;

import java.util.List;

public class FeedItemAdapter extends RecyclerView.Adapter{

    public List<String> items;

    public Context context;

    public FeedItemAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only FeedItemViewHolder rows are filled. That is the only holder type onCreateViewHolder
        // creates.
        if (holder instanceof FeedItemViewHolder) {
            ((FeedItemViewHolder) holder).textView.setText(items.get(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_item, parent, false);
        return new FeedItemViewHolder(view, viewType);
    }

    public interface FeedItemClickListener {

    }

    public void setOnItemClickListener(FeedItemClickListener listener) {
    }

    public class FeedItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public FeedItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // The text goes into the view with id user_name inside feedback_item.
            textView         = itemView.findViewById(R.id.user_name);
        }
    }
}
