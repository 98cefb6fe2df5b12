package net.lorralin;

import bytes.DataBuffer;
import frames.GuardedFrameWriter;

import java.io.IOException;

import status.WriteCounter;
import transport.OutboundState;
import util.Support;

/**
 * Flow-control state of a single stream: its send window, the data waiting for window and the bytes allotted to it
 * while the connection window is shared out among streams.
 */
public final class StreamWindow {
  public final AdapterResponseInfo connection;
  public final DataBuffer pendingData;
  public final int streamId;
  public int window;
  public final OutboundStream owner;
  public boolean endOfStream;
  public int unacknowledged; // Bytes allotted to this stream in the current writeToStreams round.

  public StreamWindow(AdapterResponseInfo connection, int streamId, int window, OutboundStream owner) {
    this.connection = connection;
    this.pendingData = new DataBuffer();
    this.endOfStream = false;
    this.streamId = streamId;
    this.window = window;
    this.owner = owner;
  }

  public final int increaseWindow(int bytes) {
    // Only growth is checked for overflow; negative values are always accepted, so the window can
    // go negative.
    if (bytes > 0 && (Integer.MAX_VALUE - bytes < this.window)) {
      throw new IllegalArgumentException("Window size overflow for stream: " + this.streamId);
    }

    this.window += bytes;
    return this.window;
  }

  /** Writes {@code bytes} bytes of {@code source} to the frame writer, in frames no larger than it allows. */
  public final void writeData(DataBuffer source, int bytes, boolean outFinished) {
    // The loop runs at least once, so a zero-byte call still sends one frame, which can carry
    // end-of-stream.
    do {
      // A single frame carries at most the writer's maximum data length.
      int toWrite = Math.min(bytes, ((GuardedFrameWriter) connection.extra).maxDataLength());

      ((StreamWindow) connection.state).increaseWindow(-toWrite);
      increaseWindow(-toWrite);
      try {
        // End-of-stream is set only on the frame that empties the source.
        boolean inFin = source.size == toWrite && outFinished;
        ((GuardedFrameWriter) connection.extra).data(inFin, this.streamId, source, toWrite);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }

      OutboundState state = (OutboundState) owner;
      boolean canWrite = false;
      synchronized (state.lock) {
        Support.checkState("onStreamAllocated was not called, but it seems the stream is active", state.allocated);

        // The owner is notified only when queued bytes cross below 32768, and notifyReady runs
        // outside the lock.
        boolean oldStreamWritable = state.queuedBytes < 32768;
        state.queuedBytes -= toWrite;

        boolean newStreamWritable = state.queuedBytes < 32768;
        if (!oldStreamWritable && newStreamWritable) {
          canWrite = true;
        }
      }
      if (canWrite) {
        state.notifyReady();
      }

      bytes -= toWrite;
    } while (bytes > 0);
  }

  public final void writePending(int bytes, WriteCounter flushNeeded) {
    int toWrite = Math.min(bytes, // How many we want to write
        Math.min(
            this.window, // Stream's window size
            ((StreamWindow) connection.state).window)); // And the global connection window.

    int totalFinished = 0;
    while (pendingData.size > 0 && toWrite > 0) {
      // The end-of-stream flag is passed only when the whole pending buffer is written.
      if (toWrite >= pendingData.size) {
        int left = (int) pendingData.size;
        totalFinished += left;
        writeData(pendingData, left, endOfStream);
      } else {
        totalFinished += toWrite;
        writeData(pendingData, toWrite, false);
      }
      // Callers flush only if this count is above zero after writePending.
      flushNeeded.count++; // Flag writer to flush

      toWrite = Math.min(bytes - totalFinished, // Remaining we can write
          Math.min(
              this.window, // Stream's window size
              ((StreamWindow) connection.state).window)); // And the global connection window.
    }
  }
}
