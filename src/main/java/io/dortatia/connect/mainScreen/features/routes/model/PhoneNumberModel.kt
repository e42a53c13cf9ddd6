/*
 * Pairs an operator name with an Android Intent, held together as one immutable value.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import android.content.Intent

data class PhoneNumberModel(
  val operatorName: String,
  val intent: Intent
)
