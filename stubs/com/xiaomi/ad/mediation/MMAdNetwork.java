/*
 * Stand-in for the ad network's servers (not the real ones): what the network answers for each tag
 * id, put here by the example or a test. A tag id with no answer gets a no-fill error. Answers
 * come later, on the main thread, as a network's would.
 */
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class MMAdNetwork {
    public static final int ERROR_NO_FILL = 204;
    public static final int ERROR_RENDER = 301;
    private static final Map<String, Object> answers = new HashMap<>();

    /**
     * The answer for a tag id: the ad or list of ads it loads, or an MMAdError.
     */
    public static void answer(String tagId, Object adsOrError) {
        answers.put(tagId, adsOrError);
    }

    public static Object answerFor(String tagId) {
        Object answer = answers.get(tagId);
        return answer != null ? answer : new MMAdError(ERROR_NO_FILL, "", "no fill for " + tagId);
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
