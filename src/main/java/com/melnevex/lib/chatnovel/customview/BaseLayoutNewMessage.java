/*
 * Base for LinearLayout views that show a new-message element. Every constructor runs initView and
 * then initValue, so subclasses build their children before filling them. Both run before the
 * subclass's own field initializers, so inline-assigned subclass fields are not yet set inside
 * them.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class BaseLayoutNewMessage extends LinearLayout {

  public BaseLayoutNewMessage(Context context) {
    super(context);
    initView();
    initValue();
  }

  public BaseLayoutNewMessage(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
    initValue();
  }

  public BaseLayoutNewMessage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
    initValue();
  }

  public abstract void initView();

  public abstract void initValue();

  /**
   * Hiding uses GONE, so the view takes no layout space.
   */
  public void setActive(boolean isShow) {
    if (isShow) {
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }
}
