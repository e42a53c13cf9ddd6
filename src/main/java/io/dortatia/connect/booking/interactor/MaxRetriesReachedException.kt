package io.dortatia.connect.booking.interactor

/**
 * Ends a polling loop that has used up its retries without the state it waited for.
 */
class MaxRetriesReachedException : Exception("The maximum number of retries was reached")
