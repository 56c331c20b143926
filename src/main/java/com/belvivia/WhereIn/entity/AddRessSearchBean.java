/*
 * Read-only holder whose private field names match the JSON keys; it has no setters. Callers check
 * status before reading result, which can be absent.
 */
package com.belvivia.WhereIn.entity;

/**
 * Baidu geocoder answer for an address search: status 0 means found.
 */
public class AddRessSearchBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {

            /**
             * A missing key leaves 0.0, itself a valid coordinate, so only status tells whether a
             * point was found.
             */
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
