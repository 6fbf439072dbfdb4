/*
 * Binds a list of to-do strings into swipeable rows whose background image, left and right padding
 * and leading icon all come from one theme index fixed at construction, so every row in one
 * adapter shares the same look. Each bind picks the theme's resources in a switch, applies them,
 * sets the text and wires the delete button, which closes the row's swipe menu and removes that
 * row from the list. Taps on the row body are registered with the holder for the base adapter's
 * click handling. Two static helpers turn full-width punctuation and characters into half-width
 * forms.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.rj.xbyang.R;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.DisplayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditToDoListAdapter extends BaseRVAdapter<String> {

    Context mContext;
    /**
     * Theme index read by every bind; values 0 to 19 select a resource set, and anything else
     * leaves the row with no background, side padding or icon.
     */
    int mPosi;

    /**
     * posi is stored as given and has no setter, so a different theme needs a new adapter.
     */
    public EditToDoListAdapter(Context context, int posi) {
        super(R.layout.item_edit_to_do_list);
        this.mContext = context;
        this.mPosi = posi;

    }

    @Override
    public void onBindVH(final BaseRVHolder holder, String s, final int position) {
        // Registers itemBack with the holder so taps on the row body go through the base adapter's
        // child-click listener rather than a listener set here.
        holder.addOnClickListener(R.id.itemBack);
        LinearLayout itemBack = holder.getView(R.id.itemBack);
        TextView tvContent = holder.getView(R.id.tvContent);
        // These starting values survive only into the default branch below, where backId, l and r
        // are never reassigned.
        int backId = 0;
        int l = 0;
        int r = 0;
        int iconId = R.mipmap.shape_1;
        // Each case pairs a background with a dp padding pair passed through DisplayUtil.dip2px;
        // for example theme 10 uses 32 on the left and 106 on the right, the most uneven pair in
        // the switch.
        switch (mPosi) {
            case 0:
                backId = R.mipmap.keai_2;
                l = DisplayUtil.dip2px(mContext, 78);
                r = DisplayUtil.dip2px(mContext, 83);
                iconId = R.mipmap.shape_1;
                break;
            case 1:
                backId = R.mipmap.oushi_2;
                l = DisplayUtil.dip2px(mContext, 60);
                r = DisplayUtil.dip2px(mContext, 57);
                iconId = R.mipmap.shape_2;
                break;
            case 2:
                backId = R.mipmap.zhongguofeng_2;
                l = DisplayUtil.dip2px(mContext, 47);
                r = DisplayUtil.dip2px(mContext, 47);
                iconId = R.mipmap.shape_2;
                break;
            case 3:
                backId = R.mipmap.daxue_2;
                l = DisplayUtil.dip2px(mContext, 68);
                r = DisplayUtil.dip2px(mContext, 58);
                iconId = R.mipmap.shape_3;
                break;
            case 4:
                backId = R.mipmap.heiban_2;
                l = DisplayUtil.dip2px(mContext, 85);
                r = DisplayUtil.dip2px(mContext, 72);
                iconId = R.mipmap.shape_4;
                break;
            case 5:
                backId = R.mipmap.qianbitou_2;
                l = DisplayUtil.dip2px(mContext, 75);
                r = DisplayUtil.dip2px(mContext, 75);
                iconId = R.mipmap.shape_2;
                break;

            case 6:
                backId = R.mipmap.shengri_2;
                l = DisplayUtil.dip2px(mContext, 68);
                r = DisplayUtil.dip2px(mContext, 60);
                iconId = R.mipmap.shape_5;
                break;
            case 7:
                backId = R.mipmap.huojian_2;
                l = DisplayUtil.dip2px(mContext, 95);
                r = DisplayUtil.dip2px(mContext, 93);
                iconId = R.mipmap.shape_2;
                break;
            case 8:
                backId = R.mipmap.jiangbei_2;
                l = DisplayUtil.dip2px(mContext, 74);
                r = DisplayUtil.dip2px(mContext, 70);
                iconId = R.mipmap.shape_2;
                break;
            case 9:
                backId = R.mipmap.juanzhou_2;
                l = DisplayUtil.dip2px(mContext, 83);
                r = DisplayUtil.dip2px(mContext, 77);
                iconId = R.mipmap.shape_2;
                break;
            case 10:
                backId = R.mipmap.changjinglu_2;
                l = DisplayUtil.dip2px(mContext, 32);
                r = DisplayUtil.dip2px(mContext, 106);
                iconId = R.mipmap.shape_2;
                break;
            case 11:
                backId = R.mipmap.xiaozhu_2;
                l = DisplayUtil.dip2px(mContext, 78);
                r = DisplayUtil.dip2px(mContext, 73);
                iconId = R.mipmap.shape_6;
                break;
            case 12:
                backId = R.mipmap.xiaoxiong_2;
                l = DisplayUtil.dip2px(mContext, 76);
                r = DisplayUtil.dip2px(mContext, 75);
                iconId = R.mipmap.shape_7;
                break;
            case 13:
                backId = R.mipmap.xiaogou_2;
                l = DisplayUtil.dip2px(mContext, 83);
                r = DisplayUtil.dip2px(mContext, 77);
                iconId = R.mipmap.shape_2;
                break;
            case 14:
                backId = R.mipmap.qie_2;
                l = DisplayUtil.dip2px(mContext, 87);
                r = DisplayUtil.dip2px(mContext, 80);
                iconId = R.mipmap.shape_3;
                break;
            case 15:
                backId = R.mipmap.huanxiong_2;
                l = DisplayUtil.dip2px(mContext, 83);
                r = DisplayUtil.dip2px(mContext, 96);
                iconId = R.mipmap.shape_1;
                break;
            case 16:
                backId = R.mipmap.cangshu_2;
                l = DisplayUtil.dip2px(mContext, 88);
                r = DisplayUtil.dip2px(mContext, 85);
                iconId = R.mipmap.shape_1;
                break;
            case 17:
                backId = R.mipmap.huli_2;
                l = DisplayUtil.dip2px(mContext, 95);
                r = DisplayUtil.dip2px(mContext, 76);
                iconId = R.mipmap.shape_1;
                break;
            case 18:
                backId = R.mipmap.tuzi_2;
                l = DisplayUtil.dip2px(mContext, 84);
                r = DisplayUtil.dip2px(mContext, 88);
                iconId = R.mipmap.shape_7;
                break;
            case 19:
                backId = R.mipmap.longmao_2;
                l = DisplayUtil.dip2px(mContext, 83);
                r = DisplayUtil.dip2px(mContext, 85);
                iconId = R.mipmap.shape_5;
                break;
            // An unknown index also sets iconId to 0, so together with the untouched backId, l and
            // r the row gets resource 0 and zero side padding.
            default:
                iconId = 0;
                break;
        }

        // Resource id 0 clears any background left on a recycled view; a real id replaces it.
        itemBack.setBackgroundResource(backId);
        // Only horizontal padding is themed; top and bottom are forced to 0 on every bind.
        itemBack.setPadding(l, 0, r, 0);
        // The icon is placed on the left of the text only; an iconId of 0 shows no icon.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);


        holder.setText(R.id.tvContent, s);
        Button button = holder.getView(R.id.btnDelete);
        // A new listener replaces the one from the view's previous item on every bind. On click
        // the swipe menu is closed first so the recycled view does not come back half-open;
        // holder.itemView must be a SwipeMenuLayout or the cast throws.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除后恢复
                ((SwipeMenuLayout) holder.itemView).quickClose();
                // Removes the item at the position captured when this row was bound;
                // notifyDataSetChanged then rebinds all rows, giving each a listener with its
                // current index.
                remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * None of these characters are regex metacharacters, so each replaceAll acts as a literal
     * swap; for example "【A】！ " becomes "[A]!". A null str throws NullPointerException at the
     * first replaceAll.
     */
    public static String stringFilter(String str) {
        String modifyStr = str.replaceAll("【", "[");
        modifyStr = modifyStr.replaceAll("】", "]");//替换全角的括号为半角的括号
        modifyStr = modifyStr.replaceAll("！", "!");//替换全角的感叹号为半角的感叹号
        modifyStr = modifyStr.replaceAll("：", ":");//替换全角的冒号为半角的冒号
        // The character class deletes each 『 or 』 wherever it occurs, paired or not.
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(modifyStr);
        // trim runs after the removal, so whitespace exposed by deleting a leading or trailing
        // mark is stripped too, e.g. "『 a』" ends as "a".
        return m.replaceAll("").trim();
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串.
     */
    public static String ToDBC(String input) {
        // Works on a char copy so input is not changed; a null input throws NullPointerException.
        // Chars are mapped one by one, and surrogate values fall outside both tests, so they pass
        // through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 becomes 32 and skips the range test below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Only values strictly between 65280 and 65375, that is 65281 to 65374, shift down by
            // 65248; for example 65281 becomes 33 and 65374 becomes 126, while 65280 and 65375 are
            // kept.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
