/*
 * Drives an ExpandableListView of course question banks in which each CollBankBean is one group
 * row with exactly one child row. Clicking a group of type 2 expands it, and the child row then
 * shows that group's data sq_list in a RecyclerView through ReItemAdapter; a group of any other
 * type opens DoExActivity instead. A click records the position in expandedGroup and the bean in
 * selectedBean, and onScuess later copies fetched data into selectedBean and expands
 * expandedGroup, so it depends on a group having been clicked first. Both launch paths send the
 * same subjectId and paperId extras set by the constructor.
 */
package course.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.topic.ReItemAdapter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CollBankBean;
import com.ixvoria.jy.layout.doexeces.DoExActivity;

import app.util.ViewUtils;

import java.util.List;

/**
 * 说明：课程选择适配器
 */
public class CourseBankAdapter extends BaseExpandableListAdapter implements IView {

    private Activity activity;

    private List<CollBankBean> beans;
    private CollBankBean currentBean;
    /**
     * currentBean is the group bound most recently. selectedBean is the group clicked most
     * recently, and onScuess reads it.
     */
    private CollBankBean selectedBean;

    /**
     * screenWidth fixes the width of every row; expandedGroup is the group position recorded by
     * the last click, read later by the expand runnables and by onScuess.
     */
    private int screenWidth,expandedGroup;

    private ExpandableListView listView;

    private String subjectId, paperId;

    /**
     * The int subjectId argument is not kept: the String papaerId argument is stored as subjectId
     * and sid as paperId, and these two fields become the s_id and p_id extras of every Intent.
     */
    public CourseBankAdapter(List<CollBankBean> beans, Activity activity, ExpandableListView listView, int subjectId, String papaerId, String sid) {
        this.beans = beans;
        this.activity = activity;
        this.subjectId = papaerId;
        this.paperId = sid;

        this.listView = listView;
        // Width in pixels of the default display, read only once here, so rows keep this width if
        // the window later changes.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }



    @Override
    public int getGroupCount() {
        return beans.size();
    }

    /**
     * Every group has one child row, the one that hosts the RecyclerView built in getChildView.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return beans.get(groupPosition);
    }

    /**
     * Returns the constant 1 for any position; nothing in this class reads it.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with a bean when beans changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_select_item, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Set on every bind, for new and recycled views alike, so each group row spans the full
        // screen width with wrap-content height.
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT,0));

        // With a null or empty beans list the texts and dividers keep whatever the recycled view
        // showed before, but the click listener below is still attached.
        if (beans != null && beans.size() > 0){
            currentBean = beans.get(groupPosition);
            for (int i = 0; i < beans.size(); i++) {
                String message = "getGroupViewbbbbbbb: " + beans.get(i).getTitle();
            }
            // type == 2 则去除空余间隔
            if (currentBean.getType() == 2){
                // Type 2 rows write into subtitle and show the arrow, while other types write into
                // title, so only one of the two text views is filled for each bean.
                holder.arrow.setVisibility(View.VISIBLE);
                holder.subtitle.setText(currentBean.getTitle());
                String message = "getGroupView: " + holder.subtitle.getText().toString() + "==" + currentBean.getTitle();

                GroupHolder.getDividerTop(holder).setVisibility(View.GONE);
            }else {
                GroupHolder.getDividerTop(holder).setVisibility(View.VISIBLE);
                holder.title.setText(currentBean.getTitle());
                String message = "getGroupViewsss: " + holder.title.getText().toString() + "==" + currentBean.getTitle();
            }
        }

        // A new listener is set at every bind and captures groupPosition and isExpanded as they
        // were when the row was bound, so a click acts on that bound state rather than asking
        // listView.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before any branch, so the expand runnable below and a later onScuess
                // both use the position of this group.
                expandedGroup = groupPosition;
                if (beans.size() > 0){
                    selectedBean = beans.get(groupPosition);
                }
                if (isExpanded){
                    GroupHolder.getDividerBottom(holder).setVisibility(View.GONE);
                    holder.arrow.setBackground(activity.getResources().getDrawable(R.drawable.arrow_right));
                    listView.collapseGroup(groupPosition);
                } else {
                    if (selectedBean.getType() == 2) {
                        GroupHolder.getDividerBottom(holder).setVisibility(View.VISIBLE);
                        holder.arrow.setBackground(activity.getResources().getDrawable(R.drawable.arrow_down));
                        // Expansion is posted to the UI thread, and the runnable reads
                        // expandedGroup when it runs instead of capturing groupPosition, so a
                        // later click before it runs changes which group expands.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.expandGroup(expandedGroup);
                                listView.deferNotifyDataSetChanged();
                            }
                        });

                    } else {
                        // The launch happens only when ViewUtils.isClickAllowed returns true;
                        // otherwise the click does nothing. This group path sends tag 4 and no
                        // tq_id, unlike the retry path in getChildView.
                        if (ViewUtils.isClickAllowed()){
                            Intent intent = new Intent(activity, DoExActivity.class);
                            intent.putExtra("t_dotype", 2);    //tag 0 错题练习/1 试卷练习/2 随机记忆/3自建组卷
                            intent.putExtra("type", selectedBean.getType());    // type == 1 代表我的收藏
                            intent.putExtra("tag", 4);    // tag == 4 为课程选择数据展示模块
                            intent.putExtra("style", 2);    // 题库数据来源 1 专业 2 课程
                            intent.putExtra("h_type", 1);    // h_type默认为 1
                            intent.putExtra("s_type", "[-1]");    // 题目类型 默认查询全部
                            intent.putExtra("s_id", subjectId);    // 选课模块请求接口携带此参数 【专业id】
                            intent.putExtra("p_id", paperId);    // 选课模块请求接口携带此参数 【科目id】
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Builds the single child row of a group: a RecyclerView that lists the group's sq_list
     * entries and lets a retry button reopen one question.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_select_recycler_view, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT,0));
        final CollBankBean mCollBankBean = beans.get(groupPosition);
        CollBankBean.DataBean mDataBean = mCollBankBean.getData();
        // Without data any previous list is detached from a recycled child row.
        if (mDataBean != null){
            final List<CollBankBean.DataBean.SqListBean> sqList = mDataBean.getSq_list();
            // A fresh ReItemAdapter and LinearLayoutManager are created on every bind and replace
            // whatever a recycled child row held before.
            final BaseQuickAdapter<CollBankBean.DataBean.SqListBean, BaseViewHolder> mAdapter = new ReItemAdapter(1, sqList);

            if (holder.recyclerView != null){
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                holder.recyclerView.setAdapter(mAdapter);
            }

            // The listeners capture the sqList and mCollBankBean of this bind, so position indexes
            // the same list the adapter shows.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.re_try:
                            if (ViewUtils.isClickAllowed()){
                                // The sq_id of the tapped entry is sent as tq_id together with tag
                                // 3, and the group click path never sets this extra.
                                int sqId = sqList.get(position).getSq_id();
                                Intent intent = new Intent(activity, DoExActivity.class);
                                intent.putExtra("t_dotype", 2);    //tag 0 错题练习/1 试卷练习/2 随机记忆/3自建组卷
                                // type comes from the bean at groupPosition, the group this child
                                // belongs to.
                                intent.putExtra("type", mCollBankBean.getType());    // type == 1 代表我的收藏
                                intent.putExtra("tq_id", sqId);
                                intent.putExtra("tag", 3);    // tag == 3 进入重做模块
                                intent.putExtra("style", 2);    // 题库数据来源 1 专业 2 课程
                                intent.putExtra("h_type", 1);    // h_type默认为 1
                                intent.putExtra("s_type", "[-1]");    // 题目类型 默认查询全部
                                intent.putExtra("s_id", subjectId);    // 选课模块请求接口携带此参数 【专业id】
                                intent.putExtra("p_id", paperId);    // 选课模块请求接口携带此参数 【科目id】
                                activity.startActivity(intent);
                            }
                            break;
                        default:
                    }
                }
            });

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String name = sqList.get(position).getName();
                }
            });
        } else if (holder.recyclerView != null){
            holder.recyclerView.setAdapter(null);
        }

        return convertView;
    }


    /**
     * IView success callback: only a CollBankBean with err 0 and non-null data has any effect, and
     * anything else, including objects of other types, is ignored.
     */
    @Override
    public void onScuess(Object obj) {
        if (obj instanceof CollBankBean){
            CollBankBean mCollBankBean = (CollBankBean) obj;
            if (mCollBankBean.getErr() == 0){
                CollBankBean.DataBean dataBean = mCollBankBean.getData();
                if (dataBean != null) {
                    // The data is stored into selectedBean, the bean of the last clicked group,
                    // and not into a bean chosen from obj; selectedBean is the same object held in
                    // beans, so getChildView at expandedGroup sees the new data.
                    selectedBean.setData(dataBean);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.expandGroup(expandedGroup);
                            listView.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Failures are ignored, and the group stays as it was.
     */
    @Override
    public void onFaile(String result) {

    }

    /**
     * Caches the RecyclerView with id list from a child row; it can be null, and getChildView
     * checks for that before using it.
     */
    private static class ChildHolder{

        private RecyclerView recyclerView;

        private ChildHolder(View view){
            recyclerView = (RecyclerView) view.findViewById(R.id.list);
        }
    }

    /**
     * Caches the views of a group row so recycled rows skip findViewById; the static getters
     * expose the two dividers.
     */
    private static class GroupHolder{

        private ImageView arrow;
        private LinearLayout container;

        private TextView title;
        private TextView subtitle;

        private View dividerTop;
        private View dividerBottom;

        private GroupHolder(View view){
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subtitle);

            dividerTop = view.findViewById(R.id.line_top);
            dividerBottom = view.findViewById(R.id.line_bottom);

            arrow = (ImageView) view.findViewById(R.id.arrow);
            container = (LinearLayout) view.findViewById(R.id.container);

        }

        public static View getDividerTop(GroupHolder holder){
            return holder.dividerTop;
        }
        public static View getDividerBottom(GroupHolder holder){
            return holder.dividerBottom;
        }
    }
}
