// Stand-in for the app maker's com.quexin.pickmedialib.MediaUtils (not the real library): only
// refreshSystemMedia.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * Scans the file at path into the media store, so galleries see it. The scan runs
     * asynchronously; its result is not reported.
     */
    public static void refreshSystemMedia(Context context, String path) {
        // The application context, so the scan does not hold on to an activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
