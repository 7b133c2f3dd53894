package com.melrador.base;

import androidx.fragment.app.Fragment;

import com.melrador.util.EventUtils;

/**
 * Base of the app's tabs: the double-tap guard and the loading dialog of the hosting screen.
 */
public class BaseFragment extends Fragment {

    /** True when this tap follows the previous one too closely to count. */
    protected boolean isFastDoubleClick() {
        return EventUtils.isFastDoubleClick();
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }
}
