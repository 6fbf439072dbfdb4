/*
 * Shows a list of 32 Chinese stroke types; each row combines a left image, a stroke name and a
 * right image taken from three maps under the same index. Tapping a row opens the study detail
 * screen for the example character at that index in rightStrings. Tapping a row's speaker speaks
 * its stroke name through a speech synthesizer if the required permissions are held, and requests
 * them otherwise. initialize must fill the maps with setDatas before getDatas reads them, and
 * onDestroy releases whichever synthesizer the last tap created.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ChineseStrokesAdapter;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.StrokesBean;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.widget.chinese.utils.TtsHelper;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseStrokesActivity extends ToolbarActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ChineseStrokesAdapter mAdapter;
    /**
     * Replaced by a newly created synthesizer on every speaker tap; only the most recent one is
     * held and released in onDestroy.
     */
    SpeechSynthesizer mTts;
    TtsHelper ttsHelper;
    /**
     * 引擎类型
     */
    private String mEngineType = "cloud";
    List<StrokesBean> mDatas = new ArrayList<>();
    /**
     * These three maps are keyed by row index 0 to 31 and are read only by getDatas. Any index
     * missing from one of them would give that row a null value.
     */
    Map<Integer, Integer> leftMap = new HashMap<>();
    Map<Integer, Integer> rightMap = new HashMap<>();
    Map<Integer, String> middleMap = new HashMap<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ChineseStrokesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        // Adds a white divider decoration between rows.
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(), ContextUtil.getColor(R.color.white), 10));
        mAdapter = new ChineseStrokesAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // setDatas must come first; if it did not, getDatas would read empty maps and every bean
        // would be built from nulls.
        setDatas();
        getDatas();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes rightStrings directly, which holds because getDatas adds
                // rows in index order 0 to 31. For example, tapping the third row (position 2)
                // opens the detail screen for "中".
                StudyChineseDetailActivity.start(getContext(), rightStrings[position]);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.civmiddleTalk:
                        //中间的喇叭点击
                        if (RxPermissionsUtil.isHasAll(getActivity(), Constants.xunfei_permissions)) {
                            LogUtils.i("civmiddleTalk",  mAdapter.getData().get(position).getMiddleString());
                            // The middle string is the stroke name from middleMap. For example,
                            // position 1 speaks "横".
                            startSpeek(mAdapter.getData().get(position).getMiddleString());
                        } else {
                            LogUtils.i("civmiddleTalk", "2");
                            RxPermissionsUtil.requestMore(getActivity(), Constants.xunfei_permissions).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                }
                            });
                        }
                        break;
                }

            }
        });
    }


    /**
     * Creates a fresh synthesizer, configures it and starts speaking the given text in one call.
     * The engine branch is chosen by mEngineType, and the result code of startSpeaking is only
     * logged.
     */
    private void startSpeek(String string) {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(getContext(), new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        // 设置参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            //设置返回音频数据
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", "xiaoyan");
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            // Local branch: selects the on-device engine with an empty voice name.
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "pcm");
        // Every call writes its PCM output to the same path under external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");

        // All listener callbacks are empty, so nothing reacts to speaking finishing, progressing
        // or failing; the returned code is the only feedback.
        int code = mTts.startSpeaking(string, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {
            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
        LogUtils.i("讯飞语音", "code = " + code);
    }


    /**
     * Builds exactly 32 beans, one per index, from the left image, stroke name and right image
     * stored under that index. The bound of 32 must match the number of keys in each map and the
     * length of rightStrings. setNewData then replaces the adapter's contents with this list.
     */
    private void getDatas() {
        for (int i = 0; i < 32; i++) {
            StrokesBean strokesBean = new StrokesBean(leftMap.get(i), middleMap.get(i), rightMap.get(i));
            mDatas.add(strokesBean);
        }
        mAdapter.setNewData(mDatas);
    }

    /**
     * Fills the three maps under keys 0 to 31. A row's left image, stroke name and right image all
     * share one key, so adding a stroke means adding an entry to every map and to rightStrings
     * under the same index.
     */
    private void setDatas() {
        leftMap.put(0, R.mipmap.left_0);
        leftMap.put(1, R.mipmap.left_1);
        leftMap.put(2, R.mipmap.left_2);
        leftMap.put(3, R.mipmap.left_3);
        leftMap.put(4, R.mipmap.left_4);
        leftMap.put(5, R.mipmap.left_5);
        leftMap.put(6, R.mipmap.left_6);
        leftMap.put(7, R.mipmap.left_7);
        leftMap.put(8, R.mipmap.left_8);
        leftMap.put(9, R.mipmap.left_9);
        leftMap.put(10, R.mipmap.left_10);
        leftMap.put(11, R.mipmap.left_11);
        leftMap.put(12, R.mipmap.left_12);
        leftMap.put(13, R.mipmap.left_13);
        leftMap.put(14, R.mipmap.left_14);
        leftMap.put(15, R.mipmap.left_15);
        leftMap.put(16, R.mipmap.left_16);
        leftMap.put(17, R.mipmap.left_17);
        leftMap.put(18, R.mipmap.left_18);
        leftMap.put(19, R.mipmap.left_19);
        leftMap.put(20, R.mipmap.left_20);
        leftMap.put(21, R.mipmap.left_21);
        leftMap.put(22, R.mipmap.left_22);
        leftMap.put(23, R.mipmap.left_23);
        leftMap.put(24, R.mipmap.left_24);
        leftMap.put(25, R.mipmap.left_25);
        leftMap.put(26, R.mipmap.left_26);
        leftMap.put(27, R.mipmap.left_27);
        leftMap.put(28, R.mipmap.left_28);
        leftMap.put(29, R.mipmap.left_29);
        leftMap.put(30, R.mipmap.left_30);
        leftMap.put(31, R.mipmap.left_31);

        // Right-column images, keyed the same way as the left images.
        rightMap.put(0, R.mipmap.right_0);
        rightMap.put(1, R.mipmap.right_1);
        rightMap.put(2, R.mipmap.right_2);
        rightMap.put(3, R.mipmap.right_3);
        rightMap.put(4, R.mipmap.right_4);
        rightMap.put(5, R.mipmap.right_5);
        rightMap.put(6, R.mipmap.right_6);
        rightMap.put(7, R.mipmap.right_7);
        rightMap.put(8, R.mipmap.right_8);
        rightMap.put(9, R.mipmap.right_9);
        rightMap.put(10, R.mipmap.right_10);
        rightMap.put(11, R.mipmap.right_11);
        rightMap.put(12, R.mipmap.right_12);
        rightMap.put(13, R.mipmap.right_13);
        rightMap.put(14, R.mipmap.right_14);
        rightMap.put(15, R.mipmap.right_15);
        rightMap.put(16, R.mipmap.right_16);
        rightMap.put(17, R.mipmap.right_17);
        rightMap.put(18, R.mipmap.right_18);
        rightMap.put(19, R.mipmap.right_19);
        rightMap.put(20, R.mipmap.right_20);
        rightMap.put(21, R.mipmap.right_21);
        rightMap.put(22, R.mipmap.right_22);
        rightMap.put(23, R.mipmap.right_23);
        rightMap.put(24, R.mipmap.right_24);
        rightMap.put(25, R.mipmap.right_25);
        rightMap.put(26, R.mipmap.right_26);
        rightMap.put(27, R.mipmap.right_27);
        rightMap.put(28, R.mipmap.right_28);
        rightMap.put(29, R.mipmap.right_29);
        rightMap.put(30, R.mipmap.right_30);
        rightMap.put(31, R.mipmap.right_31);

        // These are stroke names shown in the middle column and spoken by the speaker button. The
        // order must match the images and rightStrings.
        middleMap.put(0, "点");
        middleMap.put(1, "横");
        middleMap.put(2, "竖");
        middleMap.put(3, "撇");
        middleMap.put(4, "捺");
        middleMap.put(5, "提");
        middleMap.put(6, "撇点");
        middleMap.put(7, "竖提");
        middleMap.put(8, "横折提");
        middleMap.put(9, "斜钩");
        middleMap.put(10, "弯钩");
        middleMap.put(11, "竖钩");
        middleMap.put(12, "竖弯钩");
        middleMap.put(13, "卧钩");
        middleMap.put(14, "横钩");
        middleMap.put(15, "横折钩");
        middleMap.put(16, "横折弯钩");
        middleMap.put(17, "横撇弯钩");
        middleMap.put(18, "横折折折钩");
        middleMap.put(19, "竖折折钩");
        middleMap.put(20, "竖弯");
        middleMap.put(21, "横折弯");
        middleMap.put(22, "横折");
        middleMap.put(23, "竖折");
        middleMap.put(24, "撇折");
        middleMap.put(25, "横撇");
        middleMap.put(26, "横折折撇");
        middleMap.put(27, "竖折撇");
        middleMap.put(28, "竖折折");
        middleMap.put(29, "横折折");
        middleMap.put(30, "横折折折");
        middleMap.put(31, "横斜钩");
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Sets the toolbar title to the stroke-knowledge heading and adds a 1-unit bottom divider
        // in the line color.
        return builder
                .setTitle("笔画知识")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chinese_strokes;
    }

    @Override
    protected void onDestroy() {
        // mTts stays null until the first speaker tap, hence the check. Speech is stopped before
        // the synthesizer is destroyed, and the field is then cleared.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }
        super.onDestroy();
    }

    /**
     * Lists the same 32 stroke names in the same order as middleMap.
     */
    String[] middleStrings = new String[]{
            "点",
            "横",
            "竖",
            "撇",
            "捺",
            "提",
            "撇点",
            "竖提",
            "横折提",
            "斜钩",
            "弯钩",
            "竖钩",
            "竖弯钩",
            "卧钩",
            "横钩",
            "横折钩",
            "横折弯钩",
            "横撇弯钩",
            "横折折折钩",
            "竖折折钩",
            "竖弯",
            "横折弯",
            "横折",
            "竖折",
            "撇折",
            "横撇",
            "横折折撇",
            "竖折撇",
            "竖折折",
            "横折折",
            "横折折折",
            "横斜钩"
    };

    /**
     * Holds one example character per stroke index, passed to the detail screen when a row is
     * tapped; for example, index 31 gives "飞".
     */
    String[] rightStrings = new String[]{
            "衣",
            "大",
            "中",
            "八",
            "人",
            "虫",
            "女",
            "比",
            "词",
            "戈",
            "子",
            "小",
            "乱",
            "心",
            "写",
            "习",
            "九",
            "阳",
            "乃",
            "马",
            "西",
            "朵",
            "口",
            "山",
            "云",
            "又",
            "廷",
            "专",
            "鼎",
            "凹",
            "凸",
            "飞",
    };

}
