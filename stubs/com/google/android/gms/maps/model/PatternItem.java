// Stand-in for Google Maps' PatternItem (play-services-maps is not on the class path): one step
// of a stroke pattern, a dot, a dash or a gap of some length in pixels.
package com.google.android.gms.maps.model;

public class PatternItem {
    static final int TYPE_DASH = 0;
    static final int TYPE_DOT = 1;
    static final int TYPE_GAP = 2;

    private final int type;
    private final Float length;

    PatternItem(int type, Float length) {
        if (type != TYPE_DOT && (length == null || length < 0f)) {
            throw new IllegalArgumentException("Invalid PatternItem: type=" + type + " length=" + length);
        }
        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternItem)) return false;
        PatternItem other = (PatternItem) o;
        return type == other.type && (length == null ? other.length == null : length.equals(other.length));
    }

    @Override
    public int hashCode() {
        return type * 31 + (length == null ? 0 : length.hashCode());
    }

    @Override
    public String toString() {
        return "[PatternItem: type=" + type + " length=" + length + "]";
    }
}
