package com.itextpdf.layout.element;

import com.itextpdf.layout.ElementPropertyContainer;

/**
 * Stand-in for iText 7's Paragraph (iText itself is not used here, for its licence): a line of
 * text written as an OpenPDF paragraph with its alignment.
 */
public class Paragraph extends ElementPropertyContainer implements IBlockElement {

    public final Text text;

    public Paragraph(Text text) {
        this.text = text;
    }

    @Override
    public com.lowagie.text.Paragraph toPdf() {
        com.lowagie.text.Paragraph paragraph = new com.lowagie.text.Paragraph(text.toPdf());
        paragraph.setAlignment(alignment());
        return paragraph;
    }
}
