// Stand-in for the Tenor Android core GifsResponse (not served).
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.util.ArrayList;
import java.util.List;

public class GifsResponse {
    private List<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }
}
