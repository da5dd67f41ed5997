/*
 * Holds two shared argument-key constants for comment-related fragments and has no behavior.
 */
package com.melnevex.tunwalai.android.fragment;

public class BaseCommentFragment {
    public static final String KEY_COMMENT_TYPE = "key_comment_type";
    public static final String KEY_FORCE_NIGHT_MODE = "key_force_night_mode";
}
