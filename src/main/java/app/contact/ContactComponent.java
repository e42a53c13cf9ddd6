/*
 * Assembles the dependency graph for ContactActivity. A Builder collects a ContactModule, an
 * AuthModule and an AppComponent, and build() returns a ContactComponentImpl typed as
 * ContactActivityInjector. The implementation wires its providers once, in initialize: it pulls
 * the application, AppConfiguration, BackendConfigurationInteractor, user account and resources
 * from the AppComponent through small adapter providers. It combines these with the module's view
 * into a ContactPresenter and then a ContactActions, which inject() places into the activity.
 */
package app.contact;

import android.app.Application;
import android.content.res.Resources;

import account.network.UserAccountInteractor;

import app.common.ui.MessageView;
import app.contact.presenter.ContactActions;
import app.contact.presenter.ContactPresenter;
import app.contact.presenter.ContactPresenterFactory;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.support.IntentFactory;
import app.support.LazyProvider;

import auth.AuthModule;
import auth.PipelineFactory;

import config.AppConfiguration;

import io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view.ContactActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter must be called with a non-null value before build(); because the constructor is
     * private, instances come only from builder().
     */
    public static final class Builder {
        private ContactModule module;
        private AuthModule dependencies;
        private AppComponent appComponent;

        /**
         * checkBuilderRequirement throws IllegalStateException for any setter that was never
         * called, so a missing dependency fails here rather than as a null deep inside initialize.
         */
        public ContactActivityInjector build() {
            Preconditions.checkBuilderRequirement(module, ContactModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AuthModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ContactComponentImpl(module, dependencies, appComponent);
        }

        public Builder module(ContactModule module) {
            // checkNotNull rejects null at once; calling the setter again simply replaces the
            // earlier value.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dependencies(AuthModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Every provider is assigned once in initialize, and the DoubleCheck-wrapped ones cache their
     * first result. One component instance therefore reuses the same MessageView, DialogPresenter
     * and ContactActions across injections.
     */
    private static final class ContactComponentImpl implements ContactActivityInjector {
        private final ContactComponentImpl self = this;
        private Provider<MessageView> contactRepositoryProvider;
        private Provider<AppConfiguration> profileProvider;
        private Provider<IntentFactory> presenterProvider;
        private Provider<Application> applicationProvider;
        private Provider<BackendConfigurationInteractor> configProvider;
        private Provider<UserAccountInteractor> sessionProvider;
        private Provider<Resources> resourcesProvider;
        private Provider<DialogPresenter> apiProvider;
        private Provider<ContactPresenter> routeSourceProvider;
        private Provider<ContactActions> routeProvider;

        private ContactComponentImpl(ContactModule component, AuthModule dependencies, AppComponent appComponent) {
            initialize(component, dependencies, appComponent);
        }

        private void initialize(ContactModule component, AuthModule dependencies, AppComponent appComponent) {
            this.contactRepositoryProvider = DoubleCheck.provider(ContactRepositoryFactory.create(component));
            this.profileProvider = new ProfileProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // Has to run after applicationProvider is assigned, because the field's current value
            // is passed in; reversing the two lines would hand null to LazyProvider.
            this.presenterProvider = LazyProvider.provider(applicationProvider);
            this.configProvider = new ConfigProvider(appComponent);
            this.sessionProvider = new SessionProvider(appComponent);
            this.resourcesProvider = new ResourcesProvider(appComponent);
            // Placed after all five providers it consumes have been set; DoubleCheck makes the
            // resulting DialogPresenter a single shared instance within this component.
            this.apiProvider = DoubleCheck.provider(PipelineFactory.create(dependencies, presenterProvider, configProvider, sessionProvider, resourcesProvider, profileProvider));
            // Left unwrapped, but within this class it is read only through routeProvider, whose
            // DoubleCheck means it is asked for a presenter at most once.
            this.routeSourceProvider = ContactPresenterFactory.create(contactRepositoryProvider, profileProvider, presenterProvider, applicationProvider, apiProvider);
            this.routeProvider = DoubleCheck.provider(ContactRouteFactory.create(component, routeSourceProvider));
        }

        @Override
        public void inject(ContactActivity activity) {
            injectContact(activity);
        }

        /**
         * Reads the cached ContactActions, so every activity injected by the same component
         * receives the same instance.
         */
        private ContactActivity injectContact(ContactActivity instance) {
            app.common.ui.ContactActivityInjector.injectPresenter(instance, routeProvider.get());
            return instance;
        }

        /**
         * This adapter and the ones after it call the AppComponent on every get() without caching,
         * and checkNotNullFromComponent throws if the AppComponent returns null.
         */
        private static final class ProfileProvider implements Provider<AppConfiguration> {
            private final AppComponent appComponent;

            ProfileProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppConfiguration get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
            }
        }

        private static final class ApplicationProvider implements Provider<Application> {
            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
            }
        }

        private static final class ConfigProvider implements Provider<BackendConfigurationInteractor> {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BackendConfigurationInteractor get() {
                // The interactor comes from provideErrorReporter(); in this component, only
                // PipelineFactory receives it.
                return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
            }
        }

        private static final class SessionProvider implements Provider<UserAccountInteractor> {
            private final AppComponent appComponent;

            SessionProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserAccountInteractor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
            }
        }

        private static final class ResourcesProvider implements Provider<Resources> {
            private final AppComponent appComponent;

            ResourcesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideResources());
            }
        }
    }
}
