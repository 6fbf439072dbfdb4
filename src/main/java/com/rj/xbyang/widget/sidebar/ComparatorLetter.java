/*
 * Orders contacts by their whole pys string, treating null or empty as "#" and placing "#" after
 * all others; ties are broken by type, with the larger type sorting first.
 */
package com.rj.xbyang.widget.sidebar;

import com.rj.xbyang.bean.ContactBean;

import java.util.Comparator;

/**
 * 按首字母 A-Z 排序，“#”排在最后；同一字母下字母标题行（type 1）在联系人行之前。
 */
public class ComparatorLetter implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        String l1 = o1.pys == null || o1.pys.isEmpty() ? "#" : o1.pys;
        String l2 = o2.pys == null || o2.pys.isEmpty() ? "#" : o2.pys;
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        // E.g. a type 1 row against a type 0 row gives 0 - 1 = -1, so the type 1 row comes first.
        return o2.type - o1.type;
    }
}
