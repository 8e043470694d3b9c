/*
 * Renders a list of strings as plain centred TextViews built in code with no layout file. Rows are
 * recycled, and only new rows get styled.
 */
package app.adapter.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of a bottom list popup, one centred line each.
 */
public class SelectListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> data;

    public SelectListAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the popup shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // A recycled row already carries its padding, gravity, size and layout params, so only its
        // text is reset below.
        if (textView == null) {
            textView = new TextView(context);
            // 14 dp is turned into pixels for this screen, e.g. 28 px at density 2.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // ListView needs AbsListView.LayoutParams on its rows, and full width lets the
            // centring span the whole list.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        textView.setText(data.get(position));
        return textView;
    }
}
