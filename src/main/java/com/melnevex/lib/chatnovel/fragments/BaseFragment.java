/*
 * A base dialog fragment that screens extend by supplying `initView` and `initValue`, with helpers
 * for progress and alert dialogs, toasts, hiding the keyboard and asking the host to open another
 * fragment. Both `show` overrides apply `getMyTheme` and `getStyle` through `setStyle` before
 * showing, and swallow `IllegalStateException`. `onAttach` keeps the host as an `IFragmentStarter`
 * when it implements that interface, and `onDetach` clears it and fires the dismiss listener.
 * `onStart` closes the fragment when it has no activity. Otherwise it tags the screen name when
 * analytics is enabled and applies the window animation.
 */
package com.melnevex.lib.chatnovel.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.IFragmentStarter;

public abstract class BaseFragment extends DialogFragment {

    private static final String TAG = "BaseFragment";
    /**
     * Turned on only through `setEnableAnalytic`; `onStart` reads it to decide whether to call
     * `tagScreenName`.
     */
    protected boolean isEnableAnalytic = false;
    /**
     * Holds the host only while attached, from `onAttach` to `onDetach`; `openFragment` does
     * nothing while this is null.
     */
    private IFragmentStarter openFragment;
    /**
     * Called from `onDetach` with whatever `getDialog()` returns at that point, not from the
     * dialog's own dismiss callback.
     */
    private DialogInterface.OnDismissListener listener;
    /**
     * Only the latest progress dialog is kept here; each `showLoadingDialog` call replaces it.
     */
    private ProgressDialog mProgressDialog;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    public abstract void initView();

    public abstract void initValue();


    public void setEnableAnalytic() {
        this.isEnableAnalytic = true;
    }

    public void showLoadingDialog(String pTitle) {
        // The one-argument form makes the loading dialog cancelable by default.
        showLoadingDialog(pTitle, true);
    }

    public void showLoadingDialog(String pTitle, Boolean isCancelable) {
        // Closes any dialog still showing before the field is overwritten, so an old dialog is not
        // left on screen with no reference to it.
        dismissLoadingDialog();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.setMessage(pTitle);
        mProgressDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    public void showToast(String pMessage) {
        try {
            // A null message shows nothing. When the fragment has no context, the application
            // context of a live activity is used instead, and any exception from showing is
            // ignored.
            if (pMessage != null) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), pMessage, Toast.LENGTH_SHORT).show();
                } else if (getActivity() != null && !getActivity().isFinishing() && getActivity().getApplicationContext() != null) {
                    Toast.makeText(getActivity().getApplicationContext(), pMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignore) {

        }

    }



    /*-------------------------------------- Override Method ----------------------------*/
    @Override
    public void onStart() {
        super.onStart();
        // A fragment with no activity closes itself and skips the analytics and animation steps.
        if (getActivity() == null) {
            dismiss();
            return;
        }

        if (isEnableAnalytic && getActivity() != null)
            tagScreenName();

        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setWindowAnimations(getAnimation());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null)
            dismiss();
    }

    public int getAnimation() {
        return R.style.MyDialogAnimation;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // The style is set before `super.show`, because it must be in place when the dialog is
        // created.
        setStyle(getMyTheme(), getStyle());
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            // If the transaction cannot be committed, the show is dropped and 0 is returned
            // instead of a back stack id.
            return 0;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        setStyle(getMyTheme(), getStyle());
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @StyleRes
    public int getStyle() {
        return R.style.AppTheme;
    }

    public AlertDialog showAlertDialog(String pTitle, String pMessage, final DialogInterface.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(pTitle);
        builder.setMessage(pMessage);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Wrapping `onConfirm` lets callers pass null; the OK button then only closes the
                // dialog.
                if (onConfirm != null) {
                    onConfirm.onClick(dialog, which);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.show();
    }

    /**
     * Builds the same dialog as `showAlertDialog`, but with only the cancel button.
     */
    public AlertDialog showAlertDialogCancelOnly(String pTitle, String pMessage, final DialogInterface.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(pTitle);
        builder.setMessage(pMessage);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement `IFragmentStarter` leaves `openFragment` null, so later
        // `openFragment(...)` calls are ignored.
        if (context != null && context instanceof IFragmentStarter) {
            openFragment = (IFragmentStarter) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        openFragment = null;

        // The listener runs on every detach, including when the fragment is removed without its
        // dialog being dismissed.
        if (listener != null)
            listener.onDismiss(getDialog());
    }


    /*ถ้ามีการ call หา activity ใน onStop ให้ทำใน onActivityDestroying Method นี้*/
    public void onActivityDestroying() {
        // By default this only logs; subclasses override it to add their own work.
        Log.i(TAG, "onActivityDestroyed: ");
    }


    @Override
    public void onStop() {
        // The keyboard is hidden before `super.onStop()`, while the focused view still belongs to
        // the activity window.
        if (getActivity() != null && getActivity().getCurrentFocus() != null)
            hideKeyboard(getActivity().getCurrentFocus());
        super.onStop();

    }

    public void hideKeyboard(View view) {
        // A view without a window token is not attached, so there is no keyboard to hide for it.
        if (view == null || view.getWindowToken() == null)
            return;

        // Relies on an attached activity; `onStop` calls this only after checking `getActivity()`.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void openFragment(Fragment targetFragment) {
        if (openFragment != null)
            openFragment.onOpenNewFragment(targetFragment);
    }

    public void safetyBackPress() {
        // A back press is sent only to an activity that exists and is not already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    /*---------------------------------- Function Tracking Event ------------------------*/

    /**
     * Override to supply the screen name used for tracking.
     */
    public String getScreenName() {
        // Returns an empty name unless a subclass overrides it.
        return "";
    }

    private void tagScreenName() {
        tagScreenName(getScreenName());
    }

    public void tagScreenName(String pScreenName) {
        Activity rootActivity = getActivity();
        if (rootActivity == null) {
            return;
        }
    }

    public void tagEvent(String pTitle, String pKeyItem, String pValueItem) {
        Bundle params = new Bundle();
        params.putString(pKeyItem, pValueItem);
    }
    /*----------------------------------END Function Tracking Event ---------------------*/

    public boolean canBackPress() {
        return true;
    }


    public int getMyTheme() {
        // Passed as the style argument to `setStyle`, with `getStyle()` as the theme, so the
        // dialog has no frame by default.
        return STYLE_NO_FRAME;
    }


}
