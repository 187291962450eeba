package app.download.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of one download; a key it has no value for reads as the caller's default.
 */
public class DownloadSettings {
    private static final Map<Integer, DownloadSettings> settingsById = new ConcurrentHashMap<>();

    private final Map<String, Integer> ints = new ConcurrentHashMap<>();

    public static DownloadSettings forId(int downloadId) {
        return settingsById.computeIfAbsent(downloadId, id -> new DownloadSettings());
    }

    public int getInt(String key, int defaultValue) {
        return ints.getOrDefault(key, defaultValue);
    }
}
