/*
 * Builds the ad SDK's dislike dialog by hand as a vertical column of text rows, one per filter
 * word of the given DislikeInfo. A tap on a row passes that row's word to the item listener, if
 * one is set, and always closes the dialog. Listeners are set after construction, because the rows
 * look the field up only when tapped.
 */
package calrezo.vswp.wallpaper.ad;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Lists an ad's dislike reasons, one row each; picking one reports it and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private OnItemClickListener onItemClickListener;
    private DislikeListener dislikeListener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels for this screen's density, for example 48 px at density 3, and
        // used on all four sides of each row.
        int padding = QMUIDisplayHelper.dp2px(context, 16);
        // Rows follow the order of the SDK's filter words; with no words the dialog shows an empty
        // column.
        for (FilterWord word : dislikeInfo.getFilterWords()) {
            TextView row = new TextView(context);
            row.setText(word.getName());
            row.setPadding(padding, padding, padding, padding);
            // Each lambda captures its own word. The listener field is read at tap time, so a
            // listener set after construction still receives the word.
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(word);
                }
                // Runs whether or not a listener is set, so a tap always closes the dialog.
                dismiss();
            });
            content.addView(row);
        }
        setContentView(content);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDislikeListener(DislikeListener listener) {
        this.dislikeListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(FilterWord filterWord);
    }

    /**
     * Declares no callbacks yet, so an empty implementation is complete.
     */
    public interface DislikeListener {
    }
}
