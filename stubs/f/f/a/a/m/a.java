// Stand-in for AndroidPdfViewer's FileSource: the PDF file a PDFView is to show.
package f.f.a.a.m;

import java.io.File;

public class a {
    public final File a;

    public a(File file) {
        this.a = file;
    }
}
