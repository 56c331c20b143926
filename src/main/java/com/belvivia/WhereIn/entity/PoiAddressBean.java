/*
 * Parses a reverse geocoding answer. status tells whether the lookup worked, and result holds the
 * queried position, its formatted address and city, and the nearby points of interest with name,
 * address and point. Two coordinate shapes appear: the queried location as lat/lng, and each point
 * as x/y.
 */
package com.belvivia.WhereIn.entity;

import java.util.List;

/**
 * Baidu reverse geocoder answer with the points of interest around a position; a point's x is
 * the longitude and y the latitude.
 */
public class PoiAddressBean {

    /**
     * Check this before reading result, because the geocoder reports failed lookups here.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The position the answer describes, in degrees as lat and lng.
         */
        private LocationBean location;
        private String formatted_address;
        private AddressComponentBean addressComponent;
        /**
         * Points of interest near location; each one carries its own x/y point rather than a
         * lat/lng pair.
         */
        private List<PoisBean> pois;

        public LocationBean getLocation() {
            return location;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public List<PoisBean> getPois() {
            return pois;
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

        public static class AddressComponentBean {

            private String city;

            public String getCity() {
                return city;
            }
        }

        public static class PoisBean {

            private String name;
            private String addr;
            private PointBean point;

            public String getName() {
                return name;
            }

            public String getAddr() {
                return addr;
            }

            public PointBean getPoint() {
                return point;
            }

            public static class PointBean {

                /**
                 * The order is reversed relative to LocationBean: x comes first and is the
                 * longitude, so getY() is what goes in as latitude. For example, a point with x
                 * 116.40 and y 39.90 is latitude 39.90, longitude 116.40.
                 */
                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }
            }
        }
    }
}
