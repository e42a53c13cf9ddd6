package config

import retrofit2.CallAdapter

/**
 * How the backend services hand back their calls: [callAdapterFactory] turns each call into the
 * RxJava type the service method declares.
 */
class Config(val callAdapterFactory: CallAdapter.Factory)
