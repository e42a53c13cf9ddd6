/*
 * Reports whether something is deprecated and gives an optional notice, along with an optional
 * error exposed through ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.deprecation

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class Deprecation(

    override val error: ErrorDataModel?,

    val deprecated: Boolean,

    val notice: DeprecationNotice?,

) : ErrorDataModelWrapper
