// Stand-in for Google Maps' Polyline (play-services-maps is not on the class path): a line on the
// map, made by GoogleMap.addPolyline from its options; its points and stroke can change until it
// is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters here only store values and nothing is drawn, unlike Google Maps, where each change shows
 * on the map.
 */
public final class Polyline {
    private static int nextId;

    private final String id;
    private final Runnable remover;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private Cap startCap;
    private Cap endCap;
    private int jointType;
    private List<PatternItem> pattern;
    private Object tag;
    private boolean removed;

    /** Made by GoogleMap.addPolyline; remover takes the line off the map. (Stand-in only.) */
    public Polyline(PolylineOptions options, Runnable remover) {
        this.id = "pl" + (nextId++);
        this.remover = remover;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.geodesic = options.isGeodesic();
        this.clickable = options.isClickable();
        this.startCap = options.getStartCap();
        this.endCap = options.getEndCap();
        this.jointType = options.getJointType();
        this.pattern = options.getPattern();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            remover.run();
        }
    }

    /** Whether remove() ran. (Stand-in only.) */
    public boolean isRemoved() {
        return removed;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Cap getStartCap() {
        return startCap;
    }

    public void setStartCap(Cap startCap) {
        this.startCap = startCap;
    }

    public Cap getEndCap() {
        return endCap;
    }

    public void setEndCap(Cap endCap) {
        this.endCap = endCap;
    }

    public int getJointType() {
        return jointType;
    }

    public void setJointType(int jointType) {
        this.jointType = jointType;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && ((Polyline) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
