/*
 * Shows saved drafts with a timestamp, an image preview and a check box that stays hidden until
 * the owner calls setShowCB(true). Each row's checked look comes from the item's own select flag,
 * so changing a selection means updating the bean and refreshing the adapter.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.TextDraftBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class TextDraftAdapter extends BaseRVAdapter<TextDraftBean> {

    Context mContext;

    /**
     * False by default, so check boxes start hidden.
     */
    boolean isShowCB;

    public TextDraftAdapter(Context context) {
        super(R.layout.item_paget_draft);
        this.mContext = context;
    }


    @Override
    public void onBindVH(BaseRVHolder helper, TextDraftBean item, int position) {

        View cbView = helper.getView(R.id.mCheckBox);
        if (isShowCB) {
            cbView.setVisibility(View.VISIBLE);
        } else {
            cbView.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            cbView.setSelected(true);
        } else {
            cbView.setSelected(false);
        }
        // Appending "000" as text turns seconds into milliseconds, so a time of 1600000000 becomes
        // "1600000000000".
        helper.setText(R.id.tvTime, TimeUtils.timeStr2Str(item.getTime() + "000", "yyyy-MM-dd HH:mm:ss"));
        AppCompatImageView iconIv = helper.getView(R.id.ivImage);
        ImageUtil.loadImageNone(iconIv, item.getBitmapStr());

        // The image and check box are registered as clickable children, so taps on them reach the
        // owning screen rather than being handled here.
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.mCheckBox);

    }

    /**
     * Rebinds every row so that all check boxes appear or disappear together.
     */
    public void setShowCB(boolean isShowCB) {
        this.isShowCB = isShowCB;
        notifyDataSetChanged();
    }
}
