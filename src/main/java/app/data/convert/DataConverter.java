/*
 * Converts plain Java objects (maps, lists, scalars, dates, geo points, blobs, document references
 * and FieldValue sentinels) into Value trees, and also bundles many small callbacks for layout,
 * channels, metrics, tasks, menus, swipe-dismiss and billing results. Every instance holds one
 * untyped target, and each method casts that target to the type it needs, so an instance only
 * works for the methods that match the object it was built with. Parsing runs from parseDocument
 * through parseInput into the recursive convertValue, which threads a t_2 context holding a
 * ParseAccumulator, the current TargetKey path and an in-array flag. Along the way the accumulator
 * collects the field-mask paths and field transforms for the whole document.
 */
package app.data.convert;

import model.DatabaseId;
import model.ResourcePath;
import model.TargetKey;

import parsing.ParseAccumulator;

import mapping.BaseRingHolder;
import mapping.CalendarWidget;
import mapping.WrapperKind;

import timing.GaugeWidget;

import anim.ViewHelper;

import commands.ProgressWidget;

import values.ValueBuilder;
import values.Value;
import values.MapBuilder;
import values.CpuWidget;
import values.ArrayValue;

import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.F_2;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.Ld;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.tc;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.play_billing.o0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.protobuf.B_2;
import com.google.protobuf.w0_2;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.CancelableTask;

import settings.SettingsParser;
import defaults.ScrollState;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.MeterWidget;
import menu.MenuBuilder;

import widgets.LayoutCallbacks;
import widgets.ChartWidget;

import org.json.JSONException;
import org.json.JSONObject;

import document.FieldValue;
import document.FieldDelete;
import document.ArrayUnionValue;
import document.GeoPoint;
import document.Blob;
import document.DocumentReference;

import recycler.LayoutHelper;
import recycler.DecoratedLayoutParams;
import recycler.ResponseInfoCreator;

import status.ChannelStatus;

import channel.ManagedChannel;
import channel.ChannelCallback;
import channel.ValueSlot;
import channel.ValueSlotOps;
import channel.MetricsListener;

import metrics.MetricsHolder;
import transform.TransformType;
import transform.FieldTransform;
import geo.Timestamp;
import config.SettingsContext;
import json.JsonOptions;
import json.JsonEncoder;
import errors.ErrorMapper;
import completion.TaskSource;
import checks.Preconditions;
import advert.AdWrapper;
import events.EventListener;
import activityresult.ActivityResult;
import activityresult.ActivityResultListener;

public class DataConverter implements ProgressWidget, OnCompleteListener, LayoutCallbacks, MeterWidget, EventListener, us, ResponseInfoCreator, Ld, p2_2, ActivityResultListener, ChannelCallback, MetricsListener {
    /**
     * The only state shared by all methods; its runtime type must match the cast each method
     * makes, or that method throws ClassCastException.
     */
    public Object target;

    /**
     * An empty HashMap target fits addToCollectionParentIndex, which keeps collection id to
     * parent-path sets in it.
     */
    public DataConverter(){ target=new HashMap<>(); }
   public DataConverter(Object _target){ target=_target; }
    /**
     * Builds a timestamp Value from the widget's seconds and nanoseconds, dropping sub-microsecond
     * digits by integer division, so nanoseconds 123456789 become 123456 * 1000 = 123456000.
     */
    public static Value timestampToValue(GaugeWidget timestamp) {
        // Truncate to microsecond precision.
        final int microseconds = timestamp.nanoseconds / 1000 * 1000;
        final B_2 timestampBuilder = Value.newBuilder();
        final B_2 timestampProto = com.google.protobuf.w0_2.B();
        timestampProto.d();
        com.google.protobuf.w0_2.w((com.google.protobuf.w0_2) timestampProto.c, timestamp.seconds);
        timestampProto.d();
        com.google.protobuf.w0_2.x((w0_2) timestampProto.c, microseconds);
        timestampBuilder
                .d();
        // The finished seconds-and-nanos proto becomes the timestamp field of the returned Value.
        Value.setTimestampValue((Value) timestampBuilder.c, (w0_2) timestampProto.b());
        return (Value) timestampBuilder.b();
    }
 
    
    

    @Override
    public Object getObject() {
       // Hands out a value through the ValueSlot held in target; returnObject gives it back to the
       // same slot.
       return ValueSlotOps.acquire((ValueSlot) target);
    }

    @Override
    public void returnObject(Object requestMessage) {
       ValueSlotOps.release((ValueSlot) target,requestMessage);
    }

    @Override
    public void transportShutdown(ChannelStatus status) {
       // Only checks that the channel's shutdown flag is already set; all teardown happens in
       // transportTerminated.
       Preconditions.checkState("Channel must have been shut down",((ManagedChannel) target ).shutdown.get());
    }

    @Override
    public void m(String name, int code, String message, boolean flag) {
        // All four arguments are ignored; the wrapper's ad listener is reached only when one is
        // set.
        xd ad= ((AdWrapper)target).adListener;
        if(ad!=null)
            ad.d0();
    }

    /**
     * Parses a whole document from the root: the context carries a fresh accumulator, the empty
     * path and a not-in-array flag.
     */
    public Value parseDocument(String json) {
        ParseAccumulator accumulator = new ParseAccumulator(4, 7);
        Value parsed = parseInput(json,
                new com.bumptech.glide.manager.t_2(
                        12,
                        (accumulator),
                        TargetKey.EMPTY_PATH,
                      false));
        // The conditions handed on here are a non-null result and an empty transform list, since
        // any arrayUnion sentinel in the input would have added a FieldTransform to the
        // accumulator.
        com.bumptech.glide.d_2.f(
                parsed != null, "Parsed data should not be null.");
        com.bumptech.glide.d_2.f(
                ((ArrayList) accumulator.fieldTransforms).isEmpty(), "Field transforms should have been disallowed.");
        return parsed;
    }
    public SettingsData parseSettings(JSONObject json) throws JSONException {
        SettingsTransform transform;
        // getInt throws JSONException when the key is missing or not a number, so a version is
        // required.
        final int settingsVersion = json.getInt("settings_version");
        // Only version 3 gets SettingsParser; any other version, for example 2, is logged and
        // falls back to ScrollState, and both parse with the target as their SettingsContext.
        if(settingsVersion!=3) {
                Log.e("FirebaseCrashlytics","Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
            transform=new ScrollState(2);
        }
        else
            transform=new SettingsParser(2);
        return transform.transform((SettingsContext) target, json);
    }

    public void removeViewAt(int index) {
        ViewGroup recyclerView = (RecyclerView) target;
        View child = recyclerView.getChildAt(index);
        // getChildAt gives null for an index with no child, so that case skips the per-child
        // cleanup and goes straight to removal.
        if (child != null) {
            RecyclerView.L(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public void transportTerminated() {
        ManagedChannel channel=(ManagedChannel) target;
        // Termination is only valid after shutdown; terminating is set before the teardown calls
        // so that each later step sees the channel already marked.
        Preconditions.checkState("Channel must have been shut down", channel.shutdown.get());
        channel.terminating = true;
        channel.shutdownNameResolverAndLoadBalancer(false);
        ManagedChannel.maybeShutdownNowSubchannels(channel);
        ManagedChannel.maybeTerminateChannel(channel);
    }

    @Override
    public void f(int value) {
    }

    @Override
    public int getChildStart(View view) {
        final int left=((DecoratedLayoutParams)view.getLayoutParams()).leftMargin;
        ((LayoutHelper)target).getClass();
        return view.getLeft()-((DecoratedLayoutParams)view.getLayoutParams()).decorInsets.left-left;
    }

    @Override
    public int getChildEnd(View view) {
        final int right=((DecoratedLayoutParams)view.getLayoutParams()).rightMargin;
        ((LayoutHelper)target).getClass();
        return view.getRight()+((DecoratedLayoutParams)view.getLayoutParams()).decorInsets.right+right;
    }

    @Override
    public void transportInUse(boolean inUse) {
        ManagedChannel channel=(ManagedChannel) target;
        // Reports whether the delayed transport is in use to the channel's in-use aggregator.
        channel.inUseStateAggregator.updateObjectInUse(channel.delayedTransport, inUse);
    }

    @Override
    public View getChildAt(int index) {
       return ((LayoutHelper)target).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        return ((LayoutHelper)target).getPaddingLeft();
    }

    @Override
    public int getParentEnd() {
        final LayoutHelper helper=(LayoutHelper) target;
        // Width minus right padding, so a width of 1080 with padding 16 yields 1064.
        return helper.width-helper.getPaddingRight();
    }

    @Override
    public void l(int value) {

    }

    @Override
    public void transportReady() {

    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Toolbar toolbar=(Toolbar) target;
       final ChartWidget element= toolbar.b.u;
        // Listeners are notified only when the element read from toolbar.b.u is absent or not
        // showing its overflow menu; iterating the CopyOnWriteArrayList walks a snapshot, so
        // listeners added or removed meanwhile cause no ConcurrentModificationException.
        if ((element == null || !element.isOverflowMenuShowing()))
            for (F_2 listener : (CopyOnWriteArrayList<F_2>) toolbar.H.c)
                listener.a.t();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((Toolbar) target).getClass();
        // The menu item is never consumed here; the getClass call only dereferences target.
        return false;
    }

    @Override
    public void onSuccess(int action, long startTime) {
        MetricsHolder context=(MetricsHolder) target;
       // Duration is the current wall-clock time minus startTime, so startTime must be in epoch
       // milliseconds: a start of 1000 read at 1250 records 250.
       context.recorder.recordSuccess(action,System.currentTimeMillis()-startTime);
    }

    @Override
    public void onFailure(int action, String errorInfo,long startTime) {
        MetricsHolder context=(MetricsHolder) target;
        // Same timing as onSuccess; the two middle arguments are always null and only errorInfo
        // describes the failure.
        context.recorder.recordFailure(action,System.currentTimeMillis()-startTime,null,null,errorInfo);
    }

    @Override
    public void a(zzamp error) {
        tc errorListener=(tc) target;
        // Forwards the error unchanged to the tc held in target.
        errorListener.d(error);
    }

    @Override
    public void onComplete(Task task) {
        // Three outcomes: an exception resumes the source with a failure built by ErrorMapper, a
        // cancelled task cancels the source, otherwise the source resumes with the task's result.
        final Exception exception=task.getException();
        if(exception==null){
            // Without an exception the task must be a CancelableTask, or this cast throws
            // ClassCastException.
            if(((CancelableTask)task).canceled)
                ((TaskSource)target).cancel(null);
            else
                ((TaskSource)target).resumeWith(task.getResult());
        }
        else {
            ((TaskSource)target).resumeWith(ErrorMapper.createFailure(exception));
        }
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior dismissBehavior=(SwipeDismissBehavior)target;
        // Nothing moves unless the behavior's r check accepts the view, in which case the method
        // returns false.
        if (dismissBehavior.r(view)) {
            WeakHashMap viewRegistry= ViewHelper.viewRegistry;
           final int layoutDirection=view.getLayoutDirection();
            boolean isRtl = layoutDirection == 1;
            int swipeDirection =  dismissBehavior.c;
            // The view slides left for direction 0 in right-to-left layout or direction 1 in
            // left-to-right layout; with width 400, direction 1 and left-to-right the offset is
            // -400, in every other case +400.
            boolean canSwipeLeft =
                    (swipeDirection == 0 && isRtl)
                            || (swipeDirection == 1 && !isRtl);
            int offset = canSwipeLeft ? -view.getWidth() : view.getWidth();
           ViewHelper.offsetLeftAndRight(view, offset);
            // After sliding a full width the view is also made fully transparent before the
            // listener is told it was dismissed.
            view.setAlpha(0.0f);
            if (dismissBehavior.listener != null) {
                dismissBehavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result=(ActivityResult) object;
        ProxyBillingActivityV2 activity=(ProxyBillingActivityV2) target;
        activity.getClass();
        Intent intent = result.data;
       // The billing response code is read from the result intent, which may be null.
       final int responseCode = o0_2.c(intent, "ProxyBillingActivityV2").a;
        final ResultReceiver receiver = activity.y;
        // The result receiver, when set, gets the response code plus the intent's extras, or null
        // extras when there is no intent.
        if (receiver != null) {
            receiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        final int resultCode = result.resultCode;
        // Either a non-OK activity result or a non-zero billing code is logged; the activity
        // finishes in every case.
        if (resultCode != Activity.RESULT_OK
                || responseCode != 0) {
            o0_2.f("ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                            + resultCode
                            + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    // Records the parent of a collection path under the collection id.
    public boolean addToCollectionParentIndex(ResourcePath collectionPath) {
        com.bumptech.glide.d_2.f(collectionPath.segments.size() % 2 == 1, "Expected a collection path.");
        // Collection paths have an odd segment count: for rooms/r1/messages the id is messages and
        // the parent is rooms/r1.
        String collectionId = collectionPath.getLastSegment();
        ResourcePath parentPath = (ResourcePath) collectionPath.popLast();
        HashMap index = (HashMap) target;
        HashSet existingParents = (HashSet) index.get(collectionId);
        if (existingParents == null) {
            existingParents = new HashSet<>();
            index.put(collectionId, existingParents);
        }
        // True only the first time this parent is recorded for the id; a duplicate leaves the set
        // unchanged and returns false.
        return existingParents.add(parentPath);
    }

    public Value parseInput(Object input, com.bumptech.glide.manager.t_2 context) {
        // The input first goes through BaseRingHolder.toPlainValue with WrapperKind.ROOT, and that
        // result is what convertValue walks.
        return convertValue(
                BaseRingHolder.toPlainValue(input, WrapperKind.ROOT), context);
    }
    /**
     * Encodes a value to a JSON string with the encoders and null handling taken from the
     * JsonOptions target.
     */
    public String serializeToString(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
           final JsonOptions options= (JsonOptions) target;
            JsonEncoder encoder =
                    new JsonEncoder(stringWriter,options.objectEncoders,options.valueEncoders,options.fallbackEncoder, options.ignoreNullValues);
            encoder.add(value);
            // The encoder is closed and its writer flushed before the text is read, so all
            // buffered output reaches the StringWriter.
            encoder.close();
            encoder.jsonWriter.flush();
        } catch (IOException e) {
            // stringWriter shouldn't throw IOExceptions
        }
        // An IOException is swallowed, and whatever text had been written up to that point is
        // returned.
        return stringWriter.toString();
    }
    /**
     * Recursive core: maps recurse per entry, FieldValue sentinels record a delete or transform
     * and return null, and all other input is recorded in the field mask and converted as a list
     * or scalar.
     */
    public Value convertValue(Object input, com.bumptech.glide.manager.t_2 context) {

        if (input instanceof Map) {
            Map expanded = (Map) input;
            if (expanded.isEmpty()) {
                // Preserve the empty map by setting it as the value of the field
                if (!(context.e==null) && !((TargetKey)context.e).isEmpty()) {
                    ((HashSet) ((ParseAccumulator)context.d).fieldMask).add(context.e);
                }
                ValueBuilder builder = Value.newBuilder();
                builder.setMapValue(CpuWidget.getDefaultInstance());
                return (Value) builder.b();
            } else {
                MapBuilder mapBuilder = CpuWidget.newBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) expanded.entrySet()) {
                    // Keys must be Strings; a map with an Integer key throws with that key in the
                    // message.
                    if (!(entry.getKey() instanceof String)) {
                        throw context.q(
                                String.format(
                                        "Non-String Map key (%s) is not allowed", entry.getKey()));
                    }
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();

                    // Parse the value.
                    TargetKey child = context.e == null ? null : (TargetKey) ((TargetKey) context.e).append(key);
                    com.bumptech.glide.manager.t_2 childContext =
                            new com.bumptech.glide.manager.t_2(
                                    12, (ParseAccumulator)context.d, child, false);
                    if(key.isEmpty()){
                        throw childContext.q("Document fields must not be empty");
                    }
                    // The double-underscore rule applies only when the child context's v() check
                    // holds.
                    if (childContext.v()
                            && key.startsWith("__")
                            && key.endsWith("__")) {
                        throw childContext.q("Document fields cannot begin and end with \"__\"");
                    }
                    Value parsedEntry = convertValue(value, childContext);
                    // A null result means a sentinel was recorded instead, so {a: 1, b:
                    // arrayUnion} yields a map with only a while b lives in the transform list.
                    if (parsedEntry != null) {
                        mapBuilder.putFields(parsedEntry,key)
                                ;
                    }
                }
               final ValueBuilder builder= Value.newBuilder();
                builder.setMapValueFrom(mapBuilder);
                return (Value) builder.b();
            }
        } else if (input instanceof FieldValue) {
            FieldValue fieldValue = (FieldValue) input;
            // Sentinels need the context's v() check to pass and a field path; array elements
            // carry a null path, so any sentinel inside a list is rejected.
            if (!context.v()) {
                throw context.q(
                        fieldValue.getMethodName().concat("() can only be used with set() and update()"));
            }
            if (context.e == null) {
                throw context.q(
                        fieldValue.getMethodName().concat("() is not currently supported inside arrays"));
            }

            if (fieldValue instanceof FieldDelete) {
                // Only data source 2 accepts a delete, adding its path to the field mask; every
                // other source ends in a thrown error.
                if (((ParseAccumulator)context.d).dataSource == 2) {
                    // A delete adds no transform; its path only goes into the field mask.
                    ((HashSet) ((ParseAccumulator)context.d).fieldMask).add(context.e);
                } else if (((ParseAccumulator)context.d).dataSource == 3) {
                   com.bumptech.glide.d_2.f(
                            ((TargetKey) context.e).segments.size() > 0,
                            "FieldValue.delete() at the top level should have already been handled.");
                   throw context.q(
                            "FieldValue.delete() can only appear at the top level of your update data");
                } else {
                    throw context.q(
                            "FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
                }
            } else if (fieldValue instanceof ArrayUnionValue) {
                ((ArrayList) ((ParseAccumulator)context.d)
                        .fieldTransforms)
                        .add(new FieldTransform((TargetKey) context.e, TransformType.INSTANCE));
            } else {
                int state = CalendarWidget.state;
                com.bumptech.glide.d_2.c("Unknown FieldValue type: %s",
                        fieldValue == null ? "null" : fieldValue.getClass().getName());
                throw null;
            }
            return null;
        } else {
            // Every non-sentinel value records its own path, so {a: {b: 1}, c: []} leaves a.b and
            // c in the mask, never the parent a.
            if (context.e != null) {
                ((HashSet) ((ParseAccumulator)context.d).fieldMask).add(context.e);
            }

            if (input instanceof List) {
                // The in-array flag is true for list elements, so a list nested in a list throws
                // unless the data source is 5.
                if (context.c && ((ParseAccumulator)context.d).dataSource != 5) {
                    throw context.q("Nested arrays are not supported");
                }
                List list = (List) input;
                B_2 arrayBuilder = ArrayValue.newBuilder();
                for (Object o : list) {
                    // Elements get a null path and the in-array flag, so their paths stay out of
                    // the field mask and nested sentinels are refused.
                    Value parsedElement =
                            convertValue(
                                    o,
                                    new com.bumptech.glide.manager.t_2(
                                            12,
                                            ((ParseAccumulator)context.d),
                                            null,
                                                    true));
                    if (parsedElement == null) {
                        // Null elements are stored as null values.
                        B_2 nullValue = Value.newBuilder();
                        nullValue.
                                d();
                        Value.setNullValue((Value) nullValue.c);
                        parsedElement = (Value) nullValue.b();
                    }
                    arrayBuilder
                            .
                                    d();
                    ArrayValue.addValues((ArrayValue) arrayBuilder.c, parsedElement);
                }
                B_2 builder =  Value.newBuilder();
                builder.
                        d();
                Value.setArrayValue((ArrayValue) arrayBuilder.b(), (Value) builder.c);
                return (Value) builder.b();
            } else {
                // If we got this far, the user input must be scalar.
                if (input == null) {
                    B_2 nullValue =  Value.newBuilder();
                    nullValue.
                            d();
                    Value.setNullValue((Value) nullValue.c);
                    return (Value) nullValue.b();
                } else if (input instanceof Integer) {
                    // Integer and Long both become integer values.
                    final Integer integerInput = (Integer) input;
                    B_2 integerValue =  Value.newBuilder();
                    integerValue.
                            d();

                    Value.setIntegerValue((Value) integerValue.c,integerInput);

                    return (Value) integerValue.b();
                } else if (input instanceof Long) {
                    final Long longInput = (Long) input;
                    B_2 longValue =  Value.newBuilder();
                    longValue.
                            d();

                    Value.setIntegerValue((Value) longValue.c,longInput);

                    return (Value) longValue.b();
                } else if (input instanceof Float) {
                    // A Float is widened to double, so 1.1f is stored as 1.100000023841858.
                    final Float doubleInput = (Float) input;
                    ValueBuilder doubleValue = Value.newBuilder();
                    doubleValue.
                            setDoubleValue(doubleInput.doubleValue());

                    return (Value) doubleValue.b();
                } else if (input instanceof Double) {
                    Double doubleInput = (Double) input;
                    ValueBuilder doubleValue = Value.newBuilder();
                    doubleValue.
                            setDoubleValue(doubleInput);

                    return (Value) doubleValue.b();
                } else if (input instanceof Boolean) {
                    B_2 booleanValue =  Value.newBuilder();
                    booleanValue.
                            d();

                    Value.setBooleanValue((Value) booleanValue.c,(boolean) input);

                    return (Value) booleanValue.b();
                } else if (input instanceof String) {
                    B_2 stringValueBuilder =  Value.newBuilder();
                    stringValueBuilder.
                            d();

                    Value.setStringValue((Value) stringValueBuilder.c,
                            (String) input);

                    return (Value) stringValueBuilder.b();
                } else if (input instanceof Date) {
                    // A Date is wrapped first, so it gets the same microsecond truncation as any
                    // other timestamp.
                    return timestampToValue(new GaugeWidget((Date) input));
                } else if (input instanceof GaugeWidget) {
                    return timestampToValue((GaugeWidget) input);
                } else if (input instanceof GeoPoint) {
                    GeoPoint geoPointInput = (GeoPoint) input;
                    B_2 geoPointBuilder =  Value.newBuilder();
                    B_2 geoPointProtoBuilder = Timestamp.newBuilder();
                    geoPointProtoBuilder.
                            d();
                    // Latitude and longitude are copied into a Timestamp message, which then
                    // becomes the geo-point field of the value.
                    Timestamp.setLatitude((Timestamp) geoPointProtoBuilder.c, geoPointInput.latitude);
                    geoPointProtoBuilder
                            .d();
                    Timestamp.setLongitude((Timestamp) geoPointProtoBuilder.c,
                            geoPointInput.longitude);
                    geoPointBuilder.
                            d();

                    Value.setGeoPointValue((Value) geoPointBuilder.c,
                            (Timestamp) geoPointProtoBuilder.b());
                    return (Value) geoPointBuilder.b();
                } else if (input instanceof Blob) {
                    B_2 blobBuilder = Value.newBuilder();
                    blobBuilder
                            .d();
                    Value.setBytesValue((Value) blobBuilder.c, ((Blob) input).bytes);
                    return (Value) blobBuilder.b();
                } else if (input instanceof DocumentReference) {
                    DocumentReference ref = (DocumentReference) input;

                    // A reference with no firestore skips the database check and is written
                    // against the target database.
                    DatabaseId otherDb = ref.firestore != null ? ref.firestore.b : null;
                   // The target must be a DatabaseId here; a mismatched database in the reference
                   // throws with both project and database ids.
                   final DatabaseId database = (DatabaseId) target;
                    if (otherDb != null && !otherDb.equals(database)) {
                        throw context.q(
                                String.format(
                                        "Document reference is for database %s/%s but should be "
                                                + "for database %s/%s",
                                        otherDb.projectId, otherDb.databaseId, database.projectId, database.databaseId));
                    }

                    B_2 referenceValue = Value.newBuilder();
                    // Project p, database d and path rooms/r1 give
                    // projects/p/databases/d/documents/rooms/r1.
                    String ref2 = String.format(
                            "projects/%s/databases/%s/documents/%s",
                            database.projectId, database.databaseId, ref.key.path.canonicalString());

                    referenceValue.
                            d();

                    Value.setReferenceValue((Value) referenceValue.c,ref2);

                    return (Value) referenceValue.b();
                } else if (input.getClass().isArray()) {
                    // Java arrays are rejected even though Lists are accepted.
                    throw context.q("Arrays are not supported; use a List instead");
                } else {
                    int state = CalendarWidget.state;
                    // Any remaining type is reported with its class name.
                    throw context.q("Unsupported type: ".concat(input.getClass().getName()));
                }
            }
        }
    }

    /**
     * The target stays null here, so only conversions that never read target, such as scalars,
     * maps and lists, work on such an instance.
     */
    public DataConverter(int ignored) {}
}
