/*
 * Hosts one child fragment inside a container layout and lets subclasses swap, stack and pop
 * children. The root view is inflated once and cached, and the first onActivityCreated places the
 * fragment from getFragment without a back-stack entry. Each navigation method looks up the
 * container, skips the transaction if it is missing, and commits synchronously through the child
 * fragment manager.
 */
package com.melnevex.tunwalai.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnevex.tunwalai.android.R;

public abstract class BaseContainerFragment extends BaseFragment {
    /**
     * Ensures the initial child is placed only once, even when onActivityCreated runs again for
     * the cached view.
     */
    boolean mIsViewInited;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view from the first call, which is why the initial child is not placed
        // again.
        if (mRootView != null) return mRootView;
        mRootView = inflater.inflate(R.layout.fragment_container, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsViewInited) {
            mIsViewInited = true;
            initView();
        }
    }

    private void initView() {
        replaceFragment(getFragment(), false);
    }

    private void replaceFragment(Fragment fragment, boolean isAddToBackStack) {
        ViewGroup fragmentContainerView = getFragmentContainer();
        if (fragmentContainerView == null) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.replace(fragmentContainerView.getId(), fragment);
        transaction.commit();
        // Executing pending transactions at once means the new child is attached when this method
        // returns, so callers can act on it immediately.
        getChildFragmentManager().executePendingTransactions();
    }

    public void replaceFragmentWithAnimation(Fragment fragment, boolean isAddToBackStack) {
        ViewGroup fragmentContainerView = getFragmentContainer();
        if (fragmentContainerView == null) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isAddToBackStack) transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out, R.anim.anim_fade_in, R.anim.anim_fade_out);

        transaction.replace(fragmentContainerView.getId(), fragment);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    public void addFragmentWithAnimation(Fragment fragment) {
        ViewGroup fragmentContainerView = getFragmentContainer();
        if (fragmentContainerView == null) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out, R.anim.anim_fade_in, R.anim.anim_fade_out);

        // Adds on top of the current child instead of replacing it and always records a back-stack
        // entry, so popFragment can return to the previous child.
        transaction.add(fragmentContainerView.getId(), fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    @Nullable
    private ViewGroup getFragmentContainer() {
        // Yields null when the view is not created yet, the container id is absent, or it is not a
        // ViewGroup; that case is logged and reported as a non-fatal exception, and any error from
        // Crashlytics itself is swallowed.
        View container = mRootView != null ? mRootView.findViewById(R.id.fragmentContainer) : null;
        if (container instanceof ViewGroup) {
            return (ViewGroup) container;
        }

        String message = "Invalid fragment container at BaseContainerFragment, actual=" + (container != null ? container.getClass().getName() : "null") + ", fragment=" + getClass().getName();
        try {
            FirebaseCrashlytics.getInstance().log(message);
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(message));
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Returns true when a child back-stack entry existed and a pop was scheduled, false on an
     * empty stack so the caller can handle back itself.
     */
    public boolean popFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    public abstract Fragment getFragment();
}
