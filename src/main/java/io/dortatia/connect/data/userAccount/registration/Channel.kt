/*
 * Lists the channels an OTP code can be sent through, each mapped by Gson to a lowercase name.
 */
package io.dortatia.connect.data.userAccount.registration

import com.google.gson.annotations.SerializedName

enum class Channel {
    @SerializedName("sms")
    SMS,

    @SerializedName("email")
    EMAIL,

    @SerializedName("whatsapp")
    WHATSAPP,

    @SerializedName("call")
    CALL
}
