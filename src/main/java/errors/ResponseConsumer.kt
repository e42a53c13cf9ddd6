/*
 * Passes successful responses to acceptFunction and throws HttpException for unsuccessful ones,
 * which never reach the callback.
 */
package errors

import io.reactivex.functions.Consumer
import app.network.ApiResponse
import retrofit2.HttpException

class ResponseConsumer(private val acceptFunction: (ApiResponse<Void>) -> Unit) : Consumer<ApiResponse<Void>> {

    override fun accept(response: ApiResponse<Void>) {
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        acceptFunction(response)
    }
}
