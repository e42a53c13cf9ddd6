/*
 * A TextPaint that applies Compose brush, color, shadow and decoration values. It stores the last
 * value of each, so repeated calls with equal values skip updating the underlying paint. Density
 * is set once at construction.
 */
package app.text.layout

import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

class ComposeTextPaint(
    flags: Int,
    density: Float
) : TextPaint(flags) {
    private var shader: Brush? = null
    private var shaderSize: Size? = null
    private var decoration: TextDecoration = TextDecoration.None
    private var shadow: Shadow = Shadow.None

    init {
        this.density = density
    }

    fun setShaderBrush(brush: Brush?, size: Size) {
        // A null brush clears the shader and both cached values, so the next non-null brush is
        // always applied.
        if (brush == null) {
            setShader(null)
            shader = null
            shaderSize = null
            return
        }

        // Do nothing if the value and size did not change.
        if (shader == brush && shaderSize == size) {
            return
        }
        shader = brush
        shaderSize = size

        if (brush is SolidColor) {
            setShader(null)
            // A solid color drops any shader and sets the text color; Color.Unspecified leaves the
            // current color.
            setTextColor(brush.value)
        } else if (brush is ShaderBrush) {
            // With an unspecified size no shader is created, but the brush and size stay cached,
            // so repeating the same pair returns early.
            if (size != Size.Unspecified) {
                setShader(brush.createShader(size))
            }
        }
    }

    fun setTextColor(color: Color) {
        if (color != Color.Unspecified) {
            val intColor = color.toArgb()
            if (this.color != intColor) {
                this.color = intColor
            }
        }
    }

    fun setShadowValue(value: Shadow?) {
        val newShadow = value ?: Shadow.None
        if (shadow != newShadow) {
            shadow = newShadow
            // Shadow.None removes the shadow layer; otherwise the blur radius, offset and color
            // are passed to setShadowLayer.
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    shadow.blurRadius,
                    shadow.offset.x,
                    shadow.offset.y,
                    shadow.color.toArgb()
                )
            }
        }
    }

    fun setDecoration(value: TextDecoration?) {
        val newDecoration = value ?: TextDecoration.None
        if (decoration != newDecoration) {
            decoration = newDecoration
            // Both flags are recomputed from the combined decoration, so Underline plus
            // LineThrough sets both.
            isUnderlineText = decoration.contains(TextDecoration.Underline)
            isStrikeThruText = decoration.contains(TextDecoration.LineThrough)
        }
    }
}
