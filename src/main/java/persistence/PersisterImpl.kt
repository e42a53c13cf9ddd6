/*
 * Stores values in SharedPreferences as JSON text through Gson, one string per key. Writes go
 * through save, which put also calls. Every read path goes through read, which fetches the string
 * and passes it to a lambda that knows the target type. Lists and maps are parsed with a
 * parameterized type built at runtime, so Gson produces elements of the requested class rather
 * than its default generic maps.
 */
package persistence

import android.content.SharedPreferences
import app.analytics3.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * A [Persister] over the app's preferences, each value stored as JSON. A value that no longer
 * reads as its type is reported and read as missing.
 */
class PersisterImpl @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    private val analyticsTracker: AnalyticsTracker
) : Persister {

    override fun save(key: String, value: Any?) {
        // A null value is stored as the JSON text null, which reads back as null. apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply()
    }

    override fun put(key: String, value: Any?) = save(key, value)

    override fun <T> load(key: String, type: Class<T>): T? = read(key) { gson.fromJson(it, type) }

    override fun <T> get(key: String, type: Class<T>): T? = load(key, type)

    override fun <T> loadList(key: String, type: Class<T>): List<T>? =
        read(key) { gson.fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, type).type) }

    override fun <T> getList(key: String, type: Class<T>): List<T>? = loadList(key, type)

    override fun <T> getMap(key: String, type: Class<T>): Map<String, T>? =
        read(key) { gson.fromJson<Map<String, T>>(it, TypeToken.getParameterized(Map::class.java, String::class.java, type).type) }

    override fun delete(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    private fun <T> read(key: String, parse: (String) -> T?): T? {
        // A key that was never saved, or was deleted, returns null without calling parse.
        val json = sharedPreferences.getString(key, null) ?: return null
        return try {
            parse(json)
        } catch (e: JsonParseException) {
            analyticsTracker.logException(e)
            null
        }
    }
}
