package com.sellaren.ips.internal.obfuscated;

/**
 * kotlin Function1 under a type of its own, which only Setting's Java-side constructor takes: a parser
 * that is not a cao, followed by a bare null, picks Setting's primary constructor.
 */
public interface cao<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
