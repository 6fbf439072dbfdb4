/*
 * Binds SubScribeBean rows with logo, name, intro, message count and like count, and adds a status
 * group header in tvTypeNum. The header shows on the first row and on each row whose status
 * differs from the row before it. Its count is taken from the three numbers stored by setNum.
 * Those fields start at 0, so headers show (0) until setNum has been called and the rows are bound
 * again.
 */
package com.rj.xbyang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.rj.xbyang.R;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class MyOneAdapter extends BaseRVAdapter<SubScribeBean> {

    //审核中数量,已通过数量,已拒绝数量
    int num1;
    int num2;
    int num3;

    Context mContext;
    public MyOneAdapter(Context mContext) {
        super(R.layout.item_my_one);
        this.mContext =mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, SubScribeBean bean, int position) {


        ImageUtil.loadImage((ImageView) holder.getView(R.id.ivCover), bean.getLogo());

        //用户名
        holder.setText(R.id.tvTitle, bean.getName());

        holder.setText(R.id.tvDes, bean.getIntro());
        holder.setText(R.id.tvContentNum, String.valueOf(bean.getMessage_num()));
        holder.setText(R.id.tvZan, String.valueOf(bean.getLikes_num()));

        int status = bean.getStatus();

        if (position == 0)//第一个
        {
            holder.setVisible(R.id.tvTypeNum,true);
            // Status 0 maps to 审核中 and 1 to 已通过; any other value, not only 2, maps to 已拒绝, and the
            // count uses the same mapping.
            String statusStr = status == 0 ? "审核中":(status == 1 ? "已通过":"已拒绝");

            int num = status == 0?num1:(status == 1 ? num2:num3);
            // For example, status 1 with num2 = 5 renders 已通过(5).
            holder.setText(R.id.tvTypeNum,String.format("%s(%d)",statusStr,num));
        }
        else //除掉第一个 和 上一条比较
        {
            // The header appears only where the status changes, so each header shows once only if
            // rows of one status are next to each other; statuses 0,0,1 give headers on rows 0 and
            // 2.
            if (getItem(position - 1).getStatus() != status)
            {
                holder.setVisible(R.id.tvTypeNum,true);
                String statusStr = status == 0 ? "审核中":(status == 1 ? "已通过":"已拒绝");
                int num = status == 0?num1:(status == 1 ? num2:num3);
                holder.setText(R.id.tvTypeNum,String.format("%s(%d)",statusStr,num));
            }
            else
            {
                // The view must be hidden explicitly because a recycled holder may still show a
                // header from an earlier binding.
                holder.setVisible(R.id.tvTypeNum,false);
            }
        }

    }

    /**
     * 保存多个分类的参数
     * @param num1
     * @param num2
     * @param num3
     */
    public void setNum(int num1,int num2,int num3)
    {
        // Only stores the counts without notifying, so rows that are already bound keep the old
        // numbers until they are bound again.
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }
}
