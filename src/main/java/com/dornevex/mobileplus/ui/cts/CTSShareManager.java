/*
 * Process-wide holder that passes one share request from CTSFusionInf.onShare to CTSShareActivity.
 * The share info and the SDK's result callback are stored here, read when the activity starts, and
 * cleared once a result is reported. Only one request is held at a time, so a new onShare
 * overwrites any earlier one.
 */
package com.dornevex.mobileplus.ui.cts;

import cn.com.gxrb.ct.sdk.fusion.model.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CTSShareManager {

    private Function1<? super Integer, Unit> function;
    private ShareInfo shareInfo;

    private CTSShareManager(){
    }

    public static CTSShareManager getInstance(){
        return CTSShareManagerHolder.sCTSShareManager;
    }


    public void setFunction(Function1<? super Integer, Unit> function){
        this.function = function;
    }

    public Function1<? super Integer, Unit> getFunction(){
        return function;
    }

    public void setShareInfo(ShareInfo shareInfo){
        this.shareInfo = shareInfo;
    }

    public ShareInfo getShareInfo(){
        return this.shareInfo;
    }

    /**
     * Clears both values together. An activity started later without a fresh onShare then finds
     * nothing and finishes with code 4.
     */
    public void clearShareInfo(){
        shareInfo = null;
        function = null;
    }

    private static class CTSShareManagerHolder{
        public static CTSShareManager sCTSShareManager = new CTSShareManager();
    }
}
