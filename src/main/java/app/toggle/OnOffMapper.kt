/*
 * Maps a Boolean to OnOffState: true gives On, false gives Off.
 */
package app.toggle

fun Boolean.toOnOff(): OnOffState = if (this) OnOffState.On else OnOffState.Off
