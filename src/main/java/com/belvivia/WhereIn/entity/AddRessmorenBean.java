/*
 * Read-only nested holder of the reverse-geocode answer. result holds formatted_address for
 * display, and addressComponent holds country, province and city. Any level can be null when the
 * answer leaves it out, so callers check result and addressComponent before going deeper.
 */
package com.belvivia.WhereIn.entity;

/**
 * Baidu reverse geocoder answer for the current position (the default address of a new post).
 */
public class AddRessmorenBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The underscore name matches the JSON key, so renaming it would leave the field unfilled.
         */
        private String formatted_address;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public static class AddressComponentBean {

            private String country;
            private String province;
            private String city;

            public String getCountry() {
                return country;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
