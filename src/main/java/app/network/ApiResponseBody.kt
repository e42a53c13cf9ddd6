package app.network

/**
 * The parsed body of a successful answer, or null for an error answer.
 */
val <T> ApiResponse<T>.data: T?
    get() = body()
