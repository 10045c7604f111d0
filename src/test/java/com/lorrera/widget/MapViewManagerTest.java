/*
 * Robolectric tests that drive MapViewManager the way a React host would, through property updates
 * and dispatched commands. Results are read from two places: the AMap's own overlays and
 * listeners, fetched through AMapContents, and the device events recorded in the events list.
 * setUp creates a React context whose listener records every emitted event, registers a DataModule
 * with RNModuleManager and creates the view under test. Each test issues onCreate before drawing
 * or tracking commands. Taps are simulated by calling the map's stored listeners directly.
 * Asynchronous work is awaited with idleUntil, which polls the main looper until a condition
 * holds.
 */
package com.lorrera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.activity.ComponentActivity;

import com.altelin.maplib.widget.MapView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.lorrera.MainActivityControl;
import com.lorrera.bridge.DataModule;
import com.lorrera.manager.RNModuleManager;
import com.xujl.fastlib.utils.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MapViewManagerTest {
    /**
     * Each entry is the event name, one space, then the string form of its data; eventsNamed
     * splits entries on that first space.
     */
    private final List<String> events = new ArrayList<>();
    private ReactApplicationContext context;
    private MapViewManager manager;
    private MapView view;
    private AMap map;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        context = new ReactApplicationContext(app);
        // The listener is added before any module or view exists, so events sent during setUp or
        // the tests are all recorded.
        context.addDeviceEventListener((eventName, data) -> events.add(eventName + " " + data));
        DataModule dataModule = new DataModule(context);
        RNModuleManager.getInstance().initAdd(Collections.singletonList(dataModule));
        dataModule.threadSdkGrantResult();
        manager = new MapViewManager();
        view = manager.createView(new ThemedReactContext(context, app));
        // Every onMap lookup reads from this map, so assertions only see overlays and listeners of
        // the view created here.
        map = view.mMapView.getMap();
    }

    private void command(String name, Object... args) {
        // Each vararg becomes one element of the command's argument array; for example
        // command("drawOverlay", options, list) sends two arguments.
        manager.dispatchCommand(view, name, JavaOnlyArray.of(args));
    }

    private static JavaOnlyMap point(double lat, double lon) {
        return JavaOnlyMap.of("lat", lat, "lon", lon);
    }

    /**
     * The extra arguments must alternate key and value. For example, located(30.27, 120.16,
     * "address", "p0") gives {address: p0, location: {latitude: 30.27, longitude: 120.16}}.
     */
    private static JavaOnlyMap located(double latitude, double longitude, Object... more) {
        JavaOnlyMap map = JavaOnlyMap.of(more);
        map.put("location", JavaOnlyMap.of("latitude", latitude, "longitude", longitude));
        return map;
    }

    /** Runs the main looper (and waits for work on other threads) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds with a 10 ms sleep each, so it waits roughly five
        // seconds plus idling time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reached either way; the test fails here if the condition never became true within the
        // rounds.
        assertTrue(condition.getAsBoolean());
    }

    private <T> List<T> onMap(Class<T> type) {
        return AMapContents.of(map, type);
    }

    /** A tap on the marker: the map hands it to every click listener set on it. */
    private void click(Marker marker) {
        for (AMap.OnMarkerClickListener listener : onMap(AMap.OnMarkerClickListener.class)) {
            listener.onMarkerClick(marker);
        }
    }

    /**
     * The trailing space in the prefix makes the name match exactly, so MAP_MONITOR_MARKER_CLCIK
     * does not also pick up MAP_MONITOR_MARKER_CLCIK_LIST events.
     */
    private List<String> eventsNamed(String name) {
        List<String> found = new ArrayList<>();
        for (String event : events) {
            if (event.startsWith(name + " ")) {
                found.add(event.substring(name.length() + 1));
            }
        }
        return found;
    }

    @Test
    public void propsLifecycleAndZoomEvent() {
        // These props are applied before onCreate, and the UI settings checks below show they
        // reach the map at once.
        manager.updateProperty(view, "locationIcon", "location_choose");
        manager.updateProperty(view, "rotateGestureEnabled", false);
        manager.updateProperty(view, "zoomControlsEnabled", false);
        manager.updateProperty(view, "zoomPosition", 1.0);
        manager.updateProperty(view, "zoomLevel", 15.0);
        assertFalse(map.getUiSettings().isRotateGesturesEnabled());
        assertFalse(map.getUiSettings().isZoomControlsEnabled());
        // zoomPosition is sent as the double 1.0 and read back as the int 1.
        assertEquals(1, map.getUiSettings().getZoomPosition());

        // The onCreate options carry their values as strings.
        command("onCreate", JavaOnlyMap.of("mapType", "1", "zoomLevel", "12"));
        command("onResume");
        // Both helper objects exist after onCreate and onResume, and onDestroy below removes both.
        assertTrue(manager.getMapTrackUtils(view) != null && manager.getMapCarMonitorUtils(view) != null);
        // Every camera listener gets the finish call, yet exactly one MAP_ZOOM_LEVEL event is
        // expected, with zoom 14 written as an integer.
        for (AMap.OnCameraChangeListener listener : onMap(AMap.OnCameraChangeListener.class)) {
            listener.onCameraChangeFinish(new CameraPosition(new LatLng(30.27, 120.16), 14f, 0f, 0f));
        }
        assertEquals(List.of("{\"zoomLevel\":14,\"latitude\":30.27,\"longitude\":120.16}"), eventsNamed("MAP_ZOOM_LEVEL"));

        command("onPause");
        command("onDestroy");
        assertNull(manager.getMapTrackUtils(view));
        assertNull(manager.getMapCarMonitorUtils(view));
    }

    @Test
    public void startLocationSendsTheFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and an enabled GPS provider with a simulated fix are set up before
        // startLocation, so the location request can receive this fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivityControl> controller = Robolectric.buildActivity(MainActivityControl.class).setup();
        MainActivityControl activity = controller.get();
        // The activity is registered with AppManager here and removed at the end so it does not
        // stay registered after this test.
        AppManager.getAppManager().addActivity(activity);
        // The activity's React host registered its own modules: JS here listens on this context.
        RNModuleManager.getInstance().initAdd(Collections.singletonList(new DataModule(context)));
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.272214);
        fix.setLongitude(120.162931);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locationManager = (LocationManager) app.getSystemService(app.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        command("onCreate", JavaOnlyMap.of());
        command("startLocation");
        // The fix arrives asynchronously, so the test waits until at least one LOCATION_RESULT
        // event has been recorded.
        idleUntil(() -> !eventsNamed("LOCATION_RESULT").isEmpty());

        String result = eventsNamed("LOCATION_RESULT").get(0);
        assertTrue(result, result.contains("\"latitude\":30.272214") && result.contains("\"longitude\":120.162931"));
        // The map holds exactly one marker once the fix has been reported.
        assertEquals(1, onMap(Marker.class).size());
        AppManager.getAppManager().removeActivity(activity);
        controller.destroy();
    }

    @Test
    public void tapModeSendsNearbyPlaces() throws Exception {
        // With tap mode on, the last map-click listener added is taken as the one that handles tap
        // positions.
        manager.updateProperty(view, "isTapPosition", true);
        List<AMap.OnMapClickListener> listeners = onMap(AMap.OnMapClickListener.class);
        listeners.get(listeners.size() - 1).onMapClick(new LatLng(30.2725, 120.1630));
        idleUntil(() -> !eventsNamed("MAP_TAP_POSITION").isEmpty());

        String places = eventsNamed("MAP_TAP_POSITION").get(0);
        // The event JSON must name both places expected near the tapped point.
        assertTrue(places, places.contains("\"name\":\"武林广场\"") && places.contains("\"name\":\"杭州大厦\""));

        // An overlay drawn afterwards clears the map, the tap marker too; the next tap shows it again.
        command("drawOverlayTotal", JavaOnlyMap.of("list", List.of(JavaOnlyMap.of("lat", 30.27, "lon", 120.16, "num", 3))));
        // The marker at the new tapped position must be on the map again after the overlay cleared
        // it.
        listeners.get(listeners.size() - 1).onMapClick(new LatLng(30.2600, 120.1500));
        assertTrue(onMap(Marker.class).stream().anyMatch(m -> new LatLng(30.2600, 120.1500).equals(m.getPosition())));
    }

    @Test
    public void drawingCommandsPutMarkersLinesAndCircles() {
        // A second map view opened later: the commands still draw on the view they name.
        manager.createView(new ThemedReactContext(context, RuntimeEnvironment.getApplication()));
        // The second view's return value is ignored; the commands here still name the first view.
        command("onCreate", JavaOnlyMap.of());
        // The first argument sets the icon and the second gives the list; two points yield two
        // markers.
        command("drawOverlay", JavaOnlyMap.of("icon", "location_choose"),
                JavaOnlyMap.of("list", List.of(point(30.27, 120.16), point(30.28, 120.17))));
        assertEquals(2, onMap(Marker.class).size());
        command("drawLine", JavaOnlyMap.of("list", List.of(point(30.27, 120.16), point(30.28, 120.17))));
        Polyline line = onMap(Polyline.class).get(0);
        // No style is passed, so width 25 and color 0xFF57A5FF are what drawLine uses without one.
        assertEquals(25f, line.getWidth(), 0f);
        assertEquals(0xFF57A5FF, line.getColor());
        assertEquals(2, line.getPoints().size());
        command("drawCircle", JavaOnlyMap.of("radius", "500", "fillColor", "#3300FF00", "strokeColor", "#FF00FF00",
                "strokeWidth", "2", "latitude", "30.27", "longitude", "120.16"));
        // A radius of "abc" is not a number; the command adds no circle and throws nothing, so
        // only the 500 m circle is counted.
        command("drawCircle", JavaOnlyMap.of("radius", "abc", "fillColor", "#3300FF00", "strokeColor", "#FF00FF00",
                "strokeWidth", "2", "latitude", "30.27", "longitude", "120.16"));
        List<Circle> circles = onMap(Circle.class);
        assertEquals(1, circles.size());
        assertEquals(500.0, circles.get(0).getRadius(), 0.0);
        // Only checked not to throw; nothing is asserted about the camera.
        command("setCenter", point(30.3, 120.2));

        // drawOverlayTotal clears earlier drawings: one marker for its single entry and no
        // polyline remains.
        command("drawOverlayTotal", JavaOnlyMap.of("list", List.of(
                JavaOnlyMap.of("lat", 30.27, "lon", 120.16, "num", 3))));
        assertEquals(1, onMap(Marker.class).size());
        assertTrue(onMap(Polyline.class).isEmpty());

        // ADD_MARKERS does not clear the map, so the new marker is picked out by its latitude
        // 30.29.
        command("ADD_MARKERS", JavaOnlyMap.of("markers", List.of(
                JavaOnlyMap.of("lat", 30.29, "lon", 120.18, "iconName", "location_choose",
                        "pressIconName", "map_position_icon", "data", "{\"id\":7}"))));
        Marker added = onMap(Marker.class).stream().filter(m -> m.getPosition().latitude == 30.29).findFirst().get();
        click(added);
        // The click event carries the marker's data string unchanged.
        assertEquals(List.of("{\"id\":7}"), eventsNamed("MARKER_CLICK_RESULT"));
    }

    @Test
    public void trackReplaySendsProgressAndMarkerClicks() throws Exception {
        command("onCreate", JavaOnlyMap.of("mapType", "1"));
        // An empty track list (with or without carIndex) draws nothing and throws nothing out of its
        // coroutine (which would reach the crash handler, checked once the replay below has run; the
        // coroutine's drawing part may run inside its start or later, so no point of it is waited for).
        Thread.UncaughtExceptionHandler crashHandler = Thread.currentThread().getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        command("DRAW_LINE_AND_CAR_MOVE", JavaOnlyMap.of("trackData", List.of()));
        // Waiting for non-null track data shows the first empty list was parsed.
        idleUntil(() -> manager.getMapTrackUtils(view).getTrackData() != null);
        Object parsed = manager.getMapTrackUtils(view).getTrackData();
        command("DRAW_LINE_AND_CAR_MOVE", JavaOnlyMap.of("trackData", List.of(), "carIndex", "0"));
        // Waiting for a different parsed object shows the second empty command, with carIndex, was
        // parsed as well.
        idleUntil(() -> manager.getMapTrackUtils(view).getTrackData() != parsed);
        List<Object> track = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five points 0.01 degrees of latitude apart, with addresses p0 to p4 and speed 40.
            track.add(located(30.27 + i * 0.01, 120.16, "address", "p" + i, "speed", 40.0));
        }
        command("DRAW_LINE_AND_CAR_MOVE", JavaOnlyMap.of("trackData", track,
                "startPosition", track.get(0), "endPosition", track.get(4), "lineColor", "#FF0000", "lineWidth", "8"));
        idleUntil(() -> !onMap(Polyline.class).isEmpty());
        Polyline line = onMap(Polyline.class).get(0);
        // "#FF0000" is read with full alpha as 0xFFFF0000, and the five records give five polyline
        // points.
        assertEquals(0xFFFF0000, line.getColor());
        assertEquals(5, line.getPoints().size());

        command("SET_TRACK_MARKERS", JavaOnlyMap.of("trackMarkers", List.of(
                located(30.29, 120.16, "parkingAddress", "stop A", "parkingTime", "10"))));
        // The marker carrying an attached object is taken as the stop marker.
        Marker stop = onMap(Marker.class).stream().filter(m -> m.getObject() != null).findFirst().get();
        click(stop);
        assertTrue(eventsNamed("EVENT_TRACK_MARKER_CLICK").get(0).contains("\"parkingAddress\":\"stop A\""));

        command("SET_CAR_MOVE_PROGRESS", JavaOnlyMap.of("progress", "0.5"));
        command("SET_CAR_RESUME_MOVE", JavaOnlyMap.of());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String progress = eventsNamed("MAP_TRACK_CAR_PROGRESS").get(0);
        // After a drag to 0.5 and a second of play, the first progress event starts at 0.53 and
        // names p2, the middle of the five points.
        assertTrue(progress, progress.startsWith("{\"progress\":0.53") && progress.contains("p2"));
        // While paused, two seconds pass with no new progress event; after resuming, more arrive.
        command("TRACK_PAUSE_CAR");
        int sent = eventsNamed("MAP_TRACK_CAR_PROGRESS").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent, eventsNamed("MAP_TRACK_CAR_PROGRESS").size());
        command("TRACK_RESUME_CAR");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(eventsNamed("MAP_TRACK_CAR_PROGRESS").size() > sent);

        command("MAP_CLEAR_DRAW");
        // MAP_CLEAR_DRAW removes both markers and polylines.
        assertTrue(onMap(Marker.class).isEmpty() && onMap(Polyline.class).isEmpty());
        Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
        // The collected crashes appear in the failure message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Playing before any route, dragging a route that has no moving car, start and end records without a place. */
    @Test
    public void trackCommandsWithoutACarOrWithoutStartAndEndPlaces() throws Exception {
        // Play and resume are sent before any route; no car is created and nothing throws.
        command("onCreate", JavaOnlyMap.of("mapType", "1"));
        MapTrackUtils utils = manager.getMapTrackUtils(view);
        command("SET_CAR_RESUME_MOVE", JavaOnlyMap.of());
        command("TRACK_RESUME_CAR");
        assertNull(utils.getSmoothMarker());

        List<Object> track = List.of(located(30.27, 120.16), located(30.28, 120.17), located(30.29, 120.18));
        // Here carIndex is a location record rather than an index string.
        command("DRAW_LINE_AND_CAR_MOVE", JavaOnlyMap.of("trackData", track, "carIndex", located(30.28, 120.17)));
        idleUntil(() -> !onMap(Polyline.class).isEmpty());
        command("SET_CAR_MOVE_PROGRESS", JavaOnlyMap.of("progress", "0.5"));
        // After the drag, the track points start at the carIndex location, not at the first
        // record.
        assertEquals(new LatLng(30.28, 120.17), utils.getTrackPoints().get(0));

        command("MAP_CLEAR_DRAW");
        // startPosition has an address but no location, and endPosition is a plain string; the car
        // still starts at the first track point.
        command("DRAW_LINE_AND_CAR_MOVE", JavaOnlyMap.of("trackData", track,
                "startPosition", JavaOnlyMap.of("address", "p0"), "endPosition", "p2"));
        idleUntil(() -> !onMap(Polyline.class).isEmpty());
        assertEquals(new LatLng(30.27, 120.16), utils.getSmoothMarker().getPosition());
    }

    /** MapTrackView as a host creates it: the track, its stop markers and the car on the view's own map. */
    @Test
    public void mapTrackViewDrawsTheTrackAndMovesTheCar() throws Exception {
        MapTrackView track = new MapTrackView(RuntimeEnvironment.getApplication());
        AMap trackMap = ((com.amap.api.maps.MapView) track.findViewById(com.lorrera.R.id.mapView)).getMap();
        // The record without a location is skipped, so four records give three line points and two
        // markers.
        track.setTrackData("[{\"location\":{\"latitude\":30.27,\"longitude\":120.16}},{\"address\":\"no fix\"},"
                + "{\"location\":{\"latitude\":30.28,\"longitude\":120.17}},"
                + "{\"location\":{\"latitude\":30.29,\"longitude\":120.18}}]");
        idleUntil(() -> track.getMMovePolyline() != null);
        assertEquals(3, track.getMMovePolyline().getPoints().size());
        assertEquals(2, AMapContents.of(trackMap, Marker.class).size());

        track.setPointMarkers("[{\"location\":{\"latitude\":30.28,\"longitude\":120.17},\"parkingAddress\":\"stop A\"}]");
        // Only the stop marker carries an attached object.
        assertEquals(1, AMapContents.of(trackMap, Marker.class).stream().filter(m -> m.getObject() != null).count());

        // A drag before playback: playing starts at the dragged point.
        track.dragCarProgress(50);
        track.startCarTrack(0);
        // A route this short plays in no time: AMap's move thread sets the car at the end, and a drag
        // made before that would be overwritten.
        idleUntil(() -> AMapUtils.calculateLineDistance(track.getSmoothMarker().getPosition(),
                new LatLng(30.29, 120.18)) < 1);
        track.dragCarProgress(50);
        // Once playback has reached the end, dragging to 50 puts the car on the middle of the
        // three points.
        assertEquals(new LatLng(30.28, 120.17), track.getSmoothMarker().getPosition());

        // The host activity ends: the car goes with the map.
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).setup();
        // The view observes the host's lifecycle, so destroying the host clears the car's
        // position.
        host.get().getLifecycle().addObserver(track);
        host.destroy();
        assertNull(track.getSmoothMarker().getPosition());
    }

    @Test
    public void monitorMarkersAndClusters() {
        command("onCreate", JavaOnlyMap.of("mapType", "1"));
        // A second car about 0.0001 degrees away lies close enough to cluster with this one below.
        JavaOnlyMap car = located(30.27, 120.16, "carNo", "浙A12345", "title", "浙A12345", "desc", "60km/h",
                "direction", 90.0, "vin", "VIN1", "carState", JavaOnlyMap.of("code", 2.0, "value", 2.0),
                "type", JavaOnlyMap.of("name", "货车", "value", 1.0));
        JavaOnlyMap other = located(30.2701, 120.1601, "carNo", "浙B67890", "vin", "VIN2",
                "direction", 0.0, "carState", JavaOnlyMap.of("code", 1.0, "value", 1.0));
        command("DRAW_MONITOR_MARKER", JavaOnlyMap.of("monitorMarkers", List.of(car, other)));
        List<Marker> cars = onMap(Marker.class);
        assertEquals(2, cars.size());
        click(cars.stream().filter(m -> m.getPosition().latitude == 30.27).findFirst().get());
        assertTrue(eventsNamed("MAP_MONITOR_MARKER_CLCIK").get(0).contains("\"carNo\":\"浙A12345\""));

        // The district total replaces the car markers, leaving one.
        command("DRAW_MONITOR_MARKER_TOTAL", JavaOnlyMap.of("monitorMarkers", List.of(
                located(30.3, 120.2, "title", "西湖区", "desc", "12", "carCount", "12"))));
        assertEquals(1, onMap(Marker.class).size());

        // Both cars lie within the cluster size on screen: one marker for the pair.
        command("DRAW_CLUSTER_MARKER", JavaOnlyMap.of("monitorMarkers", List.of(car, other)));
        List<Marker> clusters = onMap(Marker.class);
        assertEquals(1, clusters.size());
        click(clusters.get(0));
        String list = eventsNamed("MAP_MONITOR_MARKER_CLCIK_LIST").get(0);
        assertTrue(list, list.contains("VIN1") && list.contains("VIN2"));
        // The car tap's listener is still set: a cluster tap reaches it too, and sends no single car.
        assertEquals(1, eventsNamed("MAP_MONITOR_MARKER_CLCIK").size());

        // A cluster holding one car sends that car as a single-car event, the second such event,
        // for VIN2.
        command("DRAW_CLUSTER_MARKER", JavaOnlyMap.of("monitorMarkers", List.of(other)));
        clusters = onMap(Marker.class);
        assertEquals(1, clusters.size());
        click(clusters.get(0));
        assertEquals(2, eventsNamed("MAP_MONITOR_MARKER_CLCIK").size());
        assertTrue(eventsNamed("MAP_MONITOR_MARKER_CLCIK").get(1).contains("\"vin\":\"VIN2\""));
    }
}
