/*
 * Immutable event object made through its Builder: set a code and, optionally, data, then build
 * copies both into a new bean.
 */
package com.rj.xbyang.base;

/**
 * One EventBus message: an event code and an optional payload.
 */
public class EventBusBean {
    private int code;
    private Object data;

    private EventBusBean(Builder builder) {
        this.code = builder.code;
        this.data = builder.data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public static class Builder {
        /**
         * Code stays 0 and data null when their setters are never called.
         */
        private int code;
        private Object data;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public EventBusBean build() {
            return new EventBusBean(this);
        }
    }
}
