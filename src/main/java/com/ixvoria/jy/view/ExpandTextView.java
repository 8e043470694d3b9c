/*
 * Shows text folded to a set number of lines with a tappable expand label, inside an inflated
 * layout whose TextView it keeps. setFoldContent first shows the full text, then, once the view
 * has been laid out, counts its lines and, if there are more than maxLines, replaces it with a
 * shortened copy plus the label. Tapping the label puts the full text back. The line limit and
 * label text are read only when that posted check runs.
 */
package com.ixvoria.jy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoria.jy.R;

@SuppressLint("AppCompatCustomView")
public class ExpandTextView extends LinearLayout {

    //展开 收起
    public String expandText = "展开", retrackText = "收起";
    //整个TextView的控件
    public TextView contentView;
    //折叠时显示的行数，文本的总行数
    public int maxLines = 2, lineCount;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with attachToRoot true returns this layout, so findViewById searches the newly
        // attached child views for the content TextView.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_expand_text, this, true).findViewById(R.id.tv_content);
    }

    /**
     * 显示折叠的时候的长度
     *
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * 设置展开
     *
     * @param expand
     */
    public void setExpand(String expand) {
        expandText = expand;
    }

    /**
     * 设置收起
     *
     * @param retrack
     */
    public void setRetrack(String retrack) {
        retrackText = retrack;
    }

    /**
     * 初始化文本内容
     *
     * @param content
     */
    public void setFoldContent(final String content) {
        contentView.setText(content);
        // Cleared here because the real count only exists after the posted check runs.
        lineCount = 0;
        // Posting defers the work until after layout, when getLineCount and getLayout reflect the
        // full text.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                //得到展开的行数
                lineCount = contentView.getLineCount();
                // Text that already fits is left as set, with no label and no click handling.
                if (lineCount <= maxLines) {
                    return;
                }
                //处理收起的
                setRetrackFoldContent(content);
                //去掉点击时的高亮
                contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
                // Without a movement method the ClickableSpan on the label would not receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes every long press on the text.
                        return true;
                    }
                });

            }
        });
    }

    /**
     * 收起的时候设置文本内容
     *
     * @param content
     */
    private void setRetrackFoldContent(final String content) {
        contentView.setMaxLines(maxLines);
        // getLineEnd gives the offset just past the last allowed line; dropping 3 characters
        // leaves room for the ellipsis, e.g. an end of 40 keeps 37 characters plus "...".
        String mSubText = content.substring(0, contentView.getLayout().getLineEnd(maxLines - 1) - 3) + "...";
        contentView.setText(mSubText);
        // Lifting the limit again lets the appended label wrap instead of being cut off.
        contentView.setMaxLines(Integer.MAX_VALUE);
        SpannableString mStringConent = new SpannableString(expandText);
        mStringConent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Restores the full content as plain text, which also removes the label.
                setExpandFoldContent(content);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.color_f4244f));
                ds.setUnderlineText(false);
            }
        }, 0, expandText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.append(mStringConent);
    }

    /**
     * 展开的时候设置文本内容
     *
     * @param content
     */
    private void setExpandFoldContent(final String content) {
        contentView.setText(content);
    }
}
