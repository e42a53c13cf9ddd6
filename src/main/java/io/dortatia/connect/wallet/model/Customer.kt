/*
 * Holds a customer's first_name, last_name and first_nameemail values as mutable strings.
 */
package io.dortatia.connect.wallet.model

data class Customer(
    var first_name: String,
    var last_name: String,
    var first_nameemail: String
)
