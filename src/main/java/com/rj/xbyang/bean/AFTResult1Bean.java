/*
 * Holds a single nested AFTResult2Bean in the search_result field; toString folds in the nested
 * bean's own string form, or "null".
 */
package com.rj.xbyang.bean;

public class AFTResult1Bean {

    private AFTResult2Bean search_result;

    public AFTResult2Bean getSearch_result() {
        return search_result;
    }

    public void setSearch_result(AFTResult2Bean search_result) {
        this.search_result = search_result;
    }

    @Override
    public String toString() {
        return "AFTResult1Bean{" +
                "search_result=" + search_result +
                '}';
    }
}
