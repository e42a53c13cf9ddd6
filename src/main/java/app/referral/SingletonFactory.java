/*
 * Gives out one shared factory that creates a UserPromotionMapper on each get() and takes no
 * Provider inputs.
 */
package app.referral;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<UserPromotionMapper> {

    // Lazily created shared factory instance.
    private static final class Holder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static UserPromotionMapper createInstance() {
        return new UserPromotionMapper();
    }

    @Override
    public UserPromotionMapper get() {
        // Only the factory is shared; each mapper returned here is a distinct object.
        return SingletonFactory.createInstance();
    }
}
