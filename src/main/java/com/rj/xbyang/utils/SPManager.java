/*
 * Keeps the app's saved settings, drafts and histories in one private SharedPreferences file,
 * reached through the library's shared context on every call. Every write goes through apply().
 * Objects and lists are turned into JSON with Gson and stored as strings, and the empty string
 * stands for "nothing saved". Only the user, printer and friend-search getters parse that JSON
 * back. The other getters return it raw, so the reading code must parse it with the matching bean
 * type.
 */
package com.rj.xbyang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.bean.DraftBean;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.TextDraftBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.softgarden.baselibrary.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved state, in one SharedPreferences file. Objects and lists are stored as JSON; the
 * list getters hand back that JSON for the caller to parse.
 */
public class SPManager {

    /**
     * Every key lives in this one file, so renaming it leaves all earlier values behind, unread.
     */
    private static final String SP_NAME = "xbyang";
    private static final String USER_INFO = "userInfo";
    private static final String HIS_SEARCH = "hisSearch";

    private static SharedPreferences sp() {
        return ContextUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // A missing key reads as "", never null, which is why the callers test it with
        // TextUtils.isEmpty.
        return sp().getString(key, "");
    }

    private static void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes the disk copy later, so a getter
        // called straight after a setter already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    private static void putJson(String key, Object value) {
        // A null value is saved as "", so setUserInfo(null) makes getUserInfo() return null just
        // as removeUserInfo() does.
        putString(key, value == null ? "" : new Gson().toJson(value));
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 是否显示引导页，第一次启动为true
     */
    public static boolean getIsShowGuide() {
        // This stays true until something writes false, so a fresh install shows the guide.
        return getBoolean("isShowGuide", true);
    }

    public static void setIsShowGuide(boolean isShowGuide) {
        putBoolean("isShowGuide", isShowGuide);
    }

    /**
     * 登录用户，未登录为null
     */
    public static UserInfoBean getUserInfo() {
        String json = getString(USER_INFO);
        // A stored JSON that Gson cannot map throws here rather than returning null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        putJson(USER_INFO, userInfo);
    }

    public static void removeUserInfo() {
        sp().edit().remove(USER_INFO).apply();
    }

    /**
     * 当前连接的打印机，没有为null
     */
    public static DeviceBean getMacBean() {
        String json = getString("macBean");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, DeviceBean.class);
    }

    public static void setMacBean(DeviceBean macBean) {
        putJson("macBean", macBean);
    }

    public static boolean getIsConnect() {
        // This defaults to false when the key has never been written.
        return getBoolean("isConnect", false);
    }

    public static void setIsConnect(boolean isConnect) {
        putBoolean("isConnect", isConnect);
    }

    /**
     * 绑定设备的mac，逗号分隔
     */
    public static String getDeviceList() {
        return getString("deviceList");
    }

    public static void setDeviceList(String deviceList) {
        // This is stored exactly as given and is not split or checked.
        putString("deviceList", deviceList);
    }

    /**
     * 绑定设备列表的JSON
     */
    public static String getDeviceListBean() {
        return getString("deviceListBean");
    }

    public static void setDeviceListBean(List<DeviceInfoBean> list) {
        // An empty list is stored as "[]", not "", so an isEmpty check in the reader does not
        // treat it as unsaved.
        putJson("deviceListBean", list);
    }

    public static String getDdeviceElectric() {
        return getString("deviceElectric");
    }

    public static void setDdeviceElectric(String electric) {
        putString("deviceElectric", electric);
    }

    public static String getDraftList() {
        return getString("draftList");
    }

    public static void setDraftList(List<DraftBean> list) {
        // This key and historyDraftList hold the same bean type but are separate keys, so writing
        // one never touches the other.
        putJson("draftList", list);
    }

    public static String getHistoryDraftList() {
        return getString("historyDraftList");
    }

    public static void setHistoryDraftList(List<DraftBean> list) {
        putJson("historyDraftList", list);
    }

    public static String getDraftList2() {
        return getString("draftList2");
    }

    public static void setDraftList2(List<DraftBean2> list) {
        // DraftBean2 lists use their own keys, apart from the DraftBean lists above.
        putJson("draftList2", list);
    }

    public static String getHistoryDraftList2() {
        return getString("historyDraftList2");
    }

    public static void setHistoryDraftList2(List<DraftBean2> list) {
        putJson("historyDraftList2", list);
    }

    public static String getTextDraftList() {
        return getString("textDraftList");
    }

    public static void setTextDraftList(List<TextDraftBean> list) {
        putJson("textDraftList", list);
    }

    /**
     * 正在编辑的草稿（DraftBean2的JSON）
     */
    public static String getEditDraftString() {
        return getString("editDraftString");
    }

    public static void setEditDraftString(String draft) {
        // The string is stored as given, without a Gson pass, so the caller must hand in text that
        // is already serialized.
        putString("editDraftString", draft);
    }

    public static boolean getIsShowDraft() {
        return getBoolean("isShowDraft", false);
    }

    public static void setIsShowDraft(boolean isShowDraft) {
        putBoolean("isShowDraft", isShowDraft);
    }

    public static boolean getIsShowTextDraft() {
        return getBoolean("isShowTextDraft", false);
    }

    public static void setIsShowTextDraft(boolean isShowTextDraft) {
        putBoolean("isShowTextDraft", isShowTextDraft);
    }

    /**
     * 页面之间传递的图片（Base64）
     */
    public static String getBitmapBase64() {
        return getString("bitmapBase64");
    }

    public static void setBitmapBase64(String base64) {
        // This is stored as a plain string, with no size check.
        putString("bitmapBase64", base64);
    }

    /**
     * 翻译搜索历史的JSON
     */
    public static String getTranslationSearchHistory() {
        return getString("translationSearchHistory");
    }

    public static void setTranslationSearchHistory(List<String> list) {
        // The list is stored in the order it is passed. This setter does not reorder or trim it.
        putJson("translationSearchHistory", list);
    }

    /**
     * 汉字查询历史的JSON，最新的在前
     */
    public static String getChineseSearchHistory() {
        return getString("chineseSearchHistory");
    }

    public static void setChineseSearchHistory(List<String> list) {
        // The newest-first order depends on the caller, because this setter stores the list as it
        // is.
        putJson("chineseSearchHistory", list);
    }

    /**
     * 好友搜索历史，最新的在前，最多10条
     */
    public static List<String> getHisSearch() {
        String json = getString(HIS_SEARCH);
        if (TextUtils.isEmpty(json)) {
            // This returns a new mutable list, so setHisSearch can insert into it even when
            // nothing was saved.
            return new ArrayList<>();
        }
        // The TypeToken keeps the String element type, which a plain List.class would lose. Gson
        // builds an ArrayList for a List type, so remove and add work on the result.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void setHisSearch(String content) {
        List<String> list = getHisSearch();
        // For example, [a, b, c] with content b becomes [a, c], then [b, a, c]. Removing first
        // keeps each entry only once.
        list.remove(content);
        list.add(0, content);
        if (list.size() > 10) {
            // With 11 entries, the oldest one, at index 10, is dropped. Gson serializes the
            // subList view like any list.
            list = list.subList(0, 10);
        }
        putJson(HIS_SEARCH, list);
    }

    public static void clearHistory() {
        // Once the key is removed, getHisSearch() returns an empty list again.
        sp().edit().remove(HIS_SEARCH).apply();
    }
}
