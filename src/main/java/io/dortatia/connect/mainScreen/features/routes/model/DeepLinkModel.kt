/*
 * Bundles a deep-link button's label and app name with the Android Intent it carries.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import android.content.Intent

data class DeepLinkModel(
    val buttonText: String,
    val intent: Intent,
    val appName: String
)
