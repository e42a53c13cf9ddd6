/*
 * Marker view interface for the edit-name success screen; it declares no methods.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editNameSuccess.view

import mvp.MvpView

interface EditNameSuccessView : MvpView
