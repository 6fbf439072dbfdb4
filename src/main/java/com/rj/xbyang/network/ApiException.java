package com.rj.xbyang.network;

/**
 * A result code the server reported as a failure, with the message to show.
 */
public class ApiException extends RuntimeException {
    /**
     * The server's result code; 0 when only a message is known.
     */
    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiException(String msg) {
        super(msg);
    }
}
