/*
 * Gson deserializer that reads an ExtraData value written either as a JSON object or as a bare
 * primitive, and builds ErrorExtraData from it.
 */
package io.dortatia.connect.data.ride

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.dortatia.connect.data.error.ErrorExtraData
import io.dortatia.connect.data.error.ExtraData
import java.lang.reflect.Type

class ExtraDataDeserializer : JsonDeserializer<ExtraData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ExtraData? = when {
        // Objects are handed back to Gson, typed as ErrorExtraData.
        json.isJsonObject ->
            context.deserialize<ExtraData>(json, ErrorExtraData::class.java)
        // A primitive such as 42 becomes the string "42" in the third argument, and the first two
        // are null; arrays and JSON null give null.
        json.isJsonPrimitive ->
            ErrorExtraData(null, null, json.asString)
        else -> null
    }
}
