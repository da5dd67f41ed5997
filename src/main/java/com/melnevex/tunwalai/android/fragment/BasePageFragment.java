/*
 * Declares the initialization steps page fragments must implement, with no-op defaults for refresh
 * and clearing, and a scroll check that reports false.
 */
package com.melnevex.tunwalai.android.fragment;

public abstract class BasePageFragment extends BaseFragment {
    public abstract void initView();

    public abstract void initValue();

    public abstract void initServices();

    public void refresh() {
    }

    public void clearInfo() {

    }

    public boolean canScrollVertically(int direction) {
        return false;
    }
}
