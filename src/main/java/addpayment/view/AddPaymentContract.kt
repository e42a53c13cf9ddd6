package addpayment.view

/**
 * The add-card presenter's contract, as AddPaymentPresenter names it: the same interface as AddPaymentView.
 */
typealias AddPaymentContract = AddPaymentView
