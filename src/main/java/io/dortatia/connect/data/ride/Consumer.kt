/*
 * Holds a consumer's first name, which defaults to an empty string.
 */
package io.dortatia.connect.data.ride

data class Consumer(val firstName: String = "")
