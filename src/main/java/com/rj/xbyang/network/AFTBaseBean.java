/*
 * Generic response envelope: a meta block with status and message, plus typed data.
 */
package com.rj.xbyang.network;

public class AFTBaseBean<T> {
    public MetaBean meta;
    public T data;

    public static class MetaBean {
        public int status;
        public String msg;
    }
}
