/*
 * Holds a list of library video models; the getter returns a fresh copy, so callers' changes leave
 * it untouched.
 */
package com.melnevex.shared.models.v2.library;

import java.util.ArrayList;

public class ListLibraryVideoModel {
    private ArrayList<LibraryVideoModel> items;

    public ArrayList<LibraryVideoModel> getItems() {
        return new ArrayList<LibraryVideoModel>(items);
    }
}
