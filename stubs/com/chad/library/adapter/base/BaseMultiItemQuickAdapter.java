// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter whose rows take their
// layout from the item's type, with expandable items that show or hide their sub items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** Inserts the sub items of the expandable item at this adapter position right after it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) return;
        IExpandable expandable = (IExpandable) item;
        expandable.setExpanded(true);
        if (expandable.getSubItems() != null) {
            mData.addAll(position - getHeaderLayoutCount() + 1, expandable.getSubItems());
        }
        // The library's expand returns the count of inserted items and notifies only that range;
        // this stub returns nothing and redraws the whole list.
        notifyDataSetChanged();
    }

    public void collapse(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) return;
        removeSubItems((IExpandable) item);
        notifyDataSetChanged();
    }

    private void removeSubItems(IExpandable<?> expandable) {
        if (expandable.getSubItems() != null) {
            for (Object sub : expandable.getSubItems()) {
                if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) removeSubItems((IExpandable) sub);
                mData.remove(sub);
            }
        }
        expandable.setExpanded(false);
    }
}
