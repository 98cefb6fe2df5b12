/*
 * Feeds the home screen's console list. Entries go through appendToConsole, which stores them in
 * the view model's line list, refreshes the adapter and scrolls to the end; it does nothing while
 * no activity holder is referenced. log and logLaunchIntent prepend a colored timestamp.
 * printRandomLine emits one line of a randomly chosen text per call, and printPendingLines flushes
 * what is left of that text so real entries never land in the middle of it.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.HomeActivity;

import com.google.android.gms.internal.ads.FragmentHomeBinding;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.App;
import androidx.core.content.ContextCompat;

import app.data.SlotHolder;
import app.home.ActivityHolder;
import billing.product.AnimatedText;
import app.prefs.Prefs;
import app.recycler.LayoutItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

public abstract class ConsoleLog {
    /**
     * Lines of the paragraph currently being printed; null until the first pick.
     */
    public static String[] randomLines;
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Index of the next line to print; a value at or past randomLines.length makes the next
     * printRandomLine pick a new paragraph.
     */
    public static int randomIndex = -1;
    /**
     * Weak, so the console never keeps a finished activity alive; a null or cleared reference
     * silently drops every append.
     */
    public static WeakReference activityRef = null;

    public static void printPendingLines() {
        if (randomLines != null && randomIndex < randomLines.length) {
            for (int i = randomIndex; i < randomLines.length; i++) {
                appendToConsole(randomLines[i]);
            }
            randomIndex = randomLines.length;
        }
    }

    public static SpannableString createPrefix() {
        String time = timeFormat.format(new Date());
        // For time "09:15:02" this is ">_ 09:15:02\n", so the span below covers offsets 3 to 11,
        // exactly the time, skipping the ">_ " marker and the newline.
        final String prefix = ">_ " + time + "\n";

        final SpannableString spannableString = new SpannableString(prefix);
        // 设置prefix的颜色
        Context instance = App.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Context context = instance.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "instance.applicationContext");
        // Reading the color needs App.instance, so calling this before it is set throws.
        int color = ContextCompat.getColor(context, R.color.console_time);
        spannableString.setSpan(
                new ForegroundColorSpan(color),
                3,
                time.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    public static void appendToConsole(final CharSequence message) {
        final ActivityHolder holder = (ActivityHolder) ((activityRef != null) ? activityRef.get() : null);
        if (holder != null) {
            Intrinsics.checkNotNullParameter(message, "message");
            HomeActivity homeActivity = holder.activity;
            ArrayList consoleLines = homeActivity.getViewModel().consoleLines;
            // Keep the console bounded by dropping the oldest lines
            if (consoleLines.size() >= 500) {
                consoleLines.subList(0, 100).clear();
            }
            consoleLines.add(new AnimatedText(message));
            LayoutItemAdapter adapter = homeActivity.appListAdapter;
            // Items are swapped in quietly, and the single notifyDataSetChanged below then
            // refreshes the whole list.
            adapter.setItemsQuietly(consoleLines);
            // Taken after the add, so it is the new line's index and is used for scrolling.
            final int lastPosition = consoleLines.size() - 1;
            adapter.notifyDataSetChanged();
            FragmentHomeBinding binding = homeActivity.binding;
            // Scrolling is skipped if the binding, panel, list view or layout manager is missing;
            // the line is still stored.
            if (binding != null) {
                SlotHolder consolePanel = (SlotHolder) binding.includeConsole;
                if (consolePanel != null) {
                    RecyclerView rvConsole = (RecyclerView) consolePanel.getThird();
                    if (rvConsole != null) {
                        RecyclerView.LayoutManager layoutManager = rvConsole.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(lastPosition);
                        }
                    }
                }
            }
        }
    }

    public static void log(final String line) {
        Intrinsics.checkNotNullParameter(line, "message");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(createPrefix());
        spannableStringBuilder.append(line);
        // Flushes the random paragraph first so this timestamped entry appears after it.
        printPendingLines();
        appendToConsole(spannableStringBuilder);
    }

    public static void logLaunchIntent(Intent launchIntent) {
        printPendingLines();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(createPrefix());
        // The tab plus "Launch app with " is 17 characters, so the span from 17 covers exactly the
        // intent's text; a null intent prints as "null", spanning 17 to 21.
        String message = "\tLaunch app with " + launchIntent + "\n";
        final SpannableString spannableString = new SpannableString(message);
        // 设置prefix的颜色
        Context instance = App.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Context context = instance.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "instance.applicationContext");
        int color = ContextCompat.getColor(context, R.color.console_launch_intent);
        spannableString.setSpan(
                new ForegroundColorSpan(color),
                17,
                17 + String.valueOf(launchIntent).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableStringBuilder.append(spannableString);
        appendToConsole(spannableStringBuilder);
    }

    public static void printRandomLine() {
        // Turned off through the "show_random_console_logs" preference, which is on by default.
        if (!Prefs.get().getBoolean("show_random_console_logs", true)) {
            return;
        }
        // With no paragraph active, this call only picks one, resets the index to 0 and prints a
        // blank separator line; the paragraph's lines follow on later calls, one per call.
        if (randomLines == null || randomIndex >= randomLines.length) {
            randomIndex = 0;
            String defaultTitle = SpinConstants.defaultTitle;
            Random random = Random.Default;
            String[] spinTexts = SpinConstants.spinTexts;
            Intrinsics.checkNotNullParameter(spinTexts, "<this>");
            Intrinsics.checkNotNullParameter(random, "random");
            // An empty text table throws here instead of failing later in nextInt.
            if (spinTexts.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            // Pick a random text, then a random paragraph of it
            Collection paragraphs = StringsKt.split(spinTexts[random.nextInt(spinTexts.length)], new String[]{"\n\n"}, false, 0);
            if (paragraphs.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            int paragraphIndex = random.nextInt(paragraphs.size());
            Object paragraph = null;
            // A list is indexed directly; any other collection is walked up to the chosen
            // position.
            if (paragraphs instanceof List) {
                paragraph = ((List) paragraphs).get(paragraphIndex);
            } else {
                if (paragraphIndex < 0) {
                    throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + paragraphIndex + ".");
                }
                Iterator iterator = paragraphs.iterator();
                int i = 0;
                boolean found = false;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (i == paragraphIndex) {
                        paragraph = item;
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found) {
                    throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + paragraphIndex + ".");
                }
            }
            // Each line of the chosen paragraph becomes one later console entry.
            randomLines = StringsKt.split((String) paragraph, new String[]{"\n"}, false, 0).toArray(new String[0]);
            appendToConsole("");
            return;
        }
        if (randomIndex >= 0 && randomIndex < randomLines.length) {
            appendToConsole(randomLines[randomIndex]);
        }
        // After the last line the index equals the length, so the next call picks a new paragraph.
        randomIndex++;
    }
}
