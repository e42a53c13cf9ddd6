/*
 * Error code, title, description and type (GENERIC by default), Serializable so it can be put in a
 * Bundle.
 */
package io.dortatia.connect.errorHandling.model

import java.io.Serializable

data class ErrorViewModel(
        val code: String,
        val title: String,
        val description: String,
        val errorType: ErrorTypeEnum = ErrorTypeEnum.GENERIC
) : Serializable
