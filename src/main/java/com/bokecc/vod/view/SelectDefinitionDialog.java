/*
 * Flattens the label-to-code map into two parallel lists, so index i names the same definition in
 * both. labels() shows the names, selectedIndex() finds the current code, and onChoice reports the
 * chosen name and code together. A null map leaves both lists empty.
 */
package com.bokecc.vod.view;

import android.app.Activity;

import com.bokecc.vod.inter.SelectDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The definitions the video offers (label → code); the current one highlighted.
 */
public class SelectDefinitionDialog extends ChoiceDialog {

    private final int currentDefinition;
    private final List<String> names = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private final SelectDefinition selectDefinition;

    public SelectDefinitionDialog(Activity activity, int currentDefinition, Map<String, Integer> definitions, SelectDefinition selectDefinition) {
        super(activity);
        this.currentDefinition = currentDefinition;
        this.selectDefinition = selectDefinition;
        // The lists follow the map's iteration order, so the order on screen is whatever order the
        // caller's map gives.
        if (definitions != null) {
            for (Map.Entry<String, Integer> entry : definitions.entrySet()) {
                names.add(entry.getKey());
                codes.add(entry.getValue());
            }
        }
    }

    @Override
    List<String> labels() {
        return names;
    }

    @Override
    int selectedIndex() {
        // The current value is looked up among the codes, not the names: the int is boxed and
        // compared by equals, and a code the map lacks gives -1.
        return codes.indexOf(currentDefinition);
    }

    @Override
    void onChoice(int index) {
        selectDefinition.selectedDefinition(names.get(index), codes.get(index));
    }
}
