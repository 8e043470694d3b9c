package wheel.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Abstract Wheel adapter.
 *
 */
public abstract class TextWheelAdapter extends BaseWheelAdapter {

    /**
     * 0 means no view is created, -1 means a plain TextView styled by configureTextView, and any
     * other value is a layout to inflate.
     */
    private int itemResource;

    /**
     * 0 means the item view itself must be the TextView.
     */
    private int itemTextResource;

    private int emptyItemResource;

    /**
     * ARGB value: fully opaque, with every color channel 0x10.
     */
    private int textColor = 0xFF101010;


    /**
     * TextView.setTextSize interprets this as scaled pixels (sp).
     */
    private int textSize = 24;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Constructor.
     *
     * @param context
     *            the current context
     */
    public TextWheelAdapter(Context context, int itemResource) {
        // A text resource of 0 requires the item layout itself to be a TextView.
        this(context, itemResource, 0);
    }

    /**
     * Constructor.
     *
     * @param context
     *            the current context
     * @param itemResource
     *            the resource ID for a layout file containing a TextView to use when instantiating
     *            views
     * @param itemTextResource
     *            the resource ID for a text view in the item layout
     */
    public TextWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns text for specified item
     *
     * @param index
     *            the item index
     * @return the text of specified items
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = createItemView(itemResource, parent);
            }
            TextView textView = findTextView(cachedView, itemTextResource);

            if (textView != null) {
                CharSequence text = getItemText(index);

                if (text == null) {
                    // Null item text is replaced by an empty string.
                    text = "";
                }

                textView.setText(text);
                textView.setEnabled(false);
                // -1 stands for a plain TextView item
                if (itemResource == -1) {
                    // Styling is reapplied on every bind for plain items only; inflated layouts
                    // keep their own styling.
                    configureTextView(textView);
                }
            }

            return cachedView;
        }

        return null;
    }

    @Override
    public View getEmptyItemView(View cachedView, ViewGroup parent) {
        // createItemView returns null for resource 0, so this method can return null.
        if (cachedView == null) {
            cachedView = createItemView(emptyItemResource, parent);
        }

        if (emptyItemResource == -1 && cachedView instanceof TextView) {
            configureTextView((TextView) cachedView);
        }

        return cachedView;
    }

    /**
     * Configures text view. Is called for the plain text view items (resource ID -1).
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Loads a text view from view
     *
     * @param view the text view or layout containing it
     * @param textResource the text resource Id in layout
     * @return the loaded text view
     */
    private TextView findTextView(View view, int textResource) {
        TextView text = null;
        try {
            // With textResource 0, a view that is not a TextView yields null, and the item is
            // returned without text.
            if (textResource == 0 && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != 0) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return text;
    }

    /**
     * Creates a view from resource
     *
     * @param resource the resource ID
     * @param parent the parent view
     * @return the created view
     */
    private View createItemView(int resource, ViewGroup parent) {

        // 0 and -1 are sentinels, not layout IDs.
        switch (resource) {
        case 0:
            // no resource
            return null;
        case -1:
            // plain text view item
            return new TextView(context);
        default:
            // Passing parent supplies its layout params, and false keeps the view unattached.
            return inflater.inflate(resource, parent, false);
        }
    }
}
