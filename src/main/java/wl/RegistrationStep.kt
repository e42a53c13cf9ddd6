/*
 * Enum of sign-up steps with no fields or behaviour. Reordering the constants changes their
 * ordinals and their values() order.
 */
package wl

/**
 * The steps of signing up: natively (RegistrationPresenter, from the invitation code to the email verification) and
 * through an external provider (ExternalAuthPresenter: EXTERNAL_AUTH, TERMS, ADD_YOUR_CODE).
 */
enum class RegistrationStep {
    EXTERNAL_AUTH,
    ADD_YOUR_CODE,
    PERSONAL_DATA,
    REFERRAL_CODE,
    PHONE_NUMBER,
    CONFIRM_PHONE_NUMBER,
    CREDENTIALS,
    TERMS,
    VERIFICATION
}
