/*
 * Mutable province node holding a name and its list of CityModel children, both set and read
 * directly. getCityList returns the stored list itself, so changes made to that list show here.
 */
package com.dornevex.mobileplus.bean;

import java.util.ArrayList;

/**
 * A province of the bundled province/city/district list.
 */
public class ProvinceModel {
    private String name;
    private ArrayList<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityModel> cityList) {
        this.cityList = cityList;
    }
}
