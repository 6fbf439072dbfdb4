/*
 * Defines a flat table of named int codes, with no behavior of its own. The constants run from 1
 * to 118 in declaration order, with no gaps and no repeats, and some carry short notes on their
 * purpose. Each one is a compile-time constant, so any class that reads it has the number copied
 * in when it is compiled. A changed value therefore only takes effect in code that is recompiled.
 */
package com.rj.xbyang.base;

/**
 * Has only static final fields and no instance state, so reading a code needs no instance.
 */
public class MEventBus {

    /**
     * Every value is unique, which lets the codes stand together as case labels in one switch. Two
     * labels of equal value would not compile, so a new code should take the next free number,
     * 119.
     */
    public static final int REFRESH_DEVICE_LIST = 1;
    public static final int REFRESH_DEVICE_NAME = 2;
    public static final int REFRESH_DEVICE_TIME = 3;
    public static final int REFRESH_DEVICE_CONCENTRATION = 4;
    public static final int REFRESH_DEVICE_PAGE = 5;
    public static final int OPEN_IMAGES = 6;
    public static final int OPEN_TEXT = 7;
    public static final int OPEN_TABLE = 8;
    public static final int OPEN_PICTURE = 9;
    public static final int OPEN_PASTER = 10;
    public static final int OPEN_QRCODE = 11;
    public static final int OPEN_SCRAWL = 12;

    /**
     * Numbering carries on from 12 to 13 across the blank line, so the gap is only visual and
     * reserves no values.
     */
    public static final int CHANGE_THEME = 13;
    public static final int ADD_FACE = 14;
    public static final int REFRESH_USER_HEAD = 15;
    public static final int REFRESH_USER_NAME = 16;
    public static final int REFRESH_USER_DEVICE_NUMBER = 17;
    public static final int REFRESH_USER_SIGN = 18;
    public static final int REFRESH_SUBMIT_IMAGE = 19;
    public static final int REFRESH_HISTORY_VIEW = 20;
    public static final int CONNECT_SUCCESS = 21;
    /**
     * CONNECT_SUCCESS (21) and CONNECT_FAILE (22) are separate codes, so a check that must cover
     * both outcomes has to test each value.
     */
    public static final int CONNECT_FAILE = 22;
    public static final int ADD_BUBBLE = 23;
    public static final int TEXT_TYPEFACE_CHANGE = 24;
    public static final int TEXT_SIZE_CHANGE = 25;
    public static final int TEXT_ALIGN_CHANGE = 26;
    public static final int TEXT_BOLD_CHANGE = 27;
    public static final int TEXT_ITALIC_CHANGE = 28;
    public static final int TEXT_UNDERLINE_CHANGE = 29;
    public static final int GO_TO_LOGIN = 30;
    public static final int FEED_BACK_SUCCESS = 31;
    public static final int REFRESH_FRIEND = 32;
    public static final int SCRAWL_BITMAP = 33;
    public static final int ADD_DEVICE_SUCCESS = 34;
    public static final int REFRESH_DEVICE_DETAIL = 35;
    public static final int BLUETOOTH_CLOSE = 36;
    public static final int CHANGE_FILTER = 37;
    public static final int SHOW_EDIT_PICTURE = 38;
    public static final int CHANGE_BORDER = 39;
    public static final int CHANGE_LIGHT = 40;
    public static final int CHANGE_CONTRAST = 41;
    public static final int CROP_PICTURE = 42;
    public static final int HIDE_VIEW = 43;
    public static final int CHANGE_MOSAIC = 44;
    public static final int CHANGE_SCRAWL = 45;
    public static final int REFRESH_MAIN_NAME = 46;
    public static final int DRAFT_MODE_EDIT = 47;
    public static final int DRAFT_MODE_NORMAL = 48;
    public static final int DRAFT_MODE_ALL_SELECT = 49;
    public static final int DRAFT_MODE_DELETE = 50;
    public static final int CLOSE_DRAFT_ACTIVITY = 51;
    public static final int REFRESH_DRAFT = 52;
    public static final int REFRESH_TEXT_DRAFT = 53;
    public static final int REFRESH_FRIEND_LIST = 54;
    public static final int REFRESH_MESSAGE = 55;
    public static final int REFRESH_SYSTEM = 56;
    public static final int REFRESH_EMAIL_REPLY_LIST = 57;
    /**
     * CHANGE_BLUR (58) and CHANGE_BLUR_INT (59) are distinct values even though the names overlap,
     * so matching on one never matches the other.
     */
    public static final int CHANGE_BLUR = 58;
    public static final int CHANGE_BLUR_INT = 59;
    public static final int REFRESH_MESSAGE_AGAIN = 60;
    public static final int FINISH_SAFE_ACTIVITY = 61;
    public static final int RESET_RECORD = 62;
    public static final int SHOW_RECORD_PLAY = 63;
    public static final int CHANGE_TABLE_HEIGHT = 64;
    public static final int SHOW_LAYER_ICON = 65;                  //展示
    public static final int HIDE_LAYER_ICON = 66;
    public static final int TOAST_PRINT_SUCCESS = 67;                   //提示打印成功
    public static final int ADD_DEVICE_FAILE = 68;
    public static final int ADD_PICTURE = 69;
    public static final int REPLACE_PICTURE = 70;
    public static final int TOAST_PRINT_FAILE = 71;
    public static final int OPEN_BLUE_DEVICE = 72;
    public static final int SHOW_BORDER_0 = 73;
    public static final int HIDE_PROGRESS_DIALOG = 74;           //隐藏进度对话框
    public static final int SEND_SUBSCRIBE_SUCCESS = 75;                //填写完成投稿页面隐藏dialog
    public static final int REPORT_SUCCESS = 76;                //举报成功
    public static final int REFRESH_SUBSCRIBE_LIST = 77;
    public static final int ZAN_SUCCESS = 78;
    public static final int CANCEL_ZAN_SUCCESS = 79;                //征订取消点赞成功
    public static final int SUBSCRIBE_SUCCESS = 80;                 //征订订阅成功
    public static final int CANCEL_SUBSCRIBE_SUCCESS = 81;          //征订取消订阅成功
    public static final int SUBSCRIBE_REPLY_SUCCESS = 82;          //征订回复成功
    /**
     * REFRESH_USERINFO (83) here and REFRESH_MY_USERINFO (101) below share the same note but hold
     * different numbers, so a check for one is not met by the other.
     */
    public static final int REFRESH_USERINFO = 83;          //刷新我的个人信息
    public static final int REFRESH_MATERIAL = 84;          //刷新原料库列表
    public static final int MATERIAL_ZAN_SUCCESS = 85;          //原料库点赞
    public static final int MATERIAL_CANCEL_ZAN_SUCCESS = 86;          //原料库取消点赞
    /**
     * REFRESH_MATERIAL_LIST (87) carries the same note as REFRESH_MATERIAL (84), yet the two
     * values differ and are not interchangeable.
     */
    public static final int REFRESH_MATERIAL_LIST = 87;          //刷新原料库列表
    public static final int MATERIAL_ATTENTION_SUCCESS = 88;          //原料库关注
    public static final int MATERIAL_CANCEL_ATTENTION_SUCCESS = 89;          //原料库取消关注
    public static final int MATERIAL_COLLECT_SUCCESS = 90;          //原料库收藏
    public static final int MATERIAL_CANCEL_COLLECT_SUCCESS = 91;          //原料库取消收藏
    public static final int REFRESH_CHINESE_HISTORY = 92;          //竖向软键盘记录
    /**
     * CLEAR_SELECT_ONE (93) and CLEAR_SELECT_TWO (94) share a note but are separate codes, so a
     * comparison against one value is not satisfied by the other.
     */
    public static final int CLEAR_SELECT_ONE = 93;          //切换模板，清空选择
    public static final int CLEAR_SELECT_TWO = 94;          //切换模板，清空选择
    public static final int SELECT_DATA = 95;          //改变活动性质数据
    public static final int SHOW_SUBJECT_DIALOG = 96;          //展示活动性质dialog
    public static final int NEXT_ONE = 97;          //继续打印一张名片
    /**
     * REFRESH_PRINT_NUM, REFRESH_PRINT_NUM_OUT and REFRESH_PRINT_NUM_OUT_M (98, 99 and 100) share
     * one note but are three separate values.
     */
    public static final int REFRESH_PRINT_NUM = 98;          //打印数量加一
    public static final int REFRESH_PRINT_NUM_OUT = 99;          //打印数量加一
    public static final int REFRESH_PRINT_NUM_OUT_M = 100;          //打印数量加一
    public static final int REFRESH_MY_USERINFO = 101;          //刷新我的个人信息
    public static final int CLOSE_TEMPLATE = 102;          //打印名片之后关闭模板页面
    public static final int REFRESH_CARD_LIST = 103;          //刷新名片列表
    public static final int EDIT_CARD_SUCCESS = 104;          //编辑名片成功
    public static final int REFRESH_SUBSCRIBE = 105;          //刷新征订
    public static final int REGIST_SUCCESS = 106;          //注册成功
    public static final int CLEAR_PASSWORD = 107;          //清除密码
    public static final int LOGOUT = 108;          //退出登录
    public static final int CLEAR_HISTORY = 109;          //清除历史记录
    public static final int START_PRINT = 110;          //选择打印
    public static final int TEXT_SHOW = 111;                  //竖排文字编辑显示框
    public static final int EXCEL_SHOW = 112;                  //表格编辑显示框
    public static final int RESET_VALUE = 113;                  //还原图片设置数值
    public static final int RESET_VIEW = 114;                  //还原图片设置界面（视觉）
    public static final int RESET_BLUR_SEEKBAR = 115;                  //还原圆形模糊滾動條
    public static final int REFRESH_OTHER_FANS_DATA = 116;                  //刷新他人空间
    public static final int REFRESH_LIST = 117;                  //刷新列表
    /**
     * The highest code, 118, sits at the end, far from DRAFT_MODE_ALL_SELECT (49). Related names
     * are therefore not numbered together, and the position of a name says nothing about how it is
     * grouped.
     */
    public static final int DRAFT_MODE_CANCE_ALL_SELECT = 118;                  //草稿箱取消全选
}
