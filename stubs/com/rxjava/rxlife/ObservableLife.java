// Stand-in for com.rxjava.rxlife.ObservableLife of the RxLife library (not the real library):
// an Observable bound to a LifecycleOwner, disposed when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver<T>(observer, owner));
    }

    // The returned Disposable reports disposed once the owner is destroyed or the stream ends.
    public Disposable subscribe(Consumer<? super T> next, Consumer<? super Throwable> error) {
        // RxJava's own lambda observer: a failing onNext ends the subscription through onError.
        LifeObserver<T> life = new LifeObserver<T>(new LambdaObserver<T>(next, error,
                Functions.EMPTY_ACTION, Functions.emptyConsumer()), owner);
        upstream.subscribe(life);
        return life;
    }

    // Passes events on while the owner lives; its lifecycle observer is added and removed
    // on the main thread.
    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Observer<? super T> downstream;
        private final LifecycleOwner owner;
        private volatile Disposable upstream;
        private volatile boolean disposed;

        LifeObserver(Observer<? super T> downstream, LifecycleOwner owner) {
            this.downstream = downstream;
            this.owner = owner;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            onMain(() -> {
                if (disposed) {
                    return;
                }
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else {
                    owner.getLifecycle().addObserver(this);
                }
            });
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!disposed) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!disposed) {
                disposed = true;
                removeObserver();
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                disposed = true;
                removeObserver();
                downstream.onComplete();
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable d = upstream;
            if (d != null) {
                d.dispose();
            }
            removeObserver();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        private void removeObserver() {
            onMain(() -> owner.getLifecycle().removeObserver(this));
        }

        private static void onMain(Runnable action) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(action);
            }
        }
    }
}
