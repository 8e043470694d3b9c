/*
 * A BaseAdapter that shows each string of items in the text view of array_item_layout and reuses
 * rows through ArrayItemHolder; the id of each item is its position.
 */
package wheel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoria.jy.R;

import java.util.List;

/**
 * Simple adapter showing a list of strings.
 *
 */
public class ArrayWheelAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;

    /**
     * The caller's list is stored as given and read at every call, so later changes to it show on
     * the next bind.
     */
    public ArrayWheelAdapter(Context context, List<String> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        ArrayItemHolder holder;

        // A new row is inflated with a null parent and its holder is stored as the tag; a recycled
        // row only reads that tag back.
        if (convertView == null) {
            holder = new ArrayItemHolder();

            view = LayoutInflater.from(context).inflate(R.layout.array_item_layout, null);
            holder.textView = (TextView) view.findViewById(R.id.text);
            LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ArrayItemHolder) view.getTag();
        }

        String text = items.get(i);
        holder.textView.setText(text);

        return view;
    }

    public class ArrayItemHolder{
        TextView textView;
    }
}
