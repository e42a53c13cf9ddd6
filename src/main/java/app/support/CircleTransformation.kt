/*
 * Turns a bitmap into a circular image for Picasso. It first crops the largest centred square,
 * then paints that square through a clamped shader into a new bitmap of the same size as a filled
 * anti-aliased circle. Both the input and the intermediate square are recycled, so the caller must
 * not use the source afterwards.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // For a 200x100 source, size is 100, x is 50 and y is 0, so the middle 100x100 square is
        // kept.
        val size = Math.min(source.width, source.height)

        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can return the source itself when the crop covers all of it. In that case
        // it must not be recycled here, because it is still drawn below.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        // The square is only needed by the shader during drawCircle, so it is freed once the
        // circle is painted.
        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso includes this key in its cache key, so it must differ from other transformations'
     * keys.
     */
    override fun key(): String {
        return "circle"
    }
}
