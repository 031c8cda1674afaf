/*
 * Retrofit callback that streams a successful response body to filePath and then shows targetFile
 * in the activity's pdfView, fitted with FitPolicy.BOTH. filePath is where the bytes are written
 * and where existence is checked, while targetFile is what gets loaded. A non-2xx response and a
 * transport failure both end in the same error toast.
 */
package app.ui.activity;

import android.util.Log;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.activity.AppWebActivity;

import common.util.AnalyticsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfDownloadCallback implements Callback<ResponseBody> {
    public final AppWebActivity activity;
    public final String filePath;
    public final File targetFile;

    public PdfDownloadCallback(AppWebActivity activity, String filePath, File targetFile){
        this.activity=activity;
        this.filePath=filePath;
        this.targetFile=targetFile;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful is true only for HTTP 2xx codes. Any other code skips the write entirely
        // and shows the toast.
        if (response.isSuccessful()) {
            String fileName = writeResponseBodyToDisk(filePath, response.body());
            Log.e("fileName:",fileName);
            // Loads only when the write returned a path and a file exists at filePath. A failed
            // write returns "", so nothing is loaded and no toast is shown.
            if(!fileName.isEmpty() && new File(filePath).exists()) {
                activity.binding.pdfView.fromFile(targetFile).pageFitPolicy(FitPolicy.BOTH).load();
            }
        } else {
            AnalyticsHelper.showToastRes( R.string.err_report_getting);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reached on network errors or when the response could not be processed. onResponse is not
        // called in that case.
        AnalyticsHelper.showToastRes( R.string.err_report_getting);
    }

    // returns the written path, or "" when writing failed
    private String writeResponseBodyToDisk(String filePath, ResponseBody response) {
        try {
            // FileOutputStream creates the file, or truncates any existing one, so earlier content
            // is never appended to.
            File pdfFile = new File(filePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The body is copied in chunks of at most 4096 bytes. For example, a 10000-byte
                // body might read 4096, 4096 and 1808 bytes, then -1 ends the loop.
                byte[] fileReader = new byte[4096];
                inputStream = response.byteStream();
                outputStream = new FileOutputStream(pdfFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                // Reached only after end of stream. A copy cut short by an IOException goes to the
                // catch and returns "" instead of the path.
                outputStream.flush();
                return filePath;
            } catch (IOException e) {
                return "";
            } finally {
                // Runs after either return. If close throws, its IOException replaces the pending
                // return, and the outer catch yields "" even after a complete copy.
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
