// Stand-in for com.softgarden.baselibrary (the app's base library): a BaseRVAdapter whose rows can be
// selected by tapping; each row's view is marked selected (setSelected) while its index is selected.
package com.softgarden.baselibrary.base;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectedAdapter<T> extends BaseRVAdapter<T> {

    private List<Integer> mSelected = new ArrayList<>();
    private boolean mMulti;
    private boolean mCancelable;

    public SelectedAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(null);
    }

    /** The index selected at first; a negative index selects nothing. */
    public void setDefSelectedIndex(int index) {
        mSelected = new ArrayList<>();
        if (index >= 0) mSelected.add(index);
    }

    /** multi: several rows may be selected; cancelable: tapping a selected row unselects it. */
    public void setSelectMode(boolean multi, boolean cancelable) {
        mMulti = multi;
        mCancelable = cancelable;
    }

    public List<Integer> getSelectedList() {
        return mSelected;
    }

    public void setSelectedList(List<Integer> selected) {
        mSelected = new ArrayList<>(selected);
    }

    private void toggle(int position) {
        Integer index = position;
        if (mSelected.contains(index)) {
            if (mCancelable) mSelected.remove(index);
        } else {
            if (!mMulti) mSelected.clear();
            mSelected.add(index);
        }
        notifyDataSetChanged();
    }

    /** Taps select the row first, then reach the given listener. */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener((adapter, view, position) -> {
            toggle(position);
            if (listener != null) listener.onItemClick(adapter, view, position);
        });
    }

    @Override
    protected void convert(BaseRVHolder holder, T item) {
        holder.itemView.setSelected(mSelected.contains(holder.getLayoutPosition() - getHeaderLayoutCount()));
        super.convert(holder, item);
    }
}
