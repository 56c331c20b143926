/*
 * Parses the profile block of an account's metadata: image URLs for the avatar and cover, the
 * display name, about text, location and website, all as plain strings.
 */
package com.belvivia.WhereIn.entity;

/**
 * An account's json_metadata: {"profile":{…}}; any profile field may be absent.
 */
public class UserInfoJsonMateBean {

    private ProfileBean profile;

    public ProfileBean getProfile() {
        return profile;
    }

    public static class ProfileBean {

        /**
         * Both images are URLs as the account stored them; callers must cope with either one being
         * absent.
         */
        private String profile_image;
        private String cover_image;
        private String name;
        private String about;
        private String location;
        private String website;

        public String getProfile_image() {
            return profile_image;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getName() {
            return name;
        }

        public String getAbout() {
            return about;
        }

        public String getLocation() {
            return location;
        }

        public String getWebsite() {
            return website;
        }
    }
}
