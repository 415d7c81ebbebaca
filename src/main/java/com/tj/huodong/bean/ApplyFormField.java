package com.tj.huodong.bean;

import java.util.List;

/**
 * One field of an activity's sign-up form (getApplyFormModelByActivityId): customType 1 text,
 * 2 long text, 3 mobile number, 4 one of the options.
 */
public class ApplyFormField {
    private int id;
    private String displayName;
    private int customType;
    private int isRequired;
    private List<String> options;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCustomType() {
        return customType;
    }

    public boolean isRequired() {
        return isRequired == 1;
    }

    public List<String> getOptions() {
        return options;
    }
}
