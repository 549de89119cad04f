package com.itextpdf.layout.element;

import com.itextpdf.layout.ElementPropertyContainer;
import com.lowagie.text.Chunk;

/**
 * Stand-in for iText 7's Text (iText itself is not used here, for its licence): a run of text in
 * a paragraph, written as an OpenPDF chunk with its font, colour and background (a border set on
 * it is not drawn: OpenPDF's chunks have none).
 */
public class Text extends ElementPropertyContainer {

    public final String text;

    public Text(String text) {
        this.text = text;
    }

    public Chunk toPdf() {
        Chunk chunk = new Chunk(text, font());
        if (background != null) {
            chunk.setBackground(background.toAwt());
        }
        return chunk;
    }
}
