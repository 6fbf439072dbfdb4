// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): the error a synthesis ends with.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
