/*
 * Carries one nullable email string for the validation errors reported through ExtraData.
 */
package io.dortatia.connect.data.error

data class ValidationErrors(

    val email: String?

)
