// Stand-in for AndroidPdfViewer's PDFView (Pdfium renders natively): a plain view that takes the file it is given to show.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    public File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Configurator: takes the document and its fit policy (n); load (a()) hands the file to the view. */
    public class b {
        public final f.f.a.a.m.a source;
        public f.f.a.a.n.a n;

        public b(f.f.a.a.m.a source, Object unused) {
            this.source = source;
        }

        public void a() {
            file = source.a;
            invalidate();
        }
    }
}
