/*
 * Small view helpers: a global one-second click throttle, digit and emptiness checks for strings,
 * and text prefixed by an icon that CenteredImageSpan centers vertically.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import java.util.regex.Pattern;

/**
 * 点击时禁用空间的本地辅助类，可防止在控件禁用之前出现双击
 * <p/>
 */
public class ViewUtils {

    /**
     * This value is shared by every caller, so a click on one view blocks clicks on all other
     * views for the next second.
     */
    public static long lastClickTime = 0;

    /**
     * 判断是否快速点击两次时间间隔是否少于1秒
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated even when a click is refused. With clicks at 0, 600 and 1300
        // ms, only the first is allowed, because each later gap is under 1000 ms.
        boolean isAllowed = (currentTime - lastClickTime) >= 1000; //1秒的间隔內只能允許一次点击
        lastClickTime = currentTime;
        return isAllowed;
    }

    /**
     * 判断是否为纯数字
     */
    public static boolean isDigits(String str) {
        // The * quantifier lets the empty string match, so "" returns true while null returns
        // false.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (str != null) {
            if (pattern.matcher(str).matches()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断字符串非空
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }


    /**
     * 建立一个包含icon的字符串
     */
    public static SpannableString buildIconText(Context context, String text, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        int width = DensityUtil.dp2px(context, 40);
        int height = DensityUtil.dp2px(context, 16);
        // Two spaces are added: the first carries the icon span and the second stays as a gap
        // before the text.
        String spaceTag = "  ";
        SpannableString spannableString = new SpannableString(spaceTag + text);
        // The bounds fix the icon at 40dp by 16dp, whatever the drawable's own size is.
        drawable.setBounds(0, 0, width, height);
        ImageSpan span = new CenteredImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, 1);
        return spannableString;
    }

    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom,
                         @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the icon on the text line by taking the midpoint of y+ascent and y+descent
            // minus half the icon height. For example, y 100, ascent -30 and descent 8 give 89,
            // and subtracting 8 for a 16 px icon gives 81.
            int transY = (y + fm.descent + y + fm.ascent) / 2
                    - drawable.getBounds().bottom / 2;
            canvas.save();
            // The extra 3 pixels move the icon slightly above that center, and save and restore
            // keep the translation from affecting later drawing.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();

        }
    }
}
