/*
 * Supplies the contact screen's dependencies: the MessageView given at construction, and a
 * ContactPresenter exposed as its ContactActions interface.
 */
package app.contact

import app.common.ui.MessageView
import app.contact.presenter.ContactActions
import app.contact.presenter.ContactPresenter

class ContactModule(private val view: MessageView) {

    fun providePresenter(contactPresenter: ContactPresenter): ContactActions {
        return contactPresenter
    }

    fun getView() = view
}
