/*
 * Draws an inline drawable centred between the text's ascent and descent instead of sitting on the
 * baseline. draw shifts the canvas so the icon's middle lands on that centre.
 */
package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An icon set into a line of text, centred on the text's height.
 */
class IconImageSpan(context: Context, @DrawableRes drawableRes: Int) : ImageSpan(context, drawableRes) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val icon = drawable
        val fontMetrics = paint.fontMetricsInt
        // The icon's centre goes on the centre of the text, between ascent and descent.
        val textCentre = y + (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.save()
        // Example: with y = 100, ascent −30 and descent 10, the centre is 100 + (−20)/2 = 90, so
        // an icon 24 pixels high is drawn from 90 − 12 = 78.
        canvas.translate(x, (textCentre - icon.bounds.height() / 2).toFloat())
        icon.draw(canvas)
        canvas.restore()
    }
}

/**
 * The same centred icon, as the multi-time options name it.
 */
typealias IconSpan = IconImageSpan
