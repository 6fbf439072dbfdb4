/*
 * Renders groups of web shortcuts. Each PrintWebBean row shows its category name, an optional
 * delete-group button and a nested five-column grid backed by a fresh ItemRecyclerAdapter holding
 * the group's items. The mode set through setMode is copied into each child adapter at bind time
 * and decides what is shown and which taps are forwarded. Child taps reach OnMyClickListener with
 * the group position, the item position and a type code. setMode does not refresh rows by itself.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.bean.PrintWebBean;
import com.rj.xbyang.bean.WebItemBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

public class PrintWebAdapter extends BaseRVAdapter<PrintWebBean> {

    Context mContext;
    int mode;
    OnMyClickListener listener;
    public PrintWebAdapter(Context mContext,OnMyClickListener listener) {
        super(R.layout.item_print_web);
        this.mContext = mContext;
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * position  第几组
     * position1  第几个item
     */
    public interface OnMyClickListener{
        /**
         * type is 2 for a delete tap; otherwise it is the tapped item's getIsAdd value.
         */
        void onItemClickListener(ItemRecyclerAdapter adapter,int position,int position1,int type);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, PrintWebBean data, int position) {
        holder.setText(R.id.tvGroupName,data.getCat_name());
        // The delete-group button shows only in mode 1 and only for groups whose is_sys is 0.
        // Every other case hides it, which also resets recycled rows.
        if(mode == 1 && data.getIs_sys() == 0)//管理分组
            holder.setVisible(R.id.tvDeleteGroup,true);
        else
            holder.setVisible(R.id.tvDeleteGroup,false);

        RecyclerView itemRecycler = (RecyclerView) holder.getView(R.id.itemRecycler);
        // The count check keeps a recycled nested list from stacking one more divider decoration
        // on each rebind.
        if (itemRecycler.getItemDecorationCount() == 0) {

            itemRecycler.addItemDecoration(new GridDividerDecoration(32,
                    ContextUtil.getColor(R.color.white)));
        }

        itemRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));

        // A new child adapter is created on each bind. The captured group position and this
        // instance identify the group in callbacks.
        final ItemRecyclerAdapter mAdapter = new ItemRecyclerAdapter(mContext);
        mAdapter.setMode(mode);
        itemRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(data.getList());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {

                // The item is read from the group's list by the child position, so the child
                // adapter must hold that same list.
                WebItemBean bean = data.getList().get(position1);
                switch (view.getId())
                {
                    case R.id.civItemDelete://删除

                        listener.onItemClickListener(mAdapter,position,position1,2);

                        break;
                        case R.id.ivItemImage:
                            // Image taps are forwarded only when mode is 0; in any other mode they
                            // are ignored.
                            if(mode == 0){//1是自定义

                                listener.onItemClickListener(mAdapter,position,position1,bean.getIsAdd());

                            }
                            break;
                }
            }
        });

        holder.addOnClickListener(R.id.tvDeleteGroup);//删除分组



    }
}
