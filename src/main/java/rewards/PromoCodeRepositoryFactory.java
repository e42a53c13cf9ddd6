/*
 * Supplies RewardDescriptionFormatter instances built from Android Resources. get reads the
 * Resources its provider gives at that moment and passes them to newInstance, which can also be
 * called directly.
 */
package rewards;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RewardDescriptionFormatter on every get(), from the resources the provider gives then.
 */
public final class PromoCodeRepositoryFactory implements Factory<RewardDescriptionFormatter> {
  private final Provider<Resources> resourcesProvider;

  public PromoCodeRepositoryFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RewardDescriptionFormatter get() {
    return newInstance(resourcesProvider.get());
  }

  public static PromoCodeRepositoryFactory create(Provider<Resources> resourcesProvider) {
    return new PromoCodeRepositoryFactory(resourcesProvider);
  }

  public static RewardDescriptionFormatter newInstance(Resources resources) {
    return new RewardDescriptionFormatter(resources);
  }
}
