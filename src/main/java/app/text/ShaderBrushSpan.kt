/*
 * Paints spanned text with a shader built from a Compose ShaderBrush at the size given by setSize.
 * Until a size is set, or after it is cleared with null, updateDrawState leaves the paint
 * unchanged.
 */
package app.text

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

class ShaderBrushSpan(private val brush: ShaderBrush) : CharacterStyle(), UpdateAppearance {
    private var size: Size? = null

    fun setSize(size: Size?) {
        this.size = size
    }

    override fun updateDrawState(tp: TextPaint?) {
        val size = this.size
        if (tp != null && size != null) {
            val shader: Shader = brush.createShader(size)
            tp.shader = shader
        }
    }
}
