package com.dornevex.mobileplus.net;

import com.dornevex.mobileplus.bean.AreaListBean;
import com.dornevex.mobileplus.bean.AreaListResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Area list (province → city → county) for the user's area picker.
 */
public interface AreaHostApi {

    @GET("member/anonymous/amc/getTotalAmcAreaList")
    Observable<AreaListResponse<AreaListBean>> getTotalAmcAreaLists();
}
