package app.rx2;

import ao.d_2;

import po.e_2;

import tn.f_2;

import xn.c_2;

public abstract class BlockingObservable<T extends Object> extends f_2<T> {
    public abstract void subscribeActual(d_2<? super c_2> observer);

    // Hands a collecting consumer to subscribeActual and returns the handle it captured.
    public final c_2 blockingGet() {
        e_2 observer = new e_2();
        subscribeActual(observer);
        // Read right after subscribeActual returns; nothing here waits for a later delivery.
        return observer.a;
    }
}
