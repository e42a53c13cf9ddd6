/*
 * Supplies the MessageView by calling PromoCodeModule.provideView() on every get(). The component
 * wraps it in DoubleCheck so that this call happens once per component.
 */
package app.promocode.di;

import telleZo.MessageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromoCodeViewModelFactory implements Factory<MessageView> {
  private final PromoCodeModule component;

  public PromoCodeViewModelFactory(PromoCodeModule component) {
    this.component = component;
  }

  @Override
  public MessageView get() {
    return viewModel(component);
  }

  public static PromoCodeViewModelFactory create(PromoCodeModule component) {
    return new PromoCodeViewModelFactory(component);
  }

  public static MessageView viewModel(PromoCodeModule instance) {
    // A null from provideView() throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
