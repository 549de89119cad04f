package com.itextpdf.kernel.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;

/**
 * Stand-in for iText 7's PdfDocument (iText itself is not used here, for its licence): an A4
 * OpenPDF document writing to the writer's file.
 */
public class PdfDocument {

    public final Document document = new Document(PageSize.A4, 36, 36, 36, 36);

    public PdfDocument(PdfWriter writer) {
        com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
        document.open();
    }
}
