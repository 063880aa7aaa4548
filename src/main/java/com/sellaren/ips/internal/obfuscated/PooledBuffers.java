/*
 * Tracks the Jackson buffers one reader or writer borrows from a BufferRecycler: each alloc method
 * takes a buffer from the recycler and records it in its field, and the matching release returns
 * it and clears the field. The field doubles as a guard, so calling the same alloc twice without a
 * release throws IllegalStateException. A release accepts the same array or a longer one, and
 * refuses a shorter one.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.util.BufferRecycler;
import com.fasterxml.jackson.core.util.ByteArrayBuilder;
import com.fasterxml.jackson.core.JsonEncoding;

public class PooledBuffers {
	/**
	 * Source of every tracked buffer; the recycler's index constants choose which slot each kind
	 * of buffer uses.
	 */
	public final BufferRecycler recycler;
	public byte[] readBytes;
	public byte[] encodingBytes;
	public byte[] base64Bytes;
	public char[] tokenChars;
	public char[] concatChars;
	public char[] nameChars;
	/**
	 * Only stored here and handed back by getReference.
	 */
	public final Object extension;
	public final boolean pooled;
	/**
	 * Set and read only through setOwner and getOwner; no alloc or release method consults it.
	 */
	public JsonEncoding owner;

	public PooledBuffers(BufferRecycler recycler, Object extension, boolean pooled) {
		this.recycler = recycler;
		this.extension = extension;
		this.pooled = pooled;
	}

	private IllegalArgumentException tooSmall() {
		return new IllegalArgumentException("Trying to release buffer smaller than original");
	}

	public Object getReference() {
		return this.extension;
	}

	public void setOwner(JsonEncoding owner) {
		this.owner = owner;
	}

	/**
	 * A non-null field means that buffer is still out, so a second alloc before its release fails
	 * here.
	 */
	public final void checkNotAllocated(Object buffer) {
		if (buffer != null) {
			throw new IllegalStateException("Trying to call same allocXxx() method second time");
		}
	}

	/**
	 * Each release passes the same index its alloc used.
	 */
	public void releaseReadBytes(byte[] buffer) {
		// A null buffer makes the call do nothing, leaving both the field and the recycler
		// untouched.
		if (buffer != null) {
			this.checkSize(buffer, this.readBytes);
			this.readBytes = null;
			this.recycler.releaseByteBuffer(BufferRecycler.BYTE_READ_IO_BUFFER, buffer);
		}
	}

	/**
	 * Passes when the returned array is the one handed out or at least as long; with a 4000-byte
	 * original, 8000 bytes pass and 2000 bytes throw IllegalArgumentException. The caller clears
	 * its field only after this check, so a failed release leaves the buffer recorded as
	 * allocated.
	 */
	public final void checkSize(byte[] buffer, byte[] buf) {
		if (buffer != buf && buffer.length < buf.length) {
			throw this.tooSmall();
		}
	}

	public void releaseTokenChars(char[] buffer) {
		if (buffer != null) {
			this.checkSize(buffer, this.tokenChars);
			this.tokenChars = null;
			this.recycler.releaseCharBuffer(BufferRecycler.CHAR_TOKEN_BUFFER, buffer);
		}
	}

	public final void checkSize(char[] buffer, char[] buf) {
		if (buffer != buf && buffer.length < buf.length) {
			throw this.tooSmall();
		}
	}

	/**
	 * minSize goes to the recycler, so the returned array is at least that long.
	 */
	public char[] allocTokenChars(int minSize) {
		this.checkNotAllocated(this.tokenChars);
		this.tokenChars = this.recycler.allocCharBuffer(BufferRecycler.CHAR_TOKEN_BUFFER, minSize);
		return this.tokenChars;
	}

	public JsonEncoding getOwner() {
		return this.owner;
	}

	public void releaseEncodingBytes(byte[] buffer) {
		if (buffer != null) {
			this.checkSize(buffer, this.encodingBytes);
			this.encodingBytes = null;
			this.recycler.releaseByteBuffer(BufferRecycler.BYTE_WRITE_ENCODING_BUFFER, buffer);
		}
	}

	public byte[] allocEncodingBytes() {
		this.checkNotAllocated(this.encodingBytes);
		this.encodingBytes = this.recycler.allocByteBuffer(BufferRecycler.BYTE_WRITE_ENCODING_BUFFER);
		return this.encodingBytes;
	}

	public void releaseConcatChars(char[] buffer) {
		if (buffer != null) {
			this.checkSize(buffer, this.concatChars);
			this.concatChars = null;
			this.recycler.releaseCharBuffer(BufferRecycler.CHAR_CONCAT_BUFFER, buffer);
		}
	}

	public char[] allocNameChars(int minSize) {
		this.checkNotAllocated(this.nameChars);
		this.nameChars = this.recycler.allocCharBuffer(BufferRecycler.CHAR_NAME_COPY_BUFFER, minSize);
		return this.nameChars;
	}

	public void releaseBase64Bytes(byte[] buffer) {
		if (buffer != null) {
			this.checkSize(buffer, this.base64Bytes);
			this.base64Bytes = null;
			this.recycler.releaseByteBuffer(BufferRecycler.BYTE_BASE64_CODEC_BUFFER, buffer);
		}
	}

	public void releaseNameChars(char[] buffer) {
		if (buffer != null) {
			this.checkSize(buffer, this.nameChars);
			this.nameChars = null;
			this.recycler.releaseCharBuffer(BufferRecycler.CHAR_NAME_COPY_BUFFER, buffer);
		}
	}

	public byte[] allocReadBytes() {
		this.checkNotAllocated(this.readBytes);
		this.readBytes = this.recycler.allocByteBuffer(BufferRecycler.BYTE_READ_IO_BUFFER);
		return this.readBytes;
	}

	/**
	 * Uses the same slot and field as the sized variant, so either form counts as the one
	 * allocation of tokenChars.
	 */
	public char[] allocTokenChars() {
		this.checkNotAllocated(this.tokenChars);
		this.tokenChars = this.recycler.allocCharBuffer(BufferRecycler.CHAR_TOKEN_BUFFER);
		return this.tokenChars;
	}

	public char[] allocConcatChars() {
		this.checkNotAllocated(this.concatChars);
		this.concatChars = this.recycler.allocCharBuffer(BufferRecycler.CHAR_CONCAT_BUFFER);
		return this.concatChars;
	}

	/**
	 * The builder draws on the recycler directly and is not recorded in any field here.
	 */
	public ByteArrayBuilder createByteArrayBuilder() {
		return new ByteArrayBuilder(this.recycler);
	}

	public byte[] allocBase64Bytes() {
		this.checkNotAllocated(this.base64Bytes);
		this.base64Bytes = this.recycler.allocByteBuffer(BufferRecycler.BYTE_BASE64_CODEC_BUFFER);
		return this.base64Bytes;
	}

	public boolean isPooled() {
		return this.pooled;
	}
}
