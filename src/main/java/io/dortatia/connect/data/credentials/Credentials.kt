/*
 * Holds a nullable access token in a data class, so two instances are equal when their tokens
 * match.
 */
package io.dortatia.connect.data.credentials

data class Credentials(

    val accessToken: String?,

)
