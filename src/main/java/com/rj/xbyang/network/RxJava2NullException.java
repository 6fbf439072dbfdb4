package com.rj.xbyang.network;

/**
 * RxJava 2 cannot emit null, so a response without data ends the stream with this error instead.
 * RxCallback turns it back into onSuccess(null).
 */
public class RxJava2NullException extends RuntimeException {
}
