/*
 * Dagger members injector for MainScreenActivity. injectMembers draws one value from each of three
 * providers and writes it straight into an activity field, so those fields cannot be private. The
 * static inject methods set one field each, so other generated code can fill a field without an
 * instance of this class. The values land in the fields navigator, mainScreenLifecycleWrapper and
 * persister.
 */
package mainscreen.injection;

import app.di.settings.MainScreenContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.view.MainScreenActivity;
import io.dortatia.connect.utils.MainScreenLifecycleWrapper;
import javax.inject.Provider;
import persistence.Persister;

/**
 * Fills MainScreenActivity's injected fields: its presenter (the navigator), the lifecycle wrapper
 * the launcher reads, and the persister.
 */
public final class MainScreenActivityMembersInjector implements MembersInjector<MainScreenActivity> {
  private final Provider<MainScreenContract> navigatorProvider;

  private final Provider<MainScreenLifecycleWrapper> lifecycleProvider;

  /**
   * Supplies the Persister written to the activity's persister field.
   */
  private final Provider<Persister> dialogsProvider;

  public MainScreenActivityMembersInjector(Provider<MainScreenContract> navigatorProvider,
      Provider<MainScreenLifecycleWrapper> lifecycleProvider, Provider<Persister> dialogsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<MainScreenActivity> create(
      Provider<MainScreenContract> navigatorProvider,
      Provider<MainScreenLifecycleWrapper> lifecycleProvider, Provider<Persister> dialogsProvider) {
    return new MainScreenActivityMembersInjector(navigatorProvider, lifecycleProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(MainScreenActivity instance) {
    // Fields are set in a fixed order: navigator, lifecycle wrapper, persister. Each provider is
    // asked anew on every call, so any caching comes from the providers passed in.
    injectNavigator(instance, navigatorProvider.get());
    injectLifecycle(instance, lifecycleProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectNavigator(MainScreenActivity instance, MainScreenContract navigator) {
    instance.navigator = navigator;
  }

  public static void injectLifecycle(MainScreenActivity instance, MainScreenLifecycleWrapper lifecycle) {
    instance.mainScreenLifecycleWrapper = lifecycle;
  }

  public static void injectDialogs(MainScreenActivity instance, Persister dialogs) {
    instance.persister = dialogs;
  }
}
