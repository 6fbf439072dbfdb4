/*
 * Builds the app's popup windows with EasyPopup. Each static factory inflates a layout, picks an
 * animation, enables focus and outside-touch, finds the clickable views and sends their clicks to
 * a listener interface supplied by the caller. Every factory returns the configured popup without
 * showing it, so the caller decides where and when to display it. Each callback receives the popup
 * itself, so the listener can dismiss or reuse the window. Two factories fill a RecyclerView from
 * a list the caller passes in and report which item was tapped.
 */
package com.rj.xbyang.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rj.xbyang.R;
import com.rj.xbyang.adapter.FilterAdapter;
import com.rj.xbyang.adapter.SubjectSortAdapter;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PopupUtils {

    //发送、分享、删除
    public static EasyPopup showChatPopup(Context context, OnChatPopupListener listener) {
        // The views exist only after apply(), so the findViewById calls must come after this
        // chain. Each of the three buttons below dismisses the window before calling the listener,
        // so the callback always sees a popup that is already closed.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.chat_popup_window)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        CircleImageView civSend = easyPopup.findViewById(R.id.civSend);
        CircleImageView civShare = easyPopup.findViewById(R.id.civShare);
        CircleImageView civDelete = easyPopup.findViewById(R.id.civDelete);
        civSend.setOnClickListener((v) -> {
            easyPopup.dismiss();
            listener.sendMsg(easyPopup);
        });
        civShare.setOnClickListener((v) -> {
            easyPopup.dismiss();
            listener.shareMsg(easyPopup);
        });
        civDelete.setOnClickListener((v) -> {
            easyPopup.dismiss();
            listener.deleteMsg(easyPopup);
        });
        return easyPopup;
    }

    public interface OnChatPopupListener {
        void sendMsg(EasyPopup easyPopup);
        void shareMsg(EasyPopup easyPopup);
        void deleteMsg(EasyPopup easyPopup);
    }

    public static EasyPopup showTextSizePopup(Context context, OnTextSizePopupListener listener) {
        // Unlike the chat popup, these clicks do not dismiss the window. The user can tap minus or
        // plus repeatedly while the popup stays open, and the listener applies each step.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.text_size_popup_window)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        ClickImageView civSub = easyPopup.findViewById(R.id.civSub);
        ClickImageView civAdd = easyPopup.findViewById(R.id.civAdd);
        civSub.setOnClickListener((v) -> listener.subSize(easyPopup));
        civAdd.setOnClickListener((v) -> listener.addSize(easyPopup));

        return easyPopup;
    }

    public interface OnTextSizePopupListener {
        void subSize(EasyPopup easyPopup);
        void addSize(EasyPopup easyPopup);
    }

    public static EasyPopup showPagerSelectPopup(Context context, OnPagerSelectPopupListener listener) {
        // Explicit WRAP_CONTENT width and height size the window to its two text options. Neither
        // click closes it, so the listener decides whether to dismiss.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.pager_select_popup_window)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setFocusAndOutsideEnable(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply();

        TextView tvCurrPager = easyPopup.findViewById(R.id.tvCurrPager);
        TextView tvAllPager = easyPopup.findViewById(R.id.tvAllPager);
        tvCurrPager.setOnClickListener((v) -> listener.currPager(easyPopup));
        tvAllPager.setOnClickListener((v) -> listener.addPager(easyPopup));

        return easyPopup;
    }

    public interface OnPagerSelectPopupListener {
        void currPager(EasyPopup easyPopup);
        void addPager(EasyPopup easyPopup);
    }

    //标签筛选
    public static EasyPopup showFilterPopup(Context context, List<TagBean> tags, String currentTag, OnFilterPopupListener listener) {
        // Slides in with the right-side animation. The adapter receives currentTag at
        // construction, so the matching entry can be marked from the first draw.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.filter_popup_window)
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        RecyclerView mRecyclerView = easyPopup.findViewById(R.id.mRecyclerView);
        FilterAdapter mAdapter = new FilterAdapter(context, currentTag);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(tags);
        // The order matters: the listener gets the tapped tag name first, then the adapter's
        // current tag is replaced and the whole list is redrawn. This moves the mark to the tapped
        // entry while the popup stays open. Position p indexes the adapter's own data, which is
        // the tags list passed in.
        mAdapter.setOnItemClickListener((a, v, p) -> {
            listener.onClick(easyPopup, mAdapter.getData().get(p).getName());
            mAdapter.setCurrentTag(mAdapter.getData().get(p).getName());
            mAdapter.notifyDataSetChanged();
        });

        return easyPopup;
    }

    //科目分类
    public static EasyPopup showSubjectSortPopup(Context context, List<SubjectBean> subjects, OnSubjectSortPopupListener listener) {
        // The width is set to the full screen width and the list uses a five-column grid. For
        // example, 12 subjects fill three rows of 5, 5 and 2.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.subject_popup_window)
                .setAnimationStyle(R.style.TopPopAnim)
                .setWidth(ScreenUtil.getScreenWidth(context))
                .setFocusAndOutsideEnable(true)
                .apply();

        // Forwards every dismissal, whether it comes from an outside touch or from code, so the
        // caller can react to the popup closing.
        easyPopup.setOnDismissListener(() -> listener.onDismiss(easyPopup));
        RecyclerView mRecyclerView = easyPopup.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        SubjectSortAdapter mAdapter = new SubjectSortAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(subjects);
        // Passes the whole SubjectBean at position p rather than only a name. The popup is not
        // dismissed here, so closing it is left to the listener.
        mAdapter.setOnItemClickListener((a, v, p) -> listener.onItemClick(easyPopup, mAdapter.getData().get(p)));

        return easyPopup;
    }

    public interface OnFilterPopupListener {
        /**
         * tagName is the name of the tapped TagBean, delivered before the adapter's mark moves.
         */
        void onClick(EasyPopup easyPopup, String tagName);
    }

    public static EasyPopup showCardEditPopup(Context context, OnCardSelectPopupListener listener) {
        // Neither of the two text options dismisses this popup; the listener must do so if needed.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(context, R.layout.card_select_popup_window)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        TextView tvCardEdit = easyPopup.findViewById(R.id.tvCardEdit);
        TextView tvCardChange = easyPopup.findViewById(R.id.tvCardChange);
        tvCardEdit.setOnClickListener((v) -> listener.cardEdit(easyPopup));
        tvCardChange.setOnClickListener((v) -> listener.cardChange(easyPopup));

        return easyPopup;
    }

    public interface OnCardSelectPopupListener {
        void cardEdit(EasyPopup easyPopup);
        void cardChange(EasyPopup easyPopup);
    }

    /**
     * onDismiss also fires when the listener itself closes the popup from inside onItemClick.
     */
    public interface OnSubjectSortPopupListener{

        void onItemClick(EasyPopup easyPopup, SubjectBean subjectBean);

        void onDismiss(EasyPopup easyPopup);
    }
}
