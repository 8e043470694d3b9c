/*
 * Backs an expandable list of wrong-answer groups. Each group row shows a title, and each group
 * has exactly one child row holding a RecyclerView of that group's items. Tapping a type-2 group
 * toggles its expansion. Tapping any other group, or an item inside an expanded group, opens
 * DoExActivity with fixed extras plus the subject and parent ids. As an IView it receives a
 * WrongBankBean response and attaches its data to the last tapped group's bean before expanding
 * that group. selectedGroup and selectedBean are shared between the click handlers, the response
 * callback and onGroupExpanded.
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
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.topic.WrongItemAdapter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.topic.WrongBankBean;
import com.ixvoria.jy.layout.doexeces.DoExActivity;

import app.util.ViewUtils;

import java.util.List;

public class WrongBankAdapter extends BaseExpandableListAdapter implements IView {

    private List<WrongBankBean> bankList;
    private Activity activity;
    /**
     * Overwritten on every getGroupView call, so it only holds the most recently bound group.
     */
    private WrongBankBean groupBean;
    private int screenWidth;
    /**
     * Defaults to 0, not -1, so before any click onGroupExpanded treats group 0 as the open group.
     */
    private int selectedGroup;
    /**
     * The same object as the bankList entry, so setData in onScuess is visible to getChildView
     * through bankList.
     */
    private WrongBankBean selectedBean;
    private ExpandableListView listView;
    private String subjectId, parentId;

    public WrongBankAdapter(List<WrongBankBean> bankList, Activity activity, ExpandableListView listView,
                            String subjectId, String parentId) {
        this.bankList = bankList;
        this.activity = activity;
        this.listView = listView;
        // Read once here and used as the width of every group and child row.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.subjectId = subjectId;
        this.parentId = parentId;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // The value is a placeholder; getChildView reads the child's content from bankList
        // directly.
        return 1;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {
        ChildHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_wrong_item_container, parent, false);
            holder = new ChildHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        // Layout params are reset on each bind, including for recycled views.
        view.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        WrongBankBean.DataBean dataBean = bankList.get(groupPosition).getData();
        // A group with no data yet returns the container with any previous item adapter
        // detached.
        if (dataBean == null) {
            if (holder.recyclerView != null) holder.recyclerView.setAdapter(null);
            return view;
        }
        List<WrongBankBean.DataBean.SqListBean> sqList = dataBean.getSq_list();
        // A fresh item adapter, with fresh listeners below, is built on every bind.
        WrongItemAdapter itemAdapter = new WrongItemAdapter(1, sqList);

        if (holder.recyclerView != null) {
            RecyclerView recyclerView = holder.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(itemAdapter);
        }
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                int id = view.getId();
                if (id == R.id.ll_item_fake_level) {
                    // Nothing is launched when ViewUtils.isClickAllowed returns false.
                    if (!ViewUtils.isClickAllowed()) return;
                    // pos indexes the sqList captured at this bind, which is the list the adapter
                    // was built from.
                    int tq_id = sqList.get(pos).getSq_id();
                    Intent intent = new Intent(activity, DoExActivity.class);
                    // t_dotype, tag, style, h_type and s_type are fixed values. Only type, tq_id,
                    // s_id and p_id vary per item. The group-level launch sends the same extras
                    // without tq_id.
                    intent.putExtra("t_dotype", 3);
                    // The type comes from the item's own group at groupPosition.
                    intent.putExtra("type", bankList.get(groupPosition).getType());
                    intent.putExtra("tq_id", tq_id);
                    intent.putExtra("tag", 3);
                    intent.putExtra("style", 3);
                    intent.putExtra("h_type", 2);
                    intent.putExtra("s_type", "[-1]");
                    intent.putExtra("s_id", subjectId);
                    intent.putExtra("p_id", parentId);
                    activity.startActivity(intent);
                }
            }
        });
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Every group reports one child even before its data arrives; getChildView then returns
        // the empty container.
        return 1;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return bankList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return bankList.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View view, ViewGroup parent) {
        final GroupHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.expandable_item_layout, parent, false);
            holder = new GroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        view.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // Type 2 groups show the arrow, write to headerTitle and hide the divider. Other types
        // show the divider and write to title.
        if (bankList != null && bankList.size() > 0) {
            groupBean = bankList.get(groupPosition);

            int type = groupBean.getType();
            if (type == 2) {
                holder.arrow.setVisibility(View.VISIBLE);
                String logMessage = "getGroupView: " + groupBean.getTitle();
                holder.headerTitle.setText(groupBean.getTitle());
                GroupHolder.getDivider(holder).setVisibility(View.GONE);
            } else {
                GroupHolder.getDivider(holder).setVisibility(View.VISIBLE);
                holder.title.setText(groupBean.getTitle());
            }
        }

        // A new listener is set on each bind. It captures groupPosition and isExpanded as they
        // were at that bind, so the list must rebind after a change for the toggle to stay
        // correct.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGroup = groupPosition;
                // selectedBean keeps its previous value when the list is empty.
                if (bankList.size() > 0)
                    selectedBean = bankList.get(groupPosition);
                // Collapsing hides the expanded divider and restores the right arrow.
                if (isExpanded) {
                    GroupHolder.getExpandedDivider(holder).setVisibility(View.GONE);
                    holder.arrow.setBackground(activity.getResources().getDrawable(R.mipmap.ic_arrow_right));
                    listView.collapseGroup(groupPosition);
                } else {
                    if (selectedBean.getType() == 2) {
                        GroupHolder.getExpandedDivider(holder).setVisibility(View.VISIBLE);
                        holder.arrow.setBackground(activity.getResources().getDrawable(R.mipmap.ic_arrow_down));
                        // Expansion and the refresh are posted to the UI thread and use
                        // selectedGroup as set just above.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.expandGroup(selectedGroup);
                                listView.deferNotifyDataSetChanged();
                            }
                        });
                    } else {
                        //进入答题页
                        if (!ViewUtils.isClickAllowed()) return;
                        // Non-expandable groups open the exercise screen directly, with the
                        // group's type and no tq_id.
                        Intent intent = new Intent(activity, DoExActivity.class);
                        intent.putExtra("t_dotype", 3);
                        intent.putExtra("type", selectedBean.getType());
                        intent.putExtra("tag", 3);
                        intent.putExtra("style", 3);
                        intent.putExtra("h_type", 2);
                        intent.putExtra("s_type", "[-1]");
                        intent.putExtra("s_id", subjectId);
                        intent.putExtra("p_id", parentId);
                        activity.startActivity(intent);
                    }
                }
            }
    });

    return view;
}

@Override
public boolean hasStableIds() {
    //分组和子选项是否持有稳定的ID,
    // 就是说底層数据的改变会不会影响到它们。
    return false;
}

@Override
public boolean isChildSelectable(final int i, final int i1) {
    return false;//子项是否可选中，如果需要设置子项的点击事件，需要返回true
}

/**
 * Failures are ignored; the list is left unchanged.
 */
@Override
public void onFaile(String errMsg) {

}

@Override
public void onScuess(Object response) {
    // Acts only on a WrongBankBean whose err is 0 and whose data is non-null; anything else is
    // dropped.
    if (response instanceof WrongBankBean) {
        WrongBankBean parent = (WrongBankBean) response;
        if (parent.getErr() == 0) {
            final WrongBankBean.DataBean dataBean = parent.getData();
            if (dataBean==null) return;
            // Posted to the UI thread because it changes adapter data and the list's expansion
            // state.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    selectedBean.setData(dataBean);
                    listView.expandGroup(selectedGroup);
                    listView.deferNotifyDataSetChanged();
                }
            });



        }
    }
}

/**
 * Caches one group row's views; the two dividers are reached only through the static accessors.
 */
public static class GroupHolder {

    public TextView title;
    public LinearLayout clickArea;
    public ImageView arrow;
    public TextView headerTitle;
    private View divider;
    private View expandedDivider;

    public GroupHolder(View itemView) {
        title = (TextView) itemView.findViewById(R.id.list_item);
        headerTitle = (TextView) itemView.findViewById(R.id.tv_header_title);
        arrow = (ImageView) itemView.findViewById(R.id.iv_expand);
        clickArea = (LinearLayout) itemView.findViewById(R.id.ll_click_area);
        divider = itemView.findViewById(R.id.header_divider);
        expandedDivider = itemView.findViewById(R.id.header_expanded_divider);
    }

    public static View getDivider(GroupHolder holder) {
        return holder.divider;
    }

    public static View getExpandedDivider(GroupHolder holder) {
        return holder.expandedDivider;
    }
}



    //    子项
    public static class ChildHolder {

    /**
     * Null when the inflated layout lacks the view; getChildView checks this before using it.
     */
    public RecyclerView recyclerView;

    public ChildHolder(View itemView) {
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_wrong);
    }
}

@Override
public void onGroupExpanded(int groupPosition) {
    super.onGroupExpanded(groupPosition);
    // When a different group expands, the previously recorded one is collapsed, then the new
    // position is recorded.
    if (selectedGroup != -1 && selectedGroup != groupPosition) {
        listView.collapseGroup(selectedGroup);
    }
    selectedGroup = groupPosition;
}
}
