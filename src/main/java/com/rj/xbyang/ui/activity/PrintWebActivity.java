/*
 * Shows a grouped list of saved web sites next to an embedded WebView, so the user can browse,
 * bookmark and print pages. The list and the WebView take turns on screen: loading a URL makes the
 * WebView visible, and the back and home buttons hide it again. Most toolbar actions do nothing
 * while it is hidden. After each successful add or delete of a group or site, and after each
 * bookmark, the screen shows a toast and asks the presenter for the whole list again instead of
 * editing mDatas by hand. Printing turns the visible area or the whole page into a bitmap on a
 * white background and sends it to the print helper. A second capture is saved as a JPEG into
 * history on a worker thread.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ItemRecyclerAdapter;
import com.rj.xbyang.adapter.PrintWebAdapter;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.AddGroupBean;
import com.rj.xbyang.bean.AddWebBean;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.PrintWebBean;
import com.rj.xbyang.bean.WebItemBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.PrintWebContract;
import com.rj.xbyang.ui.presenter.PrintWebPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.widget.AddWebGroupDialog;
import com.rj.xbyang.widget.AddWebItemDialog;
import com.rj.xbyang.widget.BookMarkDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's Display: the presenter made by createPresenter reports results through
 * webList, addGroup, deleteGroup, addWeb, deleteWeb and addBookMark.
 */
public class PrintWebActivity extends ToolbarActivity<PrintWebPresenter> implements PrintWebContract.Display {
    /**
     * Static, so addWeb can close the dialog once the presenter reports success. It is set on
     * every button press and cleared after a successful add or when the screen is destroyed.
     */
    private static AddWebItemDialog dialog;
    @BindView(R.id.civBack)
    ClickImageView civBack;
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;
    @BindView(R.id.ivHome)
    AppCompatImageView ivHome;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.civTextSize)
    ClickImageView civTextSize;
    @BindView(R.id.civBookMark)
    ClickImageView civBookMark;
    @BindView(R.id.civNext)
    ClickImageView civNext;
    @BindView(R.id.civPrint)
    ClickImageView civPrint;


    /**
     * Holds the print-choice popup built in onClick, so the option listener in handleLogic can
     * close it before capturing.
     */
    CustomPopWindow mCustomPopWindow;

    /**
     * Groups currently shown by the adapter. It is cleared and refilled on each webList callback,
     * and click handlers index into it by adapter position.
     */
    List<PrintWebBean> mDatas = new ArrayList<>();
    PrintWebAdapter mAdapter;


    /**
     * Opens this screen without extras; it needs nothing from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrintWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_web;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // Must run before any loadWebView call, because loadWebView uses the settings field that
        // this call assigns.
        initWebView();

        // Turns the keyboard's search action in the address bar into a page load. It ignores empty
        // input and other actions.
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String url = etAddress.getText().toString().trim();
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                            etAddress.setText(url);
                        }
                        loadWebView(url);
                        AppUtil.hideSoftKeyboard(etAddress);
                    }
                }
                // Returning false leaves the editor free to run its default handling after the
                // load.
                return false;
            }
        });


        // type selects the action: 0 opens a site, 1 adds a site to the group, 2 deletes a site.
        // position indexes the group in mDatas and position1 indexes the item inside that group's
        // list.
        mAdapter = new PrintWebAdapter(getContext(), new PrintWebAdapter.OnMyClickListener() {
            @Override
            public void onItemClickListener(ItemRecyclerAdapter childAdapter, int position, int position1, int type) {
                switch (type) {
                    case 0://网址跳转
                        loadWebView(mDatas.get(position).getList().get(position1).getUrl());
                        // Keeps the address bar in step with the site just opened from the list.
                        etAddress.setText(mDatas.get(position).getList().get(position1).getUrl());
                        break;
                    case 1://添加网址
                        DiaLogUtils.showAddWebItemDialog(getContext(), new AddWebItemDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(AddWebItemDialog dialog, boolean confirm, String url, String webName) {
                                // Stored before validation so addWeb can close this dialog once
                                // the server confirms. On an empty field or while the request
                                // runs, the dialog stays open.
                                PrintWebActivity.dialog = dialog;
                                if (confirm) {
                                    if (TextUtils.isEmpty(url)) {
                                        ToastUtil.s("请输入内容");
                                    } else if (TextUtils.isEmpty(webName)) {
                                        ToastUtil.s("请输入网站名称");
                                    } else {
                                        // The new site goes into the group whose row was tapped,
                                        // identified by its cat_id.
                                        getPresenter().addWeb(mDatas.get(position).getCat_id(), url, webName);
                                    }
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });

                        break;
                    case 2://删除网址
                        DiaLogUtils.showTipDialog(getContext(), "温馨提示", "确定删除这个网站", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog promptDialog, boolean confirm) {
                                if (confirm) {
                                    // The site is deleted by its own id. The prompt closes whether
                                    // or not the user confirmed.
                                    getPresenter().deleteWeb(mDatas.get(position).getList().get(position1).getId());
                                }
                                promptDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        // The header carries the manage toggle and the footer carries the add-group button. Both
        // are inflated without a parent and wired up below.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_print_web_head, null);
        View foot = LayoutInflater.from(getContext()).inflate(R.layout.item_print_web_foot, null);
        mAdapter.addHeaderView(head);
        mAdapter.addFooterView(foot);
        mRecyclerView.setAdapter(mAdapter);

        //删除分组点击事件注册
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete-group button inside a row reacts. Other child views are ignored
                // here.
                if (view.getId() == R.id.tvDeleteGroup) {
                    DiaLogUtils.showTipDialog(getContext(), "温馨提示", "确定删除这个分组", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog promptDialog, boolean confirm) {
                            if (confirm) {
                                // The group is removed by its cat_id. The refreshed list arrives
                                // through deleteGroup and then webList.
                                getPresenter().deleteGroup(mDatas.get(position).getCat_id());
                            }
                            promptDialog.dismiss();
                        }
                    });
                }
            }
        });

        //管理按钮点击事件注册
        head.findViewById(R.id.tvManager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the new mode. The plain label enters mode 1 (managing) and
                // shows the other label; any other text returns to mode 0. mode is copied into the
                // field so the footer can check it, and notifyDataSetChanged redraws every row for
                // the new mode.
                TextView tvManager = (TextView) v;
                if ("管理".equals(tvManager.getText().toString())){
                    mAdapter.setMode(1);
                    mode = 1;
                    tvManager.setText("取消");
                }else{
                    mAdapter.setMode(0);
                    mode = 0;
                    tvManager.setText("管理");
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //添加分组
        foot.findViewById(R.id.tvAddGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New groups can't be added while in manage mode (mode 1).
                if (mode!=1){
                    DiaLogUtils.showAddWebGroupDialog(getContext(), new AddWebGroupDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(AddWebGroupDialog dialog, boolean confirm, String catName) {
                            if (confirm) {
                                if (TextUtils.isEmpty(catName)) {
                                    ToastUtil.s("请输入分组名称");
                                } else {
                                    getPresenter().addGroup(catName);
                                    // Unlike adding a site, this dialog closes as soon as the
                                    // request is sent, without waiting for addGroup to report
                                    // success.
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Initial load of the groups. Later reloads come from the success callbacks and the home
        // button.
        getPresenter().webList();
    }

    @Override
    public PrintWebPresenter createPresenter() {
        return new PrintWebPresenter();
    }

    /**
     * 首页列表展示
     *
     * @param list
     */
    @Override
    public void webList(List<PrintWebBean> list) {
        // Replaces the shown data completely. Before each group is shown, one extra WebItemBean
        // built with 1 is appended after that group's own items.
        mDatas.clear();
        for (PrintWebBean bean : list) {
            bean.getList().add(new WebItemBean(1));
            mDatas.add(bean);
        }
        // The adapter receives mDatas itself, so the click handlers read the same list the adapter
        // shows.
        mAdapter.setNewData(mDatas);
    }

    /**
     * 0 is the normal list and 1 is manage mode. It is set only by the header toggle and read by
     * the add-group footer.
     */
    int mode;
    /**
     * 添加分组
     * @param bean
     */
    @Override
    public void addGroup(AddGroupBean bean) {
        ToastUtil.s("分组添加成功");
        // Reloads the list so the new group appears.
        getPresenter().webList();
    }

    /**
     * 删除分组
     * @param catId
     */
    @Override
    public void deleteGroup(String catId) {
        ToastUtil.s("分组删除成功");
        // Reloads the list so the removed group disappears and the indices in mDatas match the
        // rows again.
        getPresenter().webList();
    }

    /**
     * 添加网址
     * @param bean
     */
    @Override
    public void addWeb(AddWebBean bean) {
        // Closes the add-site dialog kept by the click handler only if it is still showing.
        // Clearing the field stops a later call from acting on a closed dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        ToastUtil.s("网站添加成功");
        getPresenter().webList();
    }

    @Override
    public void deleteWeb(String id) {
        ToastUtil.s("网站删除成功");
        // Reloads the list after the site is removed.
        getPresenter().webList();
    }

    @Override
    public void addBookMark(WebItemBean bean) {
        ToastUtil.s("书签添加成功");
        // Reloads the list after the bookmark is stored.
        getPresenter().webList();
    }

    /**
     * Kept after initWebView so loadWebView and the text-size popup can change the text size
     * later.
     */
    WebSettings settings;

    private void initWebView() {
        settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);//缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);  //设置允许访问文件数据
        settings.setSupportZoom(true);      //设置支持页面缩放
        settings.setLoadWithOverviewMode(true);
        // Every page is fetched again instead of coming from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(true);//密码是否保存在本地
        settings.setSaveFormData(true);//表格数据是否保存在本地
        settings.setJavaScriptEnabled(true);//设置是否启用js

        //HTML5 API 是否可用
        settings.setDomStorageEnabled(true);
        //支持通过JS打开新的窗口
        settings.setSupportMultipleWindows(true);
        // startUrl holds the URL from the most recent onPageStarted. shouldOverrideUrlLoading
        // compares against it.
        mWebView.setWebViewClient(new WebViewClient() {
            String startUrl;

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Records the URL that just started loading.
                startUrl = s;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                // When the requested URL equals the one that just started loading, it is loaded in
                // this WebView and shown in the address bar. Returning true stops default
                // handling. Any other URL falls through to the default behaviour.
                if (startUrl != null) {
                    if (startUrl.equals(s)) {
                        webView.loadUrl(s);
                        etAddress.setText(s);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void doUpdateVisitedHistory(com.tencent.smtt.sdk.WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                // Only the first history update after each loadWebView call wipes the back/forward
                // list. The flag is then reset until the next loadWebView call.
                if (isNeedClear) {
                    // Because of this, after a load started by loadWebView, civBack finds no
                    // earlier page and hides the WebView instead of going back.
                    mWebView.clearHistory();
                    //关掉标志
                    isNeedClear = false;
                }
            }
        });
    }

    /**
     * 加载网页
     *
     * @param url
     */
    public void loadWebView(String url) {
        // Each load shows the WebView and reapplies the current text-size level. It also sets
        // isNeedClear before loadUrl, so the first history update of this load wipes the
        // back/forward list.
        mWebView.setVisibility(View.VISIBLE);
        if (mWebView != null) {
            settings.setTextSize(getWebTextSize(textSize));
            isNeedClear = true;
            mWebView.loadUrl(url);
        }
    }

    private static String generateFileName() {
        // A random UUID gives each saved capture its own file name, so repeated saves don't
        // overwrite each other.
        return UUID.randomUUID().toString();
    }

    /**
     * SD_PATH is used as is when external storage is mounted. Otherwise IN_PATH is appended to the
     * app's internal files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    /**
     * Writes the bitmap as a JPEG at quality 100 into a new file named by generateFileName. It
     * returns the absolute path, or null if creating or writing the file throws an IOException.
     */
    public static String saveBitmap(Context context, Bitmap b) {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = SD_PATH;
        } else {
            path = context.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        File f;
        FileOutputStream fos;
        try {
            f = new File(path + generateFileName() + ".jpg");
            if (!f.exists()) {
                // Creates any missing folders in the path before the file itself.
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closed in finally, so the stream is released even when compress or flush throws.
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f.getAbsolutePath();
    }

    /**
     * Set by loadWebView and reset by doUpdateVisitedHistory after it has cleared the history
     * once.
     */
    boolean isNeedClear = false;

    /**
     * A single handler serves every toolbar button; each case checks the view id.
     */
    @OnClick({R.id.ivBack, R.id.civPrint, R.id.civBookMark, R.id.civTextSize, R.id.civBack, R.id.civNext, R.id.ivHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.civBack:
                LogUtils.i("mWebView", "canGoBack = " + mWebView.canGoBack());
                // Back steps through the WebView history while it has one. With nothing to go back
                // to, it blanks the page and hides the WebView, which shows the site list again.
                if (mWebView.getVisibility() == View.VISIBLE) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        // Reads the URL 200 ms later on the main thread so the address bar shows
                        // the page reached, not the one being left.
                        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                etAddress.setText(mWebView.getOriginalUrl());
                            }
                        });
                    } else {
                        // Loading empty HTML replaces the old page before the view is hidden.
                        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        mWebView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.civNext:
                LogUtils.i("mWebView", "canGoForward = " + mWebView.canGoForward());
                // While the WebView is showing, this moves forward in history. If it was hidden
                // but still has an original URL, for example after back or home, pressing it only
                // shows the WebView again without reloading.
                if (mWebView.getVisibility() == View.VISIBLE) {
                    if (mWebView.canGoForward()) {
                        mWebView.goForward();
                        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long aLong) {
                                etAddress.setText(mWebView.getOriginalUrl());
                            }
                        });
                    }
                } else if (mWebView.getVisibility() == View.GONE && !TextUtils.isEmpty(mWebView.getOriginalUrl())) {
                    mWebView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivHome:
                // Only hides the WebView and refreshes the groups. The page stays loaded, so
                // civNext can bring it back.
                mWebView.setVisibility(View.GONE);
                getPresenter().webList();
                break;
            case R.id.civPrint:
                // Printing works only while a page is shown. The popup is placed over civPrint,
                // 300 pixels up from a plain drop-down position.
                if (mWebView.getVisibility() == View.VISIBLE) {
                    View popup = LayoutInflater.from(this).inflate(R.layout.pager_select_popup_window, null);
                    handleLogic(popup);
                    mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(popup)
                            .setFocusable(true)
                            .setOutsideTouchable(true)//点击空白处selectPagerDialog消失
                            .create().showAsDropDown(civPrint, 0, -300);
                }
                break;
            case R.id.civBookMark:
                if (mWebView.getVisibility() == View.VISIBLE) {
                    // The dialog shows the current title and URL. The bookmark is sent only when
                    // both are non-empty; otherwise the dialog just closes.
                    LogUtils.i("civBookMark", "url = " + mWebView.getOriginalUrl() + "title = " + mWebView.getTitle());
                    DiaLogUtils.showMarkDialog(getContext(), mWebView.getTitle(), mWebView.getOriginalUrl(), new BookMarkDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(BookMarkDialog dialog, boolean confirm) {
                            if (confirm) {
                                if (!TextUtils.isEmpty(mWebView.getTitle()) && !TextUtils.isEmpty(mWebView.getOriginalUrl())) {
                                    getPresenter().addBookMark(mWebView.getOriginalUrl(), mWebView.getTitle());
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.civTextSize:
                if (mWebView.getVisibility() == View.VISIBLE) {
                    PopupUtils.showTextSizePopup(getContext(), new PopupUtils.OnTextSizePopupListener() {
                        @Override
                        public void subSize(EasyPopup easyPopup) {
                            // The level is clamped to 1..5 and applied at once. From 1, pressing
                            // minus gives 0, which is raised back to 1. From 5, plus gives 6,
                            // which is lowered to 5.
                            textSize--;
                            if (textSize <= 0) {
                                textSize = 1;
                            }
                            settings.setTextSize(getWebTextSize(textSize));
                        }

                        @Override
                        public void addSize(EasyPopup easyPopup) {
                            textSize++;
                            if (textSize >= 5) {
                                textSize = 5;
                            }
                            settings.setTextSize(getWebTextSize(textSize));
                        }
                    }).showAtAnchorView(civTextSize, 1, 0, 0, -10);
                }
                break;
        }
    }

    // WebSettings.TextSize.NORMAL
    int textSize = 3;

    /**
     * 处理弹出的布局
     *
     * @param view
     */
    private void handleLogic(View view) {
        // Closes the popup first. Each option captures twice: once right away for printing, and
        // once more after 50 ms, saving that copy to history on a worker thread.
        View.OnClickListener listener = v -> {
            // The capture is made after the popup is closed, and the delayed capture waits 50 ms.
            // Which capture ends up in history is decided by the delayed call, not by the one
            // printed here.
            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tvCurrPager:
                    Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                        @Override
                        public void onSuccess(@Nullable Long aLong) {
                            // The view is captured on the main thread. Adding the white background
                            // and writing the file happen on a new thread, keeping file work off
                            // the main thread.
                            Bitmap shot = viewShot(mWebView);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    DraftBean2 bean = new DraftBean2();
                                    long time = System.currentTimeMillis() / 1000;
                                    bean.setTime(time);
                                    Bitmap bitmap = shot;
                                    if (bitmap == null) {
                                        return;
                                    }
                                    bitmap = drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap);
                                    String path = saveBitmap(getContext(), bitmap);
                                    bean.setBitmapStr(path);
                                    OtherUtils.saveHistory(bean);
                                }
                            }).start();
                        }
                    });
                    // The capture for printing is taken at once. A null capture, from zero size or
                    // running out of memory, skips printing.
                    Bitmap bitmap = viewShot(mWebView);
                    if (bitmap != null) {
                        OtherUtils.printPicture(getContext(), 100, 100, 1, drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap));
                    }
                    break;
                case R.id.tvAllPager://长截屏
                    Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                        @Override
                        public void onSuccess(@Nullable Long aLong) {
                            // The whole-page capture is made on the main thread, then padded and
                            // saved to history on a worker thread, the same way as the
                            // visible-area option.
                            Bitmap shot = getLongCapture();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    DraftBean2 bean = new DraftBean2();
                                    long time = System.currentTimeMillis() / 1000;
                                    bean.setTime(time);
                                    Bitmap bitmap = shot;
                                    bitmap = drawBg4Bitmap(ContextUtil.getColor(R.color.white), bitmap);
                                    String path = saveBitmap(getContext(), bitmap);
                                    bean.setBitmapStr(path);
                                    OtherUtils.saveHistory(bean);
                                }
                            }).start();
                        }
                    });
                    // A separate whole-page capture is padded onto white and printed right away.
                    Bitmap bitmap1 = drawBg4Bitmap(ContextUtil.getColor(R.color.white), getLongCapture());
                    OtherUtils.printPicture(getContext(), 100, 100, 1, bitmap1);
                    break;
            }
        };
        //选择本页
        view.findViewById(R.id.tvCurrPager).setOnClickListener(listener);
        //选择整页
        view.findViewById(R.id.tvAllPager).setOnClickListener(listener);
    }

    /**
     * 生成与原图同尺寸、同配置的新bitmap，先铺上背景色再绘制原图
     *
     * @param BackGround
     * @param bitmap
     * @return
     */
    public static Bitmap drawBg4Bitmap(int BackGround, Bitmap bitmap) {
        // Anything transparent in the source ends up in the background colour. The paint draws the
        // source with its own colour's alpha; for an opaque background colour the source is drawn
        // unchanged.
        Paint paint = new Paint();
        paint.setColor(BackGround);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }

    /**
     * 长截屏 将ScrollView中的视图绘制到bitmap上，与scrollView的大小无关
     *
     * @param scrollView
     * @return
     */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        // The height is the sum of the children's heights, so the bitmap covers content scrolled
        // out of view. Each child's background is set to white and stays that way after the call.
        // RGB_565 stores no alpha.
        int h = 0;
        Bitmap bitmap;
        // ScrollView已经显示部分的高度h通过累加每个子视图的高度获得
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // ScrollView中的视图，不仅包含屏幕中显示的，还包含移出屏幕的
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Maps levels 1..5 from the smallest to the largest WebSettings.TextSize. Any other value
     * gives NORMAL, the same as level 3.
     */
    private WebSettings.TextSize getWebTextSize(int textSize) {
        WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
        switch (textSize) {
            case 1:
                size = WebSettings.TextSize.SMALLEST;
                break;
            case 2:
                size = WebSettings.TextSize.SMALLER;
                break;
            case 3:
                size = WebSettings.TextSize.NORMAL;
                break;
            case 4:
                size = WebSettings.TextSize.LARGER;
                break;
            case 5:
                size = WebSettings.TextSize.LARGEST;
                break;
        }
        return size;
    }

    /**
     * 长截屏(前提是页面全部加载完,可以配合加载动画,使体验更好)
     *
     * @return
     */
    private Bitmap getLongCapture() {
        float scale = PrintWebActivity.this.getResources().getDisplayMetrics().density;
        //长图的宽高(内容宽高)
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getContentWidth(), mWebView.getContentHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap with the viewLine colour first, so any area the snapshot doesn't draw
        // keeps that colour.
        canvas.drawColor(ContextCompat.getColor(PrintWebActivity.this, R.color.viewLine));
        //通过X5内核扩展接口绘制整个页面
        IX5WebViewExtension ex5 = mWebView.getX5WebViewExtension();
        // Without the X5 extension nothing draws the page, and the bitmap stays a solid fill.
        if (ex5 != null) {
            ex5.snapshotWholePage(canvas, false, false);
        }

        LogUtils.i("getLongCapture", "width = " + bitmap.getWidth() + "\n" + "heigt = " + bitmap.getHeight());
        // With page height h and screen height S: if h > S, the capture is scaled 3x and cut to 3S
        // by resizeImage2. If h > 2S/3, it keeps its size. If h > S/3, it is scaled 1.5x.
        // Otherwise it is left as is. With S = 2000: h = 2500 becomes 7500 cut to 6000, h = 1500
        // stays 1500, h = 1000 becomes 1500, and h = 500 is untouched.
        if (bitmap.getHeight() * 3 > ScreenUtil.getScreenHeight(getContext()) * 3) {
            bitmap = resizeImage2(bitmap, bitmap.getWidth() * 3, bitmap.getHeight() * 3);
        } else if (bitmap.getHeight() * 3 > ScreenUtil.getScreenHeight(getContext()) * 2) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() * 3 / 3, bitmap.getHeight() * 3 / 3);
        } else if (bitmap.getHeight() * 3 > ScreenUtil.getScreenHeight(getContext()) * 1) {
            bitmap = resizeImage(bitmap, bitmap.getWidth() * 3 / 2, bitmap.getHeight() * 3 / 2);
        }

        return bitmap;
    }

    @Override
    public void initPre() {
        super.initPre();
        //在创建WebView对象之前调用这句话，开启WebView的长图截取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The call exists only from API 21, hence the check. It goes to the platform WebView
            // class, not the X5 one.
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Scales by target divided by current size on each axis, with filtering. For example,
     * 1000x2000 to 1500x3000 gives a factor of 1.5 on both axes and returns a new bitmap.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int humenlayoutWidth, int humenlayoutHight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix mat = new Matrix();
        float scaleWidth = ((float) humenlayoutWidth) / width;
        float scaleHeigh = ((float) humenlayoutHight) / height;
        mat.postScale(scaleWidth, scaleHeigh);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, mat, true);
        return bm;
    }

    /**
     * Scales the same way as resizeImage, then keeps only the top three screen heights at full
     * width. The scaled bitmap must be at least that tall or createBitmap throws. getLongCapture
     * calls it only when the page is taller than one screen, so tripling meets this.
     */
    public Bitmap resizeImage2(Bitmap bitmap, int humenlayoutWidth, int humenlayoutHight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix mat = new Matrix();
        float scaleWidth = ((float) humenlayoutWidth) / width;
        float scaleHeigh = ((float) humenlayoutHight) / height;
        mat.postScale(scaleWidth, scaleHeigh);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, mat, true);

        mat = new Matrix();
        Bitmap bmp = null;
        bmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), ScreenUtil.getScreenHeight(getContext()) * 3, null,
                true);
        return bmp;
    }

    /**
     * The unspecified measure only checks that the view has content; the bitmap uses the view's
     * laid-out width and height. Returns null when the measured size is zero, or when allocation
     * runs out of memory twice with a gc request in between.
     */
    public Bitmap viewShot(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, widthSpec);
        if (v.getMeasuredWidth() <= 0 || v.getMeasuredHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // 注意可能会出现OOM
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                // 再次捕获内存溢出
                bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static add-site dialog so it doesn't outlive this screen.
        dialog = null;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }
}
