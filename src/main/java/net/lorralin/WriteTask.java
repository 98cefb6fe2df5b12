/*
 * Moves bytes buffered on a BaseChartWidget connection to its sink, either as a plain write (kind
 * 0) or as a write plus flush (any other kind). Each path copies the buffer and clears its
 * enqueued flag under the connection lock, then does the slower sink I/O outside the lock so other
 * threads can keep appending. Tracer calls bracket the work, and a failure while closing the trace
 * scope is attached to the original exception as suppressed.
 */
package net.lorralin;

import bytes.DataBuffer;

import java.io.IOException;

import tracing.TraceScope;
import tracing.Tracer;

public final class WriteTask extends AbstractWriteTask {
    /**
     * 0 selects flushBuffer; any other value selects write-and-flush.
     */
    public final int kind;
    public final BaseChartWidget connection;

    public WriteTask(BaseChartWidget baseChartWidget, int kind) {
        super(0, baseChartWidget);
        this.kind = kind;
        this.connection = baseChartWidget;
        Tracer.link();
    }

    /**
     * Takes only complete segments, leaving a partly filled tail buffered for later writes.
     */
    private final void flushBuffer() {
        DataBuffer sendBuffer = new DataBuffer();
        Tracer.startTask();
        TraceScope scope;
        try {
            scope = Tracer.scope;
            scope.getClass();
            int pendingBytes;
            synchronized (this.connection.lock) {
                BaseChartWidget baseChartWidget = this.connection;
                sendBuffer.write(baseChartWidget.buffer, baseChartWidget.buffer.completeSegmentSize());
                this.connection.writeEnqueued = false;
                // The pending frame count is captured under the lock and subtracted after the
                // write, so frames added while the sink write runs stay counted.
                pendingBytes = this.connection.pendingFrames;
            }
            this.connection.sink.write(sendBuffer, sendBuffer.size);
            synchronized (this.connection.lock) {
                this.connection.pendingFrames -= pendingBytes;
            }
        } catch (Throwable t) {
            try {
                Tracer.scope.getClass();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
        scope.getClass();
    }

    @Override
    public final void perform() throws IOException {
        switch (this.kind) {
            case 0:
                flushBuffer();
                break;
            default:
                // Drains every buffered byte, not only complete segments, before the sink flush.
                DataBuffer sendBuffer = new DataBuffer();
                Tracer.startTask();
                TraceScope scope;
                try {
                    scope = Tracer.scope;
                    scope.getClass();
                    synchronized (this.connection.lock) {
                        BaseChartWidget baseChartWidget = this.connection;
                        sendBuffer.write(baseChartWidget.buffer, baseChartWidget.buffer.size);
                        this.connection.flushEnqueued = false;
                    }
                    this.connection.sink.write(sendBuffer, sendBuffer.size);
                    this.connection.sink.flush();
                } catch (Throwable t) {
                    try {
                        Tracer.scope.getClass();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                scope.getClass();
                break;
        }
    }
}
