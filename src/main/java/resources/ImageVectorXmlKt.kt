/*
 * Builds an ImageVector from a vector drawable's XML parser and pairs it with the reader's
 * configuration flags as a cache entry. The builder is created from the attributes at the parser's
 * current position, and the loop then walks each remaining node into that builder.
 */
package resources

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.createVectorImageBuilder
import androidx.compose.ui.graphics.vector.compat.isAtEnd
import androidx.compose.ui.graphics.vector.compat.parseCurrentVectorNode

internal fun loadImageVector(
    theme: Resources.Theme?,
    res: Resources,
    parser: XmlResourceParser
): ImageVectorCache.ImageVectorEntry {
    val attrs = Xml.asAttributeSet(parser)
    val reader = AndroidVectorParser(parser)
    val builder = reader.createVectorImageBuilder(res, theme, attrs)
    var parserConfigFlags = 0
    // Parse node by node until the end of the document
    while (!parser.isAtEnd()) {
        parserConfigFlags = reader.parseCurrentVectorNode(res, attrs, theme, builder, parserConfigFlags)
        // Advances past each handled node so the loop stops once isAtEnd reports the end of the
        // document.
        parser.next()
    }
    return ImageVectorCache.ImageVectorEntry(
        imageVector = builder.build(),
        configFlags = reader.config
    )
}
