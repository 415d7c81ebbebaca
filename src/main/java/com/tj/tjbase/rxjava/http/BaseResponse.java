package com.tj.tjbase.rxjava.http;

/**
 * Envelope of the template and member-subscription endpoints: {"code":"200","text":"..","data":..}.
 * Callers compare the code with "200" and show the text otherwise.
 */
public class BaseResponse<T> {
    private String code;
    private String text;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
