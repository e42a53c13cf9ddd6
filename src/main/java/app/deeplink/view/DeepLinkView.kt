package app.deeplink.view

/** The deep link screen's contract, declared once as [errors2.ErrorListener]. */
typealias DeepLinkView = errors2.ErrorListener
