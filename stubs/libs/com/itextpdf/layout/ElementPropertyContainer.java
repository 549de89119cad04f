package com.itextpdf.layout;

import com.itextpdf.kernel.color.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.property.Property;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Font;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iText 7's ElementPropertyContainer (iText itself is not used here, for its
 * licence): the look of a text, paragraph, cell or style, kept until the element is written, and
 * turned into OpenPDF's font, alignment and colours then.
 */
public class ElementPropertyContainer {

    /** The properties set by number (Property.FONT_COLOR...); a border set to null is no border. */
    public final Map<Integer, Object> properties = new HashMap<>();
    public Float fontSize;
    public Color background;
    public boolean bold;

    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }

    /**
     * These setters return nothing in this stub, unlike iText, whose setters return the element so
     * calls can be chained.
     */
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setBackgroundColor(Color background) {
        this.background = background;
    }

    public void setBold() {
        bold = true;
    }

    /** Takes on what the other sets. */
    public void merge(ElementPropertyContainer other) {
        properties.putAll(other.properties);
        if (other.fontSize != null) {
            fontSize = other.fontSize;
        }
        if (other.background != null) {
            background = other.background;
        }
        bold |= other.bold;
    }

    public Font font() {
        float size = fontSize == null ? 12 : fontSize;
        int style = bold ? Font.BOLD : Font.NORMAL;
        Color color = (Color) properties.getOrDefault(Property.FONT_COLOR, Color.BLACK);
        PdfFont font = (PdfFont) properties.get(Property.FONT);
        return font == null ? new Font(Font.HELVETICA, size, style, color.toAwt()) : new Font(font.baseFont, size, style, color.toAwt());
    }

    public int alignment() {
        Object alignment = properties.get(Property.TEXT_ALIGNMENT);
        return alignment == TextAlignment.CENTER ? Element.ALIGN_CENTER : alignment == TextAlignment.RIGHT ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT;
    }
}
