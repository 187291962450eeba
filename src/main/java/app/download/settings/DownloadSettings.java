package app.download.settings;

/**
 * Settings of one download. None are set for any download yet, so every key reads as the
 * caller's default.
 */
public class DownloadSettings {

    /**
     * Each call gives a new instance, and the id is not stored.
     */
    public static DownloadSettings forId(int downloadId) {
        return new DownloadSettings();
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
