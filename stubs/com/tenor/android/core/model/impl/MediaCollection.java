// Stand-in for the Tenor Android core MediaCollection (not served): the media of one GIF keyed by
// format name ("GIF_TINY", ...); Kotlin callers index it as collection["GIF_TINY"].
package com.tenor.android.core.model.impl;

import java.util.HashMap;
import java.util.Map;

public class MediaCollection implements java.io.Serializable {
    private final Map<String, Media> formats = new HashMap<>();

    public Media get(String type) {
        return formats.get(type);
    }
}
