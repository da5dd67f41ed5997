/*
 * Sends screen views and category/action events to Firebase Analytics through one shared instance.
 * Both logging methods return early on a null context and fetch the FirebaseAnalytics instance for
 * that context on each call. tagScreenAnalytic logs the standard screen_view event.
 * tagEventAnalytics builds the event name from the category through toEventName and sends the
 * category and action as parameters. The SCREEN_NAME and EVENT_NAME enums hold the display strings
 * and category/action pairs to pass in.
 */
package com.melnevex.tunwalai.android.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen views and events for Google Analytics (Firebase Analytics). One shared instance:
 * {@code GATrackingController.getInstant()}.
 */
public class GATrackingController {

    /**
     * The instance is reachable both through this public field and through getInstant().
     */
    public static final GATrackingController instant = new GATrackingController();

    private GATrackingController() {
    }

    public static GATrackingController getInstant() {
        return instant;
    }

    /**
     * Logs a screen view; nothing without a context.
     */
    public void tagScreenAnalytic(Context context, String screenName) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The screen name goes into Firebase's standard screen_name parameter of screen_view. A
        // null screenName is stored as null.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Logs an event of a category with its action; nothing without a context.
     */
    public void tagEventAnalytics(Context context, String category, String action) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The raw category and action are kept as parameters, so the original spelling is still
        // there after the event name has been normalised.
        bundle.putString("category", category);
        bundle.putString("action", action);
        // Events of the same category share one event name and differ only in the action
        // parameter. For example, "Ebook" with "purchase" and "Ebook" with "see_all" are both
        // logged as "ebook".
        FirebaseAnalytics.getInstance(context).logEvent(toEventName(category), bundle);
    }

    /**
     * Firebase event names take letters, digits and underscores only, at most 40 of them.
     */
    private static String toEventName(String category) {
        // Text is trimmed and lower-cased, and each run of characters outside a–z, 0–9 and _
        // becomes one underscore. For example, "My Lib" gives "my_lib" and "Ebook!!" gives
        // "ebook_". A null category becomes "event".
        String name = category == null ? "event" : category.trim().toLowerCase().replaceAll("[^a-z0-9_]+", "_");
        // After the replacement only a–z can pass isLetter here. So "" gives "event_", "1st" gives
        // "event_1st", and "_x" gives "event__x".
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            name = "event_" + name;
        }
        // The length cap is applied after the prefix, so a long name that got "event_" loses
        // characters from its end.
        return name.length() > 40 ? name.substring(0, 40) : name;
    }

    /**
     * Each constant carries the display string of a screen. For example, MY_LIB holds "My Lib".
     */
    public enum SCREEN_NAME {
        BLOG("Blog"),
        CATEGORY("Category"),
        COIN_EXCHANGE_VIP("Coin Exchange Vip"),
        COIN_HISTORY("Coin History"),
        COMMENT_ACTIVITY("Comment Activity"),
        COUPON("Coupon"),
        CREATE_EBOOK("Create Ebook"),
        EBOOK_CATEGORIES("Ebook Categories"),
        EBOOK_CATEGORY("Ebook Category"),
        EBOOK_DETAIL("Ebook Detail"),
        EDIT_EBOOK_DETAIL("Edit Ebook Detail"),
        EDIT_PROFILE("Edit Profile"),
        FORGET_PASSWORD("Forget Password"),
        GOLDEN_WRITER("Golden Writer"),
        IMPORT_EBOOK("Import Ebook"),
        LOCK_SCREEN("Lock Screen"),
        LOGIN("Login"),
        MISSON_EVENT_VIEW("Misson Event View"),
        MYSTORY("Mystory"),
        MY_COIN("My Coin"),
        MY_LIB("My Lib"),
        NOVEL_RECOMMEND("Novel Recommend"),
        PINTO_DESC("Pinto Desc"),
        PREVIEW_EBOOK("Preview Ebook"),
        PROFILE_ACTIVITY("Profile Activity"),
        PROMOTION_EBOOK("Promotion Ebook"),
        PUBLISH_EBOOK("Publish Ebook"),
        PURCHASE_HISTORY("Purchase History"),
        READER_EBOOK("Reader Ebook"),
        READER_SAMPLE_EBOOK("Reader Sample Ebook"),
        REGISTER_SUPPORT_WRITER("Register Support Writer"),
        REPORT_COMIC("Report Comic"),
        REPORT_EBOOK("Report Ebook"),
        REPORT_STORY("Report Story"),
        RESTORE_PURCHASE("Restore Purchase"),
        REVENUE("Revenue"),
        REVIEW_EBOOK("Review Ebook"),
        SEARCH("Search"),
        SEE_ALL_TOP_WRITER_COIN("See All Top Writer Coin"),
        SELECT_PAYMENT("Select Payment"),
        SETTING("Setting"),
        SIGNIN("Signin"),
        SIGNUP("Signup"),
        TOC_NOVEL("Toc Novel"),
        TOP_CHART_CATEGORY("Top Chart Category"),
        TOP_CHART_MOST_VIEW("Top Chart Most View"),
        TUN_WRAPPED("Tun Wrapped"),
        USER_FOLLOWER("User Follower"),
        USER_FOLLOWING("User Following"),
        VERIFY_EMAIL("Verify Email"),
        WHEEL_HUNZA("Wheel Hunza"),
        WISHLIST("Wishlist"),
        WRITER_EBOOK("Writer Ebook"),
        WRITER_PROFILE("Writer Profile"),
        WRITER_REPORT("Writer Report"),
        WRITER_STORY("Writer Story");

        private final String screenName;

        SCREEN_NAME(String screenName) {
            this.screenName = screenName;
        }

        public String getScreenName() {
            return screenName;
        }
    }

    /**
     * Each constant pairs a category with an action. Given to tagEventAnalytics, PURCHASE_STORY
     * would be logged as event "story" with action "purchase". Several constants share "Story" or
     * "Ebook", so they share one event name.
     */
    public enum EVENT_NAME {
        ADD_TO_MY_LIB("Library", "add_to_my_library"),
        ADD_TO_WISHLIST_EBOOK("Ebook", "add_to_wishlist"),
        EBOOK_SEE_ALL("Ebook", "see_all"),
        PURCHASE_EBOOK("Ebook", "purchase"),
        PURCHASE_STORY("Story", "purchase"),
        READ_NOVEL("Story", "read_novel"),
        READ_NOVEL_TAP("Story", "read_novel_tap"),
        START_TO_READ("Story", "start_to_read"),
        STORY_SEE_ALL("Story", "see_all"),
        TRY_READ_EBOOK("Ebook", "try_read");

        private final String categoryName;
        private final String eventName;

        EVENT_NAME(String categoryName, String eventName) {
            this.categoryName = categoryName;
            this.eventName = eventName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
