/*
 * Turns region data into dashed outline lines for the map. The input is cast to a list, so a null
 * or non-list input throws. Only Region items are kept, and each polygon in a region's area is
 * split into rings of [longitude, latitude] pairs. Every ring becomes its own PolylineOptions with
 * the shared border color, width and dash pattern, and all of them go into one flat list inside
 * MapRegionsModel.
 */
package app.map.mapping

import android.app.Application
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import cgc.citylink.R
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRegionsModel

class RegionsMapper(private val application: Application,
                    private val resources: Resources
) : BaseRegionsMapper<MapRegionsModel> {

    override fun mapDataModelToViewModel(dataModel: Any?): MapRegionsModel {
        // Sizes are given in dp and converted to pixels for the current screen, so at density 3
        // the line is 3px wide and each dash and gap is 9px.
        val regionStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        val strokePattern = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
        val strokePatternList = listOf(Dash(strokePattern), Gap(strokePattern))

        val regions = arrayListOf<PolylineOptions>()
        (dataModel as List<*>).filterIsInstance<Region>().forEach { region ->
            region.area?.coordinates?.let { polygons ->
                polygons.forEach { polygon ->
                    val subPolygons = arrayListOf<List<LatLng>>()
                    // Each ring is converted on its own, so a polygon with two rings yields two
                    // separate polylines rather than one joined line.
                    polygon.forEach { mutablelist ->
                        // Coordinates are stored as [longitude, latitude]
                        val list = mutablelist.map { LatLng(it[1].toDouble(), it[0].toDouble()) }
                        subPolygons.add(list)
                    }
                    subPolygons.forEach {
                        regions.add(PolylineOptions()
                            .addAll(it)
                            .color(ContextCompat.getColor(application.applicationContext, R.color.polygon_border))
                            .width(regionStrokeWidth)
                            .pattern(strokePatternList)
                        )
                    }
                }
            }
        }
        // Regions with no area or no coordinates add nothing, so the returned model can hold an
        // empty list.
        return MapRegionsModel(regions)
    }
}
