/*
 * Draws one horizontal piece of a route line: a stroke across the view at 60% of its height, with
 * a dark gray dot at each end, drawn solid or dotted in the route's color. setSegment stores the
 * piece's position (first, middle, last or single) along with its style and color. onLayout caches
 * the size and the line's y, and onDraw picks the paint and the drawing routine from these. On
 * some sides a dot is centered on the view's edge; on others it lies fully inside, one radius from
 * that edge.
 */
package app.routes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import io.dortatia.connect.mainScreen.features.routes.model.LineViewType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentHorizontalModelType
import org.jetbrains.anko.dip

class HorizontalSegmentView : View {

    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The left end is inset by startInset and has its dot fully inside at x = circleRadius. The
     * right end stops endInset short of the edge, and its dot is centered on x = width. At a width
     * of 200 px with endInset at 15 px, the line ends at 185.
     */
    private fun drawFirstSegment(canvas: Canvas, paint: Paint) {
        canvas.drawLine(
            startInset.toFloat(), centerY.toFloat(),
            getWidth().toFloat() - endInset, centerY.toFloat(),
            paint
        )

        canvas.drawCircle(
            circleRadius.toFloat(), centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )

        canvas.drawCircle(
            width.toFloat(), centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )
    }

    /**
     * Mirror of drawFirstSegment: an edge-centered dot at x = 0 on the left and an inner dot at
     * width - circleRadius on the right, with the insets swapped to match.
     */
    private fun drawLastSegment(canvas: Canvas, paint: Paint) {
        canvas.drawLine(
            endInset.toFloat(), centerY.toFloat(),
            getWidth().toFloat() - startInset, centerY.toFloat(),
            paint
        )

        canvas.drawCircle(
            0f, centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )

        canvas.drawCircle(
            width.toFloat() - circleRadius, centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )
    }

    /**
     * Both ends use the shorter endInset, and both dots are centered on the view's edges.
     */
    private fun drawMiddleSegment(canvas: Canvas, paint: Paint) {
        canvas.drawLine(
            endInset.toFloat(), centerY.toFloat(),
            getWidth().toFloat() - endInset, centerY.toFloat(),
            paint
        )

        canvas.drawCircle(
            0f, centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )

        canvas.drawCircle(
            width.toFloat(), centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )
    }

    /**
     * Both ends use startInset, and both dots sit fully inside, one radius from each edge.
     */
    private fun drawSingleSegment(canvas: Canvas, paint: Paint) {
        canvas.drawLine(
            startInset.toFloat(), centerY.toFloat(),
            getWidth().toFloat() - startInset, centerY.toFloat(),
            paint
        )

        canvas.drawCircle(
            circleRadius.toFloat(), centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )

        canvas.drawCircle(
            width.toFloat() - circleRadius, centerY.toFloat(),
            circleRadius.toFloat(), circlePaint
        )
    }

    /**
     * Every paint gets the same rounded stroke. onDraw replaces the color default for the line
     * paints, but circlePaint keeps dark gray.
     */
    private fun configurePaint(paint: Paint, defaultColor: Int = Color.BLACK) {
        paint.run {
            isAntiAlias = true
            strokeWidth = this@HorizontalSegmentView.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            color = defaultColor
        }
    }

    private fun initPaints() {
        configurePaint(normalPaint)
        configurePaint(dashedPaint)
        configurePaint(circlePaint, Color.DKGRAY)
        // Intervals are in pixels: 1 on, 10 off. With the round cap and the stroke width, each
        // 1-pixel dash shows as a small rounded dot.
        dashedPaint.pathEffect = DashPathEffect(
            floatArrayOf(dashOn, dashOff),
            dashPhase
        )
    }

    private fun init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        initPaints()
    }

    /**
     * Only stores the values, which take effect at the next onDraw.
     */
    fun setSegment(
        segmentType: SegmentHorizontalModelType,
        lineViewType: LineViewType,
        lineColor: Int
    ) {
        this.segmentType = segmentType
        this.lineViewType = lineViewType
        this.lineColor = lineColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both line paints are shared by every draw, so the color is written onto the chosen one
        // each time.
        val paint =
            when (lineViewType) {
                LineViewType.DASHED -> dashedPaint
                LineViewType.NOT_DASHED -> normalPaint
            }
                .apply { color = lineColor }

        when (segmentType) {
            SegmentHorizontalModelType.HORIZONTAL_FIRST -> drawFirstSegment(canvas, paint)
            SegmentHorizontalModelType.HORIZONTAL_MIDDLE -> drawMiddleSegment(canvas, paint)
            SegmentHorizontalModelType.HORIZONTAL_SINGLE -> drawSingleSegment(canvas, paint)
            SegmentHorizontalModelType.HORIZONTAL_LAST -> drawLastSegment(canvas, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // These fields shadow View's width and height, and the draw routines read width from here,
        // so it is 0 until the first layout. For centerY, a 55 px tall view gives 55 * 6 / 10 =
        // 330 / 10 = 33, using integer division.
        height = getHeight()
        width = getWidth()
        centerY = getHeight() * 6 / 10
    }

    /**
     * Sizes are converted from dp to whole pixels through Anko's dip once, when the view is built,
     * so they follow the context's screen density.
     */
    private val circleRadius = context.dip(4f)

    private val strokeWidth = context.dip(2f)

    /**
     * startInset is used beside a dot that lies fully inside, and endInset beside a dot centered
     * on the edge.
     */
    private val startInset = context.dip(12.5f)
    private val endInset = context.dip(7.5f)

    private var height = 0
    private var width = 0
    private var centerY = 0
    /**
     * A color int of 0 is fully transparent in ARGB, so lines stay invisible until setSegment
     * supplies a color.
     */
    private var lineColor = 0

    private val dashOn = 1f
    private val dashOff = 10f
    private val dashPhase = 0f
    private val normalPaint = Paint()
    private val circlePaint = Paint()
    private val dashedPaint = Paint()

    /**
     * Until setSegment is called, the view draws a solid first piece.
     */
    private var segmentType = SegmentHorizontalModelType.HORIZONTAL_FIRST
    private var lineViewType = LineViewType.NOT_DASHED
}
