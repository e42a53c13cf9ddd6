/*
 * Plain latitude and longitude pair with no defaults, unlike the nullable Location held by
 * Vehicle.
 */
package io.dortatia.connect.data.ride

data class VehicleLocation(val lat: Double, val lng: Double)
