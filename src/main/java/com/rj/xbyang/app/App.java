package com.rj.xbyang.app;

import android.app.Application;

import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    /**
     * 笔画 -> 笔画名称，StudyChineseDetailAdapter按笔顺的每一笔取名称显示。
     */
    public static Map<String, String> sCharacterAndSpell = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // SPManager, ToastUtil and the colours read everything through this context.
        ContextUtil.init(this);
    }
}
