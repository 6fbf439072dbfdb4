package com.rj.xbyang.bean;

/** The main screen's name for a tab entry; it is a TabEntity. */
public class TabLayoutBean extends TabEntity {

    public TabLayoutBean(String title, int selectedIcon, int unSelectedIcon) {
        super(title, selectedIcon, unSelectedIcon);
    }
}
