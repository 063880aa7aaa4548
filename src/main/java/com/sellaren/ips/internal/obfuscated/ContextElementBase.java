package com.sellaren.ips.internal.obfuscated;

/** kotlinx.coroutines' EventLoopImplBase under another name: an event loop on the thread that getThread gives. */
public abstract class ContextElementBase extends kotlinx.coroutines.EventLoopImplBase {
}
