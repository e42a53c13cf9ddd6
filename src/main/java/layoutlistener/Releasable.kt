/*
 * KeyboardUtils.register returns one of these; release() removes the layout listener that register
 * added.
 */
package layoutlistener

/**
 * A registration that can be undone once.
 */
interface Releasable {
    fun release()
}
