/*
 * Static helpers around Android ad-services request builders: createTopicsRequestBuilder returns a
 * new GetTopicsRequest.Builder on each call, and the other methods return nothing.
 */
package ads.measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;

public abstract class GetTopicsRequestBuilder {

    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void unusedTopics() {
    }

    public static void unusedWebSource() {
    }
}
