/*
 * Draws one vertical piece of a route column, centered in the view: either a full-height line,
 * solid or dotted in the route's color, or one of three dark gray stop markers. setSegment stores
 * the piece type, style and color, and onLayout caches the view's center. onDraw picks a line
 * paint for the style and dispatches on the type. Main and walk pieces draw the same line, so any
 * visual difference between them comes only from the style and color passed in, and marker types
 * ignore the chosen line paint.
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
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType
import org.jetbrains.anko.dip

class VerticalSegmentView : View {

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
     * Draws a stroked ring: a stroke of waypointRadius (5 dp) centered on a 5 dp radius covers
     * about 2.5 dp to 7.5 dp from the center, leaving a small hollow middle.
     */
    private fun drawEndWaypoint(canvas: Canvas) {
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            bigCircleRadius.toFloat(),
            circleStrokePaint
        )
    }

    /**
     * Draws the same full-height line as drawVerticalLine, but thinner, because the passed paint's
     * stroke width is first set to 1.5 dp.
     */
    private fun drawChangeSegment(canvas: Canvas, paint: Paint) {
        paint.strokeWidth = changeStrokeWidth.toFloat()
        canvas.drawLine(
            centerX.toFloat(),
            0f,
            centerX.toFloat(),
            getHeight().toFloat(),
            paint
        )
    }

    private fun drawVerticalLine(canvas: Canvas, paint: Paint) {
        canvas.drawLine(
            centerX.toFloat(),
            0f,
            centerX.toFloat(),
            getHeight().toFloat(),
            paint
        )
    }

    /**
     * Draws a ring plus a dot. strokePaint is 4 dp wide around a 5 dp radius, so it covers 3 to 7
     * dp, and a filled 2 dp dot sits inside, leaving a thin gap from 2 to 3 dp between them.
     */
    private fun drawStartWaypoint(canvas: Canvas) {
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            bigCircleRadius.toFloat(),
            strokePaint
        )

        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            smallCircleRadius.toFloat(),
            fillPaint
        )
    }

    /**
     * Draws a solid dot of radius 4 dp, since waypointPaint keeps Paint's default fill style.
     */
    private fun drawWaypoint(canvas: Canvas) {
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            circleRadius.toFloat(),
            waypointPaint
        )
    }

    /**
     * Width defaults to 3 dp. The color default matters only for marker paints, because onDraw
     * sets the line paint's color on every draw.
     */
    private fun configurePaint(paint: Paint, width: Float = defaultStrokeWidth.toFloat(), defaultColor: Int = Color.BLACK) {
        paint.apply {
            isAntiAlias = true
            strokeWidth = width
            strokeCap = Paint.Cap.ROUND
            color = defaultColor
        }
    }

    private fun initPaints() {
        configurePaint(normalPaint)
        configurePaint(dashedPaint)

        // Draws 1 px dashes every 22 px with a phase of 1; round caps turn each short dash into a
        // dot.
        dashedPaint.pathEffect = DashPathEffect(
            floatArrayOf(dashOn, dashOff),
            dashPhase
        )

        configurePaint(waypointPaint, defaultColor = Color.DKGRAY)
        configurePaint(strokePaint, strokeWidth.toFloat(), Color.DKGRAY)
        configurePaint(fillPaint, strokeWidth.toFloat(), Color.DKGRAY)
        // Here the stroke width comes from a radius value, which sets how thick the end ring is
        // drawn.
        configurePaint(circleStrokePaint, waypointRadius.toFloat(), defaultColor = Color.DKGRAY)

        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        circleStrokePaint.style = Paint.Style.STROKE
    }

    private fun init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        initPaints()
    }

    fun setSegment(
        segmentType: SegmentVerticalModelType,
        lineViewType: LineViewType,
        lineColor: Int
    ) {
        this.segmentType = segmentType
        this.lineViewType = lineViewType
        this.lineColor = lineColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The chosen line paint is shared across draws, so lineColor is reapplied each time before
        // dispatching.
        val paint =
            when (lineViewType) {
                LineViewType.DASHED -> dashedPaint
                LineViewType.NOT_DASHED -> normalPaint
            }
                .apply { color = lineColor }

        when (segmentType) {
            SegmentVerticalModelType.VERTICAL_MAIN -> drawVerticalLine(canvas, paint)
            SegmentVerticalModelType.VERTICAL_WAYPOINT_FIRST -> drawStartWaypoint(canvas)
            SegmentVerticalModelType.VERTICAL_WAYPOINT_LAST -> drawEndWaypoint(canvas)
            SegmentVerticalModelType.VERTICAL_WALK -> drawVerticalLine(canvas, paint)
            SegmentVerticalModelType.VERTICAL_WAYPOINT -> drawWaypoint(canvas)
            SegmentVerticalModelType.VERTICAL_CHANGE -> drawChangeSegment(canvas, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The center is recomputed only when the bounds change; a layout with the same bounds
        // keeps the cached values. A 40 by 60 px view gives centerX 20 and centerY 30.
        if (changed) {
            centerY = getHeight() / 2
            centerX = getWidth() / 2
        }
    }

    /**
     * Sizes are converted from dp to whole pixels through Anko's dip once, when the view is
     * constructed.
     */
    private val circleRadius = context.dip(4f)
    private val bigCircleRadius = context.dip(5f)
    private val smallCircleRadius = context.dip(2f)
    private val waypointRadius = context.dip(5f)

    private val strokeWidth = context.dip(4f)
    private val defaultStrokeWidth = context.dip(3f)
    private val changeStrokeWidth = context.dip(1.5f)

    private var centerY = 0
    private var centerX = 0
    /**
     * A color of 0 is fully transparent, so lines stay invisible until setSegment supplies a
     * color.
     */
    private var lineColor = 0

    private val dashOn = 1f
    private val dashOff = 21f
    private val dashPhase = 1f
    private val normalPaint = Paint()
    private val waypointPaint = Paint()
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val circleStrokePaint = Paint()
    private val dashedPaint = Paint()

    /**
     * Until setSegment is called, the view draws a solid main line.
     */
    private var segmentType = SegmentVerticalModelType.VERTICAL_MAIN
    private var lineViewType = LineViewType.NOT_DASHED
}
