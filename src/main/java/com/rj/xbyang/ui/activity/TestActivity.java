/*
 * Builds an on-screen grid whose row and column counts come from two counters that the user steps
 * up or down. The plus and minus images change the integers shown in tvOne and tvTwo. Tapping
 * tvChange makes changeTable read both values, clear mTableLayout and rebuild it with that many
 * rows of fixed-height TextView cells, picking each cell's border drawable by whether it sits in
 * the last row or last column. The toolbar's add action then walks whatever table exists and fills
 * the first three rows and columns with text of growing length, so it only affects cells that
 * changeTable has already created.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;

public class TestActivity extends ToolbarActivity {
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mTableLayout)
    TableLayout mTableLayout;
    @BindView(R.id.ivSubOne)
    AppCompatImageView ivSubOne;
    @BindView(R.id.ivAddOne)
    AppCompatImageView ivAddOne;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.ivSubTwo)
    AppCompatImageView ivSubTwo;
    @BindView(R.id.ivAddTwo)
    AppCompatImageView ivAddTwo;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvChange)
    TextView tvChange;
    int width;

    /**
     * Starts the screen with a plain Intent that carries no extras, so it reads no input from the
     * caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Adds two right-hand text actions, wired to rightClick and deleteClick, and a 1-unit
        // bottom divider in the viewLine colour.
        return builder
                .setTitle("画板测试")
                .addRightText("添加", v -> rightClick())
                .addRightText("删除", v -> deleteClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * 添加
     */
    private void rightClick() {
       // Walks the rows currently in the table; with zero rows the loop does nothing.
       for(int row=0;row<mTableLayout.getChildCount();row++){
           //获取指定位置的TableRow
           TableRow table_1_1 = (TableRow) mTableLayout.getChildAt(row);
           for(int sub=0;sub<table_1_1.getChildCount();sub++){
               TextView textView = (TextView) table_1_1.getChildAt(sub);
               // Only cells in rows 0–2 and columns 0–2 receive text, and cell (row, sub) gets
               // 3*row+sub+1 copies of the phrase: (0,0) gets 1, (1,0) gets 4 and (2,2) gets 9;
               // cells outside that range are left as they are.
               if(row==0&&sub==0){
                   textView.setText("双击编辑文本内容");
               }else if(row==0&&sub==1){
                   textView.setText("双击编辑文本内容双击编辑文本内容");
               }else if(row==0&&sub==2){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }else if(row==1&&sub==0){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }else if(row==1&&sub==1){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }else if(row==1&&sub==2){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }else if(row==2&&sub==0){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }else if(row==2&&sub==1){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }else if(row==2&&sub==2){
                   textView.setText("双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容双击编辑文本内容");
               }

           }



       }





    }


    /**
     * 删除
     */
    private void deleteClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initialize() {

    }

    /**
     * All five clickable views share this handler through the binding, and the view id selects the
     * action.
     */
    @OnClick({R.id.ivSubOne, R.id.ivAddOne, R.id.ivSubTwo, R.id.ivAddTwo, R.id.tvChange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSubOne:
                // parseInt throws NumberFormatException if the label text is not an integer; there
                // is no lower or upper bound, so minus can go to zero or below.
                int tvOne = Integer.parseInt(this.tvOne.getText().toString().trim());
                // The subtraction is done before the concatenation with "", so a label of "3"
                // becomes 2 and then "2".
                this.tvOne.setText(tvOne - 1 + "");
                break;
            case R.id.ivAddOne:
                // Reuses the local int declared in the previous case, since all cases share one
                // switch scope; the field is therefore reached through this.
                tvOne = Integer.parseInt(this.tvOne.getText().toString().trim());
                this.tvOne.setText(tvOne + 1 + "");
                break;
            case R.id.ivSubTwo:
                int tvTwo = Integer.parseInt(this.tvTwo.getText().toString().trim());
                this.tvTwo.setText(tvTwo - 1 + "");
                break;
            case R.id.ivAddTwo:
                tvTwo = Integer.parseInt(this.tvTwo.getText().toString().trim());
                this.tvTwo.setText(tvTwo + 1 + "");
                break;
            case R.id.tvChange:
                changeTable();
                break;
        }
    }

    /**
     * 变化table
     */
    private void changeTable() {
        // Clears the old rows first, so each tap rebuilds the grid instead of adding to it.
        mTableLayout.removeAllViews();
        String one = tvOne.getText().toString().trim();
        String two = tvTwo.getText().toString().trim();
        // oneInt gives the row count and twoInt the column count; zero or negative values skip the
        // loops and leave the table empty.
        int oneInt = Integer.parseInt(one);
        int twoInt = Integer.parseInt(two);
        for (int i = 0; i < oneInt; i++) {
            TableRow tableRow = new TableRow(getContext());
            tableRow.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < twoInt; j++) {
                TextView textView = new TextView(getContext());
                // Each cell asks for a width of 1 pixel and a fixed height of 80dp, which
                // DisplayUtil converts to pixels.
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(1,
                        DisplayUtil.dip2px(getContext(),80));
                textView.setLayoutParams(layoutParams);
                // Padding is given in raw pixels, not dp.
                textView.setPadding(10, 10, 10, 10);
                textView.setGravity(Gravity.CENTER);
                // Chooses among four border drawables: shape_table_1 for inner cells, _2 for the
                // last column, _3 for the last row and _4 for the bottom-right corner. For a 2x3
                // grid, (0,0) and (0,1) get 1, (0,2) gets 2, (1,0) and (1,1) get 3, and (1,2) gets
                // 4.
                if (i == oneInt - 1) {
                    if (j == twoInt - 1) {
                        textView.setBackgroundResource(R.drawable.shape_table_4);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_table_3);
                    }
                } else {
                    if (j == twoInt - 1) {
                        textView.setBackgroundResource(R.drawable.shape_table_2);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_table_1);
                    }
                }
                tableRow.addView(textView);
            }
            mTableLayout.addView(tableRow);
            // Runs once per row with the same values, so the outer border and the match_parent
            // width are applied whenever at least one row is built; with zero rows the table keeps
            // its previous background and params.
            mTableLayout.setBackgroundResource(R.drawable.shape_table_out);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTableLayout.setLayoutParams(layoutParams);
        }
    }

}
