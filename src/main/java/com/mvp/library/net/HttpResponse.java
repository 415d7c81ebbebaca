/*
 * A plain holder filled by field name; the type of data comes from the type argument the caller
 * supplies.
 */
package com.mvp.library.net;

/**
 * Gson envelope {"suc":"1","message":"..","data":..}; callers test "1".equals(getSuc()).
 */
public class HttpResponse<T> {
    /**
     * Kept as a string, so success is tested against the text "1", not the number.
     */
    private String suc;
    private String message;
    private T data;

    public String getSuc() {
        return suc;
    }

    public void setSuc(String suc) {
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
}
