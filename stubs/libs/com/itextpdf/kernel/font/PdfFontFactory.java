package com.itextpdf.kernel.font;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

/**
 * Stand-in for iText 7's PdfFontFactory (iText itself is not used here, for its licence): makes
 * one of the standard PDF fonts by name ("Helvetica-Bold"...) through OpenPDF.
 */
public class PdfFontFactory {

    public static PdfFont createFont(String name) throws IOException {
        try {
            return new PdfFont(BaseFont.createFont(name, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED));
        } catch (DocumentException e) {
            throw new IOException(e);
        }
    }
}
