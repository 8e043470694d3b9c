/*
 * Shows a list of question-type labels in a RecyclerView and highlights one selected entry. Row
 * taps are reported through an optional OnItemClickListener with the row's position and label. The
 * caller decides whether to call setSelectedPosition, which redraws every row with the new
 * highlight.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.QuestionViewHolder> {

    public Context context;
    public List<String> items;
    public OnItemClickListener itemClickListener;
    /**
     * -1 means nothing is selected. In that state onBindViewHolder leaves text color and
     * background as the row layout defines them.
     */
    public int selectedPosition = -1;

    public QuestionTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public QuestionViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            // Taps reach the listener only when one is set. The position and label come from the
            // holder's current layout position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v, getLayoutPosition(), items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_question_type_layout, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // Example: with selectedPosition 2 in a five-item list, row 2 gets white text on
        // datapopfour, and rows 0, 1, 3 and 4 get #303039 text on blue_bg.
        if (selectedPosition!= -1) {
            if (selectedPosition == position) {
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
                holder.textView.setBackgroundResource(R.drawable.datapopfour);
            } else {
                holder.textView.setTextColor(Color.parseColor("#303039"));
                holder.textView.setBackgroundResource(R.drawable.blue_bg);
            }
        }
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, not only the old and new selection, so each row's style matches
        // selectedPosition.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // items must be non-null; its size is the row count.
        return items.size();
    }
    public void setOnItemListener(OnItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }
}
