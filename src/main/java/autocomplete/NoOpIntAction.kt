/*
 * Default no-op for the adapter's action click callback; ignores the position.
 */
package autocomplete

internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
