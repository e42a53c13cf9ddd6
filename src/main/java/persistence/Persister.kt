/*
 * Declares key-value storage. save or put stores any value under a key, load or get reads it back
 * as the requested class, the list and map readers return typed collections, and delete removes
 * the key. All readers may return null.
 */
package persistence

/**
 * Keeps values across app starts under string keys. save/load and put/get are the same operations
 * under the two names that callers use.
 */
interface Persister {
    fun save(key: String, value: Any?)

    fun put(key: String, value: Any?)

    /**
     * The Class argument names the type to read back, because T alone is erased at runtime.
     */
    fun <T> load(key: String, type: Class<T>): T?

    fun <T> get(key: String, type: Class<T>): T?

    fun <T> loadList(key: String, type: Class<T>): List<T>?

    fun <T> getList(key: String, type: Class<T>): List<T>?

    fun <T> getMap(key: String, type: Class<T>): Map<String, T>?

    fun delete(key: String)
}
