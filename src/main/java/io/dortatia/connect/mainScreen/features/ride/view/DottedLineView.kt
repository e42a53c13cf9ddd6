/*
 * Draws a dotted vertical line down the horizontal center of the view, from its top to its bottom
 * edge, in the support grey color. The paint gets its dash pattern at construction, layout stores
 * the center, and every draw reads both.
 */
package io.dortatia.connect.mainScreen.features.ride.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cgc.citylink.R
import org.jetbrains.anko.dip

class DottedLineView : View {

  /**
   * Three dp in pixels; it is declared above init so it is already set when setupView reads it.
   */
  private val strokeWidth: Int = context.dip(3f)

  /**
   * Length of each stroke.
   */
  private val dashOn: Float = 1f

  /**
   * Length of each gap between strokes.
   */
  private val dashOff: Float = 21f

  /**
   * Starting point for the dashes
   */
  private val dashPhase: Float = 1f

  private val paint = Paint()

  private var centerY: Int = 0
  private var centerX: Int = 0

  // Declared before init so its initializer does not overwrite the color set in setupView()
  private var lineColor : Int = 0

  init {
    setupView()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    setupView()
  }

  private fun configurePaint(paintToConfigure: Paint, strokeWidth: Float, color: Int) {
    paintToConfigure.apply {
      isAntiAlias = true
      this.strokeWidth = strokeWidth
      strokeCap = Paint.Cap.ROUND
      this.color = color
    }
  }

  private fun applyDashEffect() {
    // The black color is only a placeholder, since onDraw sets lineColor on the paint before each
    // line.
    configurePaint(paint, strokeWidth.toFloat(), Color.BLACK)
    // The dashes are 1 px on and 21 px off, a 22 px period. Round caps widen each dash into a dot,
    // and phase 1 starts the line in a gap.
    paint.pathEffect =
        DashPathEffect(floatArrayOf(dashOn, dashOff), dashPhase)
  }

  private fun setupView() {
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    applyDashEffect()
    lineColor =
        resources.getColor(R.color.support_grey)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    paint.color = lineColor
    canvas.drawLine(
        centerX.toFloat(), 0f, centerX.toFloat(), height.toFloat(), paint)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (changed) {
      centerY = height / 2
      // A width of 40 gives centerX 20, the x used for both ends of the line.
      centerX = width / 2
    }
  }
}
