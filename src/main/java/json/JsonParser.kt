/*
 * Wraps the given Gson in a Retrofit converter factory once, at construction, so one Gson serves
 * both.
 */
package json

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * How the backend's JSON bodies are read and written: the app's Gson, as Retrofit's converter.
 */
class JsonParser(val gson: Gson) {
    val converterFactory: Converter.Factory = GsonConverterFactory.create(gson)
}
