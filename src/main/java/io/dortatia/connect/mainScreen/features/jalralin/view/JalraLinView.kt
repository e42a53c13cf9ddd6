package io.dortatia.connect.mainScreen.features.jalralin.view

import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel
import mainscreen.injection.MvpView

interface JalraLinView : MvpView {

    /**
     * JalraLinLayout passes these models to its segment adapter unchanged.
     */
    fun updateSegments(segmentModels: List<SegmentVerticalModel>)
}
