/*
 * Draws the shelf download mark for the current status and keeps a drawn progress value that only
 * the DOWNLOADING ring uses. setProgress either jumps to the clamped value or starts a
 * ValueAnimator from the value drawn right now. At most one animator is held, and it is cancelled
 * by a new setProgress call, by a status change away from DOWNLOADING and by detaching. A
 * cancelled animation never reaches the listener.
 */
package com.melnevex.tunwalai.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melnevex.tunwalai.android.R;

/**
 * The download mark on a shelf ebook. PENDING (not downloaded) shows the download icon, UPDATE
 * (a newer version exists) the update icon, DOWNLOADING a ring filled to the progress, and NORMAL
 * (downloaded and current) nothing. When an animated progress reaches 100 the listener's
 * onAnimationEnd is called.
 */
public class DownloadProgressView extends View {

   public enum Status {
      NORMAL,
      PENDING,
      DOWNLOADING,
      UPDATE
   }

   public interface OnProgressAnimationEndListener {
      void onAnimationEnd();
   }

   private static final int MAX_PROGRESS = 100;
   private static final long ANIMATION_DURATION = 300L;

   @NonNull
   private Status status = Status.NORMAL;
   /** Drawn progress, 0 to 100; animated towards the last value set. */
   private float progress = 0f;
   @Nullable
   private ValueAnimator animator;
   @Nullable
   private OnProgressAnimationEndListener onProgressAnimationEndListener;

   private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final RectF arcBounds = new RectF();
   @Nullable
   private final Drawable downloadIcon;
   @Nullable
   private final Drawable updateIcon;

   public DownloadProgressView(@NonNull Context context) {
      this(context, null);
   }

   public DownloadProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      // Stroke of 2dp in pixels, e.g. 6 px at density 3; both paints use it so the arc covers the
      // track exactly.
      float strokeWidth = 2f * getResources().getDisplayMetrics().density;
      trackPaint.setStyle(Paint.Style.STROKE);
      trackPaint.setStrokeWidth(strokeWidth);
      // ARGB white at low alpha, so the unfilled part of the ring shows faintly under the arc.
      trackPaint.setColor(0x33FFFFFF);
      progressPaint.setStyle(Paint.Style.STROKE);
      progressPaint.setStrokeWidth(strokeWidth);
      progressPaint.setStrokeCap(Paint.Cap.ROUND);
      progressPaint.setColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWhite));
      downloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_download);
      updateIcon = ContextCompat.getDrawable(context, R.drawable.ic_update_version);
   }

   @NonNull
   public Status getStatus() {
      return status;
   }

   public void setStatus(@NonNull Status status) {
      // Setting the current status again returns here, so progress is not reset for it.
      if (this.status == status) return;
      this.status = status;
      // A new download starts from an empty ring.
      if (status != Status.DOWNLOADING) {
         // Cancelling first keeps a running animator from writing progress back after it is
         // zeroed.
         cancelAnimation();
         progress = 0f;
      }
      invalidate();
   }

   /**
    * Sets the progress (clamped to 0..100). With animate the ring grows to it; reaching 100 then
    * calls the listener once the animation ends. Without animate the ring jumps to it.
    */
   public void setProgress(int progress, boolean animate) {
      // Clamps before use, e.g. 150 becomes 100 and -5 becomes 0.
      float target = Math.max(0, Math.min(MAX_PROGRESS, progress));
      // The old animator's own cancelled flag stops it from calling the listener once replaced.
      cancelAnimation();
      if (!animate) {
         this.progress = target;
         invalidate();
         return;
      }
      // Starts from the value drawn now, so a new target continues from mid-animation, e.g. from
      // 40 towards 80, without jumping back.
      ValueAnimator newAnimator = ValueAnimator.ofFloat(this.progress, target);
      newAnimator.setDuration(ANIMATION_DURATION);
      newAnimator.setInterpolator(new DecelerateInterpolator());
      newAnimator.addUpdateListener(animation -> {
         this.progress = (Float) animation.getAnimatedValue();
         invalidate();
      });
      newAnimator.addListener(new AnimatorListenerAdapter() {
         // ValueAnimator still calls onAnimationEnd after a cancel, so this flag tells the two
         // apart.
         private boolean cancelled;

         @Override
         public void onAnimationCancel(Animator animation) {
            cancelled = true;
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            // Only an animation aimed at 100 notifies; animating to 60 ends silently.
            if (!cancelled && target >= MAX_PROGRESS && onProgressAnimationEndListener != null) {
               onProgressAnimationEndListener.onAnimationEnd();
            }
         }
      });
      animator = newAnimator;
      newAnimator.start();
   }

   public void setOnProgressAnimationEndListener(@Nullable OnProgressAnimationEndListener listener) {
      this.onProgressAnimationEndListener = listener;
   }

   @Override
   protected void onDetachedFromWindow() {
      // A detached view neither keeps animating nor calls the listener later.
      cancelAnimation();
      super.onDetachedFromWindow();
   }

   @Override
   protected void onDraw(@NonNull Canvas canvas) {
      super.onDraw(canvas);
      int left = getPaddingLeft();
      int top = getPaddingTop();
      int right = getWidth() - getPaddingRight();
      int bottom = getHeight() - getPaddingBottom();
      switch (status) {
         case PENDING:
            drawIcon(canvas, downloadIcon, left, top, right, bottom);
            break;
         case UPDATE:
            drawIcon(canvas, updateIcon, left, top, right, bottom);
            break;
         case DOWNLOADING:
            // Insetting by half the stroke keeps the ring's outer edge inside the padded area.
            float inset = progressPaint.getStrokeWidth() / 2f;
            // The smaller side sets the diameter so the ring stays round, e.g. 40 by 30 px of
            // content gives a 30 px ring centred in it.
            float size = Math.min(right - left, bottom - top);
            float cx = (left + right) / 2f;
            float cy = (top + bottom) / 2f;
            arcBounds.set(cx - size / 2f + inset, cy - size / 2f + inset, cx + size / 2f - inset, cy + size / 2f - inset);
            canvas.drawOval(arcBounds, trackPaint);
            // Starts at -90 degrees, the top, and sweeps clockwise in proportion, e.g. progress 25
            // draws a quarter circle.
            canvas.drawArc(arcBounds, -90f, 360f * progress / MAX_PROGRESS, false, progressPaint);
            break;
         case NORMAL:
         default:
            break;
      }
   }

   private void drawIcon(Canvas canvas, @Nullable Drawable icon, int left, int top, int right, int bottom) {
      // An icon resource that did not load draws nothing.
      if (icon == null) return;
      icon.setBounds(left, top, right, bottom);
      icon.draw(canvas);
   }

   private void cancelAnimation() {
      if (animator != null) {
         animator.cancel();
         // Clearing the field lets later calls know no animation is running.
         animator = null;
      }
   }
}
