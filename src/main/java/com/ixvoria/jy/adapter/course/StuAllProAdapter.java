/*
 * Lists course categories, and each row shows a name above a MultiLineChooseLayout of that
 * category's subject names. A subject tap records its index and is passed on to the
 * OnChooseListener set through setOnItemClickListener. When mode is 1, the first subject of every
 * row is preselected. Otherwise, the subject whose s_id matches the selectedId given to the
 * constructor is preselected. mode is a public field that starts at 0, so the id-matching path is
 * the default.
 */
package com.ixvoria.jy.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class StuAllProAdapter extends RecyclerView.Adapter {
    public List<CourseProlistBean.DataBean> items;
    /**
     * Overwritten on every bind, so it points to the most recently bound row, not to the row the
     * user chose.
     */
    public ChooseViewHolder currentHolder;
    public int selectedIndex;
    public OnChooseListener listener;
    public int mode;
    public String selectedId;

    public StuAllProAdapter(List<CourseProlistBean.DataBean> items, Context context,String selectedId) {
        this.items = items;
        this.selectedId=selectedId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ChooseViewHolder instances.
        currentHolder = (ChooseViewHolder) holder;
        String name = items.get(position).getName();
        currentHolder.nameView.setText(name);
        // Raw list; each element is cast to SubjectListBean to read its name and id.
        List subject_list = items.get(position).getSubject_list();
        List<String> realList = new ArrayList<>();
        for (int i = 0; i < subject_list.size(); i++) {
            realList.add(((CourseProlistBean.DataBean.SubjectListBean) (subject_list.get(i))).getS_name());
            String txt = "onBindViewHolder: " + (((CourseProlistBean.DataBean.SubjectListBean) (subject_list.get(i))).getS_name());

        }
        //进来时默认选第一个
        currentHolder.chooseLayout.setList(realList);
        if (mode == 1) {
            currentHolder.chooseLayout.selectItem(0);
        }else {
            for (int i = 0; i < subject_list.size(); i++) {
                // The id is compared as text, e.g. selectedId "12" matches s_id 12; if several
                // match, the last one is selected, and if none match, nothing is selected.
                if(this.selectedId.equals(String.valueOf(((CourseProlistBean.DataBean.SubjectListBean) (subject_list.get(i))).getS_id()))){
                    currentHolder.chooseLayout.selectItem(i);
                }
            }

        }
        //设置点击事件的时候
        currentHolder.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemSelected(int i, String s) {
                // selectedIndex is an index within the tapped row only and is shared by all rows;
                // the listener must be set before the first tap.
                selectedIndex=i;
                listener.onItemSelected(i,s);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_choose_layout, null);
        ChooseViewHolder holder = new ChooseViewHolder(view);
        return holder;
    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final MultiLineChooseLayout chooseLayout;

        public ChooseViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_tv);

            TextView from_tv = itemView.findViewById(R.id.from_tv);
            chooseLayout = itemView.findViewById(R.id.cmc_choose);
        }
    }

    public interface OnChooseListener {
        void onItemSelected(int i, String s);
    }

    public void setOnItemClickListener(OnChooseListener listener) {
        this.listener = listener;
    }
}
