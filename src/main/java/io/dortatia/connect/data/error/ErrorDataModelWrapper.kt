/*
 * Lets different result types expose a nullable error through one shared property.
 */
package io.dortatia.connect.data.error

interface ErrorDataModelWrapper {

    val error: ErrorDataModel?

}
