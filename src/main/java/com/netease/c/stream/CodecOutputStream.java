package com.netease.c.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CodecOutputStream extends FilterOutputStream {
	/**
	 * Shared one-byte scratch array for write(int) and the termination call, so concurrent writes
	 * on one instance would overwrite each other.
	 */
	private final byte[] buffer = new byte[1];
	private final boolean compress;
	private final Codec codec;

	/**
	 * Creates a new output stream to write compressed data to the specified
	 * underlying output stream.
	 * 
	 * @param stream
	 *            output stream to be written to
	 */
	public CodecOutputStream(final OutputStream stream) {
		this(stream, true);
	}

	/**
	 * Creates a new output stream to write compressed or decompressed data to
	 * the specified underlying output stream.
	 * 
	 * @param stream
	 *            output stream to be written to
	 */
	public CodecOutputStream(final OutputStream stream, boolean compress) {
		super(stream);
		this.compress = compress;
		this.codec = new Codec();
	}

	public CodecOutputStream(final OutputStream stream, boolean compress,
			int compressLevel, byte[] dict) {
		super(stream);
		this.compress = compress;
		this.codec = new Codec(compressLevel, dict);
	}

	/**
	 * Writes available compressed or decompressed output to the output stream
	 * and, if requested, flushes the stream.
	 */
	private void drain(boolean flush) throws IOException {
		// Only what the codec reports as available is copied out; a read returning zero or less
		// writes nothing.
		final int i = codec.available();
		if (i > 0) {
			final byte[] buf = new byte[i];
			int wrote = codec.read(buf, 0, i);
			if (wrote > 0) {
				this.out.write(buf, 0, wrote);
			}
		}
		if (flush) {
			this.out.flush();
		}
	}

	/**
	 * Writes the termination block of compressed or decompressed data to the
	 * output stream and flushes it. The underlying stream is not closed.
	 * 
	 * @exception IOException
	 *                if an I/O error has occurred
	 */
	@Override
	public void close() throws IOException {
		// write termination block
		if (compress) {
			// A length of -1 signals end of input to the codec; the buffer contents are not meant
			// as data here.
			this.codec.encode(this.buffer, 0, -1);
		} else {
			this.codec.decode(this.buffer, 0, -1);
		}
		// Flushing drains the termination block. The underlying stream stays open, so the caller
		// must close it.
		flush();
	}

	/**
	 * Writes the pending output of the codec and flushes the underlying output
	 * stream.
	 * 
	 * @exception IOException
	 *                if an I/O error has occurred
	 */
	@Override
	public void flush() throws IOException {
		// write the last buffers to the out stream
		drain(true);
	}

	/**
	 * Writes the next byte of input to this stream to be compressed or
	 * decompressed.
	 * 
	 * @exception IOException
	 *                if an I/O error has occurred
	 * 
	 * @see Codec
	 */
	@Override
	public void write(final int b) throws IOException {
		// Routes through the array overload, so single bytes get the same bounds checks and
		// draining as bulk writes.
		this.buffer[0] = (byte) b;
		this.write(this.buffer, 0, 1);
	}

	/**
	 * Writes the byte array of compressed or decompressed data to this output
	 * stream.
	 * 
	 * @param b
	 *            input data bytes
	 * @param off
	 *            starting array index
	 * @param len
	 *            the number of bytes to be compressed or decompressed
	 * @exception IOException
	 *                if an I/O error has occurred
	 * @exception IndexOutOfBoundsException
	 *                if <tt>(off < 0) || (len < 0) || (off > b.length) || (off + len) > b.length
	 * </tt>
	 */
	@Override
	public void write(final byte[] b, final int off, final int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		} else if ((off < 0) || (len < 0) || off + len < 0) {
			throw new IndexOutOfBoundsException();
		} else if ((off > b.length) || (off + len) > b.length) {
			throw new IndexOutOfBoundsException();
		}
		// Zero-length writes never reach the codec, so they cannot be taken as the -1 end marker
		// or any other signal.
		if (len > 0) {
			if (compress) {
				codec.encode(b, off, len);
			} else {
				codec.decode(b, off, len);
			}
			// Output is pushed after every write without flushing; only flush() and close() flush
			// the target stream.
			drain(false);
		}
	}

}
