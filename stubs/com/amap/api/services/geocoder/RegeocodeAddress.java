/*
 * Replacement of the AMap search SDK, written from the app's callers: the address reverse geocoding
 * gives for a point.
 */
package com.amap.api.services.geocoder;

/**
 * Holds one reverse-geocoded address as six strings set once in the constructor; each getter
 * returns its field unchanged.
 */
public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String adCode;
    private final String formatAddress;

    public RegeocodeAddress(String province, String city, String district, String street, String adCode,
                            String formatAddress) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.adCode = adCode;
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
