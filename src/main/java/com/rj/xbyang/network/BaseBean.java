package com.rj.xbyang.network;

/**
 * Response envelope of the app's backend: code 1 means success, 0 a refusal whose msg is shown to
 * the user, -1 a token that is no longer accepted. The Baidu clients reuse it for their own fields
 * (errno, log_id, error_msg, words_result, access_token, from, to, trans_result).
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public int errno;
    public long log_id;
    public String error_msg;
    public Object words_result;
    public String access_token;
    public String from;
    public String to;
    public Object trans_result;
}
