/*
 * Holds the suc/message/data envelope that RxSchedulers.handleObservableOldResult unwraps.
 */
package com.tj.tjbase.rxjava.http;

/**
 * Envelope of the older "amc" endpoints: {"suc":1,"message":"..","data":{..}}; suc 1 is success.
 */
public class BaseOldResponse<T> {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only exactly 1 counts; a suc of 0, which an unset int field keeps, or any other value is a
     * failure.
     */
    public boolean isSuccess() {
        return suc == 1;
    }
}
