package com.itextpdf.layout.element;

import com.itextpdf.layout.ElementPropertyContainer;
import com.itextpdf.layout.Style;
import com.itextpdf.layout.border.SolidBorder;
import com.itextpdf.layout.property.Property;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for iText 7's Cell (iText itself is not used here, for its licence): a table cell of
 * text lines, written as an OpenPDF cell with its font, alignment, background and border.
 */
public class Cell extends ElementPropertyContainer {

    public final List<String> lines = new ArrayList<>();

    public Cell add(String line) {
        lines.add(line);
        return this;
    }

    public Cell addStyle(Style style) {
        // The style's values overwrite the cell's own here, whereas in iText the cell's own
        // properties win.
        merge(style);
        return this;
    }

    public PdfPCell toPdf() {
        PdfPCell cell = new PdfPCell();
        for (String line : lines) {
            com.lowagie.text.Paragraph paragraph = new com.lowagie.text.Paragraph(line, font());
            paragraph.setAlignment(alignment());
            cell.addElement(paragraph);
        }
        if (background != null) {
            cell.setBackgroundColor(background.toAwt());
        }
        if (properties.containsKey(Property.BORDER)) {
            SolidBorder border = (SolidBorder) properties.get(Property.BORDER);
            if (border == null) {
                cell.setBorder(Rectangle.NO_BORDER);
            } else {
                cell.setBorderColor(border.color.toAwt());
                cell.setBorderWidth(border.width);
            }
        }
        return cell;
    }
}
