/*
 * Gives Gson the full generic type List<CustomerViewModel?>? for reading stored customer lists.
 */
package io.dortatia.connect.wallet.view

import com.google.gson.reflect.TypeToken

import company.tap.gosellapi.open.viewmodel.CustomerViewModel

class CustomerListTypeToken : TypeToken<List<CustomerViewModel?>?>() {
}
