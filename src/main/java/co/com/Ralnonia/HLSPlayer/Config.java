/*
 * Holds the settings ExoMediaPlayer reads when it builds a media source. applicationId goes into
 * the user agent, and cache together with a non-empty cachePath turns on a disk cache. The
 * ErrorReporter is only stored and handed back here.
 */
package co.com.Ralnonia.HLSPlayer;

public class Config {
    /**
     * Starts empty, so the user agent has an application part even if this is never set.
     */
    private String applicationId = "";
    private ErrorReporter errorReporter;
    private boolean cache;
    private String cachePath;

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setErrorReporter(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getCachePath() {
        return cachePath;
    }
}
