package app.routes

import android.view.ViewGroup
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel

class VerticalSegmentRenderer {

    /**
     * Each call replaces the segment view inside lineViewLayout, so a rebound row shows only its
     * own segment.
     */
    fun addVerticalSegment(lineViewLayout: ViewGroup, segmentVerticalModel: SegmentVerticalModel) {
        lineViewLayout.removeAllViews()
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
