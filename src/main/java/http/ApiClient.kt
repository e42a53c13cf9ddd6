package http

import okhttp3.OkHttpClient

/**
 * The HTTP client that backend requests go through: OkHttp with the headers every request carries.
 * The Retrofit services and the booking WebSocket are built on [okHttpClient].
 */
class ApiClient(val okHttpClient: OkHttpClient)
