/*
 * Shows a vertical stack of floors, one row per reply in a SubComments list, each built by a
 * SubFloorViewBuilder, and lets the user send a follow-up question on the latest reply.
 * setComments and setFactory must be called before refreshFloors. refreshFloors shows at most the
 * last two replies through showFloors, then fixes layout and adds a button row through
 * updateFloorButtons. Tapping 查看全部 rebuilds every reply and appends a 收起全部 row that collapses back
 * to the last two. The more-question button opens a bottom popup whose submit goes through
 * AskAgainPresenter, and the result returns to onScuess, which refreshes the attached
 * QuesListFragment.
 */
package com.ixvoria.jy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.bean.my.QuestListBean;
import com.ixvoria.jy.bean.my.SubComments;
import com.ixvoria.jy.layout.question.QuesListFragment;

import app.presenter2.AskAgainPresenter;
import app.ui.popup.SubFloorViewBuilder;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Implements IView so the AskAgainPresenter created in showAskPopup can report the submit result
 * back through onScuess and onFaile.
 */
public class FloorView extends LinearLayout implements IView{
    // 盖楼需要的评论
    public SubComments comments;
    // 盖楼需要的评论布局工厂
    public SubFloorViewBuilder factory;
    // 背景Drawable
    public Drawable boundDrawer;

    /**
     * Holds the floor_more_question button of whichever row was set up last by showFloors or
     * updateFloorButtons; each setup overwrites it.
     */
    public TextView moreView;
    /**
     * Refreshed after a successful follow-up; may stay null, in which case only the toast is
     * shown.
     */
    public QuesListFragment fragment;
    /**
     * Both maps are rebuilt from scratch on every submit click, so no values carry over between
     * requests.
     */
    public HashMap<String, Object> params;
    public HashMap<String, Object> headers;

    /**
     * Every constructor ends in initView, so the vertical orientation holds however the view is
     * created.
     */
    public FloorView(Context context) {
        super(context);
        initView(context);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setPosition(int position) {

    }

    /**
     * 当设置的背景为我们框架里的Drawable对象的时候，就会画出背景到画布上
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = getChildCount();

        // The single drawable is re-bounded to each child's rectangle and drawn before
        // super.dispatchDraw, so it appears underneath every child's own content; with no drawable
        // or no children only the children are drawn.
        if (boundDrawer != null && count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                boundDrawer.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                boundDrawer.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * 设置为竖直排列
     *
     * @param context
     */
    public final void initView(Context context) {
        // Vertical so the floors stack top to bottom in the order they are added.
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setFactory(SubFloorViewBuilder factory) {
        this.factory = factory;
    }

    /**
     * Counts every child, so the empty or placeholder button rows added below the floors are
     * included, not only reply rows.
     */
    public int getFloorNum() {
        return getChildCount();
    }

    public void setBoundDrawer(Drawable boundDrawer) {
        this.boundDrawer = boundDrawer;
    }

    /**
     * showFloors only appends views, so calling this on a view that already holds floors adds them
     * again below the old ones.
     */
    public void refreshFloors() {
        if (comments.iterator() == null) {
            return;
        }
        showFloors();
        // 更新盖楼的按钮
        updateFloorButtons(2);
    }

    /**
     * 更新各个楼层的按钮状态
     *
     * @param showState 1：添加“收起全部”按钮；2：只有一层楼时添加按钮栏
     */
    public void updateFloorButtons(final int showState) {
        final int firstFloor, lastFloor;
        firstFloor = 0;
        lastFloor = getChildCount();
        // Each child, floor or button row alike, is reset to full width, content height,
        // top-centred and zero margins.
        for (int i = firstFloor; i < lastFloor; i++) {
            final View view = getChildAt(i);
            // 设置View的排列属性，水平居中，顶部对齐
            LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpBtn.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // 将默认的间距值赋值给边距
            lpBtn.leftMargin = 0;
            lpBtn.rightMargin = 0;
            lpBtn.topMargin = i == lastFloor - 1 ? 0 : 0;
            view.setLayoutParams(lpBtn);
        }

        // State 1 is reached only after the full expansion in showFloors; the appended row
        // collapses the list again.
        if (showState == 1) {
            // 最末尾添加一个“收起全部”的按钮
            final View collect = factory.createPlaceholderView(this);
            final TextView collectText = (TextView) collect.findViewById(R.id.floor_toggle_text);
            moreView = collect.findViewById(R.id.floor_more_question);
            // When the newest reply has atype 2 the more-question button on this row is hidden.
            if (this.comments.get(this.comments.size() - 1).getAtype() == 2) {
                moreView.setVisibility(GONE);
            }
            View collectBottom = collect.findViewById(R.id.floor_bottom_line);
            collectBottom.setVisibility(VISIBLE);

            collectText.setText("收起全部");
            this.addView(collect);
            collectText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAllViews();
                    // Collapsing clears everything and rebuilds the last-two layout through
                    // showFloors alone.
                    showFloors();
                }
            });

            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreQuestion();
                }
            });
        }


        // State 2 adds a placeholder row only when there is exactly one reply, so that single
        // floor still gets a more-question button below it; with two or more nothing is added
        // here.
        if (showState == 2 && this.comments.size() == 1) {
            final View collect = factory.createPlaceholderView(this);
            final TextView collectText = (TextView) collect.findViewById(R.id.floor_toggle_text);

            moreView = collect.findViewById(R.id.floor_more_question);
            if (this.comments.get(this.comments.size() - 1).getAtype() == 2) {
                moreView.setVisibility(GONE);
            }
            View collectBottom = collect.findViewById(R.id.floor_bottom_line);
            collectBottom.setVisibility(VISIBLE);

            collectText.setText("查看全部");
            if (this.comments.size() == 1) {
                collectText.setVisibility(GONE);
            }
            this.addView(collect);

            collectText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comments.size() <= 2) {
                        collectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        removeAllViews();
                        Iterator<? extends QuestListBean.DataBean.QuesBean.RepsBean> iter = comments.iterator();
                        while (iter.hasNext()) {
                            QuestListBean.DataBean.QuesBean.RepsBean comment = iter.next();
                            // 构造出楼层的View对象
                            final View subFloorView = factory.buildSubFloorView(comment, FloorView.this);
                            FloorView.this.addView(subFloorView);
                        }
                        String message = "onClick: ssssss" + comments.size();
                        updateFloorButtons(2);
                    }
                }
            });
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreQuestion();
                }
            });
        }

    }

    /**
     * 显示最后的楼层（最多两层）
     */
    public void showFloors() {
        // collectText ends up as the view that carries the toggle and more-question buttons. With
        // more than two replies that is an empty view from the factory placed after the last two
        // floors. With one or two replies it is the last floor itself.
        View collectText = null;
        if (this.comments.size() > 0) {
            if (this.comments.size() > 2) {
                // Example: with 5 replies, position is 5, so replies at indexes 3 and 4 are shown.
                int position = this.comments.size();
                final View subFloorView1 = factory.buildSubFloorView(this.comments.get(position - 2), this);
                this.addView(subFloorView1);
                final View subFloorView2 = factory.buildSubFloorView(this.comments.get(position - 1), this);
                this.addView(subFloorView2);
                // 所有楼层的显示或者消失都需要依赖收起的按钮的
                collectText = factory.createEmptyView(this);
                this.addView(collectText);
            } else {
                if (this.comments.size() == 2) {
                    final View subFloorView1 = factory.buildSubFloorView(this.comments.get(0), this);
                    this.addView(subFloorView1);
                    collectText = factory.buildSubFloorView(this.comments.get(1), this);
                    this.addView(collectText);
                } else if (this.comments.size() == 1) {
                    collectText = factory.buildSubFloorView(this.comments.get(0), this);
                    this.addView(collectText);
                }
            }
        }

        // With an empty list collectText stays null and no buttons are wired.
        if (collectText != null) {
            TextView tv = collectText.findViewById(R.id.floor_toggle_text);
            moreView = collectText.findViewById(R.id.floor_more_question);
            if (comments.get(comments.size() - 1).getAtype() == 2) {
                moreView.setVisibility(GONE);
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv.setText("查看全部");
            // The 查看全部 label is hidden for a single reply. With exactly two it stays visible, but
            // its click handler below acts only when there are more than two.
            if (comments.size() < 2) {
                tv.setVisibility(GONE);
            }
            collectText.findViewById(R.id.floor_buttons_line).setVisibility(VISIBLE);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expands by clearing all rows, building one floor per reply in iteration
                    // order, then adding the collapse row with state 1.
                    if (comments.size() > 2) {
                        TextView tv = v.findViewById(R.id.floor_toggle_text);
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        // 展开全部楼层
                        removeAllViews();
                        Iterator<? extends QuestListBean.DataBean.QuesBean.RepsBean> iter2 = comments.iterator();
                        while (iter2.hasNext()) {
                            QuestListBean.DataBean.QuesBean.RepsBean comment = iter2.next();
                            final View subFloorView = factory.buildSubFloorView(comment, FloorView.this);
                            FloorView.this.addView(subFloorView);
                        }
                        updateFloorButtons(1);
                    }
                }
            });
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreQuestion();
                }
            });
        }

    }

    /**
     * 测量FloorView的大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Opens a full-width popup at the bottom of the window and dims the host window to 0.65 alpha
     * until it closes; the view's context must be an Activity, or the casts to Activity throw.
     */
    public final void showAskPopup(final int qid, final String specialty, String s) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.popup_ask_again, null);
        // 宽度铺满，高度自适应
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        setWindowAlpha(0.65f, (Activity) getContext());
        popupWindow.setAnimationStyle(R.style.ask_again_popup_anim);
        popupWindow.showAtLocation(FloorView.this, Gravity.BOTTOM, 0, 0);

        final TextView submit = popupWindowView.findViewById(R.id.ask_again_submit);
        final EditText contentEdit = popupWindowView.findViewById(R.id.content);
        TextView question = popupWindowView.findViewById(R.id.ask_again_title);

        // Focuses the input and raises the soft keyboard so typing can start at once.
        contentEdit.requestFocus();
        getEdit();
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every character outside the allowed set. Writing the result back fires
                // this watcher again, but that pass finds nothing to strip, so the loop stops; the
                // cursor is then moved to the end.
                String editable = contentEdit.getText().toString();
                // 过滤掉不允许输入的字符
                String str = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9\uff0c,\u3002.?\uff1f!\uff01\u3001\uff1b;\uff1a:~()\uff08\uff09<>\u300a\u300b'\"\"\u2019\u201d\u2014_-\u2014%_+-=/*\uffe5\uff05\u201c\u201d\uff5e\u2026\u2026\uff0b\uff0d\uff1d$@ ]")
                        .matcher(editable).replaceAll("");
                if (!editable.equals(str)) {
                    contentEdit.setText(str);
                    contentEdit.setSelection(str.length());
                }
            }
        });
        question.setText("正在追问 ");
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved token read through SpUtils under Constants.token is sent as the
                // Authorization header.
                String accessToken = SpUtils.getInstance(getContext()).getString(Constants.token);
                headers = new HashMap<>();
                headers.put("Authorization", accessToken);
                params = new HashMap<>();
                params.put("qid", qid);

                String content = contentEdit.getText().toString().trim();
                // Blank or whitespace-only input only shows a toast and sends nothing; the popup
                // closes and the window alpha is restored in both cases.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getContext(), "内容不能为空");
                } else {
                    params.put("content", content);
                    new AskAgainPresenter(FloorView.this).askAgain(headers, params);
                }
                setWindowAlpha(1.0f, (Activity) getContext());
                popupWindow.dismiss();
            }
        });
        // Restores full window alpha however the popup is closed, not only through submit.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f, (Activity) getContext());
                popupWindow.dismiss();
            }
        });
    }

    public void getEdit() { //让输入法跳出来
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Changes the alpha of the whole Activity window, which dims everything behind the popup.
     */
    public void setWindowAlpha(float a, Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = a;
        context.getWindow().setAttributes(lp);
    }
    public void setFragment(QuesListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Works from the newest reply, so the list must be non-empty; with 3 replies, index 2 supplies
     * the qid passed to the popup.
     */
    public void onMoreQuestion() {
        int num = this.comments.size();
        int qid = 0;
        String content = this.comments.get(num - 1).getContent();
        qid = this.comments.get(num - 1).getQid();
        String specialty = this.comments.get(num - 1).getTname();

        showAskPopup(qid, specialty, content);
    }

    @Override
    public void onScuess(Object object) {
        // Only RegistBean results are handled. Error code 0 refreshes the fragment and confirms,
        // 1003 reports a parameter error, and any other code shows nothing.
        if (object instanceof RegistBean) {
            RegistBean askAgain = (RegistBean) object;
            String msg = askAgain.getMsg();
            if (askAgain.getErr() == 0) {
                if (fragment != null){
                    fragment.refresh();
                }
                ToastUtil.showToast(getContext(), "追问成功");
            } else if (askAgain.getErr() == 1003) {
                ToastUtil.showToast(getContext(), "参数错误");
            }
        }
    }

    @Override
    public void onFaile(String msg) {

    }
}
