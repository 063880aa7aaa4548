package com.sellaren.ips.internal.obfuscated;

/** RxJava 2's Consumer under another name. */
public interface LoadFailureObserver<T> extends io.reactivex.functions.Consumer<T> {
}
