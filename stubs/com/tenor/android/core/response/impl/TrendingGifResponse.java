// Stand-in for the Tenor Android core TrendingGifResponse (not served).
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.util.ArrayList;
import java.util.List;

public class TrendingGifResponse {
    private List<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }
}
