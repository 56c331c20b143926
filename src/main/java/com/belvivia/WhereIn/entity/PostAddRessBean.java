/*
 * Holds the answer to a post's location lookup. code decides whether data is present, and data
 * carries the building name with its latitude and longitude in degrees.
 */
package com.belvivia.WhereIn.entity;

/**
 * A post's saved location (Http.DPostUrl): code 1 with data, otherwise no location.
 */
public class PostAddRessBean {

    private int code;
    /**
     * Read this only when code is 1.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String buildingName;
        private double latitude;
        private double longitude;

        public String getBuildingName() {
            return buildingName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
