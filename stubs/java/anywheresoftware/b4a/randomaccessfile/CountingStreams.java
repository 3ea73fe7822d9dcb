// Stand-in for B4A's CountingStreams: CountingOutput counts the bytes written through it; the count can be read
// from another thread, and writes after Close() fail (that is how a running upload is stopped).
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingStreams {
    public static class CountingOutput extends AbsObjectWrapper<OutputStream> {
        private volatile long count;

        public void Initialize(OutputStream target) {
            count = 0;
            setObject(new FilterOutputStream(target) {
                private boolean closed;

                @Override public synchronized void write(int b) throws IOException { write(new byte[] {(byte) b}, 0, 1); }

                @Override public synchronized void write(byte[] b, int off, int len) throws IOException {
                    if (closed) throw new IOException("Stream closed");
                    out.write(b, off, len);
                    count += len;
                }

                @Override public synchronized void flush() throws IOException { if (!closed) out.flush(); }

                @Override public synchronized void close() throws IOException {
                    if (!closed) {
                        closed = true;
                        out.close();
                    }
                }
            });
        }

        public long getCount() { return count; }
        public void Close() throws IOException { getObject().close(); }
    }
}
