package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for iText 7's PdfWriter (iText itself is not used here, for its licence): opens the
 * file the PDF is written to.
 */
public class PdfWriter {

    public final OutputStream out;

    public PdfWriter(String path) throws FileNotFoundException {
        out = new FileOutputStream(path);
    }
}
