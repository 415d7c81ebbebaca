package com.dornevex.mobileplus.bean;

/**
 * A parking place.
 */
public class ParkingInfo {
}
