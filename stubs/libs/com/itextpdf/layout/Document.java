package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.IBlockElement;
import com.lowagie.text.DocumentException;

/**
 * Stand-in for iText 7's layout Document (iText itself is not used here, for its licence): lays
 * the elements out one under the other through OpenPDF; close() finishes the file.
 */
public class Document {

    public final PdfDocument pdfDocument;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    public Document add(IBlockElement element) {
        try {
            pdfDocument.document.add(element.toPdf());
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void close() {
        pdfDocument.document.close();
    }
}
