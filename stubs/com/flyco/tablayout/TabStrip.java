// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of tabs (optional icon above a title)
// that the three tab layouts share. A tap on another tab selects it and calls onTabSelect; a tap on
// the selected tab calls onTabReselect.
package com.flyco.tablayout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabStrip extends LinearLayout {
    /**
     * These title colours are fixed, while FlycoTabLayout's tab layouts take them from XML
     * attributes or setters such as setTextSelectColor.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private final boolean equalWidths;
    private int[] selectedIcons;
    private int[] unselectedIcons;
    int current;
    OnTabSelectListener listener;

    TabStrip(Context context, boolean equalWidths) {
        super(context);
        this.equalWidths = equalWidths;
        setOrientation(HORIZONTAL);
    }

    void setTabs(String[] titles, int[] selectedIcons, int[] unselectedIcons) {
        removeAllViews();
        this.selectedIcons = selectedIcons;
        this.unselectedIcons = unselectedIcons;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            if (selectedIcons != null && (selectedIcons[i] != 0 || unselectedIcons[i] != 0)) {
                tab.addView(new ImageView(getContext()));
            }
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(v -> tap(index));
            addView(tab, new LayoutParams(equalWidths ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (current >= titles.length) current = 0;
        update();
    }

    private void tap(int index) {
        if (index != current) {
            select(index);
            if (listener != null) listener.onTabSelect(index);
        } else if (listener != null) {
            listener.onTabReselect(index);
        }
    }

    void select(int index) {
        current = index;
        update();
        changed(index);
    }

    /** Called after the selection moved, by tap or by code. */
    void changed(int index) {
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            ((TextView) tab.getChildAt(tab.getChildCount() - 1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            if (tab.getChildCount() == 2) {
                ((ImageView) tab.getChildAt(0)).setImageResource(selected ? selectedIcons[i] : unselectedIcons[i]);
            }
        }
    }
}
