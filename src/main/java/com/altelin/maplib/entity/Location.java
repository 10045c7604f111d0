/*
 * One place: coordinates, the administrative names (province, city, area = district), street,
 * place name and AMap ad code, plus the travel direction of a location fix and the fix's error code
 * and text. Filled from a location fix or a place search; Gson turns its fields into the JSON
 * handed to JavaScript.
 */
package com.altelin.maplib.entity;

public class Location {
    private double latitude;
    private double longitude;
    private int errorCode;
    private String errorInfo;
    private String province;
    private String city;
    private String area;
    private String street;
    private String name;
    private String adCode;
    /**
     * Bearing of a location fix in degrees; a double so it goes to JavaScript as is.
     */
    private double direction;

    public Location() {
    }

    public Location(double latitude, double longitude, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", errorCode=" + errorCode +
                ", errorInfo='" + errorInfo + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", street='" + street + '\'' +
                ", name='" + name + '\'' +
                ", adCode='" + adCode + '\'' +
                ", direction=" + direction +
                '}';
    }
}
