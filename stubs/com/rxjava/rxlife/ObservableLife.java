// Stands in for RxLife's lifecycle-bound Observable (com.rxjava.rxlife.ObservableLife): subscribe() subscribes with the
// results delivered on the main thread, and disposes when the owner's lifecycle reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private Disposable disposable;
    private final LifecycleEventObserver watcher = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose();
        }
    };

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Call on the main thread (the lifecycle is watched from there). */
    public void subscribe(Observer<? super T> observer) {
        upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> owner.getLifecycle().removeObserver(watcher))
                .doOnSubscribe(d -> {
                    disposable = d;
                    owner.getLifecycle().addObserver(watcher);
                })
                .subscribe(observer);
    }
}
