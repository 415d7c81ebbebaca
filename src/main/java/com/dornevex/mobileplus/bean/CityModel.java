/*
 * Holds one city of the bundled area list: its name and its list of districts. Both fields are
 * filled through setters, and districtList stays null until setDistrictList runs.
 */
package com.dornevex.mobileplus.bean;

import java.util.ArrayList;

/**
 * A city of the bundled province/city/district list.
 */
public class CityModel {
    private String name;
    private ArrayList<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this city.
     */
    public ArrayList<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
