/*
 * Default no-op for the adapter's root click callback; ignores the position.
 */
package autocomplete

internal object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
