/*
 * Child row under HelpOneBean in the multi-type list, holding only a title and reporting its own
 * item type.
 */
package com.rj.xbyang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rj.xbyang.app.Constants;

public class HelpTwoBean implements MultiItemEntity {
    public String title;


    public HelpTwoBean(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return Constants.TYPE_HELP_TWO;
    }


}
