/*
 * Gives DialogEvent the second name DialogButton; both names denote one type.
 */
package app.dialog

typealias DialogButton = DialogEvent
