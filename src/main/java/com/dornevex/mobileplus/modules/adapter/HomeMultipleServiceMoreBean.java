/*
 * Carries no data; HomeMultipleServiceMoreBinder renders one fixed tile for each instance.
 */
package com.dornevex.mobileplus.modules.adapter;

public class HomeMultipleServiceMoreBean {
}
