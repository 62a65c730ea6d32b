package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike a single InputStream.skip, which may skip fewer bytes, skip here keeps going until count
 * bytes are consumed or the stream ends.
 */
public class FullySkippingInputStream extends FilterInputStream {
   public FullySkippingInputStream(InputStream stream) {
      super(stream);
   }

   @Override
   public long skip(long count) throws IOException {
      long skippedTotal = 0L;

      while(skippedTotal < count) {
         long skipped = this.in.skip(count - skippedTotal);
         if(skipped == 0L) {
            // skip() made no progress: read one byte to tell a stall from the end of the stream
            if(this.read() < 0) {
               break;
            }

            // The byte just read counts as one skipped byte.
            skipped = 1L;
         }

         skippedTotal += skipped;
      }

      return skippedTotal;
   }
}
