/*
 * Top-level expandable row for a multi-type list, holding HelpTwoBean children through
 * AbstractExpandableItem and reporting its own item type.
 */
package com.rj.xbyang.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rj.xbyang.app.Constants;

public class HelpOneBean extends AbstractExpandableItem<HelpTwoBean> implements MultiItemEntity {

    public String title;


    public HelpOneBean(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Must stay distinct from HelpTwoBean's type.
        return Constants.TYPE_HELP_ONE;
    }

    /**
     * Level 0 marks this as the outermost tier of the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
