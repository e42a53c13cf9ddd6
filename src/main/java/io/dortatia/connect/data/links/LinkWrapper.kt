/*
 * Pairs a required Link, which has no default, with an optional error under ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.links

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class LinkWrapper(
    override val error: ErrorDataModel? = null,
    val link: Link
) : ErrorDataModelWrapper
