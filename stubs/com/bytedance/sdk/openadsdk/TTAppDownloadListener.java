// Plain stand-in for the ad SDK interface TTAppDownloadListener (not the real SDK).
package com.bytedance.sdk.openadsdk;

/**
 * Progress of an app download started by an ad; the stand-in never downloads.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
