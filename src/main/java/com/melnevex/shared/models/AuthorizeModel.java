package com.melnevex.shared.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in session: the bearer token sent with every request, the token that renews it, and
 * the member's numeric id. Saved with the user info and replaced when the token is refreshed.
 */
public class AuthorizeModel {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("melnevexNumericId")
    private String melnevexNumericId;

    /** Never null: a missing token reads as "" so callers can test its length. */
    @NonNull
    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    @Nullable
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(@Nullable String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Nullable
    public String getMelnevexNumericId() {
        return melnevexNumericId;
    }

    public void setMelnevexNumericId(@Nullable String melnevexNumericId) {
        this.melnevexNumericId = melnevexNumericId;
    }
}
