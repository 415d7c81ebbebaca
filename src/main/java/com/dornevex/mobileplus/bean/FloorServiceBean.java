/*
 * Wraps a page of services as a list of read-only entries, each with an integer id, a name and a
 * logo picture address; nothing in these classes assigns them, so unset values read as null or 0.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * A page of services ($.data of listServiceInfo).
 */
public class FloorServiceBean {
    private List<ListData> list;

    public static class ListData {
        private int serviceId;
        private String name;
        private String logoPictureUrl;

        public int getServiceId() {
            return serviceId;
        }

        public String getName() {
            return name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }
    }

    public List<ListData> getList() {
        return list;
    }
}
