package com.melnevex.tunwalai.android.data.repository;

/**
 * The signed-in user as the rest of the app needs it.
 */
public interface UserRepository {

    /**
     * The user's numeric melnevex id; -1 when no user is signed in.
     */
    int getMelnevexNumericId();

    boolean isAuthorized();

    /**
     * The refresh token of the session; empty without one.
     */
    String getRefreshToken();
}
