/*
 * Carries a reply's time, id, message, commenter and a mock flag, and can be passed through a
 * Parcel. writeToParcel and the private Parcel constructor must keep the same field order, because
 * values are read back by position.
 */
package com.melnevex.shared.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyCommentModel implements Parcelable {
    private String datetime;
    private String id;
    private String message;
    private CommenterModel commenter;
    private boolean isMockContent;

    public ReplyCommentModel() {
    }

    /**
     * Builds an instance with only the mock flag set; every other field stays null.
     */
    public ReplyCommentModel(boolean isMockContent) {
        setMockContent(isMockContent);
    }

    public String getDatetime() {
        return datetime;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Never returns null: a missing commenter is created empty on the first call and kept, so
     * later calls get the same object.
     */
    public CommenterModel getCommenter() {
        if (commenter == null) {
            commenter = new CommenterModel();
        }
        return commenter;
    }

    public void setMockContent(boolean mockContent) {
        isMockContent = mockContent;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommenter(CommenterModel commenter) {
        this.commenter = commenter;
    }

    public boolean isMockContent() {
        return isMockContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the commenter field directly rather than through getCommenter, so a null
        // commenter is still null after unparceling.
        dest.writeString(this.datetime);
        dest.writeString(this.id);
        dest.writeString(this.message);
        dest.writeParcelable(this.commenter, flags);
        // The boolean is stored as one byte, 1 or 0, and read back as byte != 0.
        dest.writeByte(this.isMockContent ? (byte) 1 : (byte) 0);
    }

    private ReplyCommentModel(Parcel in) {
        this.datetime = in.readString();
        this.id = in.readString();
        this.message = in.readString();
        // CommenterModel's class loader lets readParcelable build the nested object.
        this.commenter = in.readParcelable(CommenterModel.class.getClassLoader());
        this.isMockContent = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReplyCommentModel> CREATOR = new Parcelable.Creator<ReplyCommentModel>() {
        @Override
        public ReplyCommentModel createFromParcel(Parcel source) {
            return new ReplyCommentModel(source);
        }

        @Override
        public ReplyCommentModel[] newArray(int size) {
            return new ReplyCommentModel[size];
        }
    };
}
