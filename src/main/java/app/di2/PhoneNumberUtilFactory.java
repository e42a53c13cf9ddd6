package app.di2;

import com.google.i18n.phonenumbers.a_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new PhoneNumberParser on every get(). Nothing is cached here, so
 * any sharing of one instance must come from whoever wraps this factory.
 */
public final class PhoneNumberUtilFactory implements Factory<PhoneNumberParser> {

    private final Provider<a_2> phoneNumberUtilProvider;


    public PhoneNumberUtilFactory(Provider<a_2> phoneNumberUtilProvider) {
        this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    }


    public static PhoneNumberUtilFactory create(Provider<a_2> phoneNumberUtilProvider) {
        return new PhoneNumberUtilFactory(phoneNumberUtilProvider);
    }

    /**
     * Static so a caller can build the parser directly from a ready instance without going through
     * a Provider.
     */
    public static PhoneNumberParser provideInstance(a_2 phoneNumberUtil) {
        return new PhoneNumberParser(phoneNumberUtil);
    }

    @Override
    public PhoneNumberParser get() {
        return provideInstance(phoneNumberUtilProvider.get());
    }
}
