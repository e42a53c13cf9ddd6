package resources

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml

internal fun loadImageVector(
    theme: Resources.Theme?,
    res: Resources,
    parser: XmlResourceParser
): ImageVectorCache.ImageVectorEntry {
    val attrs = Xml.asAttributeSet(parser)
    val reader = a1.a_2(parser)
    val builder = a1.c_2.a(reader, res, theme, attrs)
    var parserConfigFlags = 0
    // Parse node by node until the end of the document
    while (!a1.c_2.d(parser)) {
        parserConfigFlags = a1.c_2.g(reader, res, attrs, theme, builder, parserConfigFlags)
        // Advances after each node so the loop eventually reaches the document end.
        parser.next()
    }
    // configFlags lets the cache evict this entry when a matching configuration change occurs.
    return ImageVectorCache.ImageVectorEntry(
        imageVector = builder.f(),
        configFlags = reader.a()
    )
}
