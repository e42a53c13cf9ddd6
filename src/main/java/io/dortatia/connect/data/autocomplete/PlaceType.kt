/*
 * Reordering these constants changes their ordinals, which any code relying on ordinal() would
 * see.
 */
package io.dortatia.connect.data.autocomplete

/**
 * The kinds of entry an address list shows.
 */
enum class PlaceType {
    NORMAL,
    HISTORY,
    CURRENT_LOCATION,
    CURRENT_LOCATION_LOADING,
    CURRENT_LOCATION_NO_PERMISSION,
    SET_FROM_MAP
}
