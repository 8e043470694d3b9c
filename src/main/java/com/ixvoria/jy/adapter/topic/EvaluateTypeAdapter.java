/*
 * Shows a list of type names as selectable text chips and reports taps to a registered listener.
 * The host calls setSelectedPosition to mark one chip, which rebinds every row so the chosen row
 * and the others are restyled. Taps go through the view holder, which reads the outer adapter's
 * items list and listener field.
 */
package com.ixvoria.jy.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;

import java.util.List;

public class EvaluateTypeAdapter extends RecyclerView.Adapter<EvaluateTypeAdapter.EvaluateTypeViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * -1 means no selection; while it stays -1, binding only sets the text and keeps the colour
     * and background from the layout.
     */
    private int selectedPosition = -1;


    public EvaluateTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder( EvaluateTypeViewHolder holder,int position) {
        String typeName = items.get(position);
        holder.textView.setText(typeName);
        // Once any position is selected, every row is restyled. For example, selectedPosition 2
        // gives row 2 white text on datapopfour and every other row dark text on blue_bg.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
                holder.textView.setBackgroundResource(R.drawable.datapopfour);
            } else {
                holder.textView.setTextColor(Color.parseColor("#303039"));
                holder.textView.setBackgroundResource(R.drawable.blue_bg);
            }
        }

    }

    @Override
    public EvaluateTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_type,parent,false);
        return new EvaluateTypeViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshes all rows because both the old and the new selected row must change style.
        notifyDataSetChanged();
    }

   public class EvaluateTypeViewHolder extends RecyclerView.ViewHolder{

       private TextView textView;

        public EvaluateTypeViewHolder(final View itemView) {
            super(itemView);
            textView=itemView.findViewById(butterknife.R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // Reads the current layout position, so the string passed to the listener
                        // matches the row as it is shown now.
                        listener.onItemClick(v,EvaluateTypeViewHolder.this.getLayoutPosition(),items.get(EvaluateTypeViewHolder.this.getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, String data);
    }

    private OnItemClickListener listener;

    public void setOnItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
