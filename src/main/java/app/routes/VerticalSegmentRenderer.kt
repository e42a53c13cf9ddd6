package app.routes

import android.view.ViewGroup
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel

class VerticalSegmentRenderer {

    /**
     * Each call appends another full-height segment view, so repeated calls stack segments inside
     * lineViewLayout.
     */
    fun addVerticalSegment(lineViewLayout: ViewGroup, segmentVerticalModel: SegmentVerticalModel) {
        val context = lineViewLayout.context
        val segmentView = VerticalSegmentView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setSegment(
                segmentVerticalModel.type,
                segmentVerticalModel.lineViewType,
                segmentVerticalModel.color
            )
        }
        lineViewLayout.addView(segmentView)
    }
}
