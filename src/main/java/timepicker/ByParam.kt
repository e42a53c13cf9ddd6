/*
 * Direction a trip time refers to; Gson maps each constant to its value string.
 */
package timepicker

import com.google.gson.annotations.SerializedName

enum class ByParam(val value: String) {
    @SerializedName("departure")
    DEPARTURE("departure"),

    @SerializedName("arrival")
    ARRIVAL("arrival")
}
