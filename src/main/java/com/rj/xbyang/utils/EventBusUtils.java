/*
 * Wraps a code and payload in an EventBusBean and posts it on the default EventBus.
 */
package com.rj.xbyang.utils;

import com.rj.xbyang.base.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void post(int code, Object data) {
        EventBus.getDefault().post(new EventBusBean.Builder().setCode(code).setData(data).build());
    }
}
