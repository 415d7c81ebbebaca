package com.tj.tjbase.bean;

/** Where a content item came from (the fromFlag / isSpecialContent values). */
public enum TypeFlag {
    /** Self-media (自媒体) content. */
    MEDIA(2);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }
}
