/*
 * Shows the user's collected courses followed by one footer row, and lets the user check rows in
 * edit mode and delete them through a web request. checkedStates holds one flag per course,
 * matched by index, and every selection, delete and rebind step reads it. Deleting runs in order:
 * prepareDelete gathers the ids of checked rows into selectedIds, and requestDelete sends them. On
 * success, the checked rows are removed on the main thread, refreshSelectedCount updates the
 * delete and select-all labels, and checkEmptyAndFinish closes the activity once nothing is left.
 */
package com.ixvoria.jy.adapter.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.R;
import com.google.gson.Gson;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.bean.my.CollListBean;
import com.ixvoria.jy.layout.course.CollectCourseListActivity;

import app.util.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CollectCourseListAdapter extends RecyclerView.Adapter {

    public List<CollListBean.DataBean> courseList;
    public Context context;
    /**
     * Filled with one false per course in the constructor and shrunk together with courseList when
     * rows are deleted, so index i in both lists refers to the same row.
     */
    public List<Boolean> checkedStates = new ArrayList<>();
    /**
     * Only the last position uses this type; course rows use the default type from super, which is
     * 0.
     */
    private static final int ITEM_TYPE_FOOTER = 1;
    public OnItemClickListener itemClickListener;
    public TextView editView;
    /**
     * Read in onBindViewHolder to show or hide each row's checkbox; changed through setEditMode.
     */
    public boolean editMode;
    public TextView selectAllView;
    public TextView deleteView;
    public RelativeLayout bottomBar;
    public CollectCourseListActivity activity;
    /**
     * Set only by prepareDelete and read by requestDelete, so it stays null until the first
     * delete.
     */
    public ArrayList<Integer> selectedIds;

    //定义接口

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public CollectCourseListAdapter(CollectCourseListActivity activity, List<CollListBean.DataBean>
            courseList, Context context, TextView editView, TextView selectAllView,
                                    TextView deleteView, RelativeLayout bottomBar) {
        this.courseList = courseList;
        this.context = context;
        this.editView = editView;
        this.selectAllView = selectAllView;
        this.deleteView = deleteView;
        this.bottomBar = bottomBar;
        this.activity = activity;
        // A null course list leaves checkedStates empty.
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                checkedStates.add(false);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, e.g. with 3 courses getItemCount is 4 and position 3 is
        // the footer.
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_FOOTER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The +1 adds the footer, so an empty list still shows one row.
        return courseList.size() + 1;
    }

    public void requestDelete() {
        SpUtils spUtils = SpUtils.getInstance(context);
        String str = spUtils.getString(Constants.token);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = "https://student.api.example/person/co_del/";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // Each id becomes its own s_id parameter, e.g. ids 5 and 9 give ?s_id=5&s_id=9.
        for (int i = 0; i < selectedIds.size(); i++) {
            urlBuilder.addQueryParameter("s_id", selectedIds.get(i).toString());
        }
        Request request = builder.url(urlBuilder.build())
                .addHeader("Authorization", str)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and OkHttp runs the callback on a background thread, so UI
        // changes below are posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Gson gson = new Gson();
                RegistBean testJson = gson.fromJson(string, RegistBean.class);
                int err = testJson.getErr();
                // Only err 0 removes rows; any other value leaves the list and the checked flags
                // as they were.
                if (err == 0) {
                    // The rows are removed on the main thread, where the list reads them.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //从列表删除已选中的条目
                            int i = 0;
                            int deleteCount = 0;
                            // Removes the rows whose flag is true when the response arrives
                            // (selectedIds is not used here). i-- re-tests the index that the next
                            // row moved into, e.g. flags [T,T,F] remove index 0, then the old
                            // index 1 now at 0, and leave one row.
                            for (; i < courseList.size(); i++) {
                                if (checkedStates.get(i) != null && checkedStates.get(i)) {
                                    courseList.remove(i);
                                    checkedStates.remove(i);
                                    deleteCount++;
                                    i--;
                                }
                            }
                            // One full refresh is used because several positions may have been
                            // removed.
                            notifyDataSetChanged();
                            if (deleteCount == 0) {
                                Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
                            }
                            //重置删除按钮
                            refreshSelectedCount();
                            checkEmptyAndFinish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Null flags count as unchecked. A new selectedIds list is built on every call, and the
     * request is sent even when nothing is checked; it then carries no s_id parameters.
     */
    public final void prepareDelete() {
        List<Integer> sIds = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
            if (checkedStates.get(i) == null) {
                continue;
            }
            if (checkedStates.get(i)) {
                sIds.add(courseList.get(i).getColl_sid());
            }
        }
        selectedIds = new ArrayList<>();
        for (int i = 0; i < sIds.size(); i++) {
            selectedIds.add(sIds.get(i));
        }

        requestDelete();
    }

    /**
     * Entry point for the delete action; it only forwards to prepareDelete.
     */
    public void deleteSelectedCourses() {
        prepareDelete();
    }

    public void checkEmptyAndFinish() {
        // Runs only when the list has become empty. After 1000 ms it hides the bottom bar, resets
        // and hides the edit label, and finishes the activity.
        if (courseList != null && courseList.size() == 0) {
            bottomBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomBar.setVisibility(View.GONE);
                    editView.setText("编辑");
                    editView.setVisibility(View.GONE);
                    activity.finish();
                }
            }, 1000);
        }
    }


    /**
     * Returns the count at once, while the label changes are posted to the main thread. With 2 of
     * 5 rows checked, the delete button reads "删除(2)", is enabled and uses the deep color.
     * Select-all shows "取消全选" only when the count equals the list size, which includes an empty
     * list with 0 checked.
     */
    public int refreshSelectedCount() {
        int selectedCount = 0;
        //计算已被选中项
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    selectedCount++;
                }
            }
        }
        int finalSelectedCount = selectedCount;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalSelectedCount > 0) {
                    deleteView.setText("删除(" + finalSelectedCount + ")");
                    deleteView.setEnabled(true);
                    deleteView.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
                } else {
                    deleteView.setText("删除");
                    deleteView.setEnabled(false);
                    deleteView.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
                }
                if (courseList.size() == finalSelectedCount) {
                    selectAllView.setText("取消全选");
                } else {
                    selectAllView.setText("全选");
                }
            }
        });
        return selectedCount;
    }

    /**
     * Sets every flag but does not rebind rows; selectAll and deselectAll call
     * notifyDataSetChanged afterward.
     */
    public void setAllChecked(boolean ischecked) {
        for (int i = 0; i < courseList.size(); i++) {
            checkedStates.set(i, ischecked);
        }
        refreshSelectedCount();
    }

    // 选中所有条目
    public void selectAll() {
        setAllChecked(true);
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final CollListBean.DataBean course = courseList.get(position);
            itemHolder.titleView.setText(course.getColl_name());
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Edit mode is detected here from the edit label's text, not from editMode. A
                    // tap sets the flag to the opposite of the checkbox's current checked state.
                    if (editView.getText().equals("取消")) {
                        //选中
                        checkedStates.set(position, !itemHolder.checkBox.isChecked());
                        String name = courseList.get(position).getColl_name();
                        //在这里改变上面的删除与全选。
                        Boolean ischecked = checkedStates.get(position);
                        if (ischecked == null) {
                            return;
                        }
                        //计算选中数量，设置删除与全选
                        refreshSelectedCount();
                        // The background drawable is swapped before setChecked so the look matches
                        // the new flag.
                        if (ischecked) {
                            itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checkbox_styleyhs));
                        } else {
                            itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checkbox_styleqdd));
                        }
                        itemHolder.checkBox.setChecked(checkedStates.get(position));

                    } else {
                        //非编辑状态，点击条目事件
                        if (itemClickListener != null) {
                            // Outside edit mode, taps go to the listener with the position
                            // captured at bind time; without a listener they are ignored.
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });

            //将checkbox选中状态刷新
            if (checkedStates.get(position)) {
                //选中
                itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checkbox_styleyhs));
            } else {
                itemHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checkbox_styleqdd));
            }
            itemHolder.checkBox.setChecked(checkedStates.get(position));
            //设置是否显示checkbox
            itemHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is inflated without a parent view.
        if (viewType == ITEM_TYPE_FOOTER) {
            View view = View.inflate(context, R.layout.item_footer_view, null);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_category_store, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Shows or hides all checkboxes by rebinding every row; checked flags are kept.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void deselectAll() {
        setAllChecked(false);
        notifyDataSetChanged();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CheckBox checkBox;
        public CardView cardView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            checkBox = itemView.findViewById(R.id.checkbox);
            cardView = itemView.findViewById(R.id.cd_item_category);
        }

    }

    /**
     * The footer always shows the end-of-list text and hides the progress bar and load-more text.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText, footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            loadMoreText = itemView.findViewById(R.id.loadMoreText);
            footerText = itemView.findViewById(R.id.footerText);
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.GONE);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.rl_footerView);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("没有更多了～");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
