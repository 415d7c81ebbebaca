package com.dornevex.mobileplus.ui.user.workers;

/**
 * LiveEventBus message sent under {@link #REFRESH_STATE} when the member picks the workplace to be
 * certified for.
 */
public class WorkersEventMessage {
    public static final String REFRESH_STATE = "workers_refresh_state";

    private final int orgId;
    private final String orgName;

    public WorkersEventMessage(int orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
