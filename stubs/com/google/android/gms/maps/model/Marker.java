// Stand-in for Google Maps' Marker (play-services-maps is not on the class path): a marker on the
// map, made by GoogleMap.addMarker from its options; its state can change until it is removed.
package com.google.android.gms.maps.model;

/**
 * Setters here only store values and nothing is drawn, unlike Google Maps, where each change shows
 * on the map.
 */
public final class Marker {
    private static int nextId;

    private final String id;
    private final Runnable remover;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float zIndex;
    private float alpha;
    private float rotation;
    private boolean flat;
    private boolean visible;
    private Object tag;
    private boolean removed;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker; remover takes the marker off the map. (Stand-in only.) */
    public Marker(MarkerOptions options, Runnable remover) {
        this.id = "m" + (nextId++);
        this.remover = remover;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.zIndex = options.getZIndex();
        this.alpha = options.getAlpha();
        this.rotation = options.getRotation();
        this.flat = options.isFlat();
        // The options' draggable flag is not carried over and the marker keeps no draggable state,
        // unlike Google Maps, where a marker takes it from its options and has isDraggable.
        this.visible = options.isVisible();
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

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** The marker's image. (Stand-in only: the real marker keeps it to itself.) */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Shows the title and snippet over the marker, when it has a title. */
    public void showInfoWindow() {
        infoWindowShown = title != null;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
