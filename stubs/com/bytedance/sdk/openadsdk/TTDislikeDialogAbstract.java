// Plain stand-in for the ad SDK class TTDislikeDialogAbstract (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of an app-made dislike dialog; the app builds its content.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
