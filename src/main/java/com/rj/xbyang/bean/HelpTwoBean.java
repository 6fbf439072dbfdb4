package com.rj.xbyang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HelpTwoBean implements MultiItemEntity {
    public String title;


    public HelpTwoBean(String title) {
        this.title = title;
    }

    /**
     * Type 3 must stay distinct from HelpOneBean's 2.
     */
    @Override
    public int getItemType() {
        return 3;
    }


}
