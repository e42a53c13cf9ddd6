/*
 * Draws a vertical line down the horizontal center of the view, solid over the top half and made
 * of round dots over the bottom half. Both paints get the same width, color and round caps from
 * configurePaint, and only the lower one gets a dash effect. onLayout stores half the width, and
 * onDraw reads it to place the line.
 */
package io.dortatia.connect.utils.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cgc.citylink.R
import org.jetbrains.anko.dip

class SolidDottedLineView : View {

  private val dashOn = 1f
  /**
   * A 1 px dash under a 3 dp round cap shows as a dot, so dot centers fall every 1 + 21 = 22 px
   * along the lower half.
   */
  private val dashOff = 21f
  private val dashPhase = 1f
  private val strokeWidth: Int
  private var color: Int = Color.BLACK

  private var halfHeight: Int = 0
  private var halfWidth: Int = 0

  private val dashedPaint: Paint = Paint()
  private val solidPaint: Paint = Paint()

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    strokeWidth = context.dip(3f)
    color = ContextCompat.getColor(context, R.color.support_grey)
    // Rendering goes through a software layer instead of a hardware one, and this is set up before
    // the paints are configured.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    setupPaints()
  }

  private fun configurePaint(paint: Paint, width: Float = strokeWidth.toFloat()) {
    paint.apply {
      isAntiAlias = true
      strokeWidth = width
      strokeCap = Paint.Cap.ROUND
      // Plain `color` inside apply would resolve to the Paint's own property, so the qualified
      // this picks the view's grey instead.
      color = this@SolidDottedLineView.color
    }
  }

  private fun setupPaints() {
    configurePaint(dashedPaint)
    configurePaint(solidPaint)
    dashedPaint.pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), dashPhase)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Upper half solid, lower half dotted
    val centerY = (height / 2).toFloat()
    // centerY comes from integer division, so a height of 101 gives 50, and the dotted part then
    // runs one pixel longer than the solid part.
    canvas.drawLine(halfWidth.toFloat(), 0f, halfWidth.toFloat(), centerY, solidPaint)
    canvas.drawLine(halfWidth.toFloat(), centerY, halfWidth.toFloat(), height.toFloat(),dashedPaint)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (changed) {
      halfHeight = height / 2
      // These are updated only when the bounds change, so onDraw keeps using the value from the
      // last changed layout.
      halfWidth = width / 2
    }
  }
}
