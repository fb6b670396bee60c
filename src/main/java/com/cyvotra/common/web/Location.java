package com.cyvotra.common.web;

import java.io.Serializable;

/**
 * Where an IP address is, as the IP-location service answers it (see IpUtils): the result with
 * its administrative area (ad_info). It is kept in caches and in the HTTP session.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private LocationResult result;

    public LocationResult getResult() {
        return result;
    }

    /**
     * The same object as getResult().
     */
    public LocationResult getLocationResult() {
        return result;
    }

    /**
     * The code of the province an area code belongs to: its first two digits followed by
     * "0000", e.g. "110105" gives "110000". Null when the code has fewer than two characters.
     */
    public String getProvinceCode(String adcode) {
        if (adcode == null || adcode.length() < 2) {
            return null;
        }
        return adcode.substring(0, 2) + "0000";
    }

    /**
     * The administrative area of the located IP.
     */
    public static class LocationResult implements Serializable {

        private static final long serialVersionUID = 1L;

        private AdInfo ad_info;

        public AdInfo getAd_info() {
            return ad_info;
        }

        /**
         * Nation, province, city, district and the six-digit area code (adcode).
         */
        public static class AdInfo implements Serializable {

            private static final long serialVersionUID = 1L;

            private String nation;

            private String province;

            private String city;

            private String district;

            private String adcode;

            public String getNation() {
                return nation;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAdcode() {
                return adcode;
            }
        }
    }
}
