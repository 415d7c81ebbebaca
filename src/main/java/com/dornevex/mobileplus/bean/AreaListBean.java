package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * A province of the area list, with its cities and their counties.
 */
public class AreaListBean {
    private String name;
    private List<City> city;

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }

    public String getName() {
        return name;
    }

    public List<City> getCity() {
        return city;
    }
}
