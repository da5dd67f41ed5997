/*
 * Gives typed access to the views of one screen layout: it inflates the layout resource, finds
 * each required child by its resource id and holds them all in public final fields. A caller uses
 * inflate, which builds the view tree and hands its root to bind, or calls bind directly on a root
 * that already exists. bind checks each child before anything is built and throws a
 * NullPointerException naming the missing id, so a finished object never has a null view. The
 * constructor only stores references, and the object keeps no state beyond them. getRoot returns
 * the root view, which a host usually passes to setContentView or returns from a view-creating
 * callback.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Holder for one inflated tree; every field is assigned once in the constructor and never changes,
 * so a binding stays tied to the views it was built from.
 */
public final class ActivityImportEbookBinding implements ViewBinding {
    /**
     * Returned by getRoot; when the object comes from bind this is the same ConstraintLayout as
     * containerRoot, because bind passes one object for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the root cast to ConstraintLayout, not a child found by id, so it is never looked up
     * and cannot trigger the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout containerRoot;

    /**
     * Must be the AppCompat Toolbar class, not the platform android.widget.Toolbar; bind looks it
     * up under an id taken from a different R class than the other views.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button btnGoToMyStory;

    /**
     * Typed as ConstraintLayout although the field is called linearLayout; code that changes the
     * layout must keep a ConstraintLayout, or a subclass, at this id.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final FrameLayout layoutCover;

    @NonNull
    public final CardView imgCover;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final HorizontalScrollView chipScrollView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ConstraintLayout clDisplay;

    /**
     * Requires an AppCompatImageView or a subclass; a plain ImageView at this id fails the
     * implicit cast in bind.
     */
    @NonNull
    public final AppCompatImageView imvDisplay;

    @NonNull
    public final RecyclerView recyclerViewChapter;

    @NonNull
    public final TextView tvNovelName;

    /**
     * Typed as LinearLayout, not Button, so click handling attaches to the layout container
     * itself.
     */
    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final CardView cardCover;

    /**
     * Declared as EditText, so it accepts either a platform EditText or an AppCompatEditText from
     * the layout, since the latter is a subclass.
     */
    @NonNull
    public final EditText edtEbookTitle;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final Spinner spinnerCategory;

    @NonNull
    public final TextView tvEbookIntro;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final EditText edtIllustratorName;

    @NonNull
    public final TextView textViewIllustratorCount;

    @NonNull
    public final TextView tvIllustratorName;

    @NonNull
    public final TextView tvImageCoverDesc;

    @NonNull
    public final ConstraintLayout layoutHouseCategorySelection;

    @NonNull
    public final TextView textViewHouseCategorySelected;

    @NonNull
    public final TextView textViewHouseCategorySelectedCategory;

    @NonNull
    public final TextView textViewHouseCategoryTitle;

    @NonNull
    public final TextView textViewHouseCategoryDescription;

    @NonNull
    public final TextView tvTextAddNew;

    @NonNull
    public final HorizontalScrollView scrollViewKeyWord;

    @NonNull
    public final ChipGroup chipGroupKeyWord;

    /**
     * A plain View: bind only checks that something exists at this id, and any view class is
     * accepted.
     */
    @NonNull
    public final View lineKeyword;

    @NonNull
    public final TextView textViewKeywordCount;

    /**
     * Declared as AppCompatEditText, which is narrower than the EditText fields above; a plain
     * EditText at this id would make bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatEditText editTextKeyword;

    @NonNull
    public final TextView textViewKeywordError;

    @NonNull
    public final TextView tvWarning;

    /**
     * Must be an AppCompatCheckBox or a subclass to pass the cast in bind.
     */
    @NonNull
    public final AppCompatCheckBox checkBoxAiGenerated;

    @NonNull
    public final TextView textViewAiGeneratedLabel;

    @NonNull
    public final TextView tvWarningResult;

    @NonNull
    public final TextView tvWarningError;

    @NonNull
    public final AppCompatEditText editTextContentWarning;

    @NonNull
    public final TextView tvEbookName;

    /**
     * Holds the ViewSwitcher found by id; which child it shows is left to the code that uses this
     * binding.
     */
    @NonNull
    public final ViewSwitcher viewSwitcher;

    @NonNull
    public final ImageView imageViewBack;

    @NonNull
    public final ImageView imvInfo;

    /**
     * Typed as the app's own DrawableTextView, so the layout has to declare that class, or a
     * subclass, at this id.
     */
    @NonNull
    public final DrawableTextView tvIntroAdd;

    @NonNull
    public final TextView tvKeyWord;

    @NonNull
    public final TextView tvTotalChapter;

    @NonNull
    public final TextView tvTxtFromEbook;

    @NonNull
    public final TextView tvSelectChapter;
    @NonNull
    public final TextView tvSelectCtrl;
    @NonNull
    public final TextView tvSelectDesc;
    /**
     * The spacer and line fields from here on are plain Views, so bind checks only that they exist
     * and never checks their class.
     */
    @NonNull
    public final View vSpaceIntro;
    @NonNull
    public final View vSpaceIllustrator;
    @NonNull
    public final View vSpaceWarning;
    @NonNull
    public final View vLineToolbar;
    @NonNull
    public final View vSpaceCategory;
    public ActivityImportEbookBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnGoToMyStory,
            @NonNull LinearLayout btnSave,
            @NonNull CardView cardCover,
            @NonNull AppCompatCheckBox checkBoxAiGenerated,
            @NonNull ChipGroup chipGroup,
            @NonNull ChipGroup chipGroupKeyWord,
            @NonNull HorizontalScrollView chipScrollView,
            @NonNull ConstraintLayout clDisplay,
            @NonNull ConstraintLayout containerRoot,
            @NonNull AppCompatEditText editTextContentWarning,
            @NonNull AppCompatEditText editTextKeyword,
            @NonNull EditText edtEbookTitle,
            @NonNull EditText edtIllustratorName,
            @NonNull ImageView imageCover,
            @NonNull ImageView imageViewBack,
            @NonNull CardView imgCover,
            @NonNull AppCompatImageView imvDisplay,
            @NonNull ImageView imvInfo,
            @NonNull FrameLayout layoutCover,
            @NonNull ConstraintLayout layoutHouseCategorySelection,
            @NonNull View lineKeyword,
            @NonNull ConstraintLayout linearLayout,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recyclerViewChapter,
            @NonNull HorizontalScrollView scrollViewKeyWord,
            @NonNull Spinner spinnerCategory,
            @NonNull TextView textViewAiGeneratedLabel,
            @NonNull TextView textViewHeader,
            @NonNull TextView textViewHouseCategoryDescription,
            @NonNull TextView textViewHouseCategorySelected,
            @NonNull TextView textViewHouseCategorySelectedCategory,
            @NonNull TextView textViewHouseCategoryTitle,
            @NonNull TextView textViewIllustratorCount,
            @NonNull TextView textViewKeywordCount,
            @NonNull TextView textViewKeywordError,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvCategory,
            @NonNull TextView tvEbookIntro,
            @NonNull TextView tvEbookName,
            @NonNull TextView tvIllustratorName,
            @NonNull TextView tvImageCoverDesc,
            @NonNull TextView tvIntro,
            @NonNull DrawableTextView tvIntroAdd,
            @NonNull TextView tvKeyWord,
            @NonNull TextView tvNovelName,
            @NonNull TextView tvSelectChapter,
            @NonNull TextView tvSelectCtrl,
            @NonNull TextView tvSelectDesc,
            @NonNull TextView tvTextAddNew,
            @NonNull TextView tvTotalChapter,
            @NonNull TextView tvTxtFromEbook,
            @NonNull TextView tvWarning,
            @NonNull TextView tvWarningError,
            @NonNull TextView tvWarningResult,
            @NonNull View vLineToolbar,
            @NonNull View vSpaceCategory,
            @NonNull View vSpaceIllustrator,
            @NonNull View vSpaceIntro,
            @NonNull View vSpaceWarning,
            @NonNull ViewSwitcher viewSwitcher

    ) {
        // rootView and containerRoot are assigned separately, but bind passes the same object for
        // both, so they alias one view.
        this.rootView = rootView;
        this.containerRoot = containerRoot;
        // The order of these assignments does not matter; each field gets its own parameter and no
        // assignment reads another field.
        this.btnGoToMyStory = btnGoToMyStory;
        this.linearLayout = linearLayout;
        this.layoutCover = layoutCover;
        this.imgCover = imgCover;
        this.imageCover = imageCover;
        this.textViewHeader = textViewHeader;
        this.chipScrollView = chipScrollView;
        this.chipGroup = chipGroup;
        this.scrollViewKeyWord = scrollViewKeyWord;
        this.chipGroupKeyWord = chipGroupKeyWord;
        this.lineKeyword = lineKeyword;
        this.textViewKeywordCount = textViewKeywordCount;
        this.editTextKeyword = editTextKeyword;
        this.textViewKeywordError = textViewKeywordError;
        this.tvWarning = tvWarning;
        this.checkBoxAiGenerated = checkBoxAiGenerated;
        this.textViewAiGeneratedLabel = textViewAiGeneratedLabel;
        this.tvWarningResult = tvWarningResult;
        this.tvWarningError = tvWarningError;
        this.editTextContentWarning = editTextContentWarning;
        this.nestedScrollView = nestedScrollView;
        this.clDisplay = clDisplay;
        this.imvDisplay = imvDisplay;
        this.recyclerViewChapter = recyclerViewChapter;
        this.tvNovelName = tvNovelName;
        this.btnSave = btnSave;
        this.cardCover = cardCover;
        this.toolbar = toolbar;
        this.edtEbookTitle = edtEbookTitle;
        this.tvCategory = tvCategory;
        this.spinnerCategory = spinnerCategory;
        this.tvEbookIntro = tvEbookIntro;
        this.tvIntro = tvIntro;
        this.edtIllustratorName = edtIllustratorName;
        this.textViewIllustratorCount = textViewIllustratorCount;
        this.tvIllustratorName = tvIllustratorName;
        this.tvImageCoverDesc = tvImageCoverDesc;
        this.layoutHouseCategorySelection = layoutHouseCategorySelection;
        this.textViewHouseCategorySelected = textViewHouseCategorySelected;
        this.textViewHouseCategorySelectedCategory = textViewHouseCategorySelectedCategory;
        this.textViewHouseCategoryTitle = textViewHouseCategoryTitle;
        this.textViewHouseCategoryDescription = textViewHouseCategoryDescription;
        this.tvTextAddNew = tvTextAddNew;
        this.tvEbookName = tvEbookName;
        this.viewSwitcher = viewSwitcher;
        this.imageViewBack = imageViewBack;
        this.imvInfo = imvInfo;
        this.tvIntroAdd = tvIntroAdd;
        this.tvKeyWord = tvKeyWord;
        this.tvTotalChapter = tvTotalChapter;
        this.tvTxtFromEbook = tvTxtFromEbook;
        this.tvSelectChapter = tvSelectChapter;
        this.tvSelectCtrl = tvSelectCtrl;
        this.tvSelectDesc = tvSelectDesc;
        this.vSpaceIntro = vSpaceIntro;
        this.vSpaceIllustrator = vSpaceIllustrator;
        this.vSpaceWarning = vSpaceWarning;
        this.vSpaceCategory = vSpaceCategory;
        this.vLineToolbar = vLineToolbar;
    }
    /**
     * Satisfies ViewBinding, so generic helpers can get the top view without knowing this class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored reference itself, so every call gives the same view.
        return rootView;
    }
    /**
     * Shortcut for inflating with no parent: the root's LayoutParams are then not resolved against
     * any container, and the view is attached by whoever adds it later, such as setContentView.
     */
    @NonNull
    public static ActivityImportEbookBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with attachToParent false is valid, because the overload below dereferences
        // parent only when attachToParent is true.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step; if attachToParent is true, parent must not be null, or
     * parent.addView throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ActivityImportEbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; a non-null parent still supplies the LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_import_ebook, parent, false);
        // Attaching by hand instead of through inflate keeps root pointing at the layout root,
        // which bind needs; with attachToRoot true, inflate would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view raises its exception while the root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityImportEbookBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The single id variable is reassigned before each lookup, so the message in the throw
        // that follows always names the id of the lookup that just failed.
        id = R.id.btn_go_to_my_story;
        // findChildViewById is generic, so assigning its result to a typed local inserts a cast; a
        // view of the wrong class at this id throws ClassCastException here instead of the
        // NullPointerException below.
        Button btnGoToMyStory = ViewBindings.findChildViewById(rootView, id);
        if (btnGoToMyStory == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message; an id the resources do not know would throw Resources.NotFoundException
            // instead.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_save;
        LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.card_cover;
        CardView cardCover = ViewBindings.findChildViewById(rootView, id);
        if (cardCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.check_box_ai_generated;
        AppCompatCheckBox checkBoxAiGenerated = ViewBindings.findChildViewById(rootView, id);
        if (checkBoxAiGenerated == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Uses a camelCase id name unlike most ids here; the lookup still works because only the
        // numeric value is compared.
        id = R.id.chipGroup;
        ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
        if (chipGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.chip_group_key_word;
        ChipGroup chipGroupKeyWord = ViewBindings.findChildViewById(rootView, id);
        if (chipGroupKeyWord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.chip_scroll_view;
        HorizontalScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
        if (chipScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A ConstraintLayout is required at this id, and the check below fires only if nothing is
        // found.
        id = R.id.cl_display;
        ConstraintLayout clDisplay = ViewBindings.findChildViewById(rootView, id);
        if (clDisplay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root view itself serves as containerRoot
        ConstraintLayout containerRoot = (ConstraintLayout) rootView;

        // The unchecked cast to containerRoot happens before this lookup, so a root that is not a
        // ConstraintLayout fails with ClassCastException before any of the lookups from here on
        // run.
        id = R.id.edit_text_content_warning;
        AppCompatEditText editTextContentWarning = ViewBindings.findChildViewById(rootView, id);
        if (editTextContentWarning == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.edit_text_keyword;
        // Same narrower AppCompatEditText rule as the content warning field just above.
        AppCompatEditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
        if (editTextKeyword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.edt_ebook_title;
        // Plain EditText, so either the platform class or its AppCompat subclass passes.
        EditText edtEbookTitle = ViewBindings.findChildViewById(rootView, id);
        if (edtEbookTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.edt_illustrator_name;
        EditText edtIllustratorName = ViewBindings.findChildViewById(rootView, id);
        if (edtIllustratorName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_cover;
        ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
        if (imageCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_view_back;
        ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
        if (imageViewBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // imgCover and cardCover are separate ids that both require a CardView; each is checked on
        // its own.
        id = R.id.img_cover;
        CardView imgCover = ViewBindings.findChildViewById(rootView, id);
        if (imgCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imv_display;
        // AppCompatImageView is required here, while imageCover and imvInfo accept any ImageView.
        AppCompatImageView imvDisplay = ViewBindings.findChildViewById(rootView, id);
        if (imvDisplay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imv_info;
        ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
        if (imvInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_cover;
        FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
        if (layoutCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_house_category_selection;
        ConstraintLayout layoutHouseCategorySelection = ViewBindings.findChildViewById(rootView, id);
        if (layoutHouseCategorySelection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line_keyword;
        // Only the presence of this view is checked; its class is irrelevant because the local is
        // typed View.
        View lineKeyword = ViewBindings.findChildViewById(rootView, id);
        if (lineKeyword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This id is read from another module's R class. It must
        // equal the id the layout gives this child, or the lookup returns null and bind throws.
        id = R.id.linearLayout;
        ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nested_scroll_view;
        // A NestedScrollView from androidx.core must sit at this id; the framework ScrollView is
        // not a subclass and would fail the cast.
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recycler_view_chapter;
        // Only the RecyclerView is bound here; adapter and layout manager setup is left to the
        // caller.
        RecyclerView recyclerViewChapter = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewChapter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scroll_view_key_word;
        HorizontalScrollView scrollViewKeyWord = ViewBindings.findChildViewById(rootView, id);
        if (scrollViewKeyWord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spinner_category;
        // The Spinner is returned as found, and nothing in this binding sets its adapter or
        // selection.
        Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
        if (spinnerCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_ai_generated_label;
        TextView textViewAiGeneratedLabel = ViewBindings.findChildViewById(rootView, id);
        if (textViewAiGeneratedLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_header;
        TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
        if (textViewHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_house_category_description;
        TextView textViewHouseCategoryDescription = ViewBindings.findChildViewById(rootView, id);
        if (textViewHouseCategoryDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_house_category_selected;
        TextView textViewHouseCategorySelected = ViewBindings.findChildViewById(rootView, id);
        if (textViewHouseCategorySelected == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_house_category_selected_category;
        TextView textViewHouseCategorySelectedCategory = ViewBindings.findChildViewById(rootView, id);
        if (textViewHouseCategorySelectedCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_house_category_title;
        TextView textViewHouseCategoryTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewHouseCategoryTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_illustrator_count;
        TextView textViewIllustratorCount = ViewBindings.findChildViewById(rootView, id);
        if (textViewIllustratorCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_keyword_count;
        TextView textViewKeywordCount = ViewBindings.findChildViewById(rootView, id);
        if (textViewKeywordCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view_keyword_error;
        TextView textViewKeywordError = ViewBindings.findChildViewById(rootView, id);
        if (textViewKeywordError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
        // Same type rule as the other lookups: the view at this id must be the androidx.appcompat
        // Toolbar or a subclass.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_category;
        TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
        if (tvCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_ebook_intro;
        TextView tvEbookIntro = ViewBindings.findChildViewById(rootView, id);
        if (tvEbookIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_ebook_name;
        TextView tvEbookName = ViewBindings.findChildViewById(rootView, id);
        if (tvEbookName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_illustrator_name;
        TextView tvIllustratorName = ViewBindings.findChildViewById(rootView, id);
        if (tvIllustratorName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_image_cover_desc;
        TextView tvImageCoverDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvImageCoverDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_intro;
        TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
        if (tvIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_intro_add;
        // Assignment to DrawableTextView casts the found view, so the layout must declare this
        // class here or bind throws ClassCastException.
        DrawableTextView tvIntroAdd = ViewBindings.findChildViewById(rootView, id);
        if (tvIntroAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_key_word;
        TextView tvKeyWord = ViewBindings.findChildViewById(rootView, id);
        if (tvKeyWord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_novel_name;
        TextView tvNovelName = ViewBindings.findChildViewById(rootView, id);
        if (tvNovelName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_select_chapter;
        TextView tvSelectChapter = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectChapter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_select_ctrl;
        TextView tvSelectCtrl = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectCtrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_select_desc;
        // Lookups continue in the same sequence; a layout missing both this and a later id reports
        // only this one.
        TextView tvSelectDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_text_add_new;
        TextView tvTextAddNew = ViewBindings.findChildViewById(rootView, id);
        if (tvTextAddNew == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_total_chapter;
        TextView tvTotalChapter = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalChapter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_txt_from_ebook;
        TextView tvTxtFromEbook = ViewBindings.findChildViewById(rootView, id);
        if (tvTxtFromEbook == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_warning;
        TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
        if (tvWarning == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_warning_error;
        TextView tvWarningError = ViewBindings.findChildViewById(rootView, id);
        if (tvWarningError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_warning_result;
        TextView tvWarningResult = ViewBindings.findChildViewById(rootView, id);
        if (tvWarningResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.v_line_toolbar;
        // The remaining lookups are plain Views, so only a missing id can make them fail, never a
        // changed widget class.
        View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
        if (vLineToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.v_space_category;
        View vSpaceCategory = ViewBindings.findChildViewById(rootView, id);
        if (vSpaceCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.v_space_illustrator;
        View vSpaceIllustrator = ViewBindings.findChildViewById(rootView, id);
        if (vSpaceIllustrator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.v_space_intro;
        View vSpaceIntro = ViewBindings.findChildViewById(rootView, id);
        if (vSpaceIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.v_space_warning;
        View vSpaceWarning = ViewBindings.findChildViewById(rootView, id);
        if (vSpaceWarning == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_switcher;
        // Last lookup; once it passes, every required view is known to be non-null and of the
        // declared type.
        ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
        if (viewSwitcher == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments are positional and many share the type TextView or View, so swapping two
        // compiles silently and binds the wrong views; containerRoot is passed twice, as both
        // rootView and containerRoot.
        return new ActivityImportEbookBinding(
                containerRoot,
                btnGoToMyStory,
                btnSave,
                cardCover,
                checkBoxAiGenerated,
                chipGroup,
                chipGroupKeyWord,
                chipScrollView,
                clDisplay,
                containerRoot,
                editTextContentWarning,
                editTextKeyword,
                edtEbookTitle,
                edtIllustratorName,
                imageCover,
                imageViewBack,
                imgCover,
                imvDisplay,
                imvInfo,
                layoutCover,
                layoutHouseCategorySelection,
                lineKeyword,
                linearLayout,
                nestedScrollView,
                recyclerViewChapter,
                scrollViewKeyWord,
                spinnerCategory,
                textViewAiGeneratedLabel,
                textViewHeader,
                textViewHouseCategoryDescription,
                textViewHouseCategorySelected,
                textViewHouseCategorySelectedCategory,
                textViewHouseCategoryTitle,
                textViewIllustratorCount,
                textViewKeywordCount,
                textViewKeywordError,
                toolbar,
                tvCategory,
                tvEbookIntro,
                tvEbookName,
                tvIllustratorName,
                tvImageCoverDesc,
                tvIntro,
                tvIntroAdd,
                tvKeyWord,
                tvNovelName,
                tvSelectChapter,
                tvSelectCtrl,
                tvSelectDesc,
                tvTextAddNew,
                tvTotalChapter,
                tvTxtFromEbook,
                tvWarning,
                tvWarningError,
                tvWarningResult,
                vLineToolbar,
                vSpaceCategory,
                vSpaceIllustrator,
                vSpaceIntro,
                vSpaceWarning,
                viewSwitcher
                );
    }
}
