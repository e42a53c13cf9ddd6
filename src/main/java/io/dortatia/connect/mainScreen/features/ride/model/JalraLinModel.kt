/*
 * Holds an ordered list of vertical segment models as one immutable value.
 */
package io.dortatia.connect.mainScreen.features.ride.model

import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel

data class JalraLinModel(val segments: List<SegmentVerticalModel>)
