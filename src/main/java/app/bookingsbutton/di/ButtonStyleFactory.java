/*
 * Builds a QuariRixMapper from Android Resources through the module, failing with
 * NullPointerException when the module returns null. Resources are fetched from their provider on
 * every get() and nothing is cached here; BookingsButtonComponent wraps this factory in
 * DoubleCheck so the mapper is built once.
 */
package app.bookingsbutton.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.quaririx.QuariRixMapper;

/**
 * Obtains the QuariRixMapper from BookingsButtonModule.provideAdapter, passing Resources.
 */
public final class ButtonStyleFactory implements Factory<QuariRixMapper> {
  private final BookingsButtonModule module;

  private final Provider<Resources> resourcesProvider;

  public ButtonStyleFactory(BookingsButtonModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public QuariRixMapper get() {
    // resourcesProvider.get() runs before provideAdapter, so in BookingsButtonComponent a null
    // Resources fails in ResourcesProvider's own check before the module is reached.
    return Preconditions.checkNotNullFromProvides(
        module.provideAdapter(resourcesProvider.get()));
  }

  public static ButtonStyleFactory create(
      BookingsButtonModule module, Provider<Resources> resourcesProvider) {
    return new ButtonStyleFactory(module, resourcesProvider);
  }

  /**
   * Static variant for callers that already hold Resources.
   */
  public static QuariRixMapper proxyProvideButtonStyle(
      BookingsButtonModule instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(resources));
  }
}
