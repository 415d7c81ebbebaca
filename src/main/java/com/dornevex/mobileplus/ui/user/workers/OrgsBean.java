package com.dornevex.mobileplus.ui.user.workers;

/**
 * A workplace (organisation) whose roster holds the member's phone, as findMemberOrgsPageByMobile
 * lists it.
 */
public class OrgsBean {
    private int orgId;
    private String orgName;

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
