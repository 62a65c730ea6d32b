/*
 * Forwards reading, skipping, marking and closing to the wrapped stream, but reports a fixed
 * available() count given at construction. The count never changes as bytes are read: with
 * availableBytes 1024, available() still returns 1024 after 1000 bytes are consumed. Code that
 * sizes buffers from available(), or uses it to decide whether to read, sees that number instead
 * of the delegate's.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public class FixedAvailableInputStream extends InputStream {
   private final InputStream delegate;
   private final int availableBytes;

   public FixedAvailableInputStream(InputStream delegate, int availableBytes) {
      this.delegate = delegate;
      this.availableBytes = availableBytes;
   }

   @Override
   public int available() {
      return this.availableBytes;
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }

   @Override
   public void mark(int readLimit) {
      this.delegate.mark(readLimit);
   }

   @Override
   public boolean markSupported() {
      return this.delegate.markSupported();
   }

   @Override
   public int read() throws IOException {
      return this.delegate.read();
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      return this.delegate.read(buffer);
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      return this.delegate.read(buffer, offset, length);
   }

   @Override
   public void reset() throws IOException {
      this.delegate.reset();
   }

   @Override
   public long skip(long count) throws IOException {
      return this.delegate.skip(count);
   }
}
