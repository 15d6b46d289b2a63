/*
 * Settings screen whose rows open the feedback screen or one of two policy pages; the click wiring
 * comes from the matching binding class.
 */
package calrezo.vswp.wallpaper.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.activty.FeedbackActivity;
import calrezo.vswp.wallpaper.activty.PrivacyActivity;
import calrezo.vswp.wallpaper.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @OnClick
    public void viewClick(View view) {
        int type;
        // Feedback starts its own activity and returns. The two policy rows only pick a type, 1
        // for the policy and 0 for privacy, and then share the PrivacyActivity call below. Any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                return;
            case R.id.policy:
                type = 1;
                break;
            case R.id.layoutPrivacy:
                type = 0;
                break;
            default:
                return;
        }
        PrivacyActivity.start(getContext(), type);
    }
}
