/*
 * A story record that Gson fills from keys of the same names. It holds the writer, the chat
 * characters, the coin total and flags for the story's state, with setters for the id, title,
 * writer and totals.
 */
package com.melnevex.lib.chatnovel.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.model.CharacterChat;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryInfo implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("writerId")
    public int writerId;

    @SerializedName("writerName")
    public String writerName;

    @SerializedName("updatedAt")
    public String updatedAt;

    /**
     * Starts as an empty list, so it stays non-null when the `characters` key is absent.
     */
    @SerializedName("characters")
    public ArrayList<CharacterChat> characters = new ArrayList<>();

    /**
     * A `long`, so coin totals beyond the `int` range still fit.
     */
    @SerializedName("totalCoin")
    public long totalCoin;

    /**
     * A primitive, so it defaults to false even without the initializer, unlike the boxed flags
     * below.
     */
    @SerializedName("isEnd")
    public boolean isEnd = false;

    /**
     * A boxed `Boolean`, so it becomes null if the JSON sends an explicit null; callers that unbox
     * it must allow for that.
     */
    @SerializedName("isChat")
    public Boolean isChat = true;

    @SerializedName("isNovel")
    public Boolean isNovel = false;

    public String getId() {
        return id;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWriterId(int writerId) {
        this.writerId = writerId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }
}
