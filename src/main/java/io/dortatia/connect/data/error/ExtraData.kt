/*
 * Declares the optional extra fields an ErrorDataModel can carry, which are validation errors, a
 * route id and a message.
 */
package io.dortatia.connect.data.error

interface ExtraData {

    val validationErrors: ValidationErrors?

    val routeId: String?

    val message: String?

}
