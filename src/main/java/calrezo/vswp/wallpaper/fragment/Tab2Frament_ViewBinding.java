/*
 * Binds the top bar and grid fields, and routes taps on the four menu buttons through debounced
 * listeners to onClick, which stores the view for use after the ad.
 */
package calrezo.vswp.wallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.vswp.wallpaper.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(final Tab2Frament target, View view) {
        // The fields are assigned before any listener is set. findRequiredViewAsType fails if an
        // id is absent or the view has another type.
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        // All four buttons share one handler, and onAdClosed tells them apart by view id, so each
        // id bound here needs a case there to open anything.
        Utils.findRequiredView(view, R.id.menu1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.menu2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.menu3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.menu4, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Leaves the fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}
