/*
 * Lists OTP verification states, which Gson maps from lowercase names.
 */
package io.dortatia.connect.data.userAccount.registration

import com.google.gson.annotations.SerializedName

enum class Status {
    @SerializedName("pending")
    PENDING,

    /**
     * isVerified counts only APPROVED as success.
     */
    @SerializedName("approved")
    APPROVED
}
