/*
 * Bundles a list of reason pills into one feedback model item; omitted arguments default to no
 * pills.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.model

data class ReasonPillsViewModel(
    override val slug: String = "",
    val reasonPills: List<ReasonPillModel> = emptyList()
) : UserFeedbackViewModel
