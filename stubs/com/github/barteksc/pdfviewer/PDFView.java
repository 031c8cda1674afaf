// Stand-in for AndroidPdfViewer's PDFView (Pdfium renders natively): a plain view that takes the file it is given to show.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    public File file;
    public f.f.a.a.n.a fitPolicy;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Configurator: collects the options for one document, load (a()) hands them to the view. */
    public class b {
        public final f.f.a.a.m.a source;
        public f.f.a.a.n.a n = f.f.a.a.n.a.WIDTH;

        public b(f.f.a.a.m.a source, Object unused) {
            this.source = source;
        }

        public void a() {
            file = source.a;
            fitPolicy = n;
            invalidate();
        }
    }
}
