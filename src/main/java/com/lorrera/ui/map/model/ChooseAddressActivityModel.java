/*
 * Keeps the state for an address-picking screen: bound fields for the commit button text, the
 * search city and suggestion visibility, plus an optional starting location read from the launch
 * bundle. Two entity lists are built from lists of Location results. Each list is created once and
 * then cleared and refilled in place, so the objects the getters return stay the same across
 * refreshes. The nearby list also tracks one checked entry, which is set by position and read back
 * as the chosen address.
 */
package com.lorrera.ui.map.model;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.altelin.maplib.entity.Location;
import com.xujl.fastlib.base.BaseModel;
import com.xujl.fastlib.base.IControl;
import com.xujl.fastlib.utils.NumberUtils;
import com.xujl.fastlib.utils.StringUtils;
import com.lorrera.entity.NearbyEntity;
import com.lorrera.entity.SuggestionEntity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivityModel extends BaseModel {
    public ObservableField<String> commitBtnStr = new ObservableField<>();
    public ObservableField<String> searchCity = new ObservableField<>();
    public ObservableField<Boolean> showSuggestion = new ObservableField<>(false);

    private Location mLocation;
    private List<SuggestionEntity> mSuggestionEntities = new ArrayList<>();
    private List<NearbyEntity> mNearbyEntities = new ArrayList<>();

    /**
     * Does nothing when the bundle is null. A location is built only when "city" is non-empty and
     * is not the literal "undefined". Otherwise the field keeps its earlier value, which may be
     * null, so getLocation can return null.
     */
    public void saveBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        commitBtnStr.set("设置为" + bundle.getString("type"));
        if (!StringUtils.isEmpty(bundle.getString("city")) && !StringUtils.equals(bundle.getString("city"), "undefined")) {
            mLocation = new Location();
            mLocation.setProvince(bundle.getString("province"));
            mLocation.setCity(bundle.getString("city"));
            mLocation.setArea(bundle.getString("area"));
            mLocation.setLatitude(NumberUtils.doubleOf(bundle.getString("lat")));
            mLocation.setLongitude(NumberUtils.doubleOf(bundle.getString("lon")));
        }
    }

    @Override
    public void init(IControl iControl) {

    }

    public Location getLocation() {
        return mLocation;
    }

    /**
     * A null argument is replaced with a new empty Location, so getLocation never returns null
     * after this call.
     */
    public void setLocation(Location location) {
        if (location == null) {
            this.mLocation = new Location();
        } else {
            this.mLocation = location;
        }
    }

    public List<SuggestionEntity> getSuggestionEntities() {
        return mSuggestionEntities;
    }

    public List<NearbyEntity> getNearbyEntities() {
        return mNearbyEntities;
    }

    public void refreshSuggestionList(List<Location> locations) {
        mSuggestionEntities.clear();
        for (Location location : locations) {
            mSuggestionEntities.add(new SuggestionEntity(location));
        }
    }

    public void refreshPoiList(List<Location> locations) {
        mNearbyEntities.clear();
        for (Location location : locations) {
            mNearbyEntities.add(new NearbyEntity(location));
        }
    }

    /**
     * Rebuilds the nearby list from the suggestions and checks the entry whose index in
     * suggestionList equals checkPosition. For example, 0 checks the first entry and a negative
     * value checks none.
     */
    public void refreshPoiSuggestionList(List<SuggestionEntity> suggestionList, int checkPosition) {
        mNearbyEntities.clear();
        for (SuggestionEntity suggestion : suggestionList) {
            mNearbyEntities.add(new NearbyEntity(suggestion.getLocation(),
                    suggestionList.indexOf(suggestion) == checkPosition));
        }
    }

    /**
     * Leaves exactly one entry checked when position is in range. An out-of-range position such as
     * -1 unchecks every entry.
     */
    public void changeNearbyChecked(int position) {
        for (int i = 0; i < mNearbyEntities.size(); i++) {
            mNearbyEntities.get(i).setChecked(i == position);
        }
    }

    /**
     * Returns the location of the first checked entry, or null when no entry is checked or the
     * list is empty.
     */
    public Location getCheckedAddress(){
        for (NearbyEntity entity : mNearbyEntities) {
            if (entity.isChecked()){
                return entity.getLocation();
            }
        }
        return null;
    }
}
