package com.tj.tjbase.bean;

/** Gson shape of a {"suc","message","data"} body with a typed data part. */
public class BaseParseBean<T> {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
