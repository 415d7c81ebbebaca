/*
 * Holds the results of one combined load so that a single handler receives all three together: the
 * service list inside the base module's response wrapper, and two strings kept as they arrived,
 * unparsed.
 */
package com.dornevex.mobileplus.bean;

import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.tj.tjbase.rxjava.http.BaseResponse;

import java.util.List;

/**
 * The three answers the service hall home loads together (zipped).
 */
public class ZipResponseObservableData {
    private BaseResponse<List<AppFindServiceBean>> baseResponse;
    private String mediaAndContentByService;
    private String customizationString;

    /**
     * Nothing is checked or copied; nulls and the given list are stored as they are, and with no
     * setters each value stays as the constructor set it.
     */
    public ZipResponseObservableData(BaseResponse<List<AppFindServiceBean>> baseResponse,
                                     String mediaAndContentByService, String customizationString) {
        this.baseResponse = baseResponse;
        this.mediaAndContentByService = mediaAndContentByService;
        this.customizationString = customizationString;
    }

    public BaseResponse<List<AppFindServiceBean>> getBaseResponse() {
        return baseResponse;
    }

    public String getMediaAndContentByService() {
        return mediaAndContentByService;
    }

    public String getCustomizationString() {
        return customizationString;
    }
}
