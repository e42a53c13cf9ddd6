/*
 * Turns route results into the list of transport mode chips, one per distinct type and subtype
 * pair, each with an icon and a spoken label. Labels come from string resources. The two rideshare
 * entries are the exception: they use the name of the first rideshare route.
 */
package modeComparison

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.data.routes.isRideshare
import io.dortatia.connect.mainScreen.features.modeComparison.model.ModeComparisonModel
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode

/**
 * Main mapper for mode comparison.
 *
 * @param resources variable is used to get labels from [Resources].
 */

class ModeComparisonMapper(private val resources: Resources): BaseRouteResultsMapper<List<ModeComparisonModel>> {

    /**
     * Method to map data model to view model.
     *
     * @param dataModel An object which is maps from DataModel.
     * @return ListOfModeComparison object.
     */
    override fun mapDataModelToViewModel(dataModel: RouteResults): List<ModeComparisonModel> {

        // Filled below in the set's order, one model per mode.
        val listOfModeComparison = mutableListOf<ModeComparisonModel>()
        // Turning the list into a set leaves one entry per type/subtype pair. For example, three
        // public transport routes and one car-sharing route give two entries, in order of first
        // appearance.
        val transportModes = dataModel.routes.map { TransportMode(it.type, it.subtype) }.toSet()
        // This is null when no route is rideshare. The plain rideshare label and the intermodal
        // label are both built from this name.
        val rideshareName = dataModel.routes.firstOrNull { it.isRideshare() }?.name

        transportModes.forEach {
            // Both type and subtype have to match a listed combination. A rideshare mode with any
            // subtype other than null or "intermodal" falls through to the generic icon and
            // "other" label.
            val (iconRes, label) = when (it) {
                // The label here is the route's own name rather than a resource string, so it is
                // null whenever rideshareName is.
                TransportMode(type = "rideshare", subType = null) -> R.drawable.icon_rideshare to rideshareName
                // Public transport and ride hailing match only with a null subtype; any subtype
                // sends them to the generic entry.
                TransportMode(type = "public_transport", subType = null) -> R.drawable.icon_public_transport to resources.getString(R.string.public_transport)
                // Shared vehicles always need one of three subtypes, matched as the exact
                // lowercase strings car, bike and scooter. A null subtype gets the generic entry.
                TransportMode(type = "shared_vehicle", subType = "car") -> R.drawable.icon_car_sharing to resources.getString(R.string.car_sharing)
                TransportMode(type = "shared_vehicle", subType = "bike") -> R.drawable.icon_bike_sharing to resources.getString(R.string.bike_sharing)
                TransportMode(type = "shared_vehicle", subType = "scooter") -> R.drawable.icon_scooter_sharing to resources.getString(R.string.scooter_sharing)
                TransportMode(type = "ridehailing", subType = null) -> R.drawable.icon_ride_hailing to resources.getString(R.string.ride_hailing)
                // The intermodal label puts rideshareName into a format string resource.
                TransportMode(type = "rideshare", subType = "intermodal") -> R.drawable.icon_intermodal to resources.getString(R.string.rideshare_and_public_transport, rideshareName)
                else -> R.drawable.icon_generic_transport to resources.getString(R.string.other)
            }

            // The model keeps the pair itself as its mode. Because the pairs come from a set, two
            // chips never share a mode.
            listOfModeComparison.add(ModeComparisonModel(iconResId = iconRes, contentDescription = label, mode = it))
        }

        // Empty routes give an empty list.
        return listOfModeComparison
    }
}
