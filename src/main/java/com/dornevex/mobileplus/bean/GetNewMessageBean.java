/*
 * Carries a status code, a message and a nested unread count; data is null until filled from
 * outside the class, so callers reach count through getData only after a null check.
 */
package com.dornevex.mobileplus.bean;

/**
 * Unread message count: {suc, message, data: {count}}.
 */
public class GetNewMessageBean {
    private int suc;
    private String message;
    private DataBean data;

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }
}
