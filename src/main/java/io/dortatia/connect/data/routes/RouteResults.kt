/*
 * Carries found routes plus an optional error; routes defaults to an empty list.
 */
package io.dortatia.connect.data.routes

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class RouteResults(
    override val error: ErrorDataModel? = null,
    val routes: List<Route> = emptyList()
) : ErrorDataModelWrapper
