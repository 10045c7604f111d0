/*
 * Lets the user pick an address on a map and sends it back as a JSON event. Location, reverse
 * geocoding, keyword suggestions and nearby POI search all run through the shared MapManager,
 * whose results arrive asynchronously at the listeners registered in init; each listener updates
 * the model's lists or location and then refreshes the matching adapter and loading or empty
 * views. The model's current location is the shared state every search and map tap reads; it comes
 * from the intent extras, a location fix, a map tap or the city picker. Listeners are detached in
 * onDestroy.
 */
package com.lorrera.ui.map.control;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.altelin.maplib.MapManager;
import com.altelin.maplib.api.GetGeoCoderResultListener;
import com.altelin.maplib.api.GetSuggestionResultListener;
import com.altelin.maplib.api.LocationListener;
import com.altelin.maplib.api.OnPoiSearchResultListener;
import com.altelin.maplib.entity.Location;
import com.altelin.maplib.widget.MapView;
import com.xujl.fastlib.base.BaseRvAdapter;
import com.xujl.fastlib.utils.LogS;
import com.xujl.fastlib.utils.NumberUtils;
import com.xujl.fastlib.utils.StringUtils;
import com.xujl.fastlib.utils.ToastUtils;
import com.lorrera.R;
import com.lorrera.base.BaseRNActivity;
import com.lorrera.bridge.DataModule;
import com.lorrera.consts.PermissionGroup;
import com.lorrera.db.citydb.CityBean;
import com.lorrera.entity.NearbyEntity;
import com.lorrera.entity.SuggestionEntity;
import com.lorrera.manager.RNModuleManager;
import com.lorrera.ui.map.adapter.NearbyAdapter;
import com.lorrera.ui.map.adapter.SuggestionAdapter;
import com.lorrera.ui.map.model.ChooseAddressActivityModel;
import com.lorrera.ui.map.view.ChooseAddressActivityView;
import com.lorrera.utils.MapUtils;
import com.lorrera.utils.ViewHelper;
import com.lorrera.window.CityChooseWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAddressActivityControl extends BaseRNActivity<ChooseAddressActivityModel, ChooseAddressActivityView>
    implements
    LocationListener,
    MapView.OnMapClickListener,
    TextWatcher,
    View.OnFocusChangeListener, CityChooseWindow.Callback {
    private static final String TAG = "ChooseAddressActivityControl";
    private SuggestionAdapter mSuggestionAdapter;
    /**
     * Held as the base adapter type; items are cast to NearbyEntity where they are read.
     */
    private BaseRvAdapter mNearbyAdapter;
    /**
     * Results for the keyword typed in afterTextChanged. If the keyword was cleared while the
     * search ran, the results are dropped and the list hidden, so stale suggestions do not
     * reappear.
     */
    private GetSuggestionResultListener mSuggestionResultListener = new GetSuggestionResultListener() {
        @Override public void onSuggestionResult(List<Location> suggestions) {
            if (StringUtils.isEmpty(mSuggestionAdapter.getKeyword())) {
                mModel.showSuggestion.set(false);
                return;
            }
            mModel.showSuggestion.set(true);
            mModel.refreshSuggestionList(suggestions);
            mSuggestionAdapter.notifyDataSetChanged();
            mView.showSuggestionLoading(false);
            mView.showSuggestionEmpty(mModel.getSuggestionEntities().isEmpty());
        }
    };
    /**
     * Results of refreshNearbyData: the model rebuilds the nearby list, the adapter redraws it and
     * the empty view shows when nothing was found.
     */
    private OnPoiSearchResultListener mPoiSearchResultListener = new OnPoiSearchResultListener() {
        @Override public void onPoiResult(List<Location> nearbyDataList) {
            mModel.refreshPoiList(nearbyDataList);
            mNearbyAdapter.notifyDataSetChanged();
            mView.showNearbyLoading(false);
            mView.showNearbyEmpty(mModel.getNearbyEntities().isEmpty());
        }
    };

    /**
     * Choosing a suggestion makes it the current location, recenters the map, hides the suggestion
     * list and keyboard, and rebuilds the nearby list from the suggestions, scrolling it to the
     * same position.
     */
    private OnItemClickListener mSuggestionClickListener = (adapter, view, position) -> {

        Location location = ((SuggestionEntity) mModel.getSuggestionEntities().get(position)).getLocation();
        //选中某个地址
        mModel.setLocation(location);
        //更新地图中点
        mView.setCenterPoint(location);

        mModel.setLocation(location);
        mModel.showSuggestion.set(false);
        ViewHelper.closeKeyBoard(view);

        mModel.refreshPoiSuggestionList(mModel.getSuggestionEntities(), position);
        mNearbyAdapter.notifyDataSetChanged();
        mView.showNearbyLoading(false);
        mView.showNearbyEmpty(mModel.getNearbyEntities().isEmpty());
        mView.NearbySmoothScrollToPosition(position);
    };

    /**
     * Marks the tapped nearby entry checked through the model and recenters the map on it;
     * redrawing applies the highlight NearbyAdapter gives checked rows.
     */
    private OnItemClickListener mNearbyClickListener = (adapter, view, position) -> {

        mModel.changeNearbyChecked(position);
        NearbyEntity nearbyEntity = (NearbyEntity) mModel.getNearbyEntities().get(position);
        //更新地图中点
        mView.setCenterPoint(nearbyEntity.getLocation());

        mNearbyAdapter.notifyDataSetChanged();
    };
    /**
     * Answers the reverse geocode started in OnMapClick, filling province, city and area into the
     * current location before refreshing the city text.
     */
    private GetGeoCoderResultListener mGetGeoCoderResultListener = new GetGeoCoderResultListener() {
        @Override public void onPoiResult(String province, String city, String area) {
            mModel.getLocation().setProvince(province);
            mModel.getLocation().setCity(city);
            mModel.getLocation().setArea(area);
            refreshCityText();
        }
    };
    /**
     * The extras are saved before anything else reads the model. Listeners are registered before
     * any search can start, and the adapters are built over the model's lists, which the listeners
     * refresh before notifying. Requesting location permission last leads to permissionsComplete,
     * where locating or searching begins.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mModel.saveBundle(getIntent().getExtras());

        // Passes the saved state to the map view; onSaveInstanceState below is its counterpart.
        mView.onCreate(savedInstanceState);

        MapManager.getInstance().addLocationListener(this);
        MapManager.getInstance().addSuggestionResultListener(mSuggestionResultListener);
        MapManager.getInstance().setGetGeoCoderResultListener(mGetGeoCoderResultListener);
        MapManager.getInstance().setPoiSearchResultListener(mPoiSearchResultListener);

        mSuggestionAdapter = new SuggestionAdapter(mModel.getSuggestionEntities());
        mNearbyAdapter = new NearbyAdapter(mModel.getNearbyEntities());
        mNearbyAdapter.setOnItemClickListener(mNearbyClickListener);
        mSuggestionAdapter.setOnItemClickListener(mSuggestionClickListener);
        mView.setAdapter(mSuggestionAdapter, mNearbyAdapter);
        requestRuntimePermissions(PermissionGroup.LOCATION);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mView.onSaveInstanceState(outState);
    }

    /**
     * Runs after the permission request; with GPS off it stops silently. Without a location it
     * starts a fix, answered in onReceiveLocation; otherwise it centers on the existing location
     * and loads city text and nearby places directly.
     */
    @Override protected void permissionsComplete(String[] permission) {
        super.permissionsComplete(permission);
        if(!MapUtils.isGpsOpen(this)){return;}
        if (mModel.getLocation() == null) {
            MapManager.getInstance().startLocation();
        } else {
            mView.setCenterPoint(mModel.getLocation());

            refreshCityText();
            refreshNearbyData();
        }
    }

    /**
     * A fix replaces the current location, so later searches and map taps use it.
     */
    @Override public void onReceiveLocation(Location location) {
        mView.setCenterPoint(location);
        mModel.setLocation(location);
        refreshCityText();
        refreshNearbyData();
    }

    /**
     * Unregisters the listeners added in init and releases the geocoder and POI search before the
     * activity is torn down.
     */
    @Override protected void onDestroy() {
        MapManager.getInstance().removeLocationListener(this);
        MapManager.getInstance().removeSuggestionResultListener(mSuggestionResultListener);
        MapManager.getInstance().recycleGeoCoder();
        MapManager.getInstance().recyclePoiSearch();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 23 triggers the location permission request again, restarting
        // the flow begun in init.
        if (requestCode == 23) {
            requestRuntimePermissions(PermissionGroup.LOCATION);
        }
    }


    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_get_location://重新定位
                MapManager.getInstance().startLocation();
                break;
            case R.id.tv_city://切换地址
                mView.showChangeAddressWindow(this);
                break;
            // Commit needs a checked address; without one a toast asks for it and the screen stays
            // open.
            case R.id.tv_commit://提交选中位置
                Location checkedAddress = mModel.getCheckedAddress();
                if(checkedAddress==null){
                    ToastUtils.toast("请选择一个地址");
                    return;
                }
                    DataModule dataModule = RNModuleManager.getInstance().getModule(DataModule.class);
                    // The seven fields are sent as a JSON object through DataModule under the
                    // map_position event, after which the screen closes.
                    Map params = new HashMap(5);
                    params.put("city",checkedAddress.getCity());
                    params.put("province",checkedAddress.getProvince());
                    params.put("area",checkedAddress.getArea());
                    params.put("street",checkedAddress.getStreet());
                    params.put("lat",checkedAddress.getLatitude());
                    params.put("lon",checkedAddress.getLongitude());
                    params.put("name",checkedAddress.getName());
                Gson gson = new Gson();
                String json = gson.toJson(params);
                LogS.e(TAG,"Location:"+ json);
                    dataModule.sendEvent("map_position",json);

                finish();
                break;
            // Any other clicked view id closes the screen without sending a result.
            default:
                finish();
        }
    }

    /**
     * A map tap moves the current location to the tapped point, recenters, starts a reverse
     * geocode answered in mGetGeoCoderResultListener, and searches nearby around the new point.
     */
    @Override public void OnMapClick(double latitude, double longitude) {
        // Without a location yet (GPS off or no fix), the tapped point starts a new one.
        if (mModel.getLocation() == null) {
            mModel.setLocation(new Location());
        }
        Location updateData = mModel.getLocation();
        updateData.setLatitude(latitude);
        updateData.setLongitude(longitude);
        //更新地图中点
        mView.setCenterPoint(updateData);

        MapManager.getInstance().geoCoderByReverse(updateData.getLatitude(), updateData.getLongitude());

        refreshNearbyData();
    }


    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * An empty keyword hides the suggestions and skips the search; otherwise a search for the
     * keyword in the current location's city starts, with results in mSuggestionResultListener.
     */
    @Override public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        mSuggestionAdapter.setKeyword(keyword);
        if (StringUtils.isEmpty(keyword)) {
            mModel.showSuggestion.set(false);
            mSuggestionAdapter.notifyDataSetChanged();
            return;
        }
        mView.showSuggestionLoading(true);
        // Without a location yet the search is not limited to a city.
        MapManager.getInstance().suggestionSearch(mModel.getLocation() == null ? null : mModel.getLocation().getCity(), keyword);
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * 刷新附近地址
     */
    private void refreshNearbyData() {
        // The nearby search uses the current coordinates, within 1000 m, and also passes the
        // keyword kept by mSuggestionAdapter; results arrive in mPoiSearchResultListener.
        mView.showNearbyLoading(true);
        MapManager.getInstance()
            .poiSearchNear(mModel.getLocation().getLatitude(), mModel.getLocation().getLongitude(), mSuggestionAdapter.getKeyword(), 1000);
    }

    /**
     * City picker callback: copies the picked names and the area's coordinates, converted with
     * NumberUtils.doubleOf, into the current location, then recenters and reloads.
     */
    @Override
    public void onSureClick(CityBean province, CityBean city, CityBean area, CityBean street) {
        // Without a location yet (GPS off or no fix), the picked area starts a new one.
        if (mModel.getLocation() == null) {
            mModel.setLocation(new Location());
        }
        mModel.getLocation().setProvince(province.getName());
        mModel.getLocation().setCity(city.getName());
        mModel.getLocation().setArea(area.getName());
        mModel.getLocation().setLongitude(NumberUtils.doubleOf(area.getLongitude()));
        mModel.getLocation().setLatitude(NumberUtils.doubleOf(area.getLatitude()));

        //更新地图中点
        mView.setCenterPoint(mModel.getLocation());
        refreshCityText();
        refreshNearbyData();
    }
    /**
     * 刷新当前城市
     */
    private void refreshCityText(){
        // Shows city and area joined by a space, e.g. city A and area B give "A B".
        mModel.searchCity.set(mModel.getLocation().getCity()+" "+mModel.getLocation().getArea());
    }
}
