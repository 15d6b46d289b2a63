// Stand-in for QMUI's com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager (not the real library):
// only init(Application). The real one tracks the activity stack for QMUI's swipe-back screens,
// which this app does not use, so there is nothing to track.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
