/*
 * Gives one shared instance that handles device location, keyword and nearby place search, and
 * reverse geocoding. init must run first, because it stores the context every search needs and
 * builds the location client with a high-accuracy, one-shot option. startLocation starts the
 * client on a background task, and the callback turns a successful result into a Location, passes
 * it to every registered listener under mLock, then stops the client. Each search builds a new
 * PoiSearch in mPoiSearch and reports results asynchronously to listeners set beforehand.
 * poiSearchNear chains two requests: a reverse geocode finds the city, then a place search runs in
 * that city around the point.
 */
package com.altelin.maplib;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.altelin.maplib.api.GetGeoCoderResultListener;
import com.altelin.maplib.api.GetSuggestionResultListener;
import com.altelin.maplib.api.LocationListener;
import com.altelin.maplib.api.OnPoiSearchResultListener;
import com.altelin.maplib.entity.Location;
import com.xujl.task.Emitter;
import com.xujl.task.RxExecutor;
import com.xujl.task.Task;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 地图管理单例类，所有的地图相关通信，都由这个类统一管理
 */
public class MapManager{
    /**
     * Tag for both the gated log output and the unconditional init message.
     */
    private static final String TAG = "MapManager";
    /**
     * Gates only log(); the Log.i call in init prints whatever this is set to.
     */
    private boolean isDebug = true;
    /**
     * Guarded by mLock; add does no null or duplicate check, so a listener added twice is called
     * twice and null entries are skipped at dispatch.
     */
    private List<LocationListener> mLocationListeners = new LinkedList<>();
    /**
     * Registration rejects null and repeats, so each listener gets one call per result.
     */
    private List<GetSuggestionResultListener> mSuggestionResultListener = new LinkedList<>();
    /**
     * Shared by add, remove and dispatch, so registering or removing a location listener waits
     * until a running dispatch loop ends.
     */
    private final Object mLock = new Object();
    /**
     * Null until init runs; every search constructor and bd2GaoDe read it.
     */
    private Context mContext;

    /**
     * Holds the most recently created search; each search call replaces it, and recyclePoiSearch
     * clears it.
     */
    private PoiSearch mPoiSearch;

    /**
     * Shared by poiSearch and poiSearchNear as the receiver of place results.
     */
    private OnPoiSearchResultListener mPoiSearchResultListener;
    /**
     * Read when geoCoderByReverse runs, so it must be set before that call.
     */
    private GetGeoCoderResultListener mGetGeoCoderResultListener;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a zero error code counts as a fix; any other code is logged and no listener
            // hears about that attempt.
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息


                // The error code passed here is always 0, since this branch runs only on success.
                Location location = new Location(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                location.setProvince(amapLocation.getProvince());
                location.setCity(amapLocation.getCity());
                // The district value is stored as the area.
                location.setArea(amapLocation.getDistrict());
                location.setStreet(amapLocation.getStreet());
                // The bearing is stored as the direction.
                location.setDirection(amapLocation.getBearing());
                //高德ad code
                location.setAdCode(amapLocation.getAdCode());

                // Printed only while isDebug is true.
                log(location.toString());

                synchronized (mLock) {
                    for (LocationListener listener : new ArrayList<>(mLocationListeners)) {
                        // Skips null entries, which addLocationListener lets in.
                        if (listener == null) {
                            continue;
                        }
                        listener.onReceiveLocation(location);
                    }
                }
                // Stops after the first successful fix, so a new fix needs another startLocation
                // call.
                stop();  //停止定位
            } else {
                //定位失败
                log("location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    };

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }


    public void log(String s) {
        if (!isDebug) {
            return;
        }
        Log.i(TAG, s);
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private MapManager() {
    }

    /**
     * Repeated calls replace the client and option with new ones and move the callback onto the
     * new client.
     */
    public void init(Context context) {
        Log.i(TAG, "init: 地图初始化");
        mContext = context;
        try {
            mlocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(mAMapLocationListener);
        // Asks for high-accuracy positioning; together with the one-shot flag below, one start
        // asks for a single fix.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // Applies the configured options to the client that startLocation later starts.
        mlocationClient.setLocationOption(mLocationOption);


    }

    /**
     * The caller returns at once, because the start runs on a task given to RxExecutor; the result
     * arrives later in mAMapLocationListener.
     */
    public void startLocation() {
        RxExecutor.getInstance().executeTask(new Task<Object>() {
            @Override
            public void run(Emitter<Object> emitter) throws Exception {
                super.run(emitter);
                mlocationClient.startLocation();
            }
        });
    }

    public void stop() {
        mlocationClient.stopLocation();
    }

    /**
     * Lets in null and duplicate entries; see the field comment.
     */
    public void addLocationListener(LocationListener listener) {
        synchronized (mLock) {
            mLocationListeners.add(listener);
        }
    }

    /**
     * List.remove(Object) takes out only the first equal entry, so a listener added twice stays
     * registered once.
     */
    public void removeLocationListener(LocationListener listener) {
        synchronized (mLock) {
            mLocationListeners.remove(listener);
        }
    }

    /**
     * 地点搜索提示
     *
     * @param city
     * @param keyWord
     */
    public void suggestionSearch(String city, String keyWord) {
        // Always asks for page 1 of 20 results with full detail, limited to the given city.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //city表示POI搜索区域
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(1);
        query.setCityLimit(true);
        //POI 检索结果详细程度
        query.setExtensions("all");

        try {
            // A new search object replaces mPoiSearch on every call.
            mPoiSearch = new PoiSearch(mContext, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // The loop reads the listener list when results arrive, not when the search starts, so
        // listeners added in between also receive them.
        mPoiSearch.setOnPoiSearchListener(new GetSuggestionResultListener() {
            @Override
            public void onSuggestionResult(List<Location> list) {
                for (GetSuggestionResultListener resultListener : mSuggestionResultListener) {
                    resultListener.onSuggestionResult(list);
                }
            }
        });
        // Returns at once; results come back through the listener above.
        mPoiSearch.searchPOIAsyn();
    }

    public void addSuggestionResultListener(GetSuggestionResultListener suggestionResultListener) {
        // Null and already registered listeners are ignored, which keeps one call per listener.
        if (suggestionResultListener == null || mSuggestionResultListener.contains(suggestionResultListener)) {
            return;
        }
        mSuggestionResultListener.add(suggestionResultListener);

    }

    public void removeSuggestionResultListener(GetSuggestionResultListener suggestionResultListener) {
        // Null is ignored; removing a listener that is not registered leaves the list unchanged.
        if (suggestionResultListener == null) {
            return;
        }
        mSuggestionResultListener.remove(suggestionResultListener);
    }

    /**
     * 通过坐标反地理搜索周边
     *
     * @param latitude
     * @param longitude
     */
    public void geoCoderByReverse(double latitude, double longitude) {
        // Each call makes its own local GeocodeSearch, so the shared mPoiSearch is untouched.
        GeocodeSearch geocodeSearch;
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        try {
            geocodeSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        // Attaches whatever listener the field holds now; a later setGetGeoCoderResultListener
        // does not reach this search.
        geocodeSearch.setOnGeocodeSearchListener(mGetGeoCoderResultListener);
    }

    public void setPoiSearchResultListener(OnPoiSearchResultListener poiSearchResultListener) {
        this.mPoiSearchResultListener = poiSearchResultListener;
    }

    public void setGetGeoCoderResultListener(GetGeoCoderResultListener getGeoCoderResultListener) {
        this.mGetGeoCoderResultListener = getGeoCoderResultListener;
    }

    public void poiSearch(String city, String queryString, int pageSize) {
        // Passes null for poiType.
        poiSearch(city, queryString, null, pageSize);
    }

    /**
     * 搜索poi
     *
     * @param city        搜索的城市
     * @param queryString 搜索的字段
     * @param poiType     搜索的分类
     * @param pageSize    页面大小
     */
    public void poiSearch(String city, String queryString, String poiType, int pageSize) {
        // The caller chooses the page size, but only page 1 is requested, limited to the city.
        PoiSearch.Query query = new PoiSearch.Query(queryString, poiType, city);
        query.setPageSize(pageSize);
        query.setCityLimit(true);
        query.setPageNum(1);//设置查询页码
        try {
            mPoiSearch = new PoiSearch(mContext, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // The listener is read at call time, so set it before calling.
        mPoiSearch.setOnPoiSearchListener(mPoiSearchResultListener);
        mPoiSearch.searchPOIAsyn();
    }


    public void poiSearchNear(double latitude, double longitude, String queryString, int raduis) {
        GeocodeSearch geocodeSearch;
        // Declared final so the callback below can use the same point for the query location and
        // the search bound.
        final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        try {
            geocodeSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A failed reverse geocode, or no place listener left to answer, ends the search.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || mPoiSearchResultListener == null) {
                    return;
                }
                // The city found by the reverse geocode becomes the area of the place query.
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                PoiSearch.Query query = new PoiSearch.Query(queryString, "", regeocodeAddress.getCity());
                query.setLocation(latLonPoint);
                //queryString表示搜索字符串，
                //第二个参数表示POI搜索类型，
                //第三个参数表示POI搜索区域
                query.setPageSize(20);//设置每页的数量
                query.setCityLimit(true);
                query.setPageNum(1);//设置查询页码
                // This area is handed to the listener before the place search starts, so the
                // listener already has it when results arrive.
                Location fromLocation = new Location();
                fromLocation.setProvince(regeocodeAddress.getProvince());
                fromLocation.setCity(regeocodeAddress.getCity());
                fromLocation.setArea(regeocodeAddress.getDistrict());
                mPoiSearchResultListener.setSearchLocation(fromLocation);
                try {
                    mPoiSearch = new PoiSearch(mContext, query);
                } catch (AMapException e) {
                    e.printStackTrace();
                    return;
                }
                // Bounds the search to the caller's radius around the same point the reverse
                // geocode used.
                mPoiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, raduis));
                mPoiSearch.setOnPoiSearchListener(mPoiSearchResultListener);
                mPoiSearch.searchPOIAsyn();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
    }

    /**
     * Returns null before init.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Converts a BAIDU-type coordinate with the library converter; it uses the singleton's
     * context, so init must have run.
     */
    public static double[] bd2GaoDe(double latitude, double longitude) {
        Context context = MapManager.getInstance().getContext();
        CoordinateConverter converter = new CoordinateConverter(context);
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(new LatLng(latitude, longitude));
// 执行转换操作
        LatLng desLatLng = converter.convert();
        // Order is latitude first, then longitude.
        return new double[]{desLatLng.latitude, desLatLng.longitude};
    }

    /**
     * Clears the search and the place listener only when a search exists; if mPoiSearch is already
     * null, the listener stays set.
     */
    public void recyclePoiSearch() {
        if (mPoiSearch != null) {
            mPoiSearch = null;
            setPoiSearchResultListener(null);
        }
    }

    public void recycleGeoCoder() {

    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, so exactly one MapManager is
     * created, without explicit locking.
     */
    private static class Holder {
        private static final MapManager ourInstance = new MapManager();
    }

    public static MapManager getInstance() {
        return MapManager.Holder.ourInstance;
    }
}
