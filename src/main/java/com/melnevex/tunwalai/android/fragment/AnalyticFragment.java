/*
 * Reports a Google Analytics screen view and writes a Crashlytics log line each time a subclass
 * fragment starts, using the screen name the subclass supplies.
 */
package com.melnevex.tunwalai.android.fragment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnevex.tunwalai.android.R;

public abstract class AnalyticFragment extends BaseFragment {
    private Tracker mTracker;

    @Override
    public void onStart() {

        super.onStart();
        tagScreenAnalytic();
        FirebaseCrashlytics.getInstance().log("Fragment : " + getScreenName());
    }

    public abstract String getScreenName();

    private void tagScreenAnalytic() {
        Tracker tracker = getTracker();
        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds the tracker from the app_tracker configuration on first use and reuses it on later
     * starts; it is synchronized so concurrent callers get one shared instance.
     */
    private synchronized Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
            mTracker = analytics.newTracker(R.xml.app_tracker);
        }
        return mTracker;
    }

}
