/*
 * Holds one of seven unrelated roles, picked by the constructor and recorded in kind. The shared
 * fields are cast to that constructor's types, so each method assumes the instance was built by
 * its matching constructor. The kind 0 role is an outbound flow controller: sendData, updateWindow
 * and writeToStreams move stream data through a GuardedFrameWriter, limited by each StreamWindow
 * and by a connection-level StreamWindow kept in state. The other roles tint an ImageView, chain
 * error records into JSON or AdErrorInfo, detach a view for an overlay, hand out a shared Looper,
 * fan out experiment tokens, and report billing override failures.
 */
package net.lorralin;

import view.ViewSupport;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import ads.AdErrorInfo;

import billing.BillingClientImplWithPending;
import billing.BillingResults;

import bytes.DataBuffer;

import callbacks.TokenCallback;

import checks.StateChecks;

import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.play_billing.o0_2;

import compat.ImageTints;

import app.theme.init.InstantSearchDao;

import experiments.ConditionListeners;
import experiments.ExperimentClient;
import experiments.ExperimentCondition;
import experiments.ExperimentToken;
import experiments.TokenListener;

import frames.GuardedFrameWriter;

import handler.LooperHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import logging.AdLog;

import text.Strings;

import widget.DrawableFixes;
import widget.DrawableTinter;

import org.json.JSONException;
import org.json.JSONObject;

import overlay.OverlayException;

import status.WriteCounter;

import styles.Styleables;

import tint.TintState;

import util.Support;

/** Multi-purpose holder whose fields are interpreted according to {@link #kind}. */
public class AdapterResponseInfo {
    /**
     * Set once per constructor, from 0 to 6; toString uses it to give the kind 2 error record its
     * JSON form.
     */
    public final int kind;
    /**
     * Meaning depends on kind: initial stream window (0), error code (2), child index in the
     * parent (3), count of getLooper2 calls (4), billing value (6).
     */
    public int code;
    /**
     * Per kind: transport (0), ImageView (1), message (2), layout params (3), HandlerThread (4),
     * experiment client (5), Consumer (6).
     */
    public Object target;
    /**
     * Per kind: frame writer (0), fallback TintState (1), domain (2), parent ViewGroup (3), looper
     * handler (4), condition-to-listeners map (5), failure Runnable (6).
     */
    public Object extra;
    /**
     * Per kind: connection window (0), API 21 TintState (1), cause (2), lock object (4), callback
     * set (5), billing client (6).
     */
    public Object state;

    /**
     * Looper provider. The thread starts lazily in getLooper2, and the fresh Object in state is
     * the monitor guarding it.
     */
    public AdapterResponseInfo() {
        this.kind = 4;
        this.target = null;
        this.extra = null;
        this.code = 0;
        this.state = new Object();
    }

    /**
     * Error record. A null cause ends the chain that toJson walks and that toException reads one
     * level deep.
     */
    public AdapterResponseInfo(int code, String message, String domain, AdapterResponseInfo cause) {
        this.kind = 2;
        this.code = code;
        this.target = message;
        this.extra = domain;
        this.state = cause;
    }

    /** Creates the outbound flow controller for {@code cpuWidget}, writing frames through {@code frameOutput}. */
    public AdapterResponseInfo(CpuWidget cpuWidget, FrameOutput frameOutput) {
        // Both the initial stream window and the connection window start at 65535. The connection
        // window is a StreamWindow with id 0 and no owner, so it shares the increaseWindow
        // overflow check.
        this.kind = 0;
        Support.checkNotNull(cpuWidget, "transport");
        this.target = cpuWidget;
        this.extra = frameOutput;
        this.code = 65535;
        this.state = new StreamWindow(this, 0, 65535, null);
    }

    /**
     * state stays null until applyTint needs it. extra is not set here, so applyTint skips the
     * fallback tint while extra is null.
     */
    public AdapterResponseInfo(ImageView imageView) {
        this.kind = 1;
        this.code = 0;
        this.target = imageView;
    }

    /**
     * Detaches the view from its parent, remembering its layout parameters, parent and position there.
     * Throws an OverlayException if the view has no parent ViewGroup.
     *
     * @param xdVar view to be wrapped.
     */
    public AdapterResponseInfo(xd xdVar) throws OverlayException {
        this.kind = 3;
        this.target = xdVar.getLayoutParams();
        ViewParent parent = xdVar.getParent();
        this.state = xdVar.l0();

        // The check runs after the layout params and state are read but before anything is
        // removed, so a failed wrap leaves the view hierarchy untouched.
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }

        this.extra = (ViewGroup) parent;
        // The child index is read before removeView, because once the view is removed the parent
        // no longer reports its position.
        this.code = ((ViewGroup) parent).indexOfChild(xdVar.Z());
        ((ViewGroup) parent).removeView(xdVar.Z());
        xdVar.X0(true);
    }

    /**
     * Creates an instance holding the specified {@link BillingClientImplWithPending}, {@link Consumer} and
     * {@link Runnable}.
     */
    public AdapterResponseInfo(
            BillingClientImplWithPending billingClientImplWithPending,
            int code,
            Consumer consumer,
            Runnable runnable) {
        // Billing override handler. handleError reports through state and always ends by running
        // extra.
        this.kind = 6;
        this.code = code;
        this.target = consumer;
        this.extra = runnable;
        this.state = billingClientImplWithPending;
    }

    /**
     * Registry with an initially empty callback set and condition map, stored in the client's
     * listenerRegistry field.
     */
    public AdapterResponseInfo(ExperimentClient webView) {
        this.kind = 5;
        this.state = new HashSet();
        this.code = 1;
        this.target = webView;
        this.extra = new HashMap();
        webView.listenerRegistry = this;
    }

    /**
     * On API 21 the view's own tint list or mode wins and the method returns. Otherwise, or when
     * the view has neither, the fallback TintState in extra is applied if set.
     */
    public void applyTint() {
        ImageView imageView = (ImageView) this.target;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixes.fix(drawable);
        }
        if (drawable != null) {
            int sdk = Build.VERSION.SDK_INT;
            // On API 21 the view's own tint is applied to the drawable here.
            if (sdk <= 21 && sdk == 21) {
                // The TintState is kept across calls but fully reset first, so a tint removed from
                // the view since the last call is not reapplied.
                if (((TintState) this.state) == null) {
                    this.state = new TintState();
                }
                TintState tintState = (TintState) this.state;
                tintState.tintList = null;
                tintState.hasTintList = false;
                tintState.tintMode = null;
                tintState.hasTintMode = false;
                ColorStateList tintList = ImageTints.getTintList(imageView);
                if (tintList != null) {
                    tintState.hasTintList = true;
                    tintState.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ImageTints.getTintMode(imageView);
                if (tintMode != null) {
                    tintState.hasTintMode = true;
                    tintState.tintMode = tintMode;
                }
                // The early return keeps the fallback tint in extra from overriding the view-level
                // tint just applied.
                if (tintState.hasTintList || tintState.hasTintMode) {
                    DrawableTinter.tint(drawable, tintState, imageView.getDrawableState());
                    return;
                }
            }
            TintState tintInfo = (TintState) this.extra;
            if (tintInfo != null) {
                DrawableTinter.tint(drawable, tintInfo, imageView.getDrawableState());
            }
        }
    }

    /** Sends the bytes of {@code source} on {@code stream}, buffering what the windows do not allow yet. */
    public void sendData(boolean outFinished, StreamWindow stream, DataBuffer source, boolean flush) {
        // Example: stream window 100, connection window 50, 80 source bytes, no pending data.
        // localAvailable is 50 < 80, so 50 bytes are written now and whatever remains in source is
        // queued in pendingData.
        Support.checkNotNull(source, "source");
        int localAvailable =
                Math.min(
                        stream.window, // Stream's window size
                        ((StreamWindow) stream.connection.state).window); // And the global connection window.

        // A stream with queued bytes must keep queuing, even when the windows would fit, so that
        // new data never overtakes older pending data.
        boolean hasPending = stream.pendingData.size > 0;
        int byteCount = (int) source.size;
        if (hasPending || localAvailable < byteCount) {
            // This stream is already blocked. Just buffer it.
            if (!hasPending && localAvailable > 0) { // Send what we can.
                // The partial write never carries the finish flag, since bytes are still left
                // behind.
                stream.writeData(source, localAvailable, false);
            }
            stream.pendingData.write(source, (int) source.size);
            // OR-ing keeps a finish flag set by an earlier call. The flag is sent with the last
            // pending bytes in writePending.
            stream.endOfStream |= outFinished;
        } else {
            stream.writeData(source, byteCount, outFinished);
        }

        // Write failures during the flush surface as unchecked RuntimeExceptions.
        if (flush) {
            try {
                ((GuardedFrameWriter) this.extra).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Changes the initial stream window size to {@code newSize} bytes and adjusts the windows of all active streams
     * by the difference.
     *
     * @return whether the window size grew.
     */
    public boolean setInitialWindowSize(int newSize) {
        // Example: code 65535 and newSize 100000 give delta 34465, added to every active stream.
        // Shrinking gives a negative delta, which can push stream windows below zero because
        // increaseWindow checks overflow only for positive amounts.
        if (newSize < 0) {
            throw new IllegalArgumentException(Strings.prefixed(newSize, "Invalid initial window size: "));
        }

        // The delta must be taken before code is overwritten.
        int delta = newSize - this.code;
        this.code = newSize;

        // If the window size changed, adjust the window for streams.
        boolean needsUpdate = false;
        StreamWindow[] streams = ((ClientTransport) this.target).activeStreams();
        for (StreamWindow stream : streams) {
            stream.increaseWindow(delta);
        }
        // Only growth returns true. An unchanged or smaller size returns false even though the
        // streams were still adjusted.
        if (delta > 0) needsUpdate = true;

        return needsUpdate;
    }

    /**
     * Reads ImageView style attributes: index 1 as a fallback drawable resource, 2 as the tint
     * list, 3 as the tint mode.
     */
    public void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        int resourceId;
        Context context = ((ImageView) this.target).getContext();
        int[] styleable = Styleables.imageView;
        InstantSearchDao attrs = InstantSearchDao.obtain(context, attributeSet, styleable, defStyleAttr, 0);
        ImageView imageView = (ImageView) this.target;
        ViewSupport.saveAttributeData(imageView, imageView.getContext(), styleable, attributeSet, (TypedArray) attrs.typedArray, defStyleAttr);
        try {
            Drawable drawable = ((ImageView) this.target).getDrawable();
            TypedArray typedArray = (TypedArray) attrs.typedArray;
            // The resource is used only when the view has no drawable yet. The -1 default marks
            // the attribute as absent.
            if (drawable == null && (resourceId = typedArray.getResourceId(1, -1)) != -1) {
                drawable = Support.getDrawable(((ImageView) this.target).getContext(), resourceId);
                if (drawable != null) {
                    ((ImageView) this.target).setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableFixes.fix(drawable);
            }
            if (typedArray.hasValue(2)) {
                ImageView imageView2 = (ImageView) this.target;
                ColorStateList tintList = attrs.getColorStateList(2);
                ImageTints.setTintList(imageView2, tintList);
                // On API 21, once a tint list is set, the drawable is set again on the view, after
                // syncing its state when it is stateful.
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable drawable2 = imageView2.getDrawable();
                    if (drawable2 != null && ImageTints.getTintList(imageView2) != null) {
                        if (drawable2.isStateful()) {
                            drawable2.setState(imageView2.getDrawableState());
                        }
                        imageView2.setImageDrawable(drawable2);
                    }
                }
            }
            if (typedArray.hasValue(3)) {
                ImageView imageView3 = (ImageView) this.target;
                PorterDuff.Mode mode = DrawableFixes.parseTintMode(typedArray.getInt(3, -1), null);
                ImageTints.setTintMode(imageView3, mode);
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable drawable3 = imageView3.getDrawable();
                    if (drawable3 != null && ImageTints.getTintList(imageView3) != null) {
                        if (drawable3.isStateful()) {
                            drawable3.setState(imageView3.getDrawableState());
                        }
                        imageView3.setImageDrawable(drawable3);
                    }
                }
            }
        } catch (Throwable t) {
            attrs.recycle();
            throw t;
        }
        attrs.recycle();
    }

    /**
     * Stores each received token for its condition and notifies all callbacks if any listener accepted a token.
     *
     * @param list the received {@link ExperimentToken} instances.
     */
    public void applyUpdates(List list) {
        // Tokens whose condition has no registered entry are ignored. Every listener of an entry
        // is called, even after one has accepted.
        boolean needsNotifyingListeners = false;
        for (ExperimentToken token : (List<ExperimentToken>) list) {
            ExperimentCondition condition = token.condition;
            ConditionListeners entry = (ConditionListeners) ((HashMap) this.extra).get(condition);
            if (entry != null) {
                Iterator it = ((ArrayList<TokenListener>) entry.listeners).iterator();
                while (it.hasNext()) {
                    if (((TokenListener) it.next()).onToken(token)) needsNotifyingListeners = true;
                }
                // The last token is stored whether or not any listener accepted it.
                entry.lastToken = token;
            }
        }
        // Callbacks fire at most once per batch, not once per accepted token.
        if (needsNotifyingListeners) notifyAllListeners();
    }

    /** Calls every registered callback with null arguments. */
    public void notifyAllListeners() {
        // Callbacks get no data here. They are only told that something changed.
        for (TokenCallback listener : (HashSet<TokenCallback>) this.state) listener.onResult(null, null);
    }

    /** Increase {@code stream}'s window by {@code byteCount} and send data when we can. */
    public void updateWindow(StreamWindow stream, int byteCount) {
        // A null stream means the connection window grew. That can unblock any stream, so
        // writeToStreams shares the new room among all of them.
        if (stream == null) {
            // Update the global connection window that all streams share.
            ((StreamWindow) this.state).increaseWindow(byteCount);
            writeToStreams();
        } else {
            // Update the flow-control window of this one stream.
            stream.increaseWindow(byteCount);
            // writePending counts written batches in this counter, so a flush happens only if
            // bytes actually went out.
            WriteCounter flushNeeded = new WriteCounter(1, false);
            stream.writePending(
                    Math.min(stream.window, ((StreamWindow) stream.connection.state).window), flushNeeded);
            if (flushNeeded.count > 0) {
                try {
                    ((GuardedFrameWriter) this.extra).flush();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Example: connection window 100 and three streams able to write 10, 80 and 80. Round one
     * gives a fair share of ceil(100/3) = 34, allotting 10, 34 and 34, which leaves 22. Round two
     * keeps the last two streams, with a share of ceil(22/2) = 11, for totals of 10, 45 and 45.
     */
    public void writeToStreams() {
        // Share the connection window among streams with pending data and window:
        // each round gives every such stream up to its fair share, then keeps only
        // the streams that could still write more for the next round. Afterwards
        // every stream writes the bytes allotted to it.

        ClientTransport transport = (ClientTransport) this.target;
        StreamWindow[] streams = transport.activeStreams();
        // Shuffle so the same streams are not always served first.
        Collections.shuffle(Arrays.asList(streams));

        int globalWindow = ((StreamWindow) this.state).window;
        int remainingPending = streams.length;

        while (remainingPending > 0 && globalWindow > 0) {
            // Rounding up hands out the remainder. For example, 10 over 3 streams gives a share of
            // 4 rather than 3.
            int fairShare = (int) Math.ceil(((float) globalWindow) / remainingPending);
            int pendingIndex = 0;
            for (int i = 0; i < remainingPending && globalWindow > 0; ++i) {
                StreamWindow stream = streams[i];

                int windowSize = stream.window;
                int pendingCount = Math.max(0, Math.min(windowSize, (int) stream.pendingData.size));
                int writableAmount = pendingCount - stream.unacknowledged;

                int distributed = Math.min(globalWindow, Math.min(writableAmount, fairShare));
                if (distributed > 0) {
                    stream.unacknowledged += distributed;
                    globalWindow -= distributed;
                }

                windowSize = stream.window;
                pendingCount = Math.max(0, Math.min(windowSize, (int) stream.pendingData.size));
                writableAmount = pendingCount - stream.unacknowledged;
                // Compacts in place. pendingIndex never passes i, so only entries already visited
                // are overwritten.
                if (writableAmount > 0) streams[pendingIndex++] = stream;
            }

            remainingPending = pendingIndex;
        }

        WriteCounter flushNeeded = new WriteCounter(1, false);
        // A fresh array is fetched because the shuffled array was compacted during allotment.
        StreamWindow[] orderedStreams = transport.activeStreams();
        for (StreamWindow stream : orderedStreams) {
            // writePending clamps the allotment to the current windows again, and the reset to 0
            // makes every call allot from scratch.
            stream.writePending(stream.unacknowledged, flushNeeded);
            stream.unacknowledged = 0;
        }
        if (flushNeeded.count > 0) {
            try {
                ((GuardedFrameWriter) this.extra).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only one level of cause is carried: the cause's own cause is dropped, not converted.
     */
    public AdErrorInfo toException() {
        AdapterResponseInfo cause = (AdapterResponseInfo) this.state;
        AdErrorInfo causeInfo = cause == null
                ? null
                : new AdErrorInfo(cause.code, (String) cause.target, (String) cause.extra, null, null);
        return new AdErrorInfo(code, (String) target, (String) extra, causeInfo, null);
    }

    /**
     * A timeout and any other failure are logged with different codes, but the Runnable runs in
     * both cases.
     */
    public void handleError(Throwable th) {
        boolean timedOut = th instanceof TimeoutException;
        BillingClientImplWithPending billingClientImplWithPending = (BillingClientImplWithPending) this.state;
        if (timedOut) {
            billingClientImplWithPending.logFailure(114, 28, BillingResults.overrideError);
            o0_2.g("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
            ((Runnable) this.extra).run();
        } else {
            billingClientImplWithPending.logFailure(107, 28, BillingResults.overrideError);
            o0_2.g("BillingClientTesting", "An error occurred while retrieving billing override.", th);
            ((Runnable) this.extra).run();
        }
    }

    public Looper getLooper2() {
        Looper looper;
        // All bookkeeping happens under the state monitor, which is also what notifyAll signals.
        synchronized (this.state) {
            // A count of 0 with an existing thread means the thread is reused rather than
            // restarted, and waiters on the monitor are woken.
            if (this.code == 0) {
                if (((HandlerThread) this.target) == null) {
                    AdLog.debug("Starting the looper thread.");
                    this.target = new HandlerThread("LooperProvider");
                    ((HandlerThread) this.target).start();
                    this.extra = new LooperHandler(((HandlerThread) this.target).getLooper(), 3);
                    AdLog.debug("Looper thread started.");
                } else {
                    AdLog.debug("Resuming the looper thread");
                    this.state.notifyAll();
                }
            } else {
                StateChecks.checkNotNull(
                        (HandlerThread) this.target,
                        "Invalid state: handlerThread should already been initialized.");
            }
            // The count rises on every call. Non-zero counts require the thread to exist already.
            this.code++;
            // HandlerThread.getLooper waits until the started thread has prepared its looper.
            looper = ((HandlerThread) this.target).getLooper();
        }
        return looper;
    }

    /**
     * Recurses down the cause chain. A missing cause is written as the string "null", not JSON
     * null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", code);
        jSONObject.put("Message", (String) target);
        jSONObject.put("Domain", (String) extra);
        AdapterResponseInfo cause = (AdapterResponseInfo) this.state;
        if (cause == null) {
            jSONObject.put("Cause", "null");
        } else {
            jSONObject.put("Cause", cause.toJson());
        }
        return jSONObject;
    }

    @Override
    public String toString() {
        // Only kind 2 gets JSON output, indented by 2 spaces. A JSON failure yields a fixed
        // message instead of an exception.
        switch (this.kind) {
            case 2:
                try {
                    return toJson().toString(2);
                } catch (JSONException unused) {
                    return "Error forming toString output.";
                }
            default:
                return super.toString();
        }
    }
}
