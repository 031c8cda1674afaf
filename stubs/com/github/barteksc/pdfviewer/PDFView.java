// Stand-in for AndroidPdfViewer's PDFView (Pdfium renders natively): a plain view that takes the file it is given to show.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PDFView extends View {
    public File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Takes the document and its fit policy; load() hands the file to the view. */
    public class Configurator {
        private final File source;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;

        private Configurator(File source) {
            this.source = source;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        /**
         * Only stores the file. Unlike the library, it renders nothing.
         */
        public void load() {
            file = source;
            invalidate();
        }
    }
}
