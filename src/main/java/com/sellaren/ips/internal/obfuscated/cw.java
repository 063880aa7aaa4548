package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.util.BufferRecycler;

/** Jackson's BufferRecycler under an obfuscated name: a(i) and b(i) allocate byte and char buffers, a(i, buffer) releases one. */
public class cw extends BufferRecycler {
    public byte[] a(int index) { return allocByteBuffer(index); }

    public void a(int index, byte[] buffer) { releaseByteBuffer(index, buffer); }

    public char[] b(int index) { return allocCharBuffer(index); }

    public char[] b(int index, int minSize) { return allocCharBuffer(index, minSize); }

    public void a(int index, char[] buffer) { releaseCharBuffer(index, buffer); }
}
