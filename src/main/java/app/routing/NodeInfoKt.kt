package app.routing

import kotlin.math.abs
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.geometry.Offset
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat

/**
 * Returns `true` if this [SemanticsNode] has collection info or is a selectable group.
 */
internal fun SemanticsNode.hasCollectionInfo(): Boolean =
    config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        config.getOrNull(SemanticsProperties.SelectableGroup) != null

/**
 * Sets the collection info of [info] from the collection semantics of [node].
 * If the node has no collection info but is a selectable group, the row and column count are
 * computed from its selected children: if they are laid out horizontally, we set the row count
 * to 1 and the column count to the number of children, otherwise the row count to the number
 * of children and the column count to 1.
 */
internal fun applyCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // When explicit collection info is present it wins, and the early return keeps selected
    // children from being counted as well.
    val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    // If the collection info is already set, we can just set it as a compat object.
    if (collectionInfo != null) {
        info.setCollectionInfo(collectionInfo.toCollectionInfo())
        return
    }

    // If the collection info is not set and the list is selectable, we compute the row and column
    // count from its children.
    val children = mutableListOf<SemanticsNode>()
    // Children are counted only for a selectable group, and only those that carry the Selected
    // property, whether its value is true or false.
    if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        node.children.forEach { child ->
            if (child.config.contains(SemanticsProperties.Selected)) {
                children.add(child)
            }
        }
    }

    // With no such children, no collection info is set at all.
    if (children.isNotEmpty()) {
        // For example, centers at (0,0), (100,10) and (200,0) sum to 200 across and 20 down, so
        // the result is 1 row and 3 columns.
        val spacedList = children.isSpaced()

        // If the children are laid out horizontally, we set the row count to 1 and the column
        // count to the number of children. Otherwise, we set the row count to the number of
        // children, and the column count to 1.
        val rowCount = if (spacedList) 1 else children.size
        val columnCount = if (spacedList) children.size else 1
        info.setCollectionInfo(
            CollectionInfoCompat.obtain(
                /* rowCount = */ rowCount,
                /* columnCount = */ columnCount,
                /* hierarchical = */false,
                /* selectionMode = */0
            )
        )
    }
}

/**
 * Sets the collection item info of [info] from the collection item semantics of [node].
 *
 * We first try to set the collection item info from the semantics properties. Then, if the
 * node is selectable, we set the row and column index based on the position of the node in its
 * parent. If the items are laid out horizontally, we set the row index to 0, and the column index
 * to the position of the node in the parent. Otherwise, we set the row index to the position of
 * the node in the parent, and the column index to 0.
 */
internal fun applyCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val collectionItemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    // If the collection item info is already set, we set it as a compat object.
    if (collectionItemInfo != null) {
        // There is no return here, so a selectable parent below can replace this info with a
        // computed one.
        info.setCollectionItemInfo(collectionItemInfo.toCollectionItemInfo(node))
    }

    // If the node has no parent or the parent is not a selectable group, we don't
    // do anything more.
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) return

    // The item's info is not computed if the parent's collection info has a negative size.
    val parentCollectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
    // The index is computed only when the parent has no collection info, or neither of its counts
    // is negative.
    if (parentCollectionInfo == null || !parentCollectionInfo.hasNegativeSize()) {

        val selected = node.config.contains(SemanticsProperties.Selected)
        if (!selected) return

        // Compute the row and column index based on the position of the node in its parent.
        val indexedChildren = mutableListOf<SemanticsNode>()
        parent.children.forEach { child ->
            if (child.config.contains(SemanticsProperties.Selected)) indexedChildren.add(child)
        }

        if (indexedChildren.isNotEmpty()) {
            val spacedList = indexedChildren.isSpaced()

            // The index counts only siblings that carry Selected. With siblings A (no Selected), B
            // and C, C gets index 1.
            indexedChildren.forEachIndexed { index, child ->
                if (child.id == node.id) {
                    CollectionItemInfoCompat.obtain(
                        /* rowIndex = */if (spacedList) 0 else index,
                        /* rowSpan = */1,
                        /* columnIndex = */if (spacedList) index else 0,
                        /* columnSpan = */1,
                        /* heading = */false,
                        /* selected = */child.config.getOrElse(SemanticsProperties.Selected) { false }
                    )?.let {
                        info.setCollectionItemInfo(it)
                    }
                }
            }
        }
    }
}

/**
 * Given a [CollectionInfo], it returns the corresponding [CollectionInfoCompat] for the collection.
 */
private fun CollectionInfo.toCollectionInfo() = CollectionInfoCompat.obtain(
    rowCount,
    columnCount,
    false,
    0
)

/**
 * Given a [CollectionItemInfo], it returns the corresponding [CollectionItemInfoCompat] for the
 * collection item.
 */
private fun CollectionItemInfo.toCollectionItemInfo(item: SemanticsNode) =
    CollectionItemInfoCompat.obtain(
        /* rowIndex = */rowIndex,
        /* rowSpan = */rowSpan,
        /* columnIndex = */columnIndex,
        /* columnSpan = */columnSpan,
        /* heading = */false,
        /* selected = */item.config.getOrElse(SemanticsProperties.Selected) { false }
    )

/**
 * A [CollectionInfo] is considered to have a negative size if either the number of rows or columns
 * is negative.
 */
private fun CollectionInfo.hasNegativeSize() = rowCount < 0 || columnCount < 0

/**
 *  Returns `true` if the summed horizontal distance between neighbouring items is larger than the
 *  summed vertical distance, and `false` otherwise.
 * */
private fun List<SemanticsNode>.isSpaced(): Boolean {
    // zipWithNext yields no gaps for fewer than two items, and reduce would throw on that empty
    // list. A single item gives 1 row and 1 column either way.
    if (size < 2) return true // Less than 2 items here is always spaced

    val gaps = this.zipWithNext { a, b ->
        // Absolute horizontal and vertical distance between the centers of neighbouring nodes.
        val x = abs(a.boundsInRoot.center.x - b.boundsInRoot.center.x)
        val y = abs(a.boundsInRoot.center.y - b.boundsInRoot.center.y)
        Offset(x, y)
    }
    // The comparison is strict, so equal sums count as vertical.
    return gaps.reduce { acc, offset -> acc + offset }.let { it.y < it.x }
}
