/*
 * Attaches debounced click listeners to the three settings rows; each one forwards the tapped view
 * to viewClick, which branches on its id.
 */
package calrezo.vswp.wallpaper.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrezo.vswp.wallpaper.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        // DebouncingOnClickListener drops taps that follow too closely after an accepted one, so a
        // rapid double tap starts only one screen. findRequiredView fails when the layout lacks
        // the id.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
