/*
 * Wraps an ErrorDataModel in a Throwable so it can be thrown, and equality follows the wrapped
 * error.
 */
package io.dortatia.connect.data.error

data class ErrorDataModelException(val error: ErrorDataModel) : Throwable()
