/*
 * Binds reply entries (time, text and user name) into rows inflated from comment_item and forwards
 * row taps to a registered listener. The list starts null and is set only through the public
 * comments field, so the adapter shows no rows until that field is assigned.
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
import com.ixvoria.jy.bean.LinkInfoBean;

import java.util.List;

public class CommentItemsAdpater extends RecyclerView.Adapter<CommentItemsAdpater.CommentItemViewHolder> {

    /**
     * Null until assigned from outside. getItemCount treats null as empty.
     */
    public List<LinkInfoBean.CommentBean.SonBean> comments;
    public Context context;
    public CommentItemClickListener onItemClickListener = null;

    public CommentItemsAdpater(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentItemViewHolder holder, int position) {
        // Each row reads three strings from the entry at this position.
        holder.timeView.setText(comments.get(position).getComment_time());
        holder.contentView.setText(comments.get(position).getComment_text());
        holder.userNameView.setText(comments.get(position).getUser_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the view and the bind-time position. The listener is read when the tap
                // happens.
                onItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public CommentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the comment_item layout. The holder looks up only its content, user_name and time
        // views.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        return new CommentItemViewHolder(view, viewType);
    }

    /**
     * Callback for taps anywhere on a reply row.
     */
    public interface CommentItemClickListener{
        void onItemClick(View view, int position);
    }

    /** 设置回调监听 */
    public void setOnItemClickListener(CommentItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public class CommentItemViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public TextView userNameView;
        public TextView timeView;

        public CommentItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            userNameView = itemView.findViewById(R.id.user_name);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}
