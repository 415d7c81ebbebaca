package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * Row shape of the self-media lists; the binder is picked by this class. Holds the ContentBean
 * fields.
 */
public class ContentBeanNewsThreePic extends ContentBean {
}
