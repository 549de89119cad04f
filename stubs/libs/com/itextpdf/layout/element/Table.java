package com.itextpdf.layout.element;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for iText 7's Table (iText itself is not used here, for its licence): columns of the
 * given widths in points, filled row by row with the cells added, written as an OpenPDF table.
 */
public class Table implements IBlockElement {

    public final float[] widths;
    public final List<Cell> cells = new ArrayList<>();

    public Table(float[] widths) {
        this.widths = widths;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    @Override
    public PdfPTable toPdf() {
        PdfPTable table = new PdfPTable(widths.length);
        try {
            table.setTotalWidth(widths);
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        table.setLockedWidth(true);
        // iText puts a table at the left of the page, OpenPDF centres it by default
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        for (Cell cell : cells) {
            table.addCell(cell.toPdf());
        }
        table.completeRow();
        return table;
    }
}
