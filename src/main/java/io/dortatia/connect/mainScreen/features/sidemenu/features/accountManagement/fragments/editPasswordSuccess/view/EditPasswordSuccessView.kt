/*
 * Marker view interface for the edit-password success screen; it declares no methods.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view

import mvp.MvpView

interface EditPasswordSuccessView : MvpView
