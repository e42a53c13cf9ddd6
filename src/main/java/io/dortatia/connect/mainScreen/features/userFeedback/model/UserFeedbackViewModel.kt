/*
 * Common type for the feedback models, each of which must expose a slug string.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.model

interface UserFeedbackViewModel {
    val slug: String
}
