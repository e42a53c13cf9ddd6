/*
 * Customer resource ID and creator, read by Gson from same-named JSON keys.
 */
package io.dortatia.connect.data.userAccount.login

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("createdBy")
    val createdBy: String
)
