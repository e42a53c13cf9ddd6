/*
 * Callbacks for per-position ride messages and warnings, and for clearing rides.
 */
package quaririx.view

interface QuariRixViewCallbacks {

    fun showRideMessage(position: Int, message: String)

    fun clearRides()

    fun showRideWarning(position: Int, message: String)
}
