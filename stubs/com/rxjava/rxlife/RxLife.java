// Stands in for RxLife's converter factory (com.rxjava.rxlife.RxLife): toMain(owner) turns an Observable
// into an ObservableLife whose subscription ends with the owner's lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public class RxLife {
    /** For Observable.to(...). */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
