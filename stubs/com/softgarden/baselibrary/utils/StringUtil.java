// Stand-in for com.softgarden.baselibrary (the app's base library): string helpers.
package com.softgarden.baselibrary.utils;

public class StringUtil {

    /** Drops prefix from the start of str when it is there: (",a,b", ",") gives "a,b". */
    public static String subPrefix(String str, String prefix) {
        if (str != null && prefix != null && str.startsWith(prefix)) {
            return str.substring(prefix.length());
        }
        return str;
    }
}
