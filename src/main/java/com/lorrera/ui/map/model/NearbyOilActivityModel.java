/*
 * Loads oil types and nearby stations through the app's API and turns the results into state for a
 * station map screen. The launch bundle's JSON can set the selected oil type, which
 * queryStationInfo sends together with the coordinates in mLocation. The station reply goes to
 * setNearbyOilEntity(List), which makes the first station current, updates hasData and re-marks
 * which oil type is checked. getMarkerList gives the current station a different icon, so it
 * reflects the selection only if it runs after the current station is set.
 */
package com.lorrera.ui.map.model;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.altelin.maplib.entity.Location;
import com.altelin.maplib.entity.MarkerInfo;
import com.xujl.fastlib.base.BaseModel;
import com.xujl.fastlib.base.IControl;
import com.xujl.fastlib.http.ApiDisposableObserver;
import com.xujl.fastlib.utils.CollectionsUtils;
import com.xujl.fastlib.utils.NumberUtils;
import com.xujl.fastlib.utils.StringUtils;
import com.lorrera.R;
import com.lorrera.entity.NearbyOilEntity;
import com.lorrera.entity.NearbyOilLevelEntity;
import com.lorrera.http.DataSource;
import com.lorrera.http.RequestCommonParams;
import com.lorrera.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyOilActivityModel extends BaseModel {
    public ObservableField<String> currentStationName = new ObservableField<>();
    public ObservableField<String> currentStationSize = new ObservableField<>();
    public ObservableField<String> currentStationAddress = new ObservableField<>();
    /**
     * Default business number sent with station queries until saveBundle or other code replaces
     * it.
     */
    public ObservableField<String> currentOilLevel = new ObservableField<>("96");
    public ObservableField<Boolean> hasData = new ObservableField<>(true);

    public Location mLocation = new Location();

    public List<NearbyOilLevelEntity> mOilLevelEntities = new ArrayList<>();

    private NearbyOilEntity mNearbyOilEntity;
    public List<NearbyOilEntity> mOilEntities = new ArrayList<>();

    public void getAllOilType(ApiDisposableObserver<List<NearbyOilLevelEntity>> observer) {
        RequestCommonParams.Builder builder = RequestCommonParams.createParamBuilder();
        request(DataSource.createApi().findAllOilType(builder.build()), observer);
    }

    public void queryStationInfo(ApiDisposableObserver<List<NearbyOilEntity>> observer) {
        RequestCommonParams.Builder builder = RequestCommonParams.createParamBuilder();
        // Coordinates are read from mLocation when the call is made, and mLocation starts as an
        // empty Location. Distance is a fixed constant, and businessNo is the currently selected
        // oil type.
        builder.addParams("latitude", mLocation.getLatitude())
                .addParams("longitude", mLocation.getLongitude())
                .addParams("distance", 9999999)
                .addParams("businessNo", currentOilLevel.get());
        request(DataSource.createApi().queryStationInfo(builder.build()), observer);
    }

    public NearbyOilEntity getNearbyOilEntity() {
        return mNearbyOilEntity;
    }

    /**
     * Replaces the station list in place. A non-empty result makes its first element current and
     * sets hasData to true. An empty result only sets hasData to false and keeps the previous
     * current station. Each oil type is then checked only if its business number equals
     * currentOilLevel.
     */
    public void setNearbyOilEntity(List<NearbyOilEntity> oilEntities) {
        mOilEntities.clear();
        CollectionsUtils.addAll(mOilEntities, oilEntities);
        if (!CollectionsUtils.isEmpty(mOilEntities)) {
            setNearbyOilEntity(mOilEntities.get(0));
            hasData.set(true);
        } else {
            hasData.set(false);
        }
        for (NearbyOilLevelEntity entity : mOilLevelEntities) {
            entity.setChecked(StringUtils.equals(entity.getBusinessNo(), currentOilLevel.get()));
        }
    }

    /**
     * The entity's fields are read directly, so it must not be null. The distance string is parsed
     * to a double and formatted by MapUtils.getDistance behind a fixed label.
     */
    public void setNearbyOilEntity(NearbyOilEntity entity) {
        mNearbyOilEntity = entity;
        currentStationAddress.set(mNearbyOilEntity.getAddress());
        currentStationName.set(mNearbyOilEntity.getStationName());
        currentStationSize.set("距您：" + MapUtils.getDistance(NumberUtils.doubleOf(mNearbyOilEntity.getDistanceUm())));
    }

    @Override
    public void init(IControl iControl) {

    }

    public List<MarkerInfo> getMarkerList(List<NearbyOilEntity> list) {
        MarkerInfo info;
        List<MarkerInfo> markers = new ArrayList<>();
        for (NearbyOilEntity entity : list) {
            // Compares by reference, so only the exact object stored as current gets the
            // highlighted icon; an equal copy from another list would not.
            info = new MarkerInfo(NumberUtils.doubleOf(entity.getLatitude()), NumberUtils.doubleOf(entity.getLongitude()), entity == mNearbyOilEntity ? R.drawable.petrol_station_p : R.drawable.petrol_station);
            markers.add(info);
        }
        return markers;
    }

    public void saveBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Parses the "data" string as a JSON object into a map. When the map is non-empty, its
        // businessNo entry becomes the selected oil type.
        String data = bundle.getString("data");
        Gson gson = new Gson();
        HashMap map = gson.fromJson(data, HashMap.class);
        if (CollectionsUtils.isNotEmpty(map)) {
            ((ObservableField) currentOilLevel).set(map.get("businessNo"));
        }

    }
}
