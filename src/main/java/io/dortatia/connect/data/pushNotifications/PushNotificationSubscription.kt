/*
 * Immutable value carrying one Firebase registration token, hidden from outside callers.
 */
package io.dortatia.connect.data.pushNotifications

data class PushNotificationSubscription(
    private val firebaseRegistrationToken: String
)
