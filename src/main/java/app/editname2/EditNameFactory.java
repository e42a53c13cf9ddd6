/*
 * Produces an EditNamePresenter for Dagger from seven providers. The constructor or create stores
 * them, and get() pulls one value from each and forwards them through newInstance to the presenter
 * constructor in a fixed order. Every get() builds a new presenter, and newInstance alone builds
 * one from objects already in hand.
 */
package app.editname2;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import account.network.UserAccountInteractor;

import dagger.internal.Factory;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameView;

import javax.inject.Provider;

import login.UserSession;

public final class EditNameFactory implements Factory<EditNamePresenter> {
  
  /**
   * The fields named create and newInstance are providers. Java keeps field and method names
   * apart, so in get() newInstance(...) calls the static method while newInstance.get() reads the
   * UserAccountInteractor provider.
   */
  private final Provider<EditNameView> create;
  private final Provider<AnalyticsEvents> analyticsTracker;
  private final Provider<UserAccountInteractor> newInstance;
  private final Provider<UserSession> userRepository;
  private final Provider<ErrorMapper> sessionStore;
  private final Provider<Resources> resources;
  private final Provider<DialogPresenter> scheduler;
  
  public EditNameFactory(
      Provider<EditNameView> create, 
      Provider<AnalyticsEvents> analyticsTracker, 
      Provider<UserAccountInteractor> newInstance, 
      Provider<UserSession> userRepository, 
      Provider<ErrorMapper> sessionStore, 
      Provider<Resources> resources, 
      Provider<DialogPresenter> scheduler) {
    this.create = create;
    this.analyticsTracker = analyticsTracker;
    this.newInstance = newInstance;
    this.userRepository = userRepository;
    this.sessionStore = sessionStore;
    this.resources = resources;
    this.scheduler = scheduler;
  }
  
  
  public static EditNameFactory create(
      Provider<EditNameView> editNameView, 
      Provider<AnalyticsEvents> analyticsEvents, 
      Provider<UserAccountInteractor> userAccountInteractor, 
      Provider<UserSession> userSession, 
      Provider<ErrorMapper> errorMapper, 
      Provider<Resources> resources, 
      Provider<DialogPresenter> dialogPresenter) {
    return new EditNameFactory(
        editNameView, 
         analyticsEvents, 
         userAccountInteractor, 
         userSession, 
         errorMapper, 
         resources, 
         dialogPresenter);
  }
  
  
  /**
   * Needs no providers and adds no checks, so any null argument passes straight through to
   * EditNamePresenter.
   */
  public static EditNamePresenter newInstance(
      EditNameView editNameView, 
      AnalyticsEvents analyticsEvents, 
      UserAccountInteractor userAccountInteractor, 
      UserSession userSession, 
      ErrorMapper errorMapper, 
      Resources resources, 
      DialogPresenter dialogPresenter) {
    return new EditNamePresenter(
        editNameView, 
         analyticsEvents, 
         userAccountInteractor, 
         userSession, 
         errorMapper, 
         resources, 
         dialogPresenter);
  }
  
  @Override
  public EditNamePresenter get() {
    // The providers are queried left to right, the view first and DialogPresenter last. An
    // exception from one of them stops the rest, and no presenter is returned.
    return newInstance(create.get(), analyticsTracker.get(), newInstance.get(), userRepository.get(), sessionStore.get(), resources.get(), scheduler.get());
  }
  
}
