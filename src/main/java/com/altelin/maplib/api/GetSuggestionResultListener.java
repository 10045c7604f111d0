/*
 * Receives keyword search suggestions as Locations. It is itself the place search's listener: the
 * search result is converted and handed to onSuggestionResult, an empty list when the search
 * failed.
 */
package com.altelin.maplib.api;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.altelin.maplib.entity.Location;

import java.util.List;

public interface GetSuggestionResultListener extends PoiSearch.OnPoiSearchListener {

    void onSuggestionResult(List<Location> list);

    @Override
    default void onPoiSearched(PoiResult result, int rCode) {
        onSuggestionResult(PoiLocations.of(result, rCode));
    }

    @Override
    default void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
