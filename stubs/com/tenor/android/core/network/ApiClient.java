// Stand-in for the Tenor Android core ApiClient (not served). No request is made: every call
// reports onFailure to its callback on the main thread, as a failed network call would.
package com.tenor.android.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiClient {
    public static ApiClient getInstance(Context context) {
        return new ApiClient();
    }

    public static Map<String, String> getServiceIds(Context context) {
        return new HashMap<>();
    }

    public Call<TrendingGifResponse> getTrending(Map<String, String> serviceIds, int limit, String pos,
                                                 String mediaFilter, String arRange) {
        return new FailedCall<>();
    }

    public Call<GifsResponse> search(Map<String, String> serviceIds, String query, int limit, String pos,
                                     String mediaFilter, String arRange) {
        return new FailedCall<>();
    }

    private static final class FailedCall<T> implements Call<T> {
        private boolean executed;
        private boolean canceled;

        private IOException error() {
            return new IOException("Tenor is not available in this build");
        }

        /**
         * Retrofit throws IllegalStateException when the same call is executed or enqueued a
         * second time, but this stub never checks and fails the same way each time.
         */
        @Override public Response<T> execute() throws IOException {
            executed = true;
            throw error();
        }

        @Override public void enqueue(Callback<T> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(this, error()));
        }

        @Override public boolean isExecuted() { return executed; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public Call<T> clone() { return new FailedCall<>(); }
        @Override public Request request() { return new Request.Builder().url("https://tenor.invalid/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }
}
