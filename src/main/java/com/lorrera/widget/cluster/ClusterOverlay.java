/*
 * Groups ClusterItems that lie within clusterSize pixels of each other on screen into one marker
 * (item_map_monitor_merge_marker showing the count) and groups them again whenever the camera
 * settles. A tap on one of its markers reports the marker and its items to the
 * ClusterClickListener. onDestroy removes the markers and the overlay's map listeners.
 */
package com.lorrera.widget.cluster;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorrera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private final AMap mAMap;
    private final List<ClusterItem> mClusterItems;
    private final int mClusterSize;
    private final Context mContext;
    /**
     * Each marker with its group, kept here rather than on the marker, whose object the map's other
     * click listeners read.
     */
    private final Map<Marker, List<ClusterItem>> mMarkers = new HashMap<>();
    private ClusterClickListener mClusterClickListener;

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterItems = clusterItems;
        mClusterSize = clusterSize;
        mContext = context;
        mAMap.addOnCameraChangeListener(this);
        mAMap.addOnMarkerClickListener(this);
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void onDestroy() {
        mAMap.removeOnCameraChangeListener(this);
        mAMap.removeOnMarkerClickListener(this);
        removeMarkers();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!mMarkers.containsKey(marker)) {
            return false;
        }
        if (mClusterClickListener != null) {
            mClusterClickListener.onClick(marker, mMarkers.get(marker));
        }
        return true;
    }

    /**
     * Each item joins the first group whose first item lies within mClusterSize pixels of it on
     * screen, or starts a new group; every group becomes one marker at its first item.
     */
    private void assignClusters() {
        removeMarkers();
        if (mClusterItems == null) {
            return;
        }
        Projection projection = mAMap.getProjection();
        List<Point> centers = new ArrayList<>();
        List<List<ClusterItem>> groups = new ArrayList<>();
        for (ClusterItem item : mClusterItems) {
            LatLng position = item.getPosition();
            if (position == null) {
                continue;
            }
            Point point = projection.toScreenLocation(position);
            List<ClusterItem> group = null;
            for (int i = 0; i < centers.size(); i++) {
                Point center = centers.get(i);
                if (Math.hypot(point.x - center.x, point.y - center.y) < mClusterSize) {
                    group = groups.get(i);
                    break;
                }
            }
            if (group == null) {
                group = new ArrayList<>();
                centers.add(point);
                groups.add(group);
            }
            group.add(item);
        }
        for (List<ClusterItem> group : groups) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_map_monitor_merge_marker, null);
            TextView tvNum = view.findViewById(R.id.tv_num);
            tvNum.setText(String.valueOf(group.size()));
            tvNum.setVisibility(View.VISIBLE);
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(group.get(0).getPosition())
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .draggable(false));
            mMarkers.put(marker, group);
        }
    }

    private void removeMarkers() {
        for (Marker marker : mMarkers.keySet()) {
            marker.destroy();
        }
        mMarkers.clear();
    }
}
