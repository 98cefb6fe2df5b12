/*
 * Static helpers that forward to the JobInfo.Builder content-trigger setters and build
 * JobInfo.TriggerContentUri and MediaCodec.CryptoInfo.Pattern objects, so callers reach these
 * platform APIs through one class. The methods hold no state and can be called in any order.
 */
package app.task.dispatch;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;

public abstract class ApiHelper {
    public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Passes zero for both the encrypt and skip block counts, so it builds the same pattern as
     * createCryptoPattern(0, 0).
     */
    public static MediaCodec.CryptoInfo.Pattern createEmptyCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static void noop() {
        // Intentionally empty.
    }

    public static void setTriggerContentUpdateDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }
}
