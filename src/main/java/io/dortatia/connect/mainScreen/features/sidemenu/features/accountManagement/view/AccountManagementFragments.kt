package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view

import androidx.fragment.app.Fragment
import app.accountmanagement.di.AccountManagementComponent

/**
 * The component of the AccountManagementActivity hosting this fragment, the parent of each account
 * screen's own component. Throws if the fragment is not attached to that activity.
 */
fun Fragment.createComponent(): AccountManagementComponent =
    (requireActivity() as AccountManagementActivity).accountManagementComponent
