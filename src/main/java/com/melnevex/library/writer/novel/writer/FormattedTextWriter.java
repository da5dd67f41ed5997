/*
 * Receives the calls EditorParser makes while walking a document; implementations own all output
 * and must accept an image or widget without a preceding startNewParagraph.
 */
package com.melnevex.library.writer.novel.writer;

import com.melnevex.library.writer.novel.model.ParagraphAlignment;
import com.melnevex.shared.models.novel.model.SegmentWidget;

public abstract class FormattedTextWriter {

    public abstract void writeText(String plainText);

    public abstract void writeBoldText(String boldText);

    public abstract void writeItalicText(String italicText);

    public abstract void writeBoldItalicText(String boldItalicText);

    /**
     * EditorParser calls this after writing the paragraph's text, so it refers to text already
     * received.
     */
    public abstract void setHeader();

    public abstract void setSubHeader();

    public abstract void startNewParagraph();

    public abstract void setAlignment(ParagraphAlignment align);

    public abstract void setParagraphPid(String pid);

    public abstract void writeImage(String imageSource);

    public abstract void writeWidget(SegmentWidget segment);
}
