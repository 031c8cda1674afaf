// Stand-in for AndroidPdfViewer's FitPolicy.
package f.f.a.a.n;

public enum a {
    BOTH
}
