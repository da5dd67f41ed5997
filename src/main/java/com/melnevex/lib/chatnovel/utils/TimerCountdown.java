/*
 * Repeating timer on an Android Handler. startCountDown posts a runnable that, while isStarted is
 * true, calls the callback with true and 0 and then reposts itself after mDelay. stopCountDown
 * clears the flag and removes pending posts, which ends the loop.
 */
package com.melnevex.lib.chatnovel.utils;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.melnevex.lib.chatnovel.interfaceclass.OperationCallback;

public class TimerCountdown {

    public long mDelay;
    public Handler timerTask;
    @NonNull
    public final OperationCallback<Boolean> mCallback;

    public boolean isStarted;

    public boolean isCountDown() {
        return isStarted;
    }

    public TimerCountdown(long duration, @NonNull OperationCallback<Boolean> callback) {
        isStarted = false;
        mDelay = duration;
        mCallback = callback;
        // The no-argument Handler binds to the constructing thread's Looper, so construct this on
        // a thread that has one; callbacks run on that thread.
        timerTask = new Handler();
    }

    public void startCountDown() {
        isStarted = true;
        startInternal();
    }

    public final void startInternal() {
        timerTask.postDelayed(mRunnable, mDelay);
    }

    public Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (isStarted) {
                if (mCallback != null) {
                    mCallback.onFinished(true, 0);
                }
                startInternal();
            }
        }
    };

    public void stopCountDown() {
        isStarted = false;
        timerTask.removeCallbacks(mRunnable);
    }

    public void updateNewDuration(long duration) {
        // Only affects the next repost; a run that is already posted keeps its old delay.
        mDelay = duration;
    }
}
