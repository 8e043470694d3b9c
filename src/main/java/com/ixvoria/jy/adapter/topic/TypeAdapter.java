/*
 * Keeps the chosen types in a separate list next to the full item list. toggle, run from a row's
 * click, edits that list under the 不限 rules and then redraws every row. onBindViewHolder colours a
 * row by whether its item is in the list. getSelectedChapters reads the choice back in grid order
 * rather than click order.
 */
package com.ixvoria.jy.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.topic.ChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a chapter's question types; several may be chosen. "不限" (s_type_re -1) stands for all
 * types: choosing it clears the others, choosing another type clears it, and it comes back when
 * nothing else is chosen. It is chosen at first.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

    /**
     * The s_type_re value of the 不限 entry. It is matched by value, so whichever item carries it
     * acts as the all-types choice.
     */
    private static final int ANY_TYPE = -1;

    private final Context context;
    private final List<ChapterBean.DataBean> items;
    /**
     * Membership uses contains and remove, and so depends on the items' equals. Order here is
     * click order, which is why getSelectedChapters sorts the items back into grid order.
     */
    private final List<ChapterBean.DataBean> selected = new ArrayList<>();

    public TypeAdapter(Context context, List<ChapterBean.DataBean> items) {
        this.context = context;
        this.items = items;
        selectAny();
    }

    /**
     * Leaves only the first item with ANY_TYPE chosen. If no item has ANY_TYPE, the choice stays
     * empty.
     */
    private void selectAny() {
        selected.clear();
        for (ChapterBean.DataBean item : items) {
            if (item.getS_type_re() == ANY_TYPE) {
                selected.add(item);
                return;
            }
        }
    }

    /** the chosen types, in grid order */
    public List<ChapterBean.DataBean> getSelectedChapters() {
        // Walks items, not selected, so with grid [不限, A, B], clicking B and then A yields [A, B].
        List<ChapterBean.DataBean> result = new ArrayList<>();
        for (ChapterBean.DataBean item : items) {
            if (selected.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private void toggle(ChapterBean.DataBean item) {
        if (item.getS_type_re() == ANY_TYPE) {
            // Clicking 不限 always resets the choice to 不限 alone, even when it is already chosen, so
            // a click can never deselect it.
            selectAny();
        } else if (selected.contains(item)) {
            selected.remove(item);
            // Example: with only A chosen, clicking A empties the list and 不限 is chosen again.
            if (selected.isEmpty()) {
                selectAny();
            }
        } else {
            // Walks backwards so that removing the element at i does not skip the element after
            // it.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).getS_type_re() == ANY_TYPE) {
                    selected.remove(i);
                }
            }
            selected.add(item);
        }
        // Redraws all rows because one click can change several, for example clearing 不限 and
        // lighting a type.
        notifyDataSetChanged();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        ChapterBean.DataBean item = items.get(position);
        holder.textView.setText(item.getName());
        if (selected.contains(item)) {
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
            holder.textView.setBackgroundResource(R.drawable.datapopfour);
        } else {
            holder.textView.setTextColor(Color.parseColor("#303039"));
            holder.textView.setBackgroundResource(R.drawable.blue_bg);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_type_choice);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The position is NO_POSITION while the row is being laid out or removed, and
                    // the click is ignored then.
                    if (position != RecyclerView.NO_POSITION) {
                        toggle(items.get(position));
                    }
                }
            });
        }
    }
}
