// Stand-in for com.softgarden.baselibrary (the app's base library): checks of phone numbers and e-mail addresses.
package com.softgarden.baselibrary.utils;

import java.util.regex.Pattern;

public class RegularUtil {

    /** 11 digits starting with 1 (a mainland China mobile number). */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL_SIMPLE = Pattern.compile("^\\S+@\\S+\\.\\S+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    public static boolean isEmailSimple(CharSequence input) {
        return input != null && EMAIL_SIMPLE.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
