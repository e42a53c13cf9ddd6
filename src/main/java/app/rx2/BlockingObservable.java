package app.rx2;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.util.ConnectConsumer;

import io.reactivex.Flowable;

import io.reactivex.disposables.Disposable;

public abstract class BlockingObservable<T extends Object> extends Flowable<T> {
    public abstract void subscribeActual(Consumer<? super Disposable> observer);

    // Hands a collecting consumer to subscribeActual and returns the handle it captured.
    public final Disposable blockingGet() {
        ConnectConsumer observer = new ConnectConsumer();
        subscribeActual(observer);
        // Read right after subscribeActual returns; nothing here waits for a later delivery.
        return observer.disposable;
    }
}
