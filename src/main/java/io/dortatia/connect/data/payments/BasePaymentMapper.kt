package io.dortatia.connect.data.payments

import mapper.DataModelMapper

/**
 * Mapper for payments
 */
internal interface BasePaymentMapper<V> : DataModelMapper<PaymentMethod, V>
