/*
 * Callback that receives a picked province, city and area as strings.
 */
package com.dornevex.mobileplus.ui.user.listeners;

public interface OnAreaPickedListener {
    void getPickedArea(String province,String city,String area);
}
