// Stand-in for the Tenor Android core Media model (not served): one rendition of a GIF.
package com.tenor.android.core.model.impl;

public class Media implements java.io.Serializable {
    private String url;
    private int width;
    private int height;

    public String getUrl() { return url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
