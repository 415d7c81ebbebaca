package com.tj.tjbase.utils;

/** Kind of the active network connection. */
public enum NetworkType {
    NONE, WIFI, MOBILE, OTHER
}
