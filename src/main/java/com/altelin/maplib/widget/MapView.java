/*
 * Wraps an AMap TextureMapView inside a FrameLayout and offers simplified calls for centering,
 * zooming, placing markers, drawing lines and circles, and reporting clicks and zoom changes
 * through its own listener interfaces. init builds the inner map and installs camera, marker-click
 * and map-click handlers that read the listener fields when events arrive, so listeners may be set
 * at any time. Marker images are cached by resource id in a map shared by addMarkers and the click
 * handler, which swaps a clicked marker to its pressed image and restores the previous one.
 * setMapTapPostion switches to a tap mode where taps and location updates move one marker and
 * start an asynchronous nearby POI search. The host screen must forward onCreate, onResume,
 * onPause, onSaveInstanceState and onDestroy to the inner view.
 */
package com.altelin.maplib.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.ydxlm.maplib.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.altelin.maplib.entity.LatLon;
import com.altelin.maplib.entity.Location;
import com.altelin.maplib.entity.MarkerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private static final String TAG = "MapView";

    /**
     * Marker clicked most recently; on the next click its image is reset to its normal icon from
     * cacheBitmap.
     */
    private Marker lastClickMarker;
    public TextureMapView mMapView;
    /**
     * Bitmap descriptors keyed by drawable resource id, filled by addMarkers and the click
     * handler; nothing here removes entries.
     */
    private Map<Integer, BitmapDescriptor> cacheBitmap = new HashMap<>();
    /**
     * addMarkers appends to this list, while addInfoWindow replaces its contents after clearing
     * the map.
     */
    private List<Marker> mMarkers = new ArrayList<>();//已添加的标记点
    private OnMapClickListener mOnMapClickListener;
    private BitmapDescriptor positionIcon;//回到地图中心点的地图标记
    /**
     * Options of the last center marker added by setCenterPoint(Location); addInfoWindow re-adds
     * it after clearing the map.
     */
    private MarkerOptions positionOptions;//中心点标记
    /**
     * Center marker added last by setCenterPoint(Location), removed when the next one is added.
     */
    private Marker positionMarker;
    private OnZoomLevelListener mZoomLevelListener;//地图缩放
    /**
     * Integer zoom last reported to mZoomLevelListener; starts at 0.
     */
    private int lastZoom;

    private OnMarkerClickListener mOnMarkerClickListener;//marker标记点

    /**
     * Set by setMapTapPostion; nothing in this class resets it.
     */
    private boolean isTapType = false; //定点模式

    private OnMapTapPositionListener onMapTapPositionListener;
    /**
     * Single marker reused for every tap position, created on first use and again after
     * addInfoWindow clears the map.
     */
    private Marker tapMarker;

    public Map<String, Object> otherData = new HashMap<>();//用来传递地图以外对象的map

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        positionIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_position_icon);
        //初始化mapview
        mMapView = new TextureMapView(getContext());
        mMapView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mMapView);
        mMapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The cast truncates, so a zoom of 12.9 counts as 12.
                int zoom = (int) cameraPosition.zoom;
                // With no listener, lastZoom is not updated either, so the first comparison after
                // a listener is set is against the old value.
                if (mZoomLevelListener == null)
                    return;
                // Only jumps of two or more whole levels fire: with lastZoom 10, zoom 11 is
                // ignored and 12 fires and becomes the new reference, so single steps add up until
                // the gap exceeds 1.
                if (Math.abs(zoom - lastZoom) > 1) {
                    Log.i(TAG, "zoom change:" + zoom);
                    lastZoom = zoom;
                    mZoomLevelListener.onZoomChange(zoom, cameraPosition.target.latitude, cameraPosition.target.longitude);
                }
            }
        });
        mMapView.getMap().setMyLocationEnabled(false);//默认不定位
        mMapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // With no listener the event is left unconsumed and no image swap happens.
                if (mOnMarkerClickListener == null)
                    return false;
                mOnMarkerClickListener.onMarkerClick(marker);
                // Restores the previous marker's normal image; this relies on its icon being in
                // cacheBitmap, which addMarkers guarantees.
                if (lastClickMarker != null && lastClickMarker.getObject() instanceof MarkerInfo) {
                    MarkerInfo lastMarkerInfo = (MarkerInfo) lastClickMarker.getObject();
                    lastClickMarker.setIcon(cacheBitmap.get(lastMarkerInfo.getIcon()));
                }

                if (marker.getObject() != null && marker.getObject() instanceof MarkerInfo) {
                    MarkerInfo markerInfo = (MarkerInfo) marker.getObject();
                    // No pressed image: returns without recording this marker as lastClickMarker.
                    if (markerInfo.getPressIcon() == 0) {
                        return true;
                    } else {
                        BitmapDescriptor pressIcon = null;
                        // Loads the pressed image once per resource id and reuses it on later
                        // clicks.
                        if (cacheBitmap.containsKey(markerInfo.getPressIcon())) {
                            pressIcon = cacheBitmap.get(markerInfo.getPressIcon());
                        } else {
                            pressIcon = BitmapDescriptorFactory.fromResource(markerInfo.getPressIcon());
                            cacheBitmap.put(markerInfo.getPressIcon(), pressIcon);
                        }
                        marker.setIcon(pressIcon);
                    }
                }
                lastClickMarker = marker;
                return true;
            }
        });
        // This handler is replaced by the one installed in setMapTapPostion, after which
        // mOnMapClickListener is no longer called.
        mMapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //把地图点击位置回调出去
                if (mOnMapClickListener != null) {
                    mOnMapClickListener.OnMapClick(latLng.latitude, latLng.longitude);
                }
            }
        });
    }

    //添加其他对象
    public void addOtherObject(String key, Object object) {
        otherData.put(key, object);
    }

    public Object getOtherObject(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        if (otherData.containsKey(key))
            return otherData.get(key);
        return null;
    }

    public void removetherObject(String key) {
        if (otherData.containsKey(key)) {
            otherData.remove(key);
        }
    }

    public void setLocationIcon(int locationIcon) {
        // Affects only later setCenterPoint(Location) calls; center markers already drawn keep
        // their image.
        positionIcon = BitmapDescriptorFactory.fromResource(locationIcon);
    }

    public void setOnMapClickListener(OnMapClickListener mOnMapClickListener) {
        this.mOnMapClickListener = mOnMapClickListener;
    }

    /**
     * 设置地图中心点
     *
     * @param lat
     * @param lon
     */
    public void setCenterPoint(double lat, double lon) {
        Log.i(TAG, "setCenterPoint");
        LatLng latLng = new LatLng(lat, lon);
        // Animates the move, unlike setZoomLevel, which jumps at once.
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * 设置地图中心点
     *
     * @param location
     */
    public void setCenterPoint(Location location) {
        // Centers the map, moves the tap marker in tap mode (which also starts a POI search), then
        // replaces the center marker with one at the new point.
        setCenterPoint(location.getLatitude(), location.getLongitude());
        if (isTapType) {//是定点类型的话
            addTapMarker(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // With no icon, positionOptions keeps its earlier value, so addInfoWindow would re-add the
        // previous center marker.
        if (positionIcon == null)
            return;
        positionOptions = new MarkerOptions().icon(positionIcon)
                .position(new LatLng(location.getLatitude(), location.getLongitude()));
        if (positionMarker != null) {
            positionMarker.remove();
        }
        positionMarker = mMapView.getMap().addMarker(positionOptions);
    }

    /**
     * 添加多个标记
     *
     * @param markerInfos
     */
    public void addMarkers(List<MarkerInfo> markerInfos) {
        Log.i(TAG, "addMarker:" + markerInfos.size());
        for (MarkerInfo markerInfo : markerInfos) {
            BitmapDescriptor bitmapDescriptor = null;
            // Each distinct icon id is decoded only once, however many markers use it.
            if (cacheBitmap.containsKey(markerInfo.getIcon())) {
                bitmapDescriptor = cacheBitmap.get(markerInfo.getIcon());
            } else {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(markerInfo.getIcon());
                cacheBitmap.put(markerInfo.getIcon(), bitmapDescriptor);
            }
            Marker marker = mMapView.getMap().addMarker(new MarkerOptions().icon(bitmapDescriptor)
                    .position(new LatLng(markerInfo.getLat(), markerInfo.getLon()))
                    .rotateAngle(markerInfo.getMarkerDirection()));
            // Attaching the MarkerInfo lets the click handler read its icon and pressIcon ids
            // later.
            marker.setObject(markerInfo);
            mMarkers.add(marker);
        }
    }

    /**
     * 添加自定义infowindow，会清除地图上已有的覆盖物
     *
     * @param markerInfos 标记点信息
     * @param adapter     按下标提供每个标记的自定义view
     */
    public void addInfoWindow(List<MarkerInfo> markerInfos, InfoWindowAdapter adapter) {
        Log.i(TAG, "addInfoWindow:" + markerInfos.size());
        ArrayList<MarkerOptions> infoWindowOptions = new ArrayList<>();
        for (MarkerInfo markerInfo : markerInfos) {
            // indexOf finds the first equal element; MarkerInfo keeps Object equality, so the same
            // instance listed twice gets the view of its first index both times.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(adapter.getView(markerInfos.indexOf(markerInfo)));
            MarkerOptions markerOption = new MarkerOptions().icon(descriptor)
                    .setFlat(false).position(new LatLng(markerInfo.getLat(), markerInfo.getLon()));
            infoWindowOptions.add(markerOption);
        }
        // Re-adding the saved center marker keeps it visible after the clear below.
        if (positionOptions != null)
            infoWindowOptions.add(positionOptions);
        // clear removes every overlay, including lines, circles and the tap marker, not only the
        // markers tracked in mMarkers.
        mMapView.getMap().clear();
        tapMarker = null;
        mMarkers.clear();
        // false keeps the current camera instead of moving it to fit the new markers.
        mMarkers.addAll(mMapView.getMap().addMarkers(infoWindowOptions, false));
        // The re-added center marker comes last; the next setCenterPoint replaces it.
        if (positionOptions != null)
            positionMarker = mMarkers.get(mMarkers.size() - 1);
    }

    //绘制折线
    public void drawLine(List<LatLon> latLonList, float lineWidth, int color) {
        List<LatLng> list = new ArrayList<>();
        for (LatLon latlon : latLonList) {
            list.add(new LatLng(latlon.getLat(), latlon.getLon()));
        }
        mMapView.getMap().addPolyline(new PolylineOptions().addAll(list).width(lineWidth).color(color));
    }

    /**
     * 调用此方法后地图缩放级别变化超过1级时会有通知
     */

    public void setZoomLevelListener(OnZoomLevelListener levelListener) {
        mZoomLevelListener = levelListener;
    }

    //marker标记点
    public void setOnMarkerClickListener(OnMarkerClickListener mOnMarkerClickListener) {
        this.mOnMarkerClickListener = mOnMarkerClickListener;
    }

    //设置缩放级别
    public void setZoomLevel(float zoomLevel) {
        Log.i(TAG, "setZoomLevel");
        // Applied immediately without animation; the location-change handler calls it with 14 on
        // every update.
        mMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    //设置地图点击定位(定点类型)
    public void setMapTapPostion(OnMapTapPositionListener onMapTapPositionListener) {
        this.onMapTapPositionListener = onMapTapPositionListener;
        // From here on, setCenterPoint(Location) also moves the tap marker.
        isTapType = true;
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位模式
        myLocationStyle.interval(2000); //定位间隔，单位为毫秒
        // Each location update moves the tap marker, starts a POI search and forces zoom 14,
        // undoing any zoom the user chose in between.
        mMapView.getMap().setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(android.location.Location location) {
                addTapMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                setZoomLevel(14);
            }
        });
        mMapView.getMap().setMyLocationStyle(myLocationStyle);
        mMapView.getMap().setMyLocationEnabled(true);//开启定位
        mMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);//显示定位按钮
        // Replaces the click handler from init, so taps now only move the tap marker and search.
        mMapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                addTapMarker(latLng);
            }
        });
    }

    private void addTapMarker(LatLng latLng) {
        // Reusing one marker keeps a single tap position on the map.
        if (tapMarker != null) {
            tapMarker.setPosition(latLng);

        } else {
            tapMarker = mMapView.getMap().addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.imgv_map_location)));
        }
        // Every move, from a tap, a location update or setCenterPoint, triggers a new asynchronous
        // search.
        searchAddress(latLng);
    }

    /**
     * @param raidus      半径
     * @param fillColor   填充颜色
     * @param strokeColor 边框颜色
     * @param strokeWidth 边框宽度
     * @param midPointLat 中心点纬度
     * @param midPointLon 中心点经度
     */
    public void addCircle(String raidus, String fillColor, String strokeColor, String strokeWidth, String midPointLat, String midPointLon) {
        Log.i(TAG, "addCircle: " + raidus);
        // A string that fails to parse as a number or color, such as "abc" for the radius, is
        // caught here and no circle is drawn.
        try {
            if (mMapView != null) {
                LatLng center = new LatLng(Double.parseDouble(midPointLat), Double.parseDouble(midPointLon));
                mMapView.getMap().addCircle(new CircleOptions()
                        .center(center)
                        .radius(Double.parseDouble(raidus))
                        .fillColor(Color.parseColor(fillColor))
                        .strokeColor(Color.parseColor(strokeColor))
                        .strokeWidth(Float.parseFloat(strokeWidth)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchAddress(final LatLng latLng) {//搜索点击位置周边1000米内的POI
        // Empty keyword, category and city combined with the bound below make this a search around
        // the point, limited to the first page of at most 10 results.
        String keyWord = "";
        String ctg = "";
        String city = "";
        PoiSearch.Query query = new PoiSearch.Query(keyWord, ctg, city);
        query.setExtensions("all");
        query.setPageSize(10);
        query.setPageNum(1);//第一页
        try {
            PoiSearch poiSearch = new PoiSearch(getContext(), query);
            // Bound is a circle of radius 1000 around the tapped point.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (onMapTapPositionListener != null) {
                        onMapTapPositionListener.onMapTapPostion(poiResult, latLng);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }
            });
            // Returns at once; onPoiSearched runs later, so results for quick successive taps may
            // arrive in any order.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
    public void showLocation(Location location){

    }


    /**
     * 地图缩放操作
     */
    public interface OnZoomLevelListener {
        /**
         * lat and lon are the camera target when the change finished, not a tapped point.
         */
        public void onZoomChange(int zoomLevel, double lat, double lon);
    }

    //marker标记点
    public interface OnMarkerClickListener {
        public void onMarkerClick(Marker marker);
    }

    //为每个标记提供自定义view
    public interface InfoWindowAdapter {
        /**
         * Called once per MarkerInfo with its position in the list; the returned view is turned
         * into that marker's image.
         */
        public View getView(int index);
    }

    /**
     * 地图点击事件
     */
    public interface OnMapClickListener {
        public void OnMapClick(double lat, double lon);
    }

    /**
     * 定点模式
     */
    public interface OnMapTapPositionListener {
        /**
         * latLng is the tapped or located point that started the search, not a POI position.
         */
        public void onMapTapPostion(PoiResult poiResult, LatLng latLng);
    }

    /**
     * These lifecycle calls must be forwarded from the host, or the inner map view will not
     * create, pause, resume or release itself.
     */
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    public void onDestroy() {
        mMapView.onDestroy();
    }

}
