/*
 * Plain mutable holder for one map point: latitude, longitude, a drawable resource id for its
 * normal and pressed look, name strings for both, an opaque data string and a rotation.
 * MapView.addMarkers reads the coordinates, icon and direction to place a marker and attaches the
 * whole object to it. The marker click handler later reads icon and pressIcon back from that
 * attached object to swap the marker's images.
 */
package com.altelin.maplib.entity;

/**
 * 处理地图标点时的信息实体类
 */
public class MarkerInfo {
    private double lat;
    private double lon;
    private String iconName;
    private String pressIconName;
    private String data;
    /**
     * Drawable resource id that MapView loads once and also uses as its bitmap-cache key, so infos
     * with the same id share one image.
     */
    private int icon;
    /**
     * Pressed-state resource id; the default 0 makes MapView's click handler leave the marker's
     * image unchanged.
     */
    private int pressIcon;
    /**
     * Passed to the marker as its rotate angle by MapView.addMarkers.
     */
    private int markerDirection;

    public MarkerInfo() {
    }

    public MarkerInfo(double lat, double lon, int icon) {
        this.lat = lat;
        this.lon = lon;
        this.icon = icon;
    }

    public MarkerInfo(double lat, double lon, int icon, String data) {
        this.lat = lat;
        this.lon = lon;
        this.icon = icon;
        this.data = data;
    }

    /**
     * Only constructor that sets the name strings, pressIcon and direction; the shorter ones leave
     * pressIcon and direction at 0.
     */
    public MarkerInfo(double lat, double lon, String iconName, String pressIconName, int icon, int pressIcon, String data, int direction) {
        this.lat = lat;
        this.lon = lon;
        this.iconName = iconName;
        this.pressIconName = pressIconName;
        this.icon = icon;
        this.pressIcon = pressIcon;
        this.data = data;
        this.markerDirection = direction;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getPressIcon() {
        return pressIcon;
    }

    public void setPressIcon(int pressIcon) {
        this.pressIcon = pressIcon;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getPressIconName() {
        return pressIconName;
    }

    public void setPressIconName(String pressIconName) {
        this.pressIconName = pressIconName;
    }

    public int getMarkerDirection() {
        return markerDirection;
    }

    public void setMarkerDirection(int markerDirection) {
        this.markerDirection = markerDirection;
    }
}
