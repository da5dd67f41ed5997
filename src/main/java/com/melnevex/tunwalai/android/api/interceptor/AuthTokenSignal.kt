/*
 * Lets threads that need an access token block until another thread reports that the token is
 * stored, using one monitor object for both wait and notify. waitForToken checks UserStorage under
 * the lock and waits at most 10 seconds. notifyTokenReady wakes every waiter, and each then only
 * logs whether the token is present.
 */
package com.melnevex.tunwalai.android.api.interceptor

import android.util.Log
import com.melnevex.tunwalai.android.utils.UserStorage

object AuthTokenSignal {
    private val lock = Object()

    /** สั่งให้ thread รอจนกว่าจะมี token *หรือ* หมดเวลา 10 วินาที */
    fun waitForToken() {
        synchronized(lock) {
            // The check runs inside the synchronized block, so a notifyTokenReady cannot slip in
            // between the check and the wait, as long as the token is stored before
            // notifyTokenReady is called.
            if (UserStorage.accessToken.isNullOrEmpty()) {
                try {
                    Log.d("AuthTokenSignal", "Token not ready, waiting...")
                    // Returns after a notify, after 10,000 ms, or spuriously. There is no loop, so
                    // the thread goes on in every case.
                    lock.wait(10_000)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag that wait cleared, so code further up can still
                    // see it.
                    Thread.currentThread().interrupt()
                    Log.e("AuthTokenSignal", "Waiting was interrupted.", e)
                }
            }
            // Only logs the outcome; the caller proceeds whether or not a token arrived.
            if (UserStorage.accessToken.isNullOrEmpty()) {
                Log.e("AuthTokenSignal", "Woke up but token is still null after timeout.")
            } else {
                Log.d("AuthTokenSignal", "Token is ready, proceeding.")
            }
        }
    }

    /** ปลุกทุก thread ที่รอ token อยู่ */
    fun notifyTokenReady() {
        synchronized(lock) {
            Log.d("AuthTokenSignal", "Notifying all waiters that token is ready.")
            lock.notifyAll()
        }
    }
}
