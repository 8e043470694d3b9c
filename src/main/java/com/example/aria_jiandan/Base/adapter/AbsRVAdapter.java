/*
 * Subclasses name a layout per view type, build their holder from the inflated row, and bind the
 * item taken from data by position. Full binds go to bindViewHolder, and partial binds that carry
 * payloads go to bindViewHolderWithPayloads. data is a public field read directly, so changes to
 * it show only after the usual notify calls.
 */
package com.example.aria_jiandan.Base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over data: each row is inflated from getLayoutResource(viewType) and bound with its
 * item; a bind that carries payloads goes to bindViewHolderWithPayloads.
 */
public abstract class AbsRVAdapter<T, H extends AbsHolder> extends RecyclerView.Adapter<H> {
    public Context context;
    public List<T> data;

    public AbsRVAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayoutResource(int viewType);

    public abstract H createViewHolder(View itemView, int viewType);

    public abstract void bindViewHolder(H holder, int position, T item);

    public abstract void bindViewHolderWithPayloads(H holder, int position, T item, List<Object> payloads);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(getLayoutResource(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        bindViewHolder(holder, position, data.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so it is routed to the two-argument bind
        // rather than to the payload handler.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindViewHolderWithPayloads(holder, position, data.get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }
}
