/*
 * Holds one district's name and zip code as plain mutable strings, each read and written through
 * its own getter and setter pair.
 */
package com.dornevex.mobileplus.bean;

/**
 * A district of the bundled province/city/district list.
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
