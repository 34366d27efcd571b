// Stand-in for Play Asset Delivery's AssetPackState (Play Core): one pack's download state.
package com.google.android.play.core.assetpacks;

public class AssetPackState {
    private final String name;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    /** Share of the pack already in place, 0 to 100. */
    public int transferProgressPercentage() {
        // Computed here from the downloaded bytes (50 of 200 gives 25, a zero total gives 0), not
        // from the library's separate transfer step.
        return totalBytesToDownload > 0 ? (int) (bytesDownloaded * 100 / totalBytesToDownload) : 0;
    }
}
