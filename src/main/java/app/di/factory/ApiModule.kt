package app.di.factory

import dagger.Module

/**
 * The module the app component is built with for the backend bindings; the provide methods are
 * those of [AppModule], which this package's factories call.
 */
@Module
class ApiModule : AppModule()
