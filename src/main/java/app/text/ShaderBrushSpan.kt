package app.text

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import u0.l_2
import v0.a3_2

class ShaderBrushSpan(private val brush: a3_2) : CharacterStyle(), UpdateAppearance {
    private var size: l_2? = null

    fun setSize(size: l_2?) {
        this.size = size
    }

    override fun updateDrawState(tp: TextPaint?) {
        val size = this.size
        // Until setSize gives a non-null size, the paint's current shader is left unchanged.
        if (tp != null && size != null) {
            val shader: Shader = brush.b(size.l())
            tp.shader = shader
        }
    }
}
