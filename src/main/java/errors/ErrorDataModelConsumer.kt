/*
 * Unwraps a data model: a non-null error is thrown as ErrorDataModelException, otherwise the model
 * goes to acceptFunction.
 */
package errors

import io.reactivex.functions.Consumer
import io.dortatia.connect.data.error.ErrorDataModelException
import io.dortatia.connect.data.error.ErrorDataModelWrapper

class ErrorDataModelConsumer<T : ErrorDataModelWrapper>(private val acceptFunction: (T) -> Unit) : Consumer<T> {

    override fun accept(dataModel: T) {
        dataModel.error?.let { throw ErrorDataModelException(it) }

        acceptFunction(dataModel)
    }
}
