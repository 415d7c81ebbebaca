/*
 * An event that carries a numeric code; APP_FIND_SERVICE_EDIT_CODE is the only code it defines.
 */
package com.dornevex.mobileplus.ui.servicehall.bean;

import com.tj.tjbase.utils.even.EventMessage;

public class AppFindServiceEventMessage extends EventMessage {
    public static final int APP_FIND_SERVICE_EDIT_CODE = 1001;

    public AppFindServiceEventMessage(int code) {
        super(code);
    }
}
