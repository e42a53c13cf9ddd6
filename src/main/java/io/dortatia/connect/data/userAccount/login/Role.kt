/*
 * Mutable role record whose nullable fields default to empty strings, with worldwide scope true by
 * default.
 */
package io.dortatia.connect.data.userAccount.login

data class Role(
    var id: String? = "",
    var permissionSet: String? = "",
    var isWorldwide: Boolean = true,
    var regionId: String? = "",
)
