/*
 * Holds one user's wallet as Gson reads it from JSON, each field tied by @SerializedName to its
 * key, so renaming a property keeps parsing intact.
 */
package io.dortatia.connect.data.userAccount.login

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay unparsed strings.
 */
data class UserWallet(
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("organizationId")
    val organizationId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("balance")
    val balance: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String)
