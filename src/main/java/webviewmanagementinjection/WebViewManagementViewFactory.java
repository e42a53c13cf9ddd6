/*
 * Dagger factory for the FormCallback binding: it forwards to the module's provideView and
 * null-checks the result, and its static create and provideView serve a component directly.
 */
package webviewmanagementinjection;

import app.form.callback.FormCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's provideView() result. The module is asked again on every get().
 */
public final class WebViewManagementViewFactory implements Factory<FormCallback> {
  private final WebViewManagementModule module;

  public WebViewManagementViewFactory(WebViewManagementModule module) {
    this.module = module;
  }

  @Override
  public FormCallback get() {
    // The module always returns its stored view, so every get() yields the one instance the module
    // was built with.
    return provideView(module);
  }

  public static WebViewManagementViewFactory create(WebViewManagementModule module) {
    return new WebViewManagementViewFactory(module);
  }

  public static FormCallback provideView(WebViewManagementModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
