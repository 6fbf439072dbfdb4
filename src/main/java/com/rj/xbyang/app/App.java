/*
 * Application class that prepares the shared context helper when the process starts. It also holds
 * a static table from stroke symbols to their Chinese stroke names, which is filled once in a
 * static initializer when the class loads, before any instance exists.
 */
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

    static {
        // 笔画数据（assets/chinese/chinese.sql）里的笔画符号，取自 CJK 笔画区
        sCharacterAndSpell.put("㇔", "点");
        // Keys are single stroke characters; HashMap.get returns null for a symbol that is not
        // listed.
        sCharacterAndSpell.put("㇐", "横");
        sCharacterAndSpell.put("㇑", "竖");
        sCharacterAndSpell.put("㇒", "撇");
        sCharacterAndSpell.put("㇏", "捺");
        sCharacterAndSpell.put("㇀", "提");
        sCharacterAndSpell.put("㇛", "撇点");
        sCharacterAndSpell.put("㇙", "竖提");
        sCharacterAndSpell.put("㇊", "横折提");
        sCharacterAndSpell.put("㇂", "斜钩");
        sCharacterAndSpell.put("㇁", "弯钩");
        sCharacterAndSpell.put("㇚", "竖钩");
        sCharacterAndSpell.put("㇟", "竖弯钩");
        sCharacterAndSpell.put("㇃", "卧钩");
        sCharacterAndSpell.put("㇖", "横钩");
        sCharacterAndSpell.put("㇆", "横折钩");
        sCharacterAndSpell.put("㇈", "横折弯钩");
        sCharacterAndSpell.put("㇌", "横撇弯钩");
        sCharacterAndSpell.put("㇡", "横折折折钩");
        sCharacterAndSpell.put("㇉", "竖折折钩");
        sCharacterAndSpell.put("㇄", "竖弯");
        sCharacterAndSpell.put("㇍", "横折弯");
        sCharacterAndSpell.put("㇕", "横折");
        sCharacterAndSpell.put("㇗", "竖折");
        sCharacterAndSpell.put("㇜", "撇折");
        sCharacterAndSpell.put("㇇", "横撇");
        sCharacterAndSpell.put("㇋", "横折折撇");
        sCharacterAndSpell.put("㇥", "竖折撇");
        sCharacterAndSpell.put("㇞", "竖折折");
        sCharacterAndSpell.put("㇅", "横折折");
        sCharacterAndSpell.put("㇎", "横折折折");
        sCharacterAndSpell.put("㇠", "横斜钩");
    }

    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity of the app is created, so the context is
        // ready before screens use it.
        super.onCreate();
        // SPManager, ToastUtil and the colours read everything through this context.
        ContextUtil.init(this);
    }
}
