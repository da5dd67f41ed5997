/*
 * Keeps the reading-history chapter list as a JSON string in shared preferences, under a key
 * scoped to the current user's profile id, through one lazily created instance. Reading returns an
 * empty list when nothing is stored or no context can be found. Clearing writes an empty list and
 * posts a SaveHistoryChapterList event carrying the write result on EventBus. Removing a single
 * chapter does nothing and returns false.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnevex.shared.models.HistoryChapterModel;
import com.melnevex.shared.models.exception.TunwalaiErrorException;
import com.melnevex.tunwalai.android.event.SaveHistoryChapterList;
import com.melnevex.tunwalai.android.manager.Contextor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyHistoryChapterUtil {
    private final String mHistoryChapterKey = "_historyChapter";
    private static MyHistoryChapterUtil mInstance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static MyHistoryChapterUtil getInstance() {
        if (mInstance == null) {
            mInstance = new MyHistoryChapterUtil();
        }

        return mInstance;
    }

    private MyHistoryChapterUtil() {
    }

    public List<HistoryChapterModel> getHistoryChapterModels(@NonNull Context context) {

        // A missing caller context is reported as a non-fatal exception, and the app-wide context
        // from Contextor is used instead.
        if (context == null) {
            FirebaseCrashlytics.getInstance().recordException(new TunwalaiErrorException("Activity context == null", null));
            context = Contextor.getInstance().getContext();
        }

        if (context == null) {
            FirebaseCrashlytics.getInstance().recordException(new TunwalaiErrorException("Application context == null", null));
            return new ArrayList<HistoryChapterModel>();
        }

        // The stored JSON is read under the per-user key. When nothing was saved, Gson yields
        // null, which the check below turns into an empty list.
        String dataJSONs = Util.getSharedPreferences(context, getKey());
        // The TypeToken keeps the generic element type, so Gson builds HistoryChapterModel objects
        // rather than generic maps.
        Type type = new TypeToken<List<HistoryChapterModel>>() {
        }.getType();
        List<HistoryChapterModel> historyChapterList = new Gson().fromJson(dataJSONs, type);

        if (historyChapterList == null) {
            historyChapterList = new ArrayList<>();
        }

        return historyChapterList;
    }


    private boolean saveHistoryChapterList(Context context, List<HistoryChapterModel> historyChapterList) {

        String dataJSON = new Gson().toJson(historyChapterList);
        boolean status = Util.saveSharedPreferences(context, dataJSON, getKey());

        // The event is posted whether the write succeeded or not, and its status tells listeners
        // which.
        SaveHistoryChapterList event = new SaveHistoryChapterList(status);
        EventBus.getDefault().post(event);
        return status;
    }

    @Deprecated
    public boolean removeHistoryChapter(Context context, String chapterId) {
        // Does nothing and always reports false.
        return false;
    }

    public boolean removeAllHistoryChapter(Context context) {
        List<HistoryChapterModel> historyChapterList = new ArrayList<>();
        return saveHistoryChapterList(context, historyChapterList);
    }

    private String getKey() {
        String id = "";
        try {
            // Any exception along this chain, for example no user info, leaves the id empty. The
            // key is then the bare suffix. With id "42" the key is "42_historyChapter".
            id = AppConfig.getInstance().getUserInfoModel().getUserProfileModel().getId();
        } catch (Exception e) {

        }
        return id + mHistoryChapterKey;
    }

}
