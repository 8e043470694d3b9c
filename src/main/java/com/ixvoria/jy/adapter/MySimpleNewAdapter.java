/*
 * Lists subject names as one-line rows. The row whose s_id matches selectedId gets the highlight
 * color and background, and every other row is drawn plain. A tap is passed to the registered
 * OnItemClickListener with the row view, its holder and the position it was bound at. The adapter
 * never changes selectedId itself, so a caller that wants a different highlight must set the field
 * and refresh the list.
 */
package com.ixvoria.jy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.ixvoria.jy.bean.course.CourseProlistBean;

import java.util.List;

public class MySimpleNewAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Must not be null, since onBindViewHolder calls equals on it for every row.
     */
    public String selectedId;
    public class ViewHolders extends RecyclerView.ViewHolder{

        public TextView titleView;
        public ViewHolders(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);



        }
    }

    public final List<CourseProlistBean.DataBean.SubjectListBean> subjects;

    public MySimpleNewAdapter(Activity activity, List<CourseProlistBean.DataBean.SubjectListBean> subjects, String selectedId){
        this.activity = activity;
        this.subjects = subjects;
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolders viewHolder = (ViewHolders) holder;
        // s_id is turned into its text form before comparing, so an id of 12 matches only a
        // selectedId of "12". Both branches set the text color and the background, because
        // recycled holders would otherwise keep an earlier row's highlight.
        if(selectedId.equals(subjects.get(position).getS_id()+"")){
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.lan));
            viewHolder.titleView.setBackgroundResource(R.drawable.item_back1);
        }else{
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.text_dark));
            viewHolder.titleView.setBackgroundResource(R.drawable.item_back);
        }
        viewHolder.titleView.setText(subjects.get(position).getS_name());

        // The listener reports the position captured at bind time, which stays correct only if the
        // list is rebound after any insert or removal. setOnItemClickListener must have been
        // called before the first tap, because the call is made without a null check.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, viewHolder,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, while RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_simple_subject, parent, false); // 视图
        return new ViewHolders(v);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public OnItemClickListener onItemClickListener;

}
