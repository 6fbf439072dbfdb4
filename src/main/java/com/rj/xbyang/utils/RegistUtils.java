/*
 * Validates login and registration input. Each check returns false at the first rule that fails
 * and shows a message, either as an error on the given EditText or as a toast when no field is
 * passed. Null and empty strings both count as missing, because TextUtils.isEmpty is used.
 */
package com.rj.xbyang.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.softgarden.baselibrary.utils.RegularUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class RegistUtils {

    /**
     * 校验手机号
     */
    public static boolean checkPhone(String phone, EditText editText) {
        // The empty check comes before the format check, so RegularUtil.isMobileSimple never
        // receives null or an empty string.
        if (TextUtils.isEmpty(phone)) {
            editText.setError("请输入手机号");
            return false;
        } else if (!RegularUtil.isMobileSimple(phone)) {
            editText.setError("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 校验手机号
     */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.s("请输入手机号");
            return false;
        } else if (!RegularUtil.isMobileSimple(phone)) {
            ToastUtil.s("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 校验密码
     */
    public static boolean checkPwd(String newPwd) {
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.s("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 校验密码
     */
    public static boolean checkPwd(String newPwd, String pwd) {
        // The checks run in order: new password, then confirmation, then exact case-sensitive
        // equality. Only the first problem found is shown.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.s("请输入新密码");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.s("请再次输入密码");
            return false;
        } else if (!newPwd.equals(pwd)) {
            ToastUtil.s("两次密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 校验验证码
     */
    public static boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.s("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 校验验证码
     */
    public static boolean checkCode(String code, EditText editText) {
        if (TextUtils.isEmpty(code)) {
            // Reports the error on the field itself instead of a toast, matching the EditText
            // overload of checkPhone.
            editText.setError("请输入验证码");
            return false;
        }
        return true;
    }

    public static boolean checkMore(String s) {
        // The same empty check and toast text as checkCode(String).
        if (TextUtils.isEmpty(s)) {
            ToastUtil.s("请输入验证码");
            return false;
        }
        return true;
    }

}
