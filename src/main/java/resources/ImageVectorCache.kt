/*
 * Caches parsed image vectors by theme and resource id through weak references, so an entry can be
 * garbage-collected once nothing else holds it. get() returns null both for an unknown key and for
 * an entry that was collected. evictConfigChanged() drops collected entries and those whose
 * recorded config flags call for new resources under the given configuration changes.
 */
package resources

import android.content.res.Configuration
import android.content.res.Resources
import java.lang.ref.WeakReference
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Internal cache for loaded image vectors.
 */
internal class ImageVectorCache {

    private val cache: HashMap<Key, WeakReference<ImageVectorEntry>> =
        HashMap<Key, WeakReference<ImageVectorEntry>>()

    fun clear() {
        cache.clear()
    }

    fun get(key: Key): ImageVectorEntry? = cache[key]?.get()

    fun put(key: Key, imageVectorEntry: ImageVectorEntry) {
        // Replaces any earlier entry stored under an equal key.
        cache[key] = WeakReference(imageVectorEntry)
    }

    fun evictConfigChanged(configChanges: Int) {
        val keysIt = cache.entries.iterator()
        while (keysIt.hasNext()) {
            val imageVector = keysIt.next().value.get()
            if (imageVector == null || Configuration.needNewResources(configChanges, imageVector.configFlags)) {
                keysIt.remove()
            }
        }
    }

    /**
     * Internal cache key.
     */
    internal data class Key(val theme: Resources.Theme, val id: Int)

    /**
     * Internal cache entry
     *
     * @property configFlags The configuration flags that this image was created from.
     */
    internal data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
}
