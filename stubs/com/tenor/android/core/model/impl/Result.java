// Stand-in for the Tenor Android core Result model (not served): one GIF with its media formats.
package com.tenor.android.core.model.impl;

import java.util.ArrayList;
import java.util.List;

public class Result implements java.io.Serializable {
    private List<MediaCollection> media = new ArrayList<>();

    public List<MediaCollection> getMedias() {
        return media;
    }
}
