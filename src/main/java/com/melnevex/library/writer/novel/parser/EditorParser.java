/*
 * Walks a Spanned document paragraph by paragraph and replays it as calls on a
 * FormattedTextWriter. A paragraph holding an image or widget span is emitted as that single item.
 * Otherwise the writer gets an optional paragraph id, a new-paragraph call and an alignment. It
 * then gets either the whole text flagged as header or sub-header, or the text cut at every
 * StyleSpan boundary, with each piece written as plain, bold, italic or bold-italic.
 * getSpanAlignment and getPriority choose one alignment from competing paragraph spans.
 */
package com.melnevex.library.writer.novel.parser;

import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;

import com.melnevex.library.writer.novel.editor.Paragraph;
import com.melnevex.library.writer.novel.editor.SpannedLayout;
import com.melnevex.library.writer.novel.model.ParagraphAlignment;
import com.melnevex.library.writer.novel.spans.HeaderSpan;
import com.melnevex.library.writer.novel.spans.IndentSpan;
import com.melnevex.library.writer.novel.spans.ParagraphPidSpan;
import com.melnevex.library.writer.novel.spans.ResizeImageSpan;
import com.melnevex.library.writer.novel.spans.SubHeaderSpan;
import com.melnevex.library.writer.novel.spans.WidgetSpan;
import com.melnevex.library.writer.novel.writer.FormattedTextWriter;
import com.melnevex.shared.models.novel.model.FontSpanInfo;
import com.melnevex.shared.models.novel.model.StylePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditorParser {

    public List<FontSpanInfo> listFontStyle = new ArrayList<>();
    public List<FontSpanInfo> listOpening = new ArrayList<>();
    public List<FontSpanInfo> listEnd = new ArrayList<>();
    public List<FontSpanInfo> listBold = new ArrayList<>();
    public List<FontSpanInfo> listItalic = new ArrayList<>();
    public int currentIndex = 0;
    public List<FontSpanInfo> listIntersect = new ArrayList<>();
    public List<FontSpanInfo> listArraged = new ArrayList<>();
    public List<FontSpanInfo> listCheckIntersect = new ArrayList<>();
    /**
     * Orders style points by the start offset of their span, ascending; equal starts compare as
     * equal.
     */
    public Comparator<StylePoint> sortStylePoint = new Comparator<StylePoint>() {
        @Override
        public int compare(StylePoint firstPoint, StylePoint secondPoint) {
            if (firstPoint.getSpan().getStart() > secondPoint.getSpan().getStart())
                return 1;
            else if (firstPoint.getSpan().getStart() < secondPoint.getSpan().getStart())
                return -1;
            else
                return 0;
        }
    };

    public String writeMarkdown(Spanned content, FormattedTextWriter writer) {
        parse(content, writer);
        return "";
    }


    public final void parse(Spanned content,  FormattedTextWriter writer) {

        SpannedLayout layout = new SpannedLayout(content);

        for (Paragraph paragraph : layout.getParagraphs()) {

            int start = paragraph.getStart();

            //Exclude the trailing newline unless this is the last paragraph
            int end = paragraph.isLast() ? paragraph.getEnd() : paragraph.getEnd() - 1;

            //Check for image
            ResizeImageSpan[] images = content.getSpans(start, end, ResizeImageSpan.class);

            //Insert image
            if (images.length > 0) {
                // Only the first image span is used, and the rest of the paragraph (text, styles,
                // any widget) is skipped, with no startNewParagraph or alignment call.
                writer.writeImage(images[0].getSource());
                continue;
            }

            WidgetSpan[] widgets = content.getSpans(start, end, WidgetSpan.class);

            //Insert widget
            if (widgets.length > 0) {
                // As with images, the first widget wins and the paragraph ends here without
                // startNewParagraph or alignment.
                writer.writeWidget(widgets[0].getSegment());
                continue;
            }

            //Check paragraph PID
            ParagraphPidSpan[] pids = content.getSpans(start, end, ParagraphPidSpan.class);

            if (pids.length > 0) {
                // The id is handed over before startNewParagraph, so the writer already holds it
                // when the new paragraph begins.
                writer.setParagraphPid(pids[0].getPid());
            }

            writer.startNewParagraph();

            // A paragraph with no alignment span gets code 3 from getSpanAlignment and therefore
            // Indent, not Left.
            int alignmentSpan = getSpanAlignment(content, start, end);

            switch (alignmentSpan) {
                case 0:
                    writer.setAlignment(ParagraphAlignment.Left);
                    break;
                case 1:
                    writer.setAlignment(ParagraphAlignment.Center);
                    break;
                case 2:
                    writer.setAlignment(ParagraphAlignment.Right);
                    break;
                case 3:
                    writer.setAlignment(ParagraphAlignment.Indent);
                    break;
                default:
                    writer.setAlignment(ParagraphAlignment.Left);
                    break;
            }


            //Check for header
            HeaderSpan[] header = content.getSpans(start, end, HeaderSpan.class);

            //Insert header
            if (header.length > 0) {
                // Header text is written as one unstyled run and only then flagged, so setHeader
                // refers to text the writer already has; bold or italic spans inside are ignored.
                writer.writeText(content.subSequence(start, end).toString());
                writer.setHeader();
                continue;
            }

            //Check for sub header
            SubHeaderSpan[] subheader = content.getSpans(start, end, SubHeaderSpan.class);

            //Insert sub header
            if (subheader.length > 0) {
                // Same order as headers; header spans are checked first and win if both are
                // present.
                writer.writeText(content.subSequence(start, end).toString());
                writer.setSubHeader();
                continue;
            }

            //Split the paragraph at every style boundary
            StyleSpan[] spans = content.getSpans(start, end, StyleSpan.class);
            List<Integer> splitter = new ArrayList<>();

            // The paragraph bounds are always cut points, so there is at least one piece even with
            // no style spans.
            splitter.add(start);
            splitter.add(end);

            for (StyleSpan span : spans) {
                int spanStart = content.getSpanStart(span);
                int spanEnd = content.getSpanEnd(span);

                // Span edges outside the paragraph are left out because start and end already
                // bound the pieces; contains keeps each cut point once.
                if (spanStart > start && !splitter.contains(spanStart)) {
                    splitter.add(spanStart);
                }
                if (spanEnd < end && !splitter.contains(spanEnd)) {
                    splitter.add(spanEnd);
                }
            }

            // Example: paragraph 0–20 with bold 0–10 and italic 5–15 gives cuts [0,20,5,10,15],
            // sorted to [0,5,10,15,20], so pieces 0–5, 5–10, 10–15 and 15–20.
            Collections.sort(splitter);


            for (int index = 0; index < splitter.size() - 1; index++) {
                int localStart = splitter.get(index);
                int localEnd = splitter.get(index + 1);


                // Skips the zero-length piece of an empty paragraph, where start and end are equal
                // and both were added.
                if (localStart < localEnd) {

                    String line = content.subSequence(localStart, localEnd).toString();


                    StyleSpan[] localStyleSpans = content.getSpans(localStart, localEnd, StyleSpan.class);
                    int styleTag = 0;

                    for (StyleSpan localStyle : localStyleSpans) {
                        // getStyle returns Typeface constants (BOLD 1, ITALIC 2, BOLD_ITALIC 3),
                        // so OR-ing merges overlapping spans: in the example the 5–10 piece gets 1
                        // | 2 = 3.
                        styleTag = styleTag | localStyle.getStyle();
                    }

                    switch (styleTag) {
                        case 1: {//Bold
                            writer.writeBoldText(line);
                            break;
                        }
                        case 2: {//Italic
                            writer.writeItalicText(line);
                            break;
                        }
                        case 3: {//Bold-italic
                            writer.writeBoldItalicText(line);
                            break;
                        }
                        default:
                            writer.writeText(line);
                            break;
                    }
                }
            }

        }
    }

    /**
     * Returns 0 for ALIGN_NORMAL, 1 for ALIGN_CENTER, 2 for ALIGN_OPPOSITE and 3 otherwise: when
     * there is no AlignmentSpan.Standard or IndentSpan, when an IndentSpan outranks the rest, or
     * when the top span has priority 999.
     */
    public final int getSpanAlignment(Spanned content, int start, int end) {
        // find all alignment span
        ParagraphStyle[] mList = content.getSpans(start, end, ParagraphStyle.class);
        List<ParagraphStyle> spans = new ArrayList<>();
        for (ParagraphStyle m : mList) {
            if (m instanceof AlignmentSpan.Standard)
                spans.add(m);
            else if (m instanceof IndentSpan) {
                spans.add(m);
            }
        }
        // compare and find the highest-priority alignment span
        if (!spans.isEmpty()) {
            Collections.sort(spans, new Comparator<ParagraphStyle>() {
                @Override
                public int compare(ParagraphStyle a, ParagraphStyle b) {
                    // Descending by priority number, so the largest comes first: an unmapped 999
                    // beats right 20, which beats center 10, indent 3 and normal 0.
                    return getPriority(b) - getPriority(a);
                }
            });
            // Example: an IndentSpan plus ALIGN_CENTER give priorities 3 and 10; center sorts
            // first and 1 is returned.
            int priority = getPriority(spans.get(0));
            switch (priority) {
                case 20: // Right
                    return 2;
                case 10: // Center
                    return 1;
                case 0: // Start
                    return 0;
            }
        }
        return 3;
    }

    /**
     * Ranks a paragraph span for getSpanAlignment, where larger numbers win; any alignment other
     * than the three listed, and any other span type, gets 999.
     */
    public final int getPriority(ParagraphStyle span) {
        if (span instanceof IndentSpan) {
            return 3;
        }
        if (span instanceof AlignmentSpan.Standard) {
            switch (((AlignmentSpan.Standard) span).getAlignment()) {
                case ALIGN_NORMAL:
                    return 0;
                case ALIGN_CENTER:
                    return 10;
                case ALIGN_OPPOSITE:
                    return 20;
            }
        }
        return 999;
    }
}
