/*
 * Edits a to-do list in one of twenty styles, chosen by the position extra: the adapter shows the
 * entered lines between a head and a foot image picked for that style. The add button appends the
 * text typed into etContent, or replaces an item that was tapped earlier. mPosition carries the
 * tapped index from the item click listener to onClick. Both toolbar images turn the whole list
 * into one bitmap through shotRecyclerView and drawBg4Bitmap. One saves that bitmap to the
 * gallery; the other prints it and stores a JPEG copy as a history entry.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.EditToDoListAdapter;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SoftKeyBoardListener;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ToDoListEditActivity extends ToolbarActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.civAddView)
    CircleImageView civAddView;

    /**
     * Created in initialize with mPosi, so it knows the selected style.
     */
    EditToDoListAdapter mAdapter;

    /**
     * Style index from the launch intent, 0 when the extra is absent. It drives the adapter and
     * the head and foot images.
     */
    int mPosi;
    /**
     * Mipmap ids for the head and foot images. Both stay 0 when mPosi falls outside 0 to 19.
     */
    int headInt;
    int footInt;
    /**
     * Inflated in initialize and added as the adapter footer. shotRecyclerView draws this instance
     * directly instead of binding a holder.
     */
    View footView;

    /**
     * Inflated in initialize and added as the adapter header, captured the same way as footView.
     */
    public View headView;
    List<String> mData = new ArrayList<>();

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ToDoListEditActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The first image saves the snapshot to the gallery. The second opens the print dialog.
        return builder.setTitle("编辑清单")
                .addRightImage(R.mipmap.update, view -> updateClick())
                .addRightImage(R.mipmap.printer, view -> printerClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * 将RecyclerView转换为Bitmap
     */
    public Bitmap shotRecyclerView(RecyclerView rv) {
        // Renders every adapter position, including rows scrolled out of view, into one bitmap as
        // wide as the list. Each position is drawn into its own drawing cache, kept in an LruCache
        // under its index, and its height is added up. The pieces are then stacked top to bottom.
        // The adapter must be an EditToDoListAdapter for the cast, and the result is null when the
        // list has no adapter.
        Bitmap bigBitmap;
        EditToDoListAdapter adapter = (EditToDoListAdapter) rv.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in KiB. Because this LruCache does not override sizeOf, each bitmap
            // counts as one unit. For example, a 256 MiB heap gives 262144 and a limit of 32768
            // entries, so a list never reaches it and no piece is evicted before drawing.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Cache大小为総大小的 8分之一
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Header and footer come from the views held in headView and footView. Destroying
                // the old cache first makes buildDrawingCache redraw their current content.
                if (adapter.getItemViewType(i) == BaseQuickAdapter.HEADER_VIEW) {
                    headView.destroyDrawingCache();
                    headView.setDrawingCacheEnabled(true);
                    headView.buildDrawingCache();
                    Bitmap drawingCache = headView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    height += headView.getMeasuredHeight();
                } else if (adapter.getItemViewType(i) == BaseQuickAdapter.FOOTER_VIEW) {
                    footView.destroyDrawingCache();
                    footView.setDrawingCacheEnabled(true);
                    footView.buildDrawingCache();
                    Bitmap drawingCache = footView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    height += footView.getMeasuredHeight();
                } else {
                    // Ordinary rows may be off screen, so a fresh holder is created and bound for
                    // position i, then measured and laid out on its own.
                    LogUtils.i("itemType", "itemType = " + adapter.getItemViewType(i));
                    BaseRVHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // 按列表宽度测量并布局子项，高度不限
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Without this layout the view keeps a zero size, and getDrawingCache yields
                    // null for it.
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                            holder.itemView.getMeasuredHeight());
                    holder.itemView.destroyDrawingCache();
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    // For example, a 300 px head, two 120 px rows and a 200 px foot add up to a
                    // height of 740.
                    height += holder.itemView.getMeasuredHeight();
                }
            }

            // 创建对应大小的bitmap
            bigBitmap = Bitmap.createBitmap(rv.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);

            // The background is filled only when the list's background is a plain ColorDrawable.
            // Otherwise the pixels stay transparent until drawBg4Bitmap paints beneath them.
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = rv.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // Pieces are drawn in adapter order, each starting at the bottom of the one before. A
            // position without a cached bitmap is skipped, so the next piece starts at the same
            // offset. Each piece is recycled right after it is drawn.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                if (bitmap != null) {
                    bigCanvas.drawBitmap(bitmap, 0, iHeight, paint);
                    iHeight += bitmap.getHeight();
                    bitmap.recycle();
                }
            }

        } else {
            bigBitmap = null;
        }
        return bigBitmap;
    }

    /**
     * 给图片添加背景色
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        // Returns a new bitmap of the same size and config: the colour is painted first and the
        // source is drawn over it, so transparent areas take that colour. The source bitmap must
        // not be null.
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bmp;
    }

    /**
     * Folder used when external storage is mounted. Otherwise IN_PATH is appended to the app's
     * internal files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    /**
     * A random UUID gives each save its own file name, so saves do not overwrite one another.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * 保存bitmap到本地
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        // Writes the bitmap as a JPEG at quality 100 into a new UUID-named file under the chosen
        // folder. It returns the file's absolute path, or null on any IOException.
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                // Missing folders are created on first use. If that fails, createNewFile throws,
                // and the method returns null.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }

    private void printerClick() {
        // When the user confirms, a history snapshot is scheduled 50 ms later and a separate
        // snapshot is printed at once. The dialog is then dismissed.
        DiaLogUtils.showPrintTextDialog(getActivity(), 2, new DiaLogUtils.OnPrintTextListener() {
            @Override
            public void onPrintText(DialogPlus dialog, int concentration, int speed, int mic, int count) {
                LogUtils.i("onPrintText", "mic = " + mic + "count = " + count);
                // The timer runs the history capture after this callback returns. observeOn keeps
                // that capture on the main thread, where the views are drawn.
                Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long t) {
                                // The list is shot here on the main thread; only the file is written on the thread.
                                Bitmap page = drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotRecyclerView(mRecyclerView));
                                // Only writing the JPEG and recording it run on the new thread. A
                                // failed save returns before saveHistory, so no entry is stored
                                // without a file.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DraftBean2 draftBean2 = new DraftBean2();
                                        // Stored in whole seconds since the epoch.
                                        draftBean2.setTime(System.currentTimeMillis() / 1000);
                                        String path = saveBitmap(ToDoListEditActivity.this.getContext(), page);
                                        if (path == null) {
                                            return;
                                        }
                                        draftBean2.setBitmapStr(path);
                                        OtherUtils.saveHistory(draftBean2);
                                    }
                                }).start();
                            }
                        });

                // The printer receives its own snapshot on white, taken synchronously before the
                // dialog closes, with concentration, mic and count from the dialog.
                OtherUtils.printPicture(ToDoListEditActivity.this.getContext(), concentration, mic, count, drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotRecyclerView(mRecyclerView)));
                dialog.dismiss();
            }
        });
    }

    private void updateClick() {
        // The same white-backed snapshot as for printing, saved to the gallery only. Nothing is
        // added to the history.
        Bitmap bitmap = drawBg4Bitmap(ContextUtil.getColor(R.color.white), shotRecyclerView(mRecyclerView));
        OtherUtils.saveImageToGallery(getActivity(), bitmap);
    }

    @Override
    protected void initialize() {
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so the input row stays
        // visible and keyBoardShow can scroll the list above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPosi = getIntent().getIntExtra("position", 0);
        LogUtils.i("tag", "mPosi = " + mPosi);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EditToDoListAdapter(getContext(), mPosi);
        // Tapping an item's itemBack view puts its text into etContent with the cursor at the end
        // and records its index in mPosition. The next add then replaces that item instead of
        // appending.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemBack:
                        LogUtils.i("tag", "position = " + position);
                        mPosition = position;
                        List<String> data = adapter.getData();
                        etContent.setText(data.get(position));
                        etContent.setSelection(etContent.getText().toString().length());
                        AppUtil.showSoftKeyboard(etContent);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Inflated without a parent and kept in fields, so these exact instances are later drawn
        // by shotRecyclerView.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_edit_to_do_list_head, null, false);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_edit_to_do_list_foot, null, false);
        AppCompatImageView ivHead = headView.findViewById(R.id.ivHead);
        AppCompatImageView ivFoot = footView.findViewById(R.id.ivFoot);
        switch (mPosi) {
            case 0:
                headInt = R.mipmap.keai;
                footInt = R.mipmap.keai_3;
                break;
            case 1:
                headInt = R.mipmap.oushi;
                footInt = R.mipmap.oushi_3;
                break;
            case 2:
                headInt = R.mipmap.zhongguofeng;
                footInt = R.mipmap.zhongguofeng_3;
                break;
            case 3:
                headInt = R.mipmap.daxue;
                footInt = R.mipmap.daxue_3;
                break;
            case 4:
                headInt = R.mipmap.heiban;
                footInt = R.mipmap.heiban_3;
                break;
            case 5:
                headInt = R.mipmap.qianbitou;
                footInt = R.mipmap.qianbitou_3;
                break;
            case 6:
                headInt = R.mipmap.shengri;
                footInt = R.mipmap.shengri_3;
                break;
            case 7:
                headInt = R.mipmap.huojian;
                footInt = R.mipmap.huojian_3;
                break;
            case 8:
                headInt = R.mipmap.jiangbei;
                footInt = R.mipmap.jiangbei_3;
                break;
            case 9:
                headInt = R.mipmap.juanzhou;
                footInt = R.mipmap.juanzhou_3;
                break;
            case 10:
                headInt = R.mipmap.changjinglu;
                footInt = R.mipmap.changjinglu_3;
                break;
            case 11:
                headInt = R.mipmap.xiaozhu;
                footInt = R.mipmap.xiaozhu_3;
                break;
            case 12:
                headInt = R.mipmap.xiaoxiong;
                footInt = R.mipmap.xiaoxiong_3;
                break;
            case 13:
                headInt = R.mipmap.xiaogou;
                footInt = R.mipmap.xiaogou_3;
                break;
            case 14:
                headInt = R.mipmap.qie;
                footInt = R.mipmap.qie_3;
                break;
            case 15:
                headInt = R.mipmap.huanxiong;
                footInt = R.mipmap.huanxiong_3;
                break;
            case 16:
                headInt = R.mipmap.cangshu;
                footInt = R.mipmap.cangshu_3;
                break;
            case 17:
                headInt = R.mipmap.huli;
                footInt = R.mipmap.huli_3;
                break;
            case 18:
                headInt = R.mipmap.tuzi;
                footInt = R.mipmap.tuzi_3;
                break;
            case 19:
                headInt = R.mipmap.longmao;
                footInt = R.mipmap.longmao_3;
                break;
        }
        // Images are loaded before the views are added as header and footer.
        ImageUtil.loadImage(ivHead, headInt);
        ImageUtil.loadImage(ivFoot, footInt);
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(footView);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Jumps to the last adapter position whenever the keyboard opens, so the end of
                // the list stays in view above it.
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    /**
     * -1 means the next add appends. Any other value is the data index of the item being edited;
     * it is set by the item click listener and reset after every accepted add.
     */
    int mPosition = -1;

    @OnClick(R.id.civAddView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civAddView:
                // Blank or whitespace-only text is ignored, and mPosition keeps its value.
                String content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (mPosition == -1) {
                        mAdapter.addData(content);
                        etContent.setText("");
                    } else {
                        // Removes the item and inserts the new text at the same index, so the list
                        // length is unchanged. For example, editing index 1 of [a, b, c] to d
                        // gives [a, d, c].
                        List<String> data = mAdapter.getData();
                        data.remove(mPosition);
                        data.add(mPosition, content);
                        mAdapter.setNewData(data);
                        mAdapter.notifyItemChanged(mPosition);
                        etContent.setText("");
                    }
                    mPosition = -1;
                    // The scroll to the last position is posted on the main thread's looper and
                    // runs 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 500);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so only the confirm button finishes the
        // activity. Either button closes the dialog.
        DiaLogUtils.showTipDialog(getContext(), "温馨提示", "退出后内容无法恢复", "取消", "确定",
                new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean ok) {
                        if (ok) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_list_edit;
    }
}
