/*
 * Declares a single callback for signalling that a refresh has finished.
 */
package com.rj.xbyang.base;

public interface IBaseRefreshDisplay {
    void onFinishRefresh();
}
