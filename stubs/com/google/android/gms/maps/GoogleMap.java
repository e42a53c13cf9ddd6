// Stand-in for Google Maps' GoogleMap (play-services-maps is not on the class path, and the map
// draws through Play services, which this device has not). It keeps what the code puts on it
// (markers, lines, style, padding, camera, settings), moves its camera in Web Mercator over its
// MapView's size, and reports camera moves to the listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private MapStyleOptions mapStyle;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;
    private final int[] padding = new int[4];
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private float lastTouchX;
    private float lastTouchY;
    private boolean dragging;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] marker = new Marker[1];
        marker[0] = new Marker(options, () -> markers.remove(marker[0]));
        markers.add(marker[0]);
        return marker[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] polyline = new Polyline[1];
        polyline[0] = new Polyline(options, () -> polylines.remove(polyline[0]));
        polylines.add(polyline[0]);
        return polyline[0];
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    /** The markers on the map, in the order they were added. (Stand-in only.) */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The lines on the map, in the order they were added. (Stand-in only.) */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update.resolve(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * All three camera listeners fire once, synchronously, before onFinish runs inside this call;
     * the real map reports onCameraMove on each frame and calls onFinish or onCancel later.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update.resolve(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The animation takes no time here: the camera is at its target when this returns. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        animateCamera(update, callback);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.mapStyle = style;
        // Always true, even for a style that would not parse, where the real map returns false.
        return true;
    }

    /** The style last set. (Stand-in only.) */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag: no location dot is drawn, and no SecurityException is thrown
        // without location permission, as the real map does.
        this.myLocationEnabled = enabled;
    }

    /** Insets of the map view that the camera keeps its target centred between. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** Left, top, right and bottom padding. (Stand-in only.) */
    public int[] getPadding() {
        return padding.clone();
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        this.cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    /** Called once the map view has been laid out (here the map is drawn as soon as it has a size). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        } else {
            view.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left > 0 && bottom - top > 0) {
                        v.removeOnLayoutChangeListener(this);
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    // Camera and projection.

    int getWidth() {
        return view.getWidth();
    }

    int getHeight() {
        return view.getHeight();
    }

    float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private void applyCamera(CameraPosition position, int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        cameraPosition = position;
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private double worldSize(float zoom) {
        return 256.0 * density() * Math.pow(2.0, zoom);
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOf(double mercatorY) {
        return 90.0 - 360.0 * Math.atan(Math.exp(-(0.5 - mercatorY) * 2 * Math.PI)) / Math.PI;
    }

    private double centerX() {
        return padding[0] + (getWidth() - padding[0] - padding[2]) / 2.0;
    }

    private double centerY() {
        return padding[1] + (getHeight() - padding[1] - padding[3]) / 2.0;
    }

    LatLng fromScreen(double x, double y) {
        double size = worldSize(cameraPosition.zoom);
        double worldX = mercatorX(cameraPosition.target.longitude) * size + (x - centerX());
        double worldY = mercatorY(cameraPosition.target.latitude) * size + (y - centerY());
        return new LatLng(latitudeOf(worldY / size), worldX / size * 360.0 - 180.0);
    }

    double[] toScreen(LatLng location) {
        double size = worldSize(cameraPosition.zoom);
        double dx = mercatorX(location.longitude) - mercatorX(cameraPosition.target.longitude);
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = mercatorY(location.latitude) - mercatorY(cameraPosition.target.latitude);
        return new double[] {centerX() + dx * size, centerY() + dy * size};
    }

    /** The camera that shows the bounds whole in a width by height box, less the padding. */
    CameraPosition fit(LatLngBounds bounds, int width, int height, int boxPadding) {
        double spanLongitude = bounds.northeast.longitude - bounds.southwest.longitude;
        if (spanLongitude < 0) spanLongitude += 360.0;
        double spanX = spanLongitude / 360.0;
        double spanY = Math.abs(mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude));
        double availableWidth = Math.max(1, width - 2 * boxPadding);
        double availableHeight = Math.max(1, height - 2 * boxPadding);
        double zoomX = spanX > 0 ? log2(availableWidth / (spanX * worldSize(0))) : MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(availableHeight / (spanY * worldSize(0))) : MAX_ZOOM;
        float zoom = clampZoom((float) Math.min(zoomX, zoomY));
        double middleY = (mercatorY(bounds.southwest.latitude) + mercatorY(bounds.northeast.latitude)) / 2.0;
        LatLng target = new LatLng(latitudeOf(middleY), bounds.getCenter().longitude);
        // Keeps the current tilt and bearing, unlike the real bounds update, which resets both to
        // 0.
        return new CameraPosition(target, zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    // Gestures: a drag pans the camera.

    boolean onTouch(MotionEvent event) {
        // Only a one-finger drag pans; pinch, double-tap, rotate and tilt gestures are ignored,
        // and the zoom, rotate and tilt gesture settings are never read.
        if (!uiSettings.isScrollGesturesEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    if (cameraMoveStartedListener != null) {
                        cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                    }
                }
                double size = worldSize(cameraPosition.zoom);
                double worldX = mercatorX(cameraPosition.target.longitude) * size - (event.getX() - lastTouchX);
                double worldY = mercatorY(cameraPosition.target.latitude) * size - (event.getY() - lastTouchY);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                LatLng target = new LatLng(latitudeOf(worldY / size), worldX / size * 360.0 - 180.0);
                cameraPosition = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
                if (cameraMoveListener != null) {
                    cameraMoveListener.onCameraMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (cameraIdleListener != null) {
                        cameraIdleListener.onCameraIdle();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
