/*
 * Lists interest categories, each row holding a title and a MultiLineChooseLayout of its
 * sub-interests. The chosen pair is kept in SpUtils under "inte_pid" for the category and
 * "inte_list_pid" for the sub-interest. Every bind re-reads both keys to mark the chosen
 * sub-interest in the matching row. Tapping a sub-interest writes both keys, switches to selection
 * mode 1 and rebinds all rows through notifyDataSetChanged, so only the new choice stays marked.
 * It then passes the sub-interest's id and name to the listener.
 */
package com.ixvoria.jy.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SpUtils;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.login.InterestBean;
import com.ixvoria.jy.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter {

    public List<InterestBean.DataBean> dataList;

    public Context context;
    /**
     * Refers to whichever holder was bound last, so it is only meaningful while onBindViewHolder
     * runs.
     */
    public InterestViewHolder currentHolder;
    /**
     * Starts at 0. In mode 1, each bind first deselects every child index, so a recycled layout
     * doesn't keep an earlier row's mark.
     */
    public int selectionMode;

    public void setSelectionMode(int mode) {
        this.selectionMode = mode;
        // Rebinds every row so the new mode takes effect at once.
        notifyDataSetChanged();

    }

    public InterestAdapter(List<InterestBean.DataBean> dataBeans, Context context , int mode) {
        this.dataList = dataBeans;
        this.context = context;
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int pid, String pro_name);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout params on item_interest's root view are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest, null);
        return new InterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int p) {


        currentHolder = (InterestViewHolder) holder;



        InterestBean.DataBean interestBean = dataList.get(p);
        final int pid = interestBean.getP_id();
        String name = interestBean.getP_name();
        currentHolder.titleText.setText(name);
        final List<InterestBean.DataBean.ProIdNewListBean> childInterest = interestBean.getPro_id_new_list();
        List<String> childInterestName = new ArrayList<>();
        for (int i = 0; i < childInterest.size(); i++) {
            childInterestName.add(childInterest.get(i).getP_name());
            if (selectionMode == 1) {
                currentHolder.chooseLayout.setItemSelected(i, false);
            }
        }
        // The child names are passed in the same order as childInterest, so a click index maps
        // straight back to it.
        currentHolder.chooseLayout.setList(childInterestName);

        //显示选中的兴趣
        String intePid = SpUtils.getInstance(context).getString("inte_pid");
        String listPid = SpUtils.getInstance(context).getString("inte_list_pid");
        // Both stored IDs are parsed as integers and must be numeric. Login saves inte_pid alone,
        // so a row is marked only once a sub-project has been picked here too.
        if (!TextUtils.isEmpty(intePid) && !TextUtils.isEmpty(listPid) && Integer.valueOf(intePid) == pid) {
            for (int i = 0; i < childInterest.size(); i++) {
                // Integer.valueOf returns an Integer and the comparison with an int unboxes it, so
                // values are compared rather than references. For example, a stored "12" selects
                // the child whose p_id is 12.
                if (Integer.valueOf(listPid) == childInterest.get(i).getP_id()) {
                    currentHolder.chooseLayout.selectItem(i);
                }
            }
        }

        currentHolder.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // position indexes childInterest because the names were added in that order.
                int pro_id = childInterest.get(position).getP_id();
                String pro_name = childInterest.get(position).getP_name();
                // Both ids are stored as strings. The bind above parses them back with
                // Integer.valueOf.
                SpUtils.getInstance(context).putString("inte_pid", pid + "");
                SpUtils.getInstance(context).putString("inte_list_pid", pro_id + "");
                // This rebinds every row, clearing the old mark and marking the new pair.
                setSelectionMode(1);
                // itemClickListener must be set before a tap, because it is called without a null
                // check.
                itemClickListener.onItemClick(pro_id, pro_name);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class InterestViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final MultiLineChooseLayout chooseLayout;

        public InterestViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
            TextView showAll = view.findViewById(R.id.showAll);
            chooseLayout = view.findViewById(R.id.chooseLayout);
        }
    }
}
