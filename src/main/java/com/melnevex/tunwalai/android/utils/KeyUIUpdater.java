/*
 * Process-wide singleton that runs one countdown to the next available key and pushes its state to
 * registered listeners. start reads the remaining time, coin balance and video tickets from a
 * KeyInfoSource and cancels any running timer, notifying listeners with onFinish. It then either
 * reports the key count at once when no wait remains, or starts a CountDownTimer that ticks every
 * 500 ms with a formatted time. activeCount records how many callers started it; stop cancels only
 * when the last one leaves, while forceStop cancels regardless. Each broadcast iterates over a
 * copy of the listener list, so callbacks can register or unregister listeners.
 */
package com.melnevex.tunwalai.android.utils;

import android.os.CountDownTimer;

import com.melnevex.shared.models.KeyInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class KeyUIUpdater {
    private static KeyUIUpdater INSTANCE = new KeyUIUpdater();
    private final List<OnTrickListener> mListTrickListener = new ArrayList<>();
    private CountDownTimer mCountDownTime;
    private int mMyCoin;
    private long mMyVideoTickets;
    private KeyUIUpdater.VipListener mVipListener;

    /**
     * Counts outstanding start calls so that shared users do not stop each other's timer.
     */
    private AtomicInteger activeCount;

    private String mRefreshDisPlayTimmerText;
    private String mRefreshKeyText;

    private KeyUIUpdater() {
        activeCount = new AtomicInteger();
        activeCount.set(0);
    }

    public void setVipListener(VipListener vipListener) {
        INSTANCE.mVipListener = vipListener;
    }

    public void updateVipStatus() {
        if (INSTANCE.mVipListener != null) {
            INSTANCE.mVipListener.updateVipStatus();
        }
    }

    public static KeyUIUpdater getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new KeyUIUpdater();
        }
        return INSTANCE;
    }

    public void addOnTrickListener(OnTrickListener tricker) {
        INSTANCE.mListTrickListener.add(tricker);
    }

    public void removeOnTrickListener(OnTrickListener tricker) {
        this.mListTrickListener.remove(tricker);
    }

    /**
     * Every call must be matched by a stop, otherwise the count never returns to zero and stop
     * never cancels the timer.
     */
    public void start(KeyInfoSource keySouce) {
        activeCount.getAndIncrement();
        setUpTimeInstance(keySouce);
    }

    private void setUpTimeInstance(final KeyInfoSource keySouce) {
        long timeToGetKeyInMillis = keySouce.getKeyInfoModel().getTimeToGetKeyRemaining();
        setMyCoin(keySouce.getBalanceCoin());
        setMyVideoTickets(keySouce.getVideoTickets());
        // The timer is replaced, not restarted, and listeners get onFinish for the old one before
        // the new state is set up.
        if (INSTANCE.mCountDownTime != null) {
            INSTANCE.mCountDownTime.cancel();
            //Load listener
            List<OnTrickListener> listener = new ArrayList<>(INSTANCE.mListTrickListener);
            for (OnTrickListener trickListener : listener) {
                trickListener.onFinish();
            }
        }
        // Only exactly zero takes this immediate path, which reports the key count with empty
        // timer text plus the current coins.
        if (timeToGetKeyInMillis == 0) {
            List<OnTrickListener> listener = new ArrayList<>(INSTANCE.mListTrickListener);
            mRefreshKeyText = String.valueOf(keySouce.getKeyInfoModel().getKeyRemain());
            mRefreshDisPlayTimmerText = "";
            for (OnTrickListener trickListener : listener) {
                trickListener.onRefreshDisPlayText(mRefreshKeyText, mRefreshDisPlayTimmerText);
                trickListener.onRefreshCoin(INSTANCE.mMyCoin);
                trickListener.onFinish();
            }
            return;
        }
        final DecimalFormat mFormat = new DecimalFormat("00");
        INSTANCE.mCountDownTime = new CountDownTimer(timeToGetKeyInMillis, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,400 ms gives 3725 s, then 62 minutes, so hour 1, minute 2 and
                // second 5, formatted as "(1:02:05)". Without hours the text is " (MM:SS)" with a
                // leading space.
                long currentTime = millisUntilFinished / 1000;
                int minute = (int) (currentTime / 60);
                int hour = minute / 60;
                minute %= 60;
                int second = (int) (currentTime % 60);
                //Load listener
                List<OnTrickListener> onTrickListeners = new ArrayList<>(INSTANCE.mListTrickListener);
                for (OnTrickListener onTrickListener : onTrickListeners) {
                    mRefreshKeyText = String.valueOf(keySouce.getKeyInfoModel().getKeyRemain());
                    if (hour == 0) {
                        mRefreshDisPlayTimmerText = " (" + mFormat.format(minute) + ":" + mFormat.format(second) + ")";
                    } else {
                        mRefreshDisPlayTimmerText = "(" + hour + ":" + mFormat.format(minute) + ":" + mFormat.format(second) + ")";
                    }
                    onTrickListener.onRefreshDisPlayText(mRefreshKeyText, mRefreshDisPlayTimmerText);
                }
            }

            @Override
            public void onFinish() {
                //Load listener
                List<OnTrickListener> onTrickListeners = new ArrayList<>(INSTANCE.mListTrickListener);
                for (OnTrickListener onTrickListener : onTrickListeners) {
                    mRefreshKeyText = String.valueOf(keySouce.getKeyInfoModel().getKeyRemain());
                    mRefreshDisPlayTimmerText = "";
                    onTrickListener.onRefreshDisPlayText(mRefreshKeyText, mRefreshDisPlayTimmerText);
                    onTrickListener.onFinish();

                    // Each listener is asked to start a new countdown while keys are not yet full.
                    if (!keySouce.getKeyInfoModel().isKeyFull()) {
                        //call countdown again.
                        onTrickListener.onRecallCountDown();
                    }
                }
                // After every listener has been notified, the balance is refreshed once through
                // MainListener when one is registered.
                if (MainListener.getInstance() != null && MainListener.getInstance().getListener() != null) {
                    MainListener.getInstance().getListener().refreshBalance();
                }
            }
        };
        INSTANCE.mCountDownTime.start();
    }

    /**
     * The compare-and-set loop decrements without ever going below zero, and only the caller that
     * moves the count from 1 to 0 cancels the timer. Example: two starts give 2; the first stop
     * leaves 1 with the timer running, and the second stop cancels it.
     */
    public void stop() {
        int current;
        do {
            current = activeCount.get();
            if (current <= 0) {
                return;
            }
        } while (!activeCount.compareAndSet(current, current - 1));
        if (current == 1) {
            if (INSTANCE.mCountDownTime != null) {
                INSTANCE.mCountDownTime.cancel();
            }
        }
    }

    /**
     * Clears every outstanding start at once, so later stop calls return without doing anything
     * until start is called again.
     */
    public void forceStop() {
        activeCount.set(0);
        if (INSTANCE.mCountDownTime != null) {
            INSTANCE.mCountDownTime.cancel();
        }
    }

    /**
     * Listeners get the new balance immediately, independently of the timer.
     */
    public void setMyCoin(int coin) {
        INSTANCE.mMyCoin = coin;
        List<OnTrickListener> onTrickListeners = new ArrayList<>(INSTANCE.mListTrickListener);
        for (OnTrickListener onTrickListener : onTrickListeners) {
            onTrickListener.onRefreshCoin(INSTANCE.mMyCoin);
        }
    }

    public void setMyVideoTickets(long total) {
        INSTANCE.mMyVideoTickets = total;
    }

    public int getCurrentTotalCoin() {
        return INSTANCE.mMyCoin;
    }

    public long getCurrentVideoTickets() {
        return INSTANCE.mMyVideoTickets;
    }

    public String getRefreshDisPlayTimmerText() {
        return mRefreshDisPlayTimmerText;
    }

    /**
     * Normalises the stored text in place: null, empty, negative or non-numeric values become "0".
     * Example: "-3" is returned as "0".
     */
    public String getRefreshKeyText() {
        if (mRefreshKeyText == null || mRefreshKeyText.isEmpty()) {
            mRefreshKeyText = "0";
        }
        try {
            int mKey = Integer.parseInt(mRefreshKeyText);
            if (mKey < 0) {
                mRefreshKeyText = "0";
            }
        } catch (NumberFormatException e) {
            mRefreshKeyText = "0";
        }
        return mRefreshKeyText;
    }

    public interface VipListener {
        void updateVipStatus();
    }

    /**
     * Of these callbacks this class fires only onRefreshDisPlayText, onRefreshCoin, onFinish and
     * onRecallCountDown.
     */
    public interface OnTrickListener {
        void onRefresh(int pointKey);

        void onRefreshDisPlayText(String currentKeyText, String displayTimmer);

        void onStart(boolean isFisrt);

        void onFinish();

        void onRefreshCoin(int value);

        void onRefreshVideoTickets(long value);

        void onRecallCountDown();
    }

    public interface KeyInfoSource {

        KeyInfoModel getKeyInfoModel();

        int getBalanceCoin();

        long getVideoTickets();
    }
}
