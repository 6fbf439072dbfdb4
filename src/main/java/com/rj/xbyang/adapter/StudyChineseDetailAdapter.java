/*
 * Lays out one square cell per string in a five-column stroke-order grid. Every non-empty cell
 * draws the same shared Bihua, stopped at the stroke matching its position. Its spelling is looked
 * up from App.sCharacterAndSpell using the cell's string.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.app.App;
import com.rj.xbyang.widget.chinese.utils.BihuaParser;
import com.rj.xbyang.widget.chinese.view.HanzibihuaCurrentView;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;

public class StudyChineseDetailAdapter extends BaseRVAdapter<String> {

    Context mContext;
    private   BihuaParser.Bihua mBihua;
    public StudyChineseDetailAdapter(Context mContext, BihuaParser.Bihua bihua) {
        super(R.layout.item_study_chinese_detail);
        this.mContext = mContext;
        this.mBihua = bihua;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, String bean, int position) {

        LinearLayout llLayout = (LinearLayout) holder.getView(R.id.llLayout);

        ViewGroup.LayoutParams layoutParams = llLayout.getLayoutParams();
        HanzibihuaCurrentView mCurrentView = (HanzibihuaCurrentView) holder.getView(R.id.mCurrentView);

        //根据屏幕宽动态改变位置宽度高度
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 17) * 2 - DisplayUtil.dip2px(mContext,23) * 4) / 5;
        // The width subtracts two 17dp side margins and four 23dp gaps from the screen width and
        // splits the rest five ways, and the height copies it to make the cell square. For
        // example, a 1080px screen at density 3 gives (1080 - 102 - 276) / 5 = 140px.
        layoutParams.height = layoutParams.width ;

        llLayout.setLayoutParams(layoutParams);
        // Empty items only get the cell size; the stroke view shows the bare grid and the spelling is cleared.
        if (!TextUtils.isEmpty(bean)) {

            // Every cell gets the same parse and only the step differs: position 0 draws to step
            // 0, position 3 to step 3.
            mCurrentView.setBihua(mBihua);

            //根据索引显示到第几笔
            mCurrentView.setCurrentStep(position);

            //根据索引设置拼音
            holder.setText(R.id.tvSpell,App.sCharacterAndSpell.get(bean));
        } else {
            mCurrentView.setBihua(null);
            holder.setText(R.id.tvSpell, "");
        }



    }
}
