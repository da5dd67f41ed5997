/*
 * Holds typed references to every child view of the library sort dialog layout, so callers can
 * read and change those views without repeated lookups. The static bind method takes a root view
 * the caller has already inflated and looks up each child by its R.id in a fixed order. If every
 * child is found, bind builds the holder through the constructor; otherwise it throws and names
 * the first id it could not find. No inflate method is offered, so the caller must inflate the
 * layout first and then call bind. Instances keep only final references and share no state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the one root it was built from. Binding a different root needs a new instance.
 */
public final class DialogLibrarySortBinding implements ViewBinding {
    /**
     * This is the root handed to bind, kept as a ConstraintLayout; getRoot returns it so the whole
     * dialog content can be placed in a window or container.
     */
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * The four guidelines are looked up and kept like any other child, so a layout without any one
     * of them makes bind fail, even if no caller reads them.
     */
    @NonNull
    public final Guideline guidelineBottom;
    
    @NonNull
    public final Guideline guidelineEnd;
    
    @NonNull
    public final Guideline guidelineStart;
    
    @NonNull
    public final Guideline guidelineTop;
    
    /**
     * Each of the six radio buttons is held in its own field, so a caller can read or set one
     * directly instead of searching by id.
     */
    @NonNull
    public final AppCompatRadioButton radioButtonFromAddToLib;
    
    @NonNull
    public final AppCompatRadioButton radioButtonFromCharactor;
    
    @NonNull
    public final AppCompatRadioButton radioButtonFromDownload;
    
    @NonNull
    public final AppCompatRadioButton radioButtonFromRead;
    
    @NonNull
    public final AppCompatRadioButton radioButtonFromUpdate;
    
    @NonNull
    public final AppCompatRadioButton radioButtonFromWatch;
    
    @NonNull
    public final RadioGroup radioGroupSortStat;
    
    @NonNull
    public final TextView textView1;
    
    @NonNull
    public final AppCompatTextView textViewEndStatus;
    
    /**
     * Stores references only and does no lookup or null check of its own. A caller using it
     * directly must pass real views, while bind ensures this by throwing first.
     */
    public DialogLibrarySortBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    Guideline guidelineBottom, @NonNull
    Guideline guidelineEnd, @NonNull
    Guideline guidelineStart, @NonNull
    Guideline guidelineTop, @NonNull
    AppCompatRadioButton radioButtonFromAddToLib, @NonNull
    AppCompatRadioButton radioButtonFromCharactor, @NonNull
    AppCompatRadioButton radioButtonFromDownload, @NonNull
    AppCompatRadioButton radioButtonFromRead, @NonNull
    AppCompatRadioButton radioButtonFromUpdate, @NonNull
    AppCompatRadioButton radioButtonFromWatch, @NonNull
    RadioGroup radioGroupSortStat, @NonNull
    TextView textView1, @NonNull
    AppCompatTextView textViewEndStatus) {
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.radioButtonFromAddToLib = radioButtonFromAddToLib;
        this.radioButtonFromCharactor = radioButtonFromCharactor;
        this.radioButtonFromDownload = radioButtonFromDownload;
        this.radioButtonFromRead = radioButtonFromRead;
        this.radioButtonFromUpdate = radioButtonFromUpdate;
        this.radioButtonFromWatch = radioButtonFromWatch;
        this.radioGroupSortStat = radioGroupSortStat;
        this.textView1 = textView1;
        this.textViewEndStatus = textViewEndStatus;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Succeeds only when all thirteen child ids resolve under rootView; any single missing one
     * makes it throw.
     */
    @NonNull
    public static DialogLibrarySortBinding bind(@NonNull
    View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step writes id before searching, so when a break leaves the block, id still holds
        // the id that failed. For example, if radioButtonFromRead is absent, id equals
        // R.id.radioButtonFromRead and the five lookups after it never run.
        missingId: {
            id = R.id.guideline_bottom;
            // ViewBindings.findChildViewById searches the views beneath rootView and gives null
            // when the layout in use has no view with this id.
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }
            
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }
            
            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }
            
            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }
            
            id = R.id.radioButtonFromAddToLib;
            AppCompatRadioButton radioButtonFromAddToLib = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFromAddToLib == null) {
                break missingId;
            }
            
            id = R.id.radioButtonFromCharactor;
            AppCompatRadioButton radioButtonFromCharactor = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFromCharactor == null) {
                break missingId;
            }
            
            id = R.id.radioButtonFromDownload;
            AppCompatRadioButton radioButtonFromDownload = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFromDownload == null) {
                break missingId;
            }
            
            id = R.id.radioButtonFromRead;
            AppCompatRadioButton radioButtonFromRead = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFromRead == null) {
                break missingId;
            }
            
            id = R.id.radioButtonFromUpdate;
            AppCompatRadioButton radioButtonFromUpdate = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFromUpdate == null) {
                break missingId;
            }
            
            id = R.id.radioButtonFromWatch;
            AppCompatRadioButton radioButtonFromWatch = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFromWatch == null) {
                break missingId;
            }
            
            id = R.id.radioGroupSortStat;
            RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupSortStat == null) {
                break missingId;
            }
            
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            
            id = R.id.textViewEndStatus;
            AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewEndStatus == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException unless rootView is a ConstraintLayout, so bind
            // must only be given the root of this dialog's layout.
            return new DialogLibrarySortBinding((ConstraintLayout) rootView, guidelineBottom,
                    guidelineEnd, guidelineStart, guidelineTop, radioButtonFromAddToLib,
                    radioButtonFromCharactor, radioButtonFromDownload, radioButtonFromRead,
                    radioButtonFromUpdate, radioButtonFromWatch, radioGroupSortStat, textView1,
                    textViewEndStatus);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message ends in id/textView1 when that view is the one
        // missing. If both guideline_end and textView1 were absent, only guideline_end would be
        // named, because the checks run in order.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a binding with an
        // absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
