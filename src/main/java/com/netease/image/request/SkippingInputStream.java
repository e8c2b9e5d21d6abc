/*
 * Makes skip continue until the requested count or end of stream, reading one byte whenever the
 * inner skip returns 0. Returns the count actually skipped.
 */
package com.netease.image.request;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkippingInputStream extends FilterInputStream {
  public SkippingInputStream(InputStream in) {
    super(in);
  }

  @Override
  public long skip(long bytes) throws IOException {
    long remaining = bytes;
    while (remaining > 0) {
      long skipped = in.skip(remaining);
      if (skipped == 0) {
        if (read() < 0) {
          break;          // EOF.
        } else {
          skipped = 1;    // read() consumed one byte of input.
        }
      }
      remaining -= skipped;
    }
    return (bytes - remaining);
  }
}
