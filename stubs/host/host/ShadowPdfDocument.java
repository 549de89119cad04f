package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the native half of android.graphics.pdf.PdfDocument, which the test host
 * (Robolectric) lacks: writeTo writes a real PDF through OpenPDF with one page, at its size, for
 * each page the document finished. The host's canvas keeps no pixels, so the pages are blank.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    public PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed handle: this stub keeps no native document, unlike Android, which returns a
        // pointer to one.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight, int left, int top, int right, int bottom) {
        return new Canvas(Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)).getNativeCanvasWrapper();
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) {
        Document pdf = new Document();
        PdfWriter writer = PdfWriter.getInstance(pdf, out);
        writer.setCloseStream(false);
        for (PdfDocument.PageInfo page : real.getPages()) {
            pdf.setPageSize(new Rectangle(page.getPageWidth(), page.getPageHeight()));
            if (pdf.isOpen()) {
                pdf.newPage();
            } else {
                pdf.open();
            }
            writer.setPageEmpty(false);
        }
        pdf.close();
    }
}
