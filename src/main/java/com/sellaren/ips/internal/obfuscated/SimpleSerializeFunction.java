/*
 * Wraps SimpleValueCodec.simpleSerialize as a Kotlin one-argument function reference, and the
 * config classes pass the shared INSTANCE to each Setting as its serializer. invoke forwards to
 * serialize.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class SimpleSerializeFunction extends FunctionReferenceImpl implements Function1 {
	public static final SimpleSerializeFunction INSTANCE = new SimpleSerializeFunction();

	public final String serialize(Object value) {
		return SimpleValueCodec.simpleSerialize(value);
	}

	public SimpleSerializeFunction() {
		super(1, SimpleValueCodec.class, "simpleSerialize", "simpleSerialize(Ljava/lang/Object;)Ljava/lang/String;", 1);
	}

	@Override
	public Object invoke(Object value) {
		return this.serialize(value);
	}
}
