/*
 * Collects the phone numbers in the device contacts, sends them as one comma-separated string to
 * the addressBook service, and lists the users it returns. Tapping a row's button while it reads
 * "添加" opens the add-friend screen with that user serialized to JSON. The list starts empty with
 * an empty-state view. If no usable number is found, no request is made and the empty view stays.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ContactListAdapter;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.SearchFriendBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.LogUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends RefreshActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ContactListAdapter mAdapter;
    /**
     * Starts empty and is replaced by the server's list on success, so click positions index the
     * same list the adapter is showing.
     */
    List<SearchFriendBean> mDatas = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left empty, so a refresh gesture reloads nothing.
     */
    @Override
    public void onRefresh() {

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle("通讯录")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {

        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), ContextUtil.getColor(R.color.viewLine)));
        mAdapter = new ContactListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setNewData(mDatas);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAdd:
                        // Only a button whose text is exactly "添加" opens the add-friend screen;
                        // any other label ignores the tap.
                        if ("添加".equals(((TextView) view).getText().toString())) {
                            AddFriendDetailActivity.start(getContext(), new Gson().toJson(mDatas.get(position)));
                        }
                        break;
                }
            }
        });


        // An empty string means no contact had a non-empty number, and in that case the network
        // call is skipped.
        String linkMan = getLinkMan();
        if (!TextUtils.isEmpty(linkMan)) {
            RetrofitClient.getMService()
                    .addressBook(linkMan)
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<List<SearchFriendBean>>() {

                        @Override
                        public void onSuccess(@Nullable List<SearchFriendBean> mDatas) {
                            ContactListActivity.this.mDatas = mDatas;
                            mAdapter.setNewData(ContactListActivity.this.mDatas);

                        }
                    });
        }

    }


    /**
     * Queries the contacts phone table for names and numbers, removes spaces from each number and
     * joins the non-empty ones with commas. For example, rows "12 34", null and "56" give
     * "1234,56". Names are only logged. Reading this table requires the contacts-read permission.
     */
    public String getLinkMan() {
        List<String> listLinkMan = new ArrayList<String>();
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        String linkMan = "";
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);//联系人
            int numFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);//联系方式
            String contact = cursor.getString(nameFieldColumnIndex);
            String number = cursor.getString(numFieldColumnIndex);
            LogUtils.i("getLinkMan", "name = " + contact + "\n" + "number = " + number);
            // A null number becomes "" and is then skipped by the join below, so it adds no extra
            // comma.
            number = number != null ? number.replace(" ", "") : "";
            listLinkMan.add(number);
        }
        // The cursor is closed once all rows have been copied into the list, before the join is
        // built.
        cursor.close();
        if (listLinkMan.size() > 0) {
            for (String linkman : listLinkMan) {
                if (!TextUtils.isEmpty(linkman)) {
                    linkMan += linkman + ",";
                }
            }
            // Drops the trailing comma. The length check covers the case where nothing was
            // appended, such as when every number was empty.
            if (linkMan.length() > 0) {
                linkMan = linkMan.substring(0, linkMan.length() - 1);
            }
        }
        return linkMan;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_congtact_list;
    }


}
