package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

/**
 * Stand-in for iText 7's PdfFont (iText itself is not used here, for its licence): holds the
 * OpenPDF font it was made from.
 */
public class PdfFont {

    public final BaseFont baseFont;

    public PdfFont(BaseFont baseFont) {
        this.baseFont = baseFont;
    }
}
