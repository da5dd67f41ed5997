/*
 * A TabLayout that replaces every tab with a TextView custom view. Each view shows the tab's text,
 * the layout's tab text colours, a configured size and an optional icon on one side. It listens to
 * the bound ViewPager, so page selection and adapter changes rebuild the tab views and the icon
 * switches between its selected and unselected forms. Icons come from an IPagerTabIcon, either set
 * through setTabIcons or taken from the adapter when it implements that interface. Text size is
 * read from styled attributes in the two constructors that take attributes, and otherwise falls
 * back to 17.
 */
package com.melnevex.tunwalai.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.interface_class.IPagerTabIcon;
import com.melnevex.tunwalai.android.utils.Util;

public class TunwalaiTabLayout extends TabLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
   public ViewPager mViewPager;
   public int mGravityPosition;
   public IPagerTabIcon mPagerTabIcon;
   public float mTextSize;

   public TunwalaiTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initWithAttr(attrs, defStyleAttr);
   }

   public TunwalaiTabLayout(@NonNull Context context) {
      // This constructor skips initWithAttr, so mTextSize stays 0 until setCustomTabView replaces
      // it with 17.
      super(context);
   }

   public TunwalaiTabLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      initWithAttr(attrs, 0);
   }

   public final void initWithAttr(AttributeSet attrs, int defStyleAttr) {


      // The value is converted from pixels back to dp because TextView.setTextSize(float) takes
      // scaled units. With the default on a density-2 screen, 17dp becomes 34px and converts back
      // to 17.
      final TypedArray a = getContext().getTheme().obtainStyledAttributes(
        attrs, R.styleable.TunwalaiTabLayout, defStyleAttr, 0);
      try {
         // text size attribute, default 17dp
         mTextSize = Util.convertPixelsToDp(a.getDimension(1, Util.convertDpToPixel(17, getContext())), getContext());
      } finally {
         // Recycled in finally, so the TypedArray is released even if reading throws.
         a.recycle();
      }
   }

   /**
    * Only Gravity TOP, BOTTOM, LEFT, RIGHT, START and END place an icon; other values show none.
    * Tab views are not rebuilt here, and a later adapter change overwrites the icon source.
    */
   public void setTabIcons(IPagerTabIcon iPagerTabIcon, int gravityPosition) {
      mPagerTabIcon = iPagerTabIcon;
      mGravityPosition = gravityPosition;
   }

   @Override
   public void setupWithViewPager(@Nullable ViewPager viewPager) {
      // The superclass fills in the tabs from the adapter first, so the loop in setCustomTabView
      // has tabs to restyle. Listeners are removed from the previous pager so it no longer drives
      // this layout.
      super.setupWithViewPager(viewPager);
      if (mViewPager != null) {
         mViewPager.removeOnPageChangeListener(this);
         mViewPager.removeOnAdapterChangeListener(this);
      }
      mViewPager = viewPager;
      if (viewPager != null) {
         viewPager.addOnPageChangeListener(this);
         viewPager.addOnAdapterChangeListener(this);
      }
      setCustomTabView();
   }

   @Override
   public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
      // Only delegates to TabLayout, so this class adds no listeners or custom tab views for
      // callers of this overload.
      super.setupWithViewPager(viewPager, autoRefresh);
   }

   public final void setCustomTabView() {

      for (int i = 0; i < getTabCount(); i++) {
         TabLayout.Tab tab = getTabAt(i);
         if (tab != null) {
            TextView tabTextView;
            // An existing custom view is reused, and expected to be a TextView, so repeated calls
            // restyle it rather than inflating a new view.
            if (tab.getCustomView() != null) {
               tabTextView = (TextView) tab.getCustomView();
            } else {
               tabTextView = getTabTextView();
            }
            tabTextView.setText(tab.getText());
            tabTextView.setTextColor(getTabTextColors());
            // Zero means no size was read from attributes, as with the context-only constructor.
            if (mTextSize == 0) {
               mTextSize = 17;
            }
            tabTextView.setTextSize(mTextSize);

            // The icon depends on the pager's current item, so this must run again whenever the
            // selection changes.
            addTabIcon(tabTextView, i);
            tab.setCustomView(tabTextView);
         }
      }
   }

   public final void addTabIcon(TextView tabTextView, int position) {
      if (mPagerTabIcon != null) {

         // In setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom), LEFT and START
         // use the left slot and RIGHT and END use the right slot. START and END have their own
         // Gravity values, so they need separate cases.
         switch (mGravityPosition) {
            case Gravity.TOP:
               tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(position), null, null);
               break;
            case Gravity.BOTTOM:
               tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(position));
               break;
            case Gravity.LEFT:
               tabTextView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);
               break;
            case Gravity.RIGHT:
               tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null);
               break;
            case Gravity.START:
               tabTextView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);
               break;
            case Gravity.END:
               tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null);
               break;

         }
      }
   }

   private Drawable getDrawable(int position) {
      // Needs mViewPager to be set. The current item gets the selected icon and every other
      // position gets the normal one.
      if (position == mViewPager.getCurrentItem()) {
         return ContextCompat.getDrawable(getContext(), mPagerTabIcon.getSelectedTabIcon(position));
      } else {
         return ContextCompat.getDrawable(getContext(), mPagerTabIcon.getTabIcon(position));
      }
   }

   public final TextView getTabTextView() {
      // Each call inflates a new container and returns only its tabTextView child.
      LinearLayout mTabContainer = (LinearLayout) inflate(getContext(), 2131559602, null);
      return mTabContainer.findViewById(R.id.tabTextView);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override
   public void onPageSelected(int position) {
      // Rebuilding on selection moves the selected icon to the new page's tab.
      setCustomTabView();
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
      // An adapter implementing IPagerTabIcon becomes the icon source. Any other adapter clears
      // the icons, which also replaces a source set through setTabIcons.
      if (newAdapter instanceof IPagerTabIcon) {
         mPagerTabIcon = (IPagerTabIcon) newAdapter;
      } else {
         mPagerTabIcon = null;
      }
      setCustomTabView();
   }

   @Override
   public void invalidate() {
      // Every invalidate also rebuilds the tab views.
      super.invalidate();
      setCustomTabView();
   }
}
