/*
 * Dagger factory yielding a PhoneNumberParser built around the PhoneNumberUtil its provider
 * returns. Nothing is cached: every get() fetches the util again and wraps it in a new parser. Any
 * reuse must therefore come from a wrapper such as DoubleCheck, and provideInstance builds a
 * parser straight from a given util.
 */
package app.di2;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneNumberUtilFactory implements Factory<PhoneNumberParser> {

    private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;


    public PhoneNumberUtilFactory(Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
        this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    }


    public static PhoneNumberUtilFactory create(Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
        return new PhoneNumberUtilFactory(phoneNumberUtilProvider);
    }

    public static PhoneNumberParser provideInstance(PhoneNumberUtil phoneNumberUtil) {
        return new PhoneNumberParser(phoneNumberUtil);
    }

    @Override
    public PhoneNumberParser get() {
        return provideInstance(phoneNumberUtilProvider.get());
    }
}
