/*
 * Binds share records into rows showing the token's remaining lifetime, creation time, an icon
 * chosen by share channel code and the shared text, and registers three child views for the base
 * adapter's click handling.
 */
package com.rj.xbyang.adapter;

import android.content.Context;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.EmailBean;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.TimeUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class EmailAdapter extends BaseRVAdapter<EmailBean> {

    Context mContext;

    public EmailAdapter(Context context) {
        super(R.layout.item_email);
        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, EmailBean emailBean, int position) {
        // Precedence: expire 0 shows 永久 whatever overtime holds; otherwise overtime, compared with
        // the current time in seconds, decides between 失效 and the hour count.
        if (0 == emailBean.getExpire()) {//永久
            holder.setText(R.id.tvTokenTime, "永久");
        } else {
            if (System.currentTimeMillis() / 1000 > emailBean.getOvertime()) {//失效
                holder.setText(R.id.tvTokenTime, "失效");
            } else {
                holder.setText(R.id.tvTokenTime, emailBean.getExpire() + "h");
            }
        }
        // Appending "000" turns the seconds value into a millisecond string for TimeUtils, e.g. 1
        // becomes "1000".
        holder.setText(R.id.tvCreateTime, TimeUtils.timeStr2Str(emailBean.getCreatetime() + "000", "yyyy-MM-dd HH:mm:ss"));
        CircleImageView ivImage = holder.getView(R.id.ivImage);
        String share_app = emailBean.getShare_app();
        int id = 0;
        // Codes "1" to "7" pick an icon; any other code leaves id at 0, and a null share_app
        // throws NullPointerException because a String switch dereferences its value.
        switch (share_app) {
            case "1":
                id = R.mipmap.email_pyq;
                break;
            case "2":
                id = R.mipmap.email_wechat;
                break;
            case "3"://weibo
                id = R.mipmap.email_weibo;
                break;
            case "4"://qq
                id = R.mipmap.email_qq;
                break;
            case "5"://zone qq空间
                id = R.mipmap.email_zome;
                break;
            case "6"://二维码
                id = R.mipmap.email_qrcode;
                break;
            case "7"://复制
                id = R.mipmap.email_copy;
                break;
        }
        ImageUtil.loadImage(ivImage, id);
        holder.setText(R.id.tvContent, emailBean.getShare_words());

        // What these three views do is decided by the base adapter's child-click listener, not
        // here.
        holder.addOnClickListener(R.id.llNext);
        holder.addOnClickListener(R.id.btnRemoveToken);
        holder.addOnClickListener(R.id.btnDelete);


    }
}
