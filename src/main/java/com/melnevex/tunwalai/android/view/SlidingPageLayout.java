package com.melnevex.tunwalai.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows one page (a chapter fragment from the adapter) at a time. Dragging past the end of the
 * page's sliding view pulls the page away: far enough and it stays collapsed, revealing what lies
 * behind this layout (the recommendation panel) with the next or previous page waiting; nextPage()
 * then moves on. Past the last page the state is END_PAGE. Pages move along the Y axis in
 * VERTICAL orientation and along the X axis in HORIZONTAL orientation.
 */
public class SlidingPageLayout extends FrameLayout {

   /**
    * value is what SharePrefUtil stores, so it must stay stable.
    */
   public enum ORIENTATION {
      VERTICAL(0),
      HORIZONTAL(1);

      public final int value;

      ORIENTATION(int value) {
         this.value = value;
      }

      /** Unknown values fall back to VERTICAL. */
      @NonNull
      public static ORIENTATION getOrientation(int value) {
         for (ORIENTATION orientation : values()) {
            if (orientation.value == value) return orientation;
         }
         return VERTICAL;
      }
   }

   /**
    * Reading direction of horizontal comics: left to right or right to left. value is what
    * SharePrefUtil stores.
    */
   public enum HORIZONTAL_ORIENTATION {
      LR(0),
      RL(1);

      public final int value;

      HORIZONTAL_ORIENTATION(int value) {
         this.value = value;
      }

      /** Unknown values fall back to LR. */
      @NonNull
      public static HORIZONTAL_ORIENTATION getOrientation(int value) {
         for (HORIZONTAL_ORIENTATION orientation : values()) {
            if (orientation.value == value) return orientation;
         }
         return LR;
      }
   }

   public enum STATE {
      /** The current page fills the layout. */
      EXPANDED,
      /** The page is pulled away towards the previous page. */
      COLLAPSED_PREVIOUS,
      /** The page is pulled away towards the next page. */
      COLLAPSED_NEXT,
      /** The page is pulled away past the last page; there is no next page. */
      END_PAGE,
      /** A finger is moving the page. */
      DRAGGING
   }

   public interface OnPageChangeListener {
      void onStateChange(@NonNull STATE state);

      void currentPage(int page);
   }

   /**
    * Supplies the pages. getSlidingViewId names, per view type, the view inside a page whose
    * drags past its own scroll range move the page.
    */
   public abstract static class SlidingPageAdapter {
      @NonNull
      private final FragmentManager fragmentManager;

      public SlidingPageAdapter(@NonNull FragmentManager fragmentManager) {
         this.fragmentManager = fragmentManager;
      }

      @NonNull
      public FragmentManager getFragmentManager() {
         return fragmentManager;
      }

      /**
       * countAds is false for the page shown first or refreshed, and true for a page the reader
       * moved to.
       */
      @NonNull
      public abstract Fragment getItem(int position, boolean countAds);

      public abstract int getItemCount();

      public int getItemViewType(int position) {
         return 0;
      }

      public abstract int getSlidingViewId(int viewType);
   }

   private static final long ANIMATION_DURATION = 250L;
   private static final String PAGE_TAG_PREFIX = "sliding_page_";

   @Nullable
   private SlidingPageAdapter adapter;
   @NonNull
   private ORIENTATION orientation = ORIENTATION.VERTICAL;
   @NonNull
   private STATE state = STATE.EXPANDED;
   private int currentPosition = 0;
   @Nullable
   private OnPageChangeListener listener;

   /** Holds the page fragment; it is what moves. */
   private final FrameLayout pageContainer;
   private final int touchSlop;
   private float downX;
   private float downY;
   private float lastPos;
   private boolean isDragging;
   @Nullable
   private ValueAnimator animator;

   public SlidingPageLayout(@NonNull Context context) {
      this(context, null);
   }

   public SlidingPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      pageContainer = new FrameLayout(context);
      pageContainer.setId(View.generateViewId());
      addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
   }

   @Nullable
   public SlidingPageAdapter getAdapter() {
      return adapter;
   }

   public void setAdapter(@Nullable SlidingPageAdapter adapter) {
      this.adapter = adapter;
      if (adapter != null && isAttachedToWindow()) showPage(currentPosition, false);
   }

   @NonNull
   public ORIENTATION getOrientation() {
      return orientation;
   }

   public void setOrientation(@NonNull ORIENTATION orientation) {
      if (this.orientation == orientation) return;
      this.orientation = orientation;
      // The offset of the other axis no longer applies.
      pageContainer.setTranslationX(0f);
      pageContainer.setTranslationY(0f);
      setState(STATE.EXPANDED);
   }

   @NonNull
   public STATE getState() {
      return state;
   }

   public int getCurrentPosition() {
      return currentPosition;
   }

   public void setOnPageChangeListener(@Nullable OnPageChangeListener listener) {
      this.listener = listener;
   }

   /**
    * Shows the page at position; takes effect once an adapter is set and the layout is attached.
    */
   public void setCurrentPosition(int position) {
      currentPosition = position;
      if (adapter != null && isAttachedToWindow()) showPage(position, false);
   }

   /**
    * A view with this id, anywhere in the window, also drags the page while it is collapsed, so
    * the reader can push it back or pull it further from the panel behind.
    */
   @SuppressLint("ClickableViewAccessibility")
   public void addDraggableArea(int id) {
      post(() -> {
         View area = getRootView().findViewById(id);
         if (area == null) return;
         // Only a collapsed page is moved from outside; an expanded one reads as usual.
         area.setOnTouchListener((v, event) -> (state == STATE.EXPANDED && !isDragging) ? false : handleDrag(event));
      });
   }

   /** Rebuilds the current page, e.g. after a purchase or a setting change. */
   public void refreshCurrentPage() {
      showPage(currentPosition, false);
   }

   /** Moves to the next page; past the last one the page collapses to END_PAGE. */
   public void nextPage() {
      if (adapter == null) return;
      if (currentPosition + 1 < adapter.getItemCount()) {
         animateTo(-pageSize(), () -> {
            showPage(currentPosition + 1, true);
            resetOffset();
            setState(STATE.EXPANDED);
         });
      } else {
         collapse(STATE.END_PAGE);
      }
   }

   /** Moves back to the previous page; at the first page nothing happens. */
   public void previousPage() {
      if (adapter == null || currentPosition <= 0) return;
      animateTo(pageSize(), () -> {
         showPage(currentPosition - 1, true);
         resetOffset();
         setState(STATE.EXPANDED);
      });
   }

   /** Pulls the page away towards the next page (END_PAGE on the last one). */
   public void nextCollapsedPage() {
      if (adapter == null) return;
      collapse(currentPosition + 1 < adapter.getItemCount() ? STATE.COLLAPSED_NEXT : STATE.END_PAGE);
   }

   /** Pulls the page away towards the previous page; at the first page nothing happens. */
   public void previousCollapsedPage() {
      if (adapter == null || currentPosition <= 0) return;
      collapse(STATE.COLLAPSED_PREVIOUS);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (adapter != null && pageContainer.getChildCount() == 0) showPage(currentPosition, false);
   }

   @Override
   protected void onDetachedFromWindow() {
      if (animator != null) animator.cancel();
      super.onDetachedFromWindow();
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      switch (ev.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            downX = ev.getRawX();
            downY = ev.getRawY();
            lastPos = axis(ev);
            // A collapsed page is taken straight away, so it can be pushed back.
            if (state != STATE.EXPANDED) {
               beginDrag(ev);
               return true;
            }
            break;
         case MotionEvent.ACTION_MOVE:
            boolean vertical = orientation == ORIENTATION.VERTICAL;
            float delta = axis(ev) - (vertical ? downY : downX);
            float cross = vertical ? ev.getRawX() - downX : ev.getRawY() - downY;
            if (Math.abs(delta) > touchSlop && Math.abs(delta) > Math.abs(cross) && canSlide(ev, delta)) {
               beginDrag(ev);
               return true;
            }
            break;
         default:
            break;
      }
      return false;
   }

   @SuppressLint("ClickableViewAccessibility")
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return handleDrag(event) || super.onTouchEvent(event);
   }

   private boolean handleDrag(MotionEvent event) {
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            downX = event.getRawX();
            downY = event.getRawY();
            lastPos = axis(event);
            if (state != STATE.EXPANDED) beginDrag(event);
            return isDragging;
         case MotionEvent.ACTION_MOVE:
            if (!isDragging) return false;
            float pos = axis(event);
            setOffset(offset() + pos - lastPos);
            lastPos = pos;
            return true;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            if (!isDragging) return false;
            isDragging = false;
            settle();
            return true;
         default:
            return isDragging;
      }
   }

   private void beginDrag(MotionEvent event) {
      if (animator != null) animator.cancel();
      isDragging = true;
      lastPos = axis(event);
      ViewParent parent = getParent();
      if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
      setState(STATE.DRAGGING);
   }

   /**
    * The page may move when the touch is on the page's sliding view (or the page has none) and
    * that view cannot scroll any further in the drag's direction.
    */
   private boolean canSlide(MotionEvent ev, float delta) {
      if (adapter == null) return false;
      int slidingViewId = adapter.getSlidingViewId(adapter.getItemViewType(currentPosition));
      View slidingView = pageContainer.findViewById(slidingViewId);
      if (slidingView == null) return true;
      Rect rect = new Rect();
      if (!slidingView.getGlobalVisibleRect(rect) || !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
         return false;
      }
      // A drag towards negative coordinates (up or left) reveals what comes after the view.
      int direction = delta < 0 ? 1 : -1;
      return orientation == ORIENTATION.VERTICAL
            ? !slidingView.canScrollVertically(direction)
            : !slidingView.canScrollHorizontally(direction);
   }

   /** After a release, the page collapses when pulled past a quarter of its size, else returns. */
   private void settle() {
      float offset = offset();
      float threshold = pageSize() / 4f;
      int count = adapter != null ? adapter.getItemCount() : 0;
      if (offset < -threshold) {
         collapse(currentPosition + 1 < count ? STATE.COLLAPSED_NEXT : STATE.END_PAGE);
      } else if (offset > threshold && currentPosition > 0) {
         collapse(STATE.COLLAPSED_PREVIOUS);
      } else {
         animateTo(0f, () -> setState(STATE.EXPANDED));
      }
   }

   private void collapse(STATE target) {
      // Two thirds of the page move away, so the panel behind is visible under what remains.
      float distance = pageSize() * 2f / 3f;
      animateTo(target == STATE.COLLAPSED_PREVIOUS ? distance : -distance, () -> setState(target));
   }

   private void animateTo(float target, Runnable then) {
      if (animator != null) animator.cancel();
      ValueAnimator newAnimator = ValueAnimator.ofFloat(offset(), target);
      newAnimator.setDuration(ANIMATION_DURATION);
      newAnimator.setInterpolator(new DecelerateInterpolator());
      newAnimator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
      newAnimator.addListener(new AnimatorListenerAdapter() {
         private boolean cancelled;

         @Override
         public void onAnimationCancel(Animator animation) {
            cancelled = true;
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            if (!cancelled) then.run();
         }
      });
      animator = newAnimator;
      newAnimator.start();
   }

   private void showPage(int position, boolean countAds) {
      if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
      currentPosition = position;
      Fragment fragment = adapter.getItem(position, countAds);
      adapter.getFragmentManager().beginTransaction()
            .replace(pageContainer.getId(), fragment, PAGE_TAG_PREFIX + position)
            .commitNowAllowingStateLoss();
      if (listener != null) listener.currentPage(position);
   }

   private void setState(STATE newState) {
      if (state == newState) return;
      state = newState;
      if (listener != null) listener.onStateChange(newState);
   }

   private float axis(MotionEvent event) {
      return orientation == ORIENTATION.VERTICAL ? event.getRawY() : event.getRawX();
   }

   private float offset() {
      return orientation == ORIENTATION.VERTICAL ? pageContainer.getTranslationY() : pageContainer.getTranslationX();
   }

   private void setOffset(float value) {
      float size = pageSize();
      float clamped = Math.max(-size, Math.min(size, value));
      if (orientation == ORIENTATION.VERTICAL) {
         pageContainer.setTranslationY(clamped);
      } else {
         pageContainer.setTranslationX(clamped);
      }
   }

   private void resetOffset() {
      pageContainer.setTranslationX(0f);
      pageContainer.setTranslationY(0f);
   }

   private float pageSize() {
      return orientation == ORIENTATION.VERTICAL ? getHeight() : getWidth();
   }
}
