/*
 * Supplies libphonenumber's PhoneNumberUtil by delegating each get() to
 * AppModule.providePhoneNumberUtil. The factory adds only a non-null check, throwing
 * NullPointerException if the module returns null, and keeps no instance between calls.
 */
package app.di;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
    private final AppModule component;

    public PhoneNumberUtilFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static PhoneNumberUtilFactory create(AppModule appModule) {
        return new PhoneNumberUtilFactory(appModule);
    }

    public static PhoneNumberUtil providePhoneNumberUtil(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.providePhoneNumberUtil());
    }

    @Override
    public PhoneNumberUtil get() {
        return providePhoneNumberUtil(this.component);
    }
}
