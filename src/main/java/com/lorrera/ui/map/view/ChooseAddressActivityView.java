/*
 * Binds the address-picking layout to its controller and offers small operations on it: map
 * centering, loading and empty states for the suggestion and nearby lists, adapter wiring,
 * scrolling and a city-choice popup. init must run first, because it registers the controller as
 * the map-click, text and focus listener. It also installs the empty views that the show*Empty
 * methods display. The map view receives the host's create, save, resume, pause and destroy calls
 * through this class.
 */
package com.lorrera.ui.map.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.altelin.maplib.entity.Location;
import com.altelin.maplib.widget.MapView;
import com.xujl.fastlib.base.BaseRvAdapter;
import com.xujl.fastlib.base.BaseView;
import com.xujl.fastlib.base.IControl;
import com.lorrera.R;
import com.lorrera.databinding.ActivityChooseAddressBinding;
import com.lorrera.ui.map.adapter.SuggestionAdapter;
import com.lorrera.utils.KeybordUtil;
import com.lorrera.window.CityChooseWindow;

public class ChooseAddressActivityView extends BaseView<ActivityChooseAddressBinding> {

    private CityChooseWindow mCityChooseWindow;

    @Override
    public void init(IControl iControl) {
        mBind.mapView.setLocationIcon(R.drawable.location_choose);
        // The controller passed in must implement these listener interfaces, or the casts throw
        // ClassCastException.
        mBind.mapView.setOnMapClickListener((MapView.OnMapClickListener) iControl);
        mBind.etInput.addTextChangedListener((TextWatcher) iControl);
        mBind.etInput.setOnFocusChangeListener((View.OnFocusChangeListener) iControl);
        // Each state container gets its own inflated copy of the empty layout, because an Android
        // view can have only one parent.
        mBind.stateHint.setStateView(1, View.inflate(iControl.exposeContext(),
                R.layout.empty_list_common, null));
        mBind.stateNearby.setStateView(1, View.inflate(iControl.exposeContext(),
                R.layout.empty_list_common, null));
    }

    public void setCenterPoint(Location location){
        mBind.mapView.setCenterPoint(location);
    }

    public void showNearbyLoading(boolean show) {
        if (show) {
            mBind.stateNearby.showLoading();
        } else {
            mBind.stateNearby.showContent();
        }
    }

    public void showNearbyEmpty(boolean show) {
        if (show) {
            mBind.stateNearby.showEmpty();
        } else {
            mBind.stateNearby.showContent();
        }
    }

    public void showSuggestionLoading(boolean show) {
        if (show) {
            mBind.stateHint.showLoading();
        } else {
            mBind.stateHint.showContent();
        }
    }

    public void showSuggestionEmpty(boolean show) {
        if (show) {
            mBind.stateHint.showEmpty();
        } else {
            mBind.stateHint.showContent();
        }
    }

    public void onCreate(Bundle outState) {
        mBind.mapView.onCreate(outState);
    }

    public void onSaveInstanceState(Bundle outState) {
        mBind.mapView.onSaveInstanceState(outState);
    }

    public void onResume() {
        super.onResume();
        mBind.mapView.onResume();
    }

    public void onPause() {
        super.onPause();
        mBind.mapView.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
        mBind.mapView.onDestroy();
    }

    /**
     * Both lists use a vertical LinearLayoutManager built from the root view's context. The nearby
     * list takes the generic adapter and the hint list takes the suggestion adapter.
     */
    public void setAdapter(SuggestionAdapter suggestionAdapter, BaseRvAdapter nearbyAdapter) {
        mBind.rvNearby.setLayoutManager(new LinearLayoutManager(mBind.getRoot().getContext()));
        mBind.rvNearby.setAdapter(nearbyAdapter);
        mBind.rvHint.setLayoutManager(new LinearLayoutManager(mBind.getRoot().getContext()));
        mBind.rvHint.setAdapter(suggestionAdapter);
    }

    /**
     * Hides the keyboard first, then shows the city popup. The context must be an Activity that
     * implements CityChooseWindow.Callback. The window is created and configured only on the first
     * call and is reused afterwards.
     */
    public void showChangeAddressWindow(Context context) {
        KeybordUtil.closeKeybord((Activity) context);
        if (mCityChooseWindow == null) {
            mCityChooseWindow = new CityChooseWindow(context);
            mCityChooseWindow.setCallback((CityChooseWindow.Callback) context);
            mCityChooseWindow.setAddressLevel(3);
        }
        mCityChooseWindow.showChooseWindow(null);
    }

    public void NearbySmoothScrollToPosition(int position) {
        mBind.rvNearby.smoothScrollToPosition(position);
    }
}
