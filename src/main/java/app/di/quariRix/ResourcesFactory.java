/*
 * Combines Resources, Clock and TimeLabelFormatter into a QuariRixMapper by passing them to
 * QuariRixModule.provideQuariRixModel. The three providers are stored unresolved and are read only
 * when get() is called.
 */
package app.di.quariRix;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timepicker.Clock;
import timepicker.TimeLabelFormatter;

import quaririx.mapper.QuariRixMapper;

/**
 * Builds the QuariRixMapper through the module. QuariRixComponent wraps this factory in
 * DoubleCheck, so there it runs only once.
 */
public final class ResourcesFactory implements Factory<QuariRixMapper> {
  private final QuariRixModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<TimeLabelFormatter> timeLabelFormatterProvider;

  public ResourcesFactory(QuariRixModule module, Provider<Resources> resourcesProvider,
      Provider<Clock> clockProvider, Provider<TimeLabelFormatter> timeLabelFormatterProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
    this.timeLabelFormatterProvider = timeLabelFormatterProvider;
  }

  @Override
  public QuariRixMapper get() {
    // Providers are read left to right, resources then clock then formatter, and if one throws,
    // the later ones and the module are not reached. Without a caching wrapper, every call would
    // repeat all three reads.
    return newInstance(module, resourcesProvider.get(), clockProvider.get(), timeLabelFormatterProvider.get());
  }

  public static ResourcesFactory create(QuariRixModule module,
      Provider<Resources> resourcesProvider, Provider<Clock> clockProvider,
      Provider<TimeLabelFormatter> timeLabelFormatterProvider) {
    return new ResourcesFactory(module, resourcesProvider, clockProvider, timeLabelFormatterProvider);
  }

  /**
   * Static entry point that skips the providers when all three arguments are already in hand.
   */
  public static QuariRixMapper newInstance(QuariRixModule instance, Resources resources,
      Clock clock, TimeLabelFormatter timeLabelFormatter) {
    // A null from provideQuariRixModel throws NullPointerException here instead of being
    // handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideQuariRixModel(resources, clock, timeLabelFormatter));
  }
}
