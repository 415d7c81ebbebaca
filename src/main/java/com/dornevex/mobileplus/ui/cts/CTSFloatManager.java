/*
 * Process-wide singleton that shows and closes the Fusion SDK floating window with one fixed
 * configuration. isNeedClose records whether this manager currently has a window open. Showing
 * again therefore closes the previous window first, and hiding does nothing when nothing is shown.
 */
package com.dornevex.mobileplus.ui.cts;

import android.view.View;

import cn.com.gxrb.ct.sdk.fusion.Fusion;
import cn.com.gxrb.ct.sdk.fusion.model.Align;
import cn.com.gxrb.ct.sdk.fusion.model.FloatWindConf;
import cn.com.gxrb.ct.sdk.fusion.model.Position;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;

public class CTSFloatManager {

    private boolean  isNeedClose = false;
    private FloatWindConf floatWindConf;
    /**
     * Runs once, on the first getInstance call, through the holder class. It reads a dimension
     * from the application's resources, so App must already be initialized. The numbers are passed
     * to FloatWindConf as given.
     */
    private CTSFloatManager(){
        floatWindConf = new FloatWindConf(Align.Right.INSTANCE,
                Position.Top.INSTANCE,10
                ,10
                , App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_120), 0.2f,
                false,true);
    }
    public static CTSFloatManager getInstance(){
        return CTSFloatManagerHolder.sCTSFloatManager;
    }

    public void showCTSFloatView(View contentView){
        if(isNeedClose) {
            Fusion.closeFloatWindow();
            isNeedClose = false;
        }
        // A null view only closes any open window and leaves isNeedClose false.
        if(contentView != null) {
            Fusion.configFloatWindow(contentView,floatWindConf);
            isNeedClose = true;
        }
    }

    public void hideCTSFloatView(){
        if(isNeedClose) {
            Fusion.closeFloatWindow();
            isNeedClose = false;
        }
    }

    private static class CTSFloatManagerHolder{
        public static CTSFloatManager sCTSFloatManager = new CTSFloatManager();
    }
}
