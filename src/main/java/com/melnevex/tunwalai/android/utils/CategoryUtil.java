/*
 * Lazily created singleton that maps numeric category ids to localised names read from string
 * resources. init must run before any lookup; until then the map is empty, so the id and name
 * checks return false and getStringLocalName returns null. The ids are sparse: 8 and 13 to 19 have
 * no entry.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;
import android.util.SparseArray;

import com.melnevex.tunwalai.android.R;

public class CategoryUtil {
    private static CategoryUtil instance;
    private SparseArray<String> localCategoryList = new SparseArray<>();

    /**
     * Created on first use with no synchronisation.
     */
    public static CategoryUtil getInstance() {
        if (instance == null) {
            instance = new CategoryUtil();
        }
        return instance;
    }

    public boolean isLocalCategoryById(int category) {
        // SparseArray.indexOfKey is negative for an absent key.
        return localCategoryList.indexOfKey(category) >= 0;
    }


    public String getStringLocalName(int id) {
        return localCategoryList.get(id);
    }

    /**
     * Linear scan that needs an exact, case-sensitive match against the localised names.
     */
    public boolean isLocalCategoryByName(String categoryName) {
        for (int i = 0; i < localCategoryList.size(); i++) {
            if (localCategoryList.valueAt(i).equals(categoryName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calling init again overwrites the same keys, for example with names re-read after a locale
     * change.
     */
    public void init(Context context) {

        localCategoryList.put(0, context.getString(R.string.text_all_category));
        localCategoryList.put(1, context.getString(R.string.text_category_like));
        localCategoryList.put(2, context.getString(R.string.text_category_bestseller));
        localCategoryList.put(3, context.getString(R.string.text_category_vampire));
        localCategoryList.put(4, context.getString(R.string.text_category_werewolf));
        localCategoryList.put(5, context.getString(R.string.text_category_supernatural));
        localCategoryList.put(6, context.getString(R.string.text_category_school));
        localCategoryList.put(7, context.getString(R.string.text_category_moneybend));
        localCategoryList.put(9, context.getString(R.string.text_category_evil));
        localCategoryList.put(10, context.getString(R.string.text_category_vampirelover));
        localCategoryList.put(11, context.getString(R.string.text_category_monster));
        localCategoryList.put(12, context.getString(R.string.text_category_werewolflover));
        localCategoryList.put(20, context.getString(R.string.text_category_bismens));
        localCategoryList.put(21, context.getString(R.string.text_category_shoujo));
        localCategoryList.put(22, context.getString(R.string.text_category_isekai));

    }
}
