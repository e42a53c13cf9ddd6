/*
 * Supplies the permissions screen's dependencies: the progress callbacks passed in as its view,
 * and the presenter exposed as PermissionsActions.
 */
package app.di.permissions

import app.common.callbacks.ProgressCallbacks
import app.permissions.PermissionsActions
import app.permissions.PermissionsPresenter

class PermissionsModule(private val permissionsView: ProgressCallbacks) {

    fun providePresenter(permissionsPresenter: PermissionsPresenter): PermissionsActions = permissionsPresenter

    fun provideView(): ProgressCallbacks = permissionsView

}
