package com.melnevex.tunwalai.android.manager;

import android.content.Context;

/**
 * Hands out the application Context to code that has none of its own. The Application sets it
 * once at start with {@code Contextor.getInstance().init(this)}; until then getContext() is null.
 */
public class Contextor {

    public static final Contextor instance = new Contextor();

    private Context context;

    private Contextor() {
    }

    public static Contextor getInstance() {
        return instance;
    }

    /**
     * Keeps the application context of the given one, so an Activity passed here is not held.
     */
    public void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    public Context getContext() {
        return context;
    }
}
