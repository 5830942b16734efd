/*
 * Wraps an input stream in a reusable wrapper taken from a shared static pool and forwards every
 * call to the wrapped stream. obtain takes a pooled instance or creates one and attaches the
 * stream; release detaches it and returns the wrapper to the pool. The read and skip methods store
 * the IOException before rethrowing it, so getException can report the failure later even if the
 * exception itself was caught elsewhere.
 */
package app.collect;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

import com.bumptech.glide.util.Util;

public final class PooledInputStream extends InputStream {
  /**
   * Every access is guarded by synchronized (POOL) in obtain and release.
   */
  private static final Queue POOL = Util.createQueue(0);
  private InputStream stream;
  private IOException exception;

  PooledInputStream() { }

  public IOException getException() {
    return exception;
  }

  @Override
  public int available() throws IOException {
    return stream.available();
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  void setStream(InputStream is) {
    stream = is;
  }

  @Override
  public void mark(int readlimit) {
    stream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return stream.read();
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  /**
   * Clears both fields before pooling, so a reused wrapper never reports an earlier stream's
   * exception; the wrapper must not be used after this because stream is null, and the wrapped
   * stream is not closed here.
   */
  public void release() {
    exception = null;
    stream = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return stream.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return stream.read(buffer);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return stream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  public static PooledInputStream obtain(InputStream toWrap) {
    PooledInputStream result;
    synchronized (POOL) {
      result = (PooledInputStream) POOL.poll();
    }
    if (result == null) {
      result = new PooledInputStream();
    }
    result.setStream(toWrap);
    return result;
  }
}
