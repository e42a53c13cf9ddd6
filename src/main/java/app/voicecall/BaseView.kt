/*
 * Declares the actions a voice call screen must support: progress, empty and message states,
 * navigation, refresh, and call button clicks.
 */
package app.voicecall

interface BaseView {

    fun showProgress()

    fun hideProgress()

    fun showEmpty()

    fun showMessage()

    fun clearInput()

    fun navigateBack()

    fun dismiss()

    fun refresh()

    fun onMuteButtonClicked()

    fun onSpeakerButtonClicked()

    fun onMapButtonClicked()

    fun onEndCallButtonClicked()

    fun onAcceptCallButtonClicked()
}
