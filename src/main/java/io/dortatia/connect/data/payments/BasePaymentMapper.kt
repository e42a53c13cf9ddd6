package io.dortatia.connect.data.payments

import mapper.DataModelMapper

/**
 * Mapper for payments
 */
interface BasePaymentMapper<V> : DataModelMapper<Wallet, V>
