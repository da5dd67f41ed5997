/*
 * Binds the writer report layout to typed fields: a book card with its cover, name and date, a
 * line chart with its container, a refresh area, and three chart text views. Only bind is offered,
 * so the caller inflates the layout and passes the root. bind finds the ten children by id in a
 * fixed order and either builds the binding or throws as soon as one lookup returns null. The
 * binding keeps only these final references and sets no data on the chart or the text views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melnevex.tunwalai.android.R;

public final class FragmentWriterReportBinding implements ViewBinding {
    /**
     * Always the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardViewBook;

    /**
     * A line chart from the charting library imported above, found by id like any other child
     * view.
     */
    @NonNull
    public final LineChart chart;

    @NonNull
    public final RelativeLayout chartWriterReport;

    @NonNull
    public final AppCompatImageView imageViewBook;

    /**
     * Declared and looked up as a LinearLayout, so the layout's view with this id must be a
     * LinearLayout or one of its subclasses.
     */
    @NonNull
    public final LinearLayout imageViewRefresh;

    @NonNull
    public final AppCompatTextView textViewBookDate;

    @NonNull
    public final AppCompatTextView textViewBookName;

    @NonNull
    public final AppCompatTextView textViewChartAmount;

    @NonNull
    public final AppCompatTextView textViewChartAmountMonth;

    @NonNull
    public final AppCompatTextView textViewChartEarning;

    /**
     * Stores each argument without checking it; only bind guarantees they are non-null and belong
     * to one tree.
     */
    public FragmentWriterReportBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardViewBook,
            @NonNull LineChart chart,
            @NonNull RelativeLayout chartWriterReport,
            @NonNull AppCompatImageView imageViewBook,
            @NonNull LinearLayout imageViewRefresh,
            @NonNull AppCompatTextView textViewBookDate,
            @NonNull AppCompatTextView textViewBookName,
            @NonNull AppCompatTextView textViewChartAmount,
            @NonNull AppCompatTextView textViewChartAmountMonth,
            @NonNull AppCompatTextView textViewChartEarning
    ) {
        this.rootView = rootView;
        this.cardViewBook = cardViewBook;
        this.chart = chart;
        this.chartWriterReport = chartWriterReport;
        this.imageViewBook = imageViewBook;
        this.imageViewRefresh = imageViewRefresh;
        this.textViewBookDate = textViewBookDate;
        this.textViewBookName = textViewBookName;
        this.textViewChartAmount = textViewChartAmount;
        this.textViewChartAmountMonth = textViewChartAmountMonth;
        this.textViewChartEarning = textViewChartEarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWriterReportBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // findChildViewById returns whatever view has the id, and the assignment casts it. A
            // view of the wrong class raises ClassCastException here instead of reaching the
            // missing-view message.
            id = R.id.cardViewBook;
            CardView cardViewBook = ViewBindings.findChildViewById(rootView, id);
            if (cardViewBook == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.chartWriterReport;
            RelativeLayout chartWriterReport = ViewBindings.findChildViewById(rootView, id);
            if (chartWriterReport == null) {
                break missingId;
            }

            id = R.id.imageViewBook;
            AppCompatImageView imageViewBook = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBook == null) {
                break missingId;
            }

            id = R.id.imageViewRefresh;
            LinearLayout imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imageViewRefresh == null) {
                break missingId;
            }

            id = R.id.textViewBookDate;
            AppCompatTextView textViewBookDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewBookDate == null) {
                break missingId;
            }

            id = R.id.textViewBookName;
            AppCompatTextView textViewBookName = ViewBindings.findChildViewById(rootView, id);
            if (textViewBookName == null) {
                break missingId;
            }

            id = R.id.textViewChartAmount;
            AppCompatTextView textViewChartAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewChartAmount == null) {
                break missingId;
            }

            id = R.id.textViewChartAmountMonth;
            AppCompatTextView textViewChartAmountMonth = ViewBindings.findChildViewById(rootView, id);
            if (textViewChartAmountMonth == null) {
                break missingId;
            }

            id = R.id.textViewChartEarning;
            AppCompatTextView textViewChartEarning = ViewBindings.findChildViewById(rootView, id);
            if (textViewChartEarning == null) {
                break missingId;
            }

            // Reached only if all ten lookups succeeded; the root must be a ConstraintLayout for
            // this cast.
            return new FragmentWriterReportBinding((ConstraintLayout) rootView, cardViewBook, chart,
                    chartWriterReport, imageViewBook, imageViewRefresh, textViewBookDate, textViewBookName,
                    textViewChartAmount, textViewChartAmountMonth, textViewChartEarning);
        }
        // Reached only by a break, with id holding the first id not found; for example, it is
        // R.id.chart when the card exists but the chart does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
