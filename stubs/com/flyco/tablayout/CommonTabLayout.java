// Stand-in for FlycoTabLayout (com.flyco.tablayout): tabs of equal width with title and icons; with
// fragments given, the selected tab's fragment is shown in the container and the others hidden.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final TabStrip strip;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, true) {
            @Override
            void changed(int index) {
                showFragment(index);
            }
        };
        addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        int count = tabEntitys.size();
        String[] titles = new String[count];
        int[] selected = new int[count];
        int[] unselected = new int[count];
        for (int i = 0; i < count; i++) {
            titles[i] = tabEntitys.get(i).getTabTitle();
            selected[i] = tabEntitys.get(i).getTabSelectedIcon();
            unselected[i] = tabEntitys.get(i).getTabUnselectedIcon();
        }
        strip.setTabs(titles, selected, unselected);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) transaction.add(containerViewId, fragment).hide(fragment);
        transaction.commit();
        setTabData(tabEntitys);
        showFragment(strip.current);
    }

    private void showFragment(int index) {
        if (fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commit();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }

    /** Selects the tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
    }
}
