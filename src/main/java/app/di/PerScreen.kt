package app.di

import javax.inject.Scope

/**
 * Scope of a screen's component: a binding marked with it is made once for the screen the
 * component was built for.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerScreen
