/*
 * Page counterpart of the activity base: inflates the layout, binds its views, and only then calls
 * initViews.
 */
package calrezo.vswp.wallpaper.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Page base: inflates getLayoutId, binds the views, then calls initViews.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so the bound fields are already set here.
        initViews();
        return view;
    }
}
