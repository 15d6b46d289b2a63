// Stand-in for LitePal's org.litepal.LitePal (not the real library): only initialize(Context).
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context sContext;

    /**
     * Keeps the context; no database is opened.
     */
    public static void initialize(Context context) {
        sContext = context;
    }
}
