/*
 * Static helpers that build, configure and show each of the app's dialogs, then hand user actions
 * back through a listener the caller supplies. Most helpers follow the same order: create the
 * dialog, set its texts and options, attach listeners, show it, and usually return it so the
 * caller can dismiss it later. The DialogPlus-based helpers inflate a layout, find views in the
 * holder view and wire their clicks. The two print-text helpers also read saved device state from
 * SPManager to preset a seek bar, matching MACs through handleMac, and check typed counts through
 * parseCount. The one shared static field holds the latest email-token picker so its own button
 * handlers can reach it.
 */
package com.rj.xbyang.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.rj.xbyang.R;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.widget.AddWebGroupDialog;
import com.rj.xbyang.widget.AddWebItemDialog;
import com.rj.xbyang.widget.BookMarkDialog;
import com.rj.xbyang.widget.EditInputDialog;
import com.rj.xbyang.widget.LinesSelectDialog;
import com.rj.xbyang.widget.ScanDialog;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.widget.ClickImageView;

import java.util.ArrayList;
import java.util.List;

public class DiaLogUtils {

    /**
     * Set by showEmailTokenDialog and read by that picker's select callback and Ok/Cancel handlers
     * when they run, so they act on the picker built most recently; each call replaces it.
     */
    static OptionsPickerView pvCustomOptions;

    /**
     * A null or empty button text falls back to the default cancel/confirm label
     * (TextUtils.isEmpty covers both). Touching outside does not close the dialog. The dialog is
     * not returned, so the caller reacts only through the listener.
     */
    public static void showPromptDialog(Context context, String titleText, String contentText, String negativeText,
                                        String positiveText, PromptDialog.OnButtonClickListener onButtonClickListener) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setTitle(titleText);
        promptDialog.setContent(contentText);
        promptDialog.setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, R.color.textColor);
        promptDialog.setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, R.color.mainColor);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnButtonClickListener(onButtonClickListener);
        promptDialog.show();
    }


    /**
     * Same setup and label fallback as showPromptDialog, but uses EditInputDialog, so the listener
     * is EditInputDialog's own button interface rather than PromptDialog's.
     */
    public static void showInputDialog(Context context, String titleText, String contentText, String negativeText,
                                       String positiveText, EditInputDialog.OnButtonClickListener onButtonClickListener) {
        EditInputDialog editInputDialog = new EditInputDialog(context);
        editInputDialog.setTitle(titleText);
        editInputDialog.setContent(contentText);
        editInputDialog.setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, R.color.textColor);
        editInputDialog.setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, R.color.mainColor);
        editInputDialog.setCanceledOnTouchOutside(false);
        editInputDialog.setOnButtonClickListener(onButtonClickListener);
        editInputDialog.show();
    }

    /**
     * 添加网址
     *
     * @param context
     * @param onButtonClickListener
     */
    public static void showAddWebItemDialog(Context context, AddWebItemDialog.OnButtonClickListener onButtonClickListener) {
        // Unlike the prompt dialogs, this one can be closed by touching outside it. It is shown
        // and not returned.
        AddWebItemDialog addWebItemDialog = new AddWebItemDialog(context);
        addWebItemDialog.setCanceledOnTouchOutside(true);
        addWebItemDialog.setOnButtonClickListener(onButtonClickListener);
        addWebItemDialog.show();
    }

    /**
     * 添加分组
     *
     * @param context
     * @param onButtonClickListener
     */
    public static void showAddWebGroupDialog(Context context, AddWebGroupDialog.OnButtonClickListener onButtonClickListener) {
        // Closes on an outside touch, like showAddWebItemDialog. Results come only through the
        // listener.
        AddWebGroupDialog addWebGroupDialog = new AddWebGroupDialog(context);
        addWebGroupDialog.setCanceledOnTouchOutside(true);
        addWebGroupDialog.setOnButtonClickListener(onButtonClickListener);
        addWebGroupDialog.show();
    }

    /**
     * The mode argument of onProgressChange is 1 for the lightness bar and 2 for the contrast bar.
     * The position argument of onItemClick is 1 for the no button and 2 for the yes button, and it
     * carries both bars' current progress.
     */
    public interface OnImproveListener {
        void onProgressChange(DialogPlus dialog, int mode, int progress);

        void onItemClick(DialogPlus dialog, int position, int lightnessProgress, int contrastProgress);
    }

    /**
     * 图片处理
     *
     * @param context
     * @param lightnessProgress
     * @param contrastProgress
     * @param listener
     * @return
     */
    public static DialogPlus showImproveDialog(Activity context, int lightnessProgress, int contrastProgress, OnImproveListener listener) {

        // Bottom sheet on a transparent overlay. It is created not cancelable, and the back-press
        // listener dismisses it explicitly.
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setOverlayBackgroundResource(ContextUtil.getColor(R.color.transparent))
                .setContentHolder(new ViewHolder(R.layout.dialog_improve))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View v = dialog.getHolderView();

        SeekBar sbLightness = v.findViewById(R.id.sbLightness);
        SeekBar sbContrast = v.findViewById(R.id.sbContrast);
        AppCompatImageView ivNo = v.findViewById(R.id.ivNo);
        AppCompatImageView ivYes = v.findViewById(R.id.ivYes);
        // The starting progress is applied before the change listeners are attached, so these
        // initial values are not reported through onProgressChange.
        sbLightness.setProgress(lightnessProgress);
        sbContrast.setProgress(contrastProgress);
        //非空判断
        sbLightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            /**
             * 进度发生改变时触发
             * @param progress 当前进度
             * @param fromUser 是否是由用户触发
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reports every later progress change as mode 1, whether or not the user made it,
                // because fromUser is not checked.
                if (listener != null) {
                    listener.onProgressChange(dialog, 1, progress);
                }
            }

            /**
             * 触摸滑块时触发
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            /**
             * 手指离开滑块时触发
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same reporting as the lightness bar, but with mode 2.
        sbContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChange(dialog, 2, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Neither button dismisses the dialog. The listener gets the returned-to-caller DialogPlus
        // and decides whether to close it.
        ivNo.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(dialog, 1, sbLightness.getProgress(), sbContrast.getProgress());
            }
        });
        ivYes.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(dialog, 2, sbLightness.getProgress(), sbContrast.getProgress());
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 打印照片
     *
     * @param activity
     * @param printCount
     * @param onClickListener
     * @return
     */
    public static DialogPlus showPrintPhotoDialog(Activity activity, String printCount, OnClickListener onClickListener) {
        // Centered, wrap-content card. Clicks inside the content go to the DialogPlus
        // OnClickListener the caller passes in, which has to tell the views apart itself.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentBackgroundResource(R.drawable.shape_print_photo)
                .setContentHolder(new ViewHolder(R.layout.dialog_print_photo))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(onClickListener)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View v = dialog.getHolderView();
        ((TextView) v.findViewById(R.id.tvCount)).setText("份数：" + printCount);
        dialog.show();
        return dialog;
    }

    /**
     * lightAndDark and concentration are seek-bar progress values, mode is the selected tab index,
     * and count is the parsed copy count.
     */
    public interface OnPrintTextListener {
        void onPrintText(DialogPlus dialog, int lightAndDark, int mode, int concentration, int count);
    }

    /**
     * Builds the print-text card. The light/dark bar is preset from lightAndDark, and the
     * concentration bar is preset from the connected device's stored settings when they can be
     * found.
     */
    public static DialogPlus showPrintTextDialog(Activity activity, int lightAndDark, OnPrintTextListener listener) {
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentBackgroundResource(R.drawable.shape_print_photo)
                .setContentHolder(new ViewHolder(R.layout.dialog_print_text))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View v = dialog.getHolderView();
        // The tab order here sets the mode index reported on print, so reordering these titles
        // changes what callers receive.
        String[] mTitles = {"图文", "纯文本"};
        TextView tvCancel = v.findViewById(R.id.tvCancel);
        TextView tvPrint = v.findViewById(R.id.tvPrint);
        ClickImageView ivSub = v.findViewById(R.id.ivSub);
        ClickImageView ivAdd = v.findViewById(R.id.ivAdd);
        AppCompatEditText etCount = v.findViewById(R.id.etCount);
        // The minus button clamps the count at 1, so 1 stays 1 and 5 becomes 4. It reads the
        // current field text and does nothing unless it is a whole number.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = parseCount(etCount.getText().toString().trim());
                if (count == null) {
                    return;
                }
                if (count <= 1) {
                    etCount.setText("1");
                } else {
                    etCount.setText((count - 1) + "");
                }
            }
        });
        // The plus button clamps the count at 10: 3 becomes 4, 10 stays 10, and 12 is pulled down
        // to 10. Input that is not a whole number leaves the field unchanged.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = parseCount(etCount.getText().toString().trim());
                if (count == null) {
                    return;
                }
                if (count >= 10) {
                    etCount.setText("10");
                } else {
                    etCount.setText((count + 1) + "");
                }
            }
        });
        SegmentTabLayout mSegTabLayout = v.findViewById(R.id.mSegTabLayout);
        BubbleSeekBar mSeekBar1 = v.findViewById(R.id.mSeekBar1);
        BubbleSeekBar mSeekBar2 = v.findViewById(R.id.mSeekBar2);
        BubbleSeekBar mSeekBar3 = v.findViewById(R.id.mSeekBar3);
        mSegTabLayout.setTabData(mTitles);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.i("onTabSelect", "position = " + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The array is cleared before the three labels go in at sections 0, 1 and 2, so none of
        // the bar's default section texts remain. The labels are placed at those indices whatever
        // sectionCount is.
        mSeekBar1.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {

            @Override
            public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {

                array.clear();
                array.put(0, "淡");
                array.put(1, "适中");
                array.put(2, "浓");
                return array;
            }
        });
        // Only logs the bar's progress as it changes.
        mSeekBar1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("onProgressChanged", "progress = " + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });


        // The concentration bar is preset only when all of these hold: a saved device bean exists,
        // the connected flag is set, and a non-empty device list string is stored. The list is
        // parsed from JSON, and each entry whose MAC equals the saved MAC with its colons removed
        // sets the bar. Stored concentration 1, 2 and 3 map to 0, 50 and 100; any other value
        // leaves the bar where it was. If several entries match, the last one wins.
        DeviceBean deviceBean = SPManager.getMacBean();
        if (deviceBean != null) {
            if (SPManager.getIsConnect()) {
                String deviceListStr = SPManager.getDeviceListBean();
                if (!TextUtils.isEmpty(deviceListStr)) {
                    // An anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds DeviceInfoBean objects instead of untyped maps.
                    List<DeviceInfoBean> tempList = new Gson().fromJson(deviceListStr, new TypeToken<List<DeviceInfoBean>>() {
                    }.getType());
                    LogUtils.i("deviceBean", "deviceBean = " + deviceBean.getMac() + "\n" + "tempList = " + tempList.toString());
                    for (DeviceInfoBean deviceInfoBean : tempList) {
                        // Saved MACs may contain colons while list entries are compared without
                        // them. For example, "AA:BB:CC" becomes "AABBCC" before equals is called.
                        if (handleMac(deviceBean.getMac()).equals(deviceInfoBean.getMac())) {
                            switch (deviceInfoBean.getConcentration()) {
                                case 1:
                                    mSeekBar2.setProgress(0);
                                    break;
                                case 2:
                                    mSeekBar2.setProgress(50);
                                    break;
                                case 3:
                                    mSeekBar2.setProgress(100);
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // Logs changes to the light/dark bar, whose progress is what tvPrint reports as
        // lightAndDark.
        mSeekBar3.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("onProgressChanged", "progress3 = " + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        // Maps lightAndDark 0, 1 and 2 to progress 0, 50 and 100. Any other value leaves the bar
        // at its layout default.
        if (lightAndDark == 0) {
            mSeekBar3.setProgress(0);
        } else if (lightAndDark == 1) {
            mSeekBar3.setProgress(50);
        } else if (lightAndDark == 2) {
            mSeekBar3.setProgress(100);
        }
        // Cancel closes the dialog without calling the listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Reports light/dark from mSeekBar3, mode as the tab index (0 = 图文, 1 = 纯文本),
        // concentration from mSeekBar2, and the typed count. The dialog stays open; the listener
        // decides when to dismiss it. If the count field does not hold a whole number, nothing is
        // reported.
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = parseCount(etCount.getText().toString().trim());
                if (count == null) {
                    return;
                }
                listener.onPrintText(dialog, mSeekBar3.getProgress(),
                        mSegTabLayout.getCurrentTab(), mSeekBar2.getProgress(),
                        count);
            }
        });
        dialog.show();
        return dialog;
    }

    public interface OnPrintTextListener2 {
        void onPrintText(View view, DialogPlus dialog, int lightAndDark, int mode, int concentration, int count);
    }

    /**
     * Uses the same layout and the same wiring as showPrintTextDialog. It differs in two ways: the
     * listener also receives the clicked print view, and the light/dark bar has only two preset
     * positions.
     */
    public static DialogPlus showPrintTextDialog2(Activity activity, int lightAndDark, OnPrintTextListener2 listener) {
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentBackgroundResource(R.drawable.shape_print_photo)
                .setContentHolder(new ViewHolder(R.layout.dialog_print_text))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View v = dialog.getHolderView();
        String[] mTitles = {"图文", "纯文本"};
        TextView tvCancel = v.findViewById(R.id.tvCancel);
        TextView tvPrint = v.findViewById(R.id.tvPrint);
        ClickImageView ivSub = v.findViewById(R.id.ivSub);
        ClickImageView ivAdd = v.findViewById(R.id.ivAdd);
        AppCompatEditText etCount = v.findViewById(R.id.etCount);
        // The minus button clamps the count at 1, so 1 stays 1 and 5 becomes 4. It reads the
        // current field text and does nothing unless it is a whole number.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = parseCount(etCount.getText().toString().trim());
                if (count == null) {
                    return;
                }
                if (count <= 1) {
                    etCount.setText("1");
                } else {
                    etCount.setText((count - 1) + "");
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = parseCount(etCount.getText().toString().trim());
                if (count == null) {
                    return;
                }
                if (count >= 10) {
                    etCount.setText("10");
                } else {
                    etCount.setText((count + 1) + "");
                }
            }
        });
        SegmentTabLayout mSegTabLayout = v.findViewById(R.id.mSegTabLayout);
        BubbleSeekBar mSeekBar1 = v.findViewById(R.id.mSeekBar1);
        BubbleSeekBar mSeekBar2 = v.findViewById(R.id.mSeekBar2);
        BubbleSeekBar mSeekBar3 = v.findViewById(R.id.mSeekBar3);
        // The tab titles and their order match showPrintTextDialog, so mode 0 and mode 1 mean the
        // same in both variants.
        mSegTabLayout.setTabData(mTitles);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.i("onTabSelect", "position = " + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mSeekBar1.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {

            @Override
            public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {

                array.clear();
                array.put(0, "淡");
                array.put(1, "适中");
                array.put(2, "浓");
                return array;
            }
        });
        mSeekBar1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("onProgressChanged", "progress = " + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });


        // Presets the concentration bar the same way as in showPrintTextDialog: it needs a saved
        // device, the connected flag and a stored list, then maps stored concentration 1, 2 and 3
        // to 0, 50 and 100.
        DeviceBean deviceBean = SPManager.getMacBean();
        if (deviceBean != null) {
            if (SPManager.getIsConnect()) {
                String deviceListStr = SPManager.getDeviceListBean();
                if (!TextUtils.isEmpty(deviceListStr)) {
                    List<DeviceInfoBean> tempList = new Gson().fromJson(deviceListStr, new TypeToken<List<DeviceInfoBean>>() {
                    }.getType());
                    LogUtils.i("deviceBean", "deviceBean = " + deviceBean.getMac() + "\n" + "tempList = " + tempList.toString());
                    for (DeviceInfoBean deviceInfoBean : tempList) {
                        if (handleMac(deviceBean.getMac()).equals(deviceInfoBean.getMac())) {
                            switch (deviceInfoBean.getConcentration()) {
                                case 1:
                                    mSeekBar2.setProgress(0);
                                    break;
                                case 2:
                                    mSeekBar2.setProgress(50);
                                    break;
                                case 3:
                                    mSeekBar2.setProgress(100);
                                    break;
                            }
                        }
                    }
                }
            }
        }
        mSeekBar3.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("onProgressChanged", "progress3 = " + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        // Any nonzero lightAndDark gives progress 100. For example, 1 gives 100 here, while
        // showPrintTextDialog gives 50 for the same input.
        if (lightAndDark == 0) {
            mSeekBar3.setProgress(0);
        } else {
            mSeekBar3.setProgress(100);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Same values as showPrintTextDialog, plus the clicked print view. The dialog stays open
        // until the listener dismisses it. If the count field does not hold a whole number,
        // nothing is reported.
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = parseCount(etCount.getText().toString().trim());
                if (count == null) {
                    return;
                }
                listener.onPrintText(v, dialog, mSeekBar3.getProgress(),
                        mSegTabLayout.getCurrentTab(), mSeekBar2.getProgress(),
                        count);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 性别
     *
     * @param activity
     * @return
     */
    public static DialogPlus showSexDialog(Activity activity, int sex, OnClickListener onClickListener) {
        // Bottom sheet whose clicks go to the caller's DialogPlus OnClickListener. It only marks
        // which option is current.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentBackgroundResource(R.drawable.shape_print_photo)
                .setContentHolder(new ViewHolder(R.layout.dialog_sex))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(onClickListener)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View v = dialog.getHolderView();
        TextView tvMan = v.findViewById(R.id.tvMan);
        TextView tvWoman = v.findViewById(R.id.tvWoman);
        // sex == 1 highlights the man option. Any other value, including 0 or an unset value,
        // highlights the woman option instead.
        tvMan.setTextColor(ContextUtil.getColor(sex == 1 ?
                R.color.mainColor : R.color.textColor));
        tvWoman.setTextColor(ContextUtil.getColor(sex == 1 ?
                R.color.textColor : R.color.mainColor));
        dialog.show();
        return dialog;
    }


    /**
     * 提示弹框，按钮文字不设默认值
     *
     * @param context
     * @param titleText
     * @param contentText
     * @param negativeText
     * @param positiveText
     * @param onButtonClickListener
     * @return
     */
    public static PromptDialog showTipDialog(Context context, String titleText, String contentText, String negativeText,
                                             String positiveText, PromptDialog.OnButtonClickListener onButtonClickListener) {
        // Unlike showPromptDialog, the button texts are passed through unchanged with no default
        // label. The dialog is returned so the caller keeps a handle on it.
        PromptDialog tipDialog = new PromptDialog(context);
        tipDialog.setTitle(titleText);
        tipDialog.setContent(contentText);
        tipDialog.setNegativeButton(negativeText, R.color.textColor);
        tipDialog.setPositiveButton(positiveText, R.color.mainColor);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setOnButtonClickListener(onButtonClickListener);
        tipDialog.show();
        return tipDialog;
    }


    /**
     * 扫描设备
     *
     * @param activity
     * @param onButtonClickListener
     */
    public static ScanDialog showScanDialog(Activity activity, ScanDialog.OnButtonClickListener onButtonClickListener) {
        // Closing by an outside touch is disabled. The dialog is returned so the caller can work
        // with it while it stays open.
        ScanDialog scanDialog = new ScanDialog(activity);
        scanDialog.setCanceledOnTouchOutside(false);
        scanDialog.setOnButtonClickListener(onButtonClickListener);
        scanDialog.show();
        return scanDialog;
    }

    /**
     * Receives the picker itself and the chosen label string taken from the option list, not its
     * index.
     */
    public interface OnTokenSelectListener {
        void OnTokenSelect(OptionsPickerView optionsPickerView,String token);
    }

    /**
     * 选择邮件有效期
     *
     * @param context
     * @param listener
     */
    public static void showEmailTokenDialog(Context context, OnTokenSelectListener listener) {

        // The list order fixes the mapping from picker index to label. For example, options1 = 3
        // yields "10h", and index 6 is the last entry.
        List<String> cardItem = new ArrayList<>();
        cardItem.add("1h");
        cardItem.add("3h");
        cardItem.add("5h");
        cardItem.add("10h");
        cardItem.add("24h");
        cardItem.add("一周");
        cardItem.add("永久");
        // The custom layout replaces the picker's built-in buttons, so selection reaches the
        // listener only through tvOk below.
        pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                listener.OnTokenSelect(pvCustomOptions, cardItem.get(options1));
            }
        })
                .setLayoutRes(R.layout.dialog_email_token, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        TextView tvOk = (TextView) v.findViewById(R.id.tvOk);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData makes the picker invoke onOptionsSelect with the
                                // current position, so it has to run before dismiss for the choice
                                // to be delivered. Cancel dismisses without calling it.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Only one list is given, so the picker has a single level and just options1 is used in
        // the callback.
        pvCustomOptions.setPicker(cardItem);//添加数据源
        pvCustomOptions.show();
    }

    /**
     * position is a fixed code for each share target, assigned in showEmailShareDialog from 0 to
     * 7.
     */
    public interface OnShareSelectListener {
        void OnShareSelect(DialogPlus dialog, int position);
    }

    /**
     * 分享
     *
     * @param activity
     * @param listener
     */
    public static DialogPlus showEmailShareDialog(Activity activity, OnShareSelectListener listener) {
        // Bottom sheet of share targets. Cancel dismisses it, but a target click only reports its
        // code and leaves closing to the listener.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentBackgroundResource(R.drawable.shape_email_token_back)
                .setContentHolder(new ViewHolder(R.layout.dialog_email_share))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View v = dialog.getHolderView();
        // 朋友圈
        LinearLayout llPyq = v.findViewById(R.id.llPyq);
        // 微信
        LinearLayout llWeChat = v.findViewById(R.id.llWeChat);
        // 微博
        LinearLayout llWeiBo = v.findViewById(R.id.llWeiBo);
        // QQ
        LinearLayout llQq = v.findViewById(R.id.llQq);
        // qq空间
        LinearLayout llQqZone = v.findViewById(R.id.llQqZome);
        // 二维码
        LinearLayout llQrCode = v.findViewById(R.id.llQrCode);
        // 复制链接
        LinearLayout llCopy = v.findViewById(R.id.llCopy);
        // 设置
        LinearLayout llSetting = v.findViewById(R.id.llSetting);

        TextView tvCancel = v.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Codes follow layout order: 0 for the friends circle, 1 for WeChat, 2 for Weibo, 3 for
        // QQ, 4 for the QQ zone, 5 for the QR code, 6 for copying the link and 7 for settings.
        // Changing these numbers changes what the listener receives.
        llPyq.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 0);
        });
        llWeChat.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 1);
        });
        llWeiBo.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 2);
        });
        llQq.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 3);
        });
        llQqZone.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 4);
        });
        llQrCode.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 5);
        });
        llCopy.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 6);
        });
        llSetting.setOnClickListener(view -> {
            listener.OnShareSelect(dialog, 7);
        });
        dialog.show();
        return dialog;
    }


    /**
     * 书签
     *
     * @param context
     * @param webName
     * @param webAddress
     * @param onButtonClickListener
     * @return
     */
    public static BookMarkDialog showMarkDialog(Context context, String webName, String webAddress, BookMarkDialog.OnButtonClickListener onButtonClickListener) {
        // The name and address are prefilled before showing. Touching outside does not close the
        // dialog.
        BookMarkDialog markDialog = new BookMarkDialog(context);
        markDialog.setWebName(webName);
        markDialog.setWebAddress(webAddress);
        markDialog.setCanceledOnTouchOutside(false);
        markDialog.setOnButtonClickListener(onButtonClickListener);
        markDialog.show();
        return markDialog;
    }

    /**
     * Removes every colon by splitting on ":" and joining the pieces. For example, "AA:BB:CC"
     * gives "AABBCC". A string without colons comes back unchanged, and null or empty input gives
     * an empty string.
     */
    public static String handleMac(String mac) {
        String macBean = "";
        if (!TextUtils.isEmpty(mac)) {
            String[] macStrings = mac.split(":");
            for (String macString : macStrings) {
                macBean += macString;
            }
        }
        return macBean;
    }

    /**
     * Returns null for text that is not a whole int, such as "", "2.5" or a number beyond the int
     * range. Otherwise it returns the value, so "03" gives 3 and "-2" gives -2. Callers trim the
     * text before passing it in.
     */
    private static Integer parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Preselects currPosi in the list and disables closing by an outside touch. The dialog is not
     * returned, so results come only through the listener.
     */
    public static void showLineSelectDialog(Context context, int currPosi, LinesSelectDialog.OnButtonClickListener onButtonClickListener) {
        LinesSelectDialog scanDialog = new LinesSelectDialog(context);
        scanDialog.setCurrPosi(currPosi);
        scanDialog.setCanceledOnTouchOutside(false);
        scanDialog.setOnButtonClickListener(onButtonClickListener);
        scanDialog.show();
    }
}
