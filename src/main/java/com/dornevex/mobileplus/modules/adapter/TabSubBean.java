/*
 * Item type with no members, bound to rows by TabRvSubBinder.
 */
package com.dornevex.mobileplus.modules.adapter;

public class TabSubBean {
}
