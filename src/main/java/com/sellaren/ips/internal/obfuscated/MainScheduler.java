/*
 * Returns the RxJava scheduler bound to Android's main thread, for observing results there.
 */
package com.sellaren.ips.internal.obfuscated;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's AndroidSchedulers under another name. */
public final class MainScheduler {
    public static Scheduler mainThread() { return AndroidSchedulers.mainThread(); }
}
