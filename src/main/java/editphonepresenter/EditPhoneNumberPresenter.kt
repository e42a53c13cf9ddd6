/*
 * Lists every event the edit-phone-number screen reports to its presenter: choosing a country,
 * typing, submitting, and leaving by close or back.
 */
package editphonepresenter

/**
 * What the edit-phone-number screen forwards to its presenter.
 */
interface EditPhoneNumberPresenter {

    /**
     * Preselects the country of the current mobile network.
     */
    fun loadDefaultCountry()

    /**
     * Receives the country picked from the list as its name, dial code and flag.
     */
    fun onCountrySelected(name: String, dial_code: String, flag: Int)

    /**
     * Receives the dial code shown beside the field and the number typed after it.
     */
    fun onCodeAndNumberChanged(countryCode: String, phoneNumber: String)

    /**
     * Requests a one-time code for the new number and, once sent, opens its confirmation.
     */
    fun onSubmit()

    fun onCloseClicked()

    fun onBackClicked()
}
