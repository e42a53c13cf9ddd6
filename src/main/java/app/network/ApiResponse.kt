package app.network

/**
 * A backend answer with its HTTP status: Retrofit's response.
 */
typealias ApiResponse<T> = retrofit2.Response<T>
