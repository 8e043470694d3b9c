// Stand-in for the address picker library (not served by any registry; the app calls it under this
// package): a bottom dialog with three linked columns (province, city, county) over the provinces it
// is given; "确定" hands the chosen three to the listener.
package app.shared.core.ui.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private final OnAddressPickListener listener;
    private final String selectedProvince, selectedCity, selectedCounty;
    private NumberPicker provinceColumn, cityColumn, countyColumn;

    /**
     * @param selectedProvince, selectedCity, selectedCounty names to start on, or null for the first
     */
    public AddressPicker(Activity activity, ArrayList<Province> provinces, String selectedProvince,
                         String selectedCity, String selectedCounty, OnAddressPickListener listener) {
        this.activity = activity;
        this.provinces = provinces;
        this.selectedProvince = selectedProvince;
        this.selectedCity = selectedCity;
        this.selectedCounty = selectedCounty;
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消", 0xFF999999);
        TextView confirm = button("确定", 0xFF3A8CFB);
        View space = new View(activity);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        provinceColumn = new NumberPicker(activity);
        cityColumn = new NumberPicker(activity);
        countyColumn = new NumberPicker(activity);
        for (NumberPicker p : new NumberPicker[]{provinceColumn, cityColumn, countyColumn}) {
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            columns.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns);

        fill(provinceColumn, names(provinces), indexOf(names(provinces), selectedProvince));
        fillCities(indexOf(cityNames(), selectedCity));
        fillCounties(indexOf(countyNames(), selectedCounty));
        provinceColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(0);
                fillCounties(0);
            }
        });
        cityColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(0);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Province province = provinces.isEmpty() ? null : provinces.get(provinceColumn.getValue());
                City city = null;
                County county = null;
                if (province != null && !province.getCities().isEmpty()) {
                    city = province.getCities().get(cityColumn.getValue());
                    if (!city.getCounties().isEmpty()) {
                        county = city.getCounties().get(countyColumn.getValue());
                    }
                }
                if (listener != null) {
                    listener.onAddressPicked(province, city, county);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    private Province currentProvince() {
        return provinces.isEmpty() ? null : provinces.get(provinceColumn.getValue());
    }

    private City currentCity() {
        Province p = currentProvince();
        if (p == null || p.getCities().isEmpty()) {
            return null;
        }
        return p.getCities().get(Math.min(cityColumn.getValue(), p.getCities().size() - 1));
    }

    private List<String> cityNames() {
        Province p = currentProvince();
        return p == null ? new ArrayList<String>() : names(p.getCities());
    }

    private List<String> countyNames() {
        City c = currentCity();
        return c == null ? new ArrayList<String>() : names(c.getCounties());
    }

    private void fillCities(int selected) {
        fill(cityColumn, cityNames(), selected);
    }

    private void fillCounties(int selected) {
        fill(countyColumn, countyNames(), selected);
    }

    private static void fill(NumberPicker picker, List<String> names, int selected) {
        if (names.isEmpty()) {
            names = new ArrayList<>();
            names.add("");
        }
        // the displayed values must be set after shrinking the range, or the picker rejects them
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(selected, names.size() - 1)));
    }

    private static int indexOf(List<String> names, String name) {
        return name == null ? 0 : Math.max(0, names.indexOf(name));
    }

    private static List<String> names(List<?> areas) {
        List<String> out = new ArrayList<>();
        for (Object o : areas) {
            if (o instanceof Province) {
                out.add(((Province) o).getAreaName());
            } else if (o instanceof City) {
                out.add(((City) o).getAreaName());
            } else if (o instanceof County) {
                out.add(((County) o).getAreaName());
            }
        }
        return out;
    }
}
