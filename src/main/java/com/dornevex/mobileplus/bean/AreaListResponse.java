/*
 * Wraps a list answer as a status code, a message and a typed list; it has getters only, and datas
 * stays null when never set.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * Answer of getTotalAmcAreaList: {suc, message, datas: [...]}.
 */
public class AreaListResponse<T> {
    private int suc;
    private String message;
    private List<T> datas;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getDatas() {
        return datas;
    }
}
