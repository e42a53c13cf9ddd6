/*
 * Supplies the QuariRixActions that QuariRixModule.provideQuariRixPresenter builds from a
 * QuariRixPresenter. QuariRixComponent wraps create's result in DoubleCheck, so within that
 * component the presenter is resolved and converted at most once.
 */
package app.di.quariRix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.quaririx.QuariRixActions;
import app.di.quaririx.QuariRixPresenter;

import javax.inject.Provider;

/**
 * Turns an QuariRixPresenter into QuariRixActions through the module. The presenter is
 * resolved again on every get().
 */
public final class ViewModelFactory implements Factory<QuariRixActions> {
  private final QuariRixModule module;

  private final Provider<QuariRixPresenter> presenterProvider;

  public ViewModelFactory(QuariRixModule module,
      Provider<QuariRixPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public QuariRixActions get() {
    // The presenter provider is read before the module is called, so if building the presenter
    // fails, provideQuariRixPresenter never runs.
    return newInstance(module, presenterProvider.get());
  }

  public static ViewModelFactory create(QuariRixModule module,
      Provider<QuariRixPresenter> presenterProvider) {
    return new ViewModelFactory(module, presenterProvider);
  }

  public static QuariRixActions newInstance(QuariRixModule instance,
      QuariRixPresenter presenter) {
    // Throws NullPointerException if provideQuariRixPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideQuariRixPresenter(presenter));
  }
}
