/*
 * Derives a label, name before address, and a Maps LatLng.
 */
@file:JvmName("LocationKt")

package io.dortatia.connect.data

import com.google.android.gms.maps.model.LatLng

inline val Location.displayName: String?
    get() = name ?: address

fun Location.toLatLng(): LatLng = LatLng(lat, lng)
