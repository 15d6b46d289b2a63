// Stand-in for com.rxjava.rxlife.RxLife of the RxLife library (not the real library):
// only toMain(LifecycleOwner), on RxJava 3 + RxAndroid 3 and androidx lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    // Delivers on the main thread and disposes when the owner reaches ON_DESTROY.
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
