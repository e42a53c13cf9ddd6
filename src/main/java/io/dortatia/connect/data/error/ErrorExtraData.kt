/*
 * Implements ExtraData as a data class holding nullable validation errors, a nullable route id and
 * a nullable message.
 */
package io.dortatia.connect.data.error

data class ErrorExtraData(

    override val validationErrors: ValidationErrors?,

    override val routeId: String?,

    override val message: String?,

) : ExtraData
