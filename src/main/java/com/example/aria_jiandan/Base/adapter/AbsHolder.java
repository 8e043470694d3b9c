/*
 * Keeps no view references: each findView call searches itemView again and gives null when the id
 * is absent from the row.
 */
package com.example.aria_jiandan.Base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that looks its views up by id.
 */
public class AbsHolder extends RecyclerView.ViewHolder {

    public AbsHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
