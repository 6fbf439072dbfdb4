/*
 * Shows image URLs in a list with multi-selection from SelectedAdapter. One flag shows or hides
 * the selection marker on every row. Helpers select all, clear the selection, or return the
 * selected URLs joined by commas.
 */
package com.rj.xbyang.adapter;

import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.base.SelectedAdapter;
import com.softgarden.baselibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionImagesAdapter extends SelectedAdapter<String> {
    private int isSelectAll;
    private boolean showSelect;

    public CollectionImagesAdapter() {
        super(R.layout.item_collection_images);
        setDefSelectedIndex(-1);
        setSelectMode(true, true);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, String item, int position) {
        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover), item);
        holder.setVisible(R.id.ivSelect, showSelect);
    }


    public void setSelectAll() {
        List<Integer> list = new ArrayList<>();
        // Select-all builds every index from 0 to size minus 1, so three images give [0, 1, 2].
        for (int i = 0; i < mData.size(); i++) {
            list.add(i);
        }
        setSelectedList(list);
        notifyDataSetChanged();
    }

    public void setUnSelectAll() {
        setSelectedList(new ArrayList<>());
        notifyDataSetChanged();
    }

    public void showSelect(boolean b) {
        this.showSelect = b;
        notifyDataSetChanged();
    }

    public String getSelectedUrls() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getSelectedList().size(); i++) {
            // URLs are appended in the order of the selected list, each one after a comma.
            // Selecting a and then b builds ",a,b" before subPrefix is applied with ",".
            builder.append("," + getItem(getSelectedList().get(i)));
        }
        return StringUtil.subPrefix(builder.toString(), ",");
    }


}
