package io.dortatia.connect.data.userAccount.login

/**
 * [name] is the name of the permission
 * [properties] holds the role of the user
 * [isWorldwide] whether the permission applies everywhere
 * [regionIds] is the list of region ids the permission applies to
 */
data class Permission(
    var name: String? = "",
    var properties: Properties? = null,
    var isWorldwide: Boolean = true,
    var regionIds: List<String>? = emptyList()
)
