/*
 * Holds a mutable task status string, with open and closed constants as values.
 */
package io.dortatia.connect.data.ride

data class DrtTask(
    var status: String
)

const val TASK_STATUS_OPEN = "open"

const val TASK_STATUS_CLOSED = "closed"
