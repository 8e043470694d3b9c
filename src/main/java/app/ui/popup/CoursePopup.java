/*
 * A full-height popup that lists course groups as tabs and, for the chosen group, that group's
 * subjects in a RecyclerView. The constructor inflates pop_layout, sizes and styles the window and
 * wires the ways to close it. When the group list is not null, it also builds the tabs and shows
 * the first group's subjects. Picking a subject stores the current group's id in SpUtils, reports
 * the subject through onSubjectSelected and dismisses the popup. Every dismissal ends in
 * listener.close().
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.MySimpleNewAdapter;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.course.CourseProlistBean;

import app.util.SpUtils;

import java.util.List;

public class CoursePopup extends PopupWindow {

    public View contentView;
    public final Activity activity;
    public ImageView close;
    public TabLayout tableLayout;
    public RecyclerView recyclerView;
    public final SubjectSelectListener listener;
    public final List<CourseProlistBean.DataBean> subjects;
    /**
     * Id of the group whose subjects are shown, kept as text. It is set for the first group and on
     * each tab selection, and it stays null when the group list is null or empty.
     */
    public String selectedId;
    public final String courseType;

    public CoursePopup(Activity activity, List<CourseProlistBean.DataBean> subjects, String courseType, SubjectSelectListener listener){
        this.listener = listener;
        this.activity=activity;
        this.courseType=courseType;
        this.subjects =subjects;
        initView();
    }
    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.pop_layout, null);
        close=contentView.findViewById(R.id.close);
        TextView title=contentView.findViewById(R.id.title);
        tableLayout=contentView.findViewById(R.id.tablayout);
        recyclerView=contentView.findViewById(R.id.course_popup_list);
        setContentView(contentView);
        setWidth(e.c.a.f.d_2.b(activity)-e.c.a.f.d_2.a(activity,60));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);//设置PopupWindow是否可获得焦点
        setTouchable(true);//设置PopupWindow是否响应触摸事件
        // An alpha of 0xB0 over black gives a dark backdrop about 69 percent opaque (176 of 255).
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        bindListeners();
        // With a null group list, no tabs, layout manager or adapter are set, so the popup shows
        // an empty list.
        if (subjects!=null){
            setupTabs();
        }
    }

    /**
     * Every call builds a fresh adapter, replacing the previous one. A null list returns early and
     * leaves the current adapter in place.
     */
    public void loadSubjects(List<CourseProlistBean.DataBean.SubjectListBean> subjects) {
        if (subjects==null)return;
        MySimpleNewAdapter adapter = new MySimpleNewAdapter(activity,subjects,courseType);
        adapter.setOnItemClickListener(new MySimpleNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Indexes the list passed to this call, so the position maps into the group that
                // was shown when this adapter was created.
                CourseProlistBean.DataBean.SubjectListBean listBean = subjects.get(position);
                // Writes the group id held in selectedId, not the tapped subject's own id.
                SpUtils.getInstance(activity).putString(Constants.projectId, selectedId+"");
                // onSubjectSelected runs before dismiss, and dismiss then triggers
                // listener.close(), so the listener always sees the selection before the close.
                listener.onSubjectSelected(listBean);
                CoursePopup.this.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    public final void bindListeners() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoursePopup.this.dismiss();
            }
        });
        // A tap on the root view dismisses the popup, in the same way as the close button.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoursePopup.this.dismiss();

            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.close();
            }
        });

    }

    public void setupTabs(){
        // Tabs are added with setSelected false and before the listener is attached, so no
        // selection event fires while building. The first group is then loaded by hand further
        // down, while no tab appears selected.
        for (int i=0;i<subjects.size();i++){
            CourseProlistBean.DataBean dataBean = subjects.get(i);
            tableLayout.addTab(tableLayout.newTab().setText(dataBean.getName()),false);
        }
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores a tab position that falls outside the group list.
                if (subjects.size()>tab.getPosition()){
                    selectedId= subjects.get(tab.getPosition()).getId()+"";
                    loadSubjects(subjects.get(tab.getPosition()).getSubject_list());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });
        // The layout manager is set before the first loadSubjects call, which the RecyclerView
        // needs before it can lay out any adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (!subjects.isEmpty()){
            loadSubjects(subjects.get(0).getSubject_list());
            selectedId= subjects.get(0).getId()+"";
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //android 7.0 起按锚点下方剩余高度设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height below the anchor's visible bottom edge. For example,
            // a 1920 px screen with the anchor's bottom at 400 gives 1520. Below API 24, the
            // MATCH_PARENT height from initView is kept.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * close is called on every dismissal. onSubjectSelected is called only when a subject row is
     * tapped, just before that dismissal.
     */
    public interface SubjectSelectListener {
        void close();
        void onSubjectSelected(CourseProlistBean.DataBean.SubjectListBean subject);
    }

}
