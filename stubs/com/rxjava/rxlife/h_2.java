// Stands in for RxLife's converter factory (com.rxjava.rxlife.h_2): c(owner) turns an Observable into
// an f_2 whose subscription ends with the owner's lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public class h_2 {
    /** For Observable.to(...). */
    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
