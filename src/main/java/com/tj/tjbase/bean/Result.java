package com.tj.tjbase.bean;

/**
 * Outcome of a request as read from its envelope: success flag, message and, for the
 * code/text envelope, the code string ("200" on success).
 */
public class Result {
    private boolean success;
    private String msg;
    private String code;

    public Result() {
    }

    public Result(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
