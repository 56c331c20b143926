/*
 * Read-only holder whose field names match the JSON keys. A status of 0 can still come with an
 * empty list, so callers need both a 0 status and a non-empty list before reading results.get(0).
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Baidu place search answer for places abroad: status 0 means found, results may be empty.
 */
public class AddRessSearchInternationalBean {

    private int status;
    /**
     * null when the key is missing, which is not the same as an empty list.
     */
    private List<ResultsBean> results;

    public int getStatus() {
        return status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String name;
        private String address;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
