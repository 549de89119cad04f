package com.itextpdf.layout.element;

/**
 * Stand-in for iText 7's IBlockElement (iText itself is not used here, for its licence): an
 * element a Document lays out, here one that becomes an OpenPDF element.
 */
public interface IBlockElement {

    com.lowagie.text.Element toPdf();
}
