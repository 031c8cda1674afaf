// Stand-in for the AI ECG analysis host: POST /dailyreport/ analyses the uploaded record and answers the result.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Reads {time, version, sampleRate, data = Base64(gzip(12 interleaved little-endian 16-bit channels))}, counts the
 * beats of lead 1 and answers {sampleCount, heartRate, conclusion}; a body it can't read gets HTTP 400.
 */
public class AiServer {
    private final Gson gson = new Gson();
    private final HttpServer server;

    public AiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/dailyreport/", this::handle);
    }

    public AiServer start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dailyreport/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> result;
        try {
            JsonObject request = gson.fromJson(new String(ApiServer.readAll(exchange), StandardCharsets.UTF_8), JsonObject.class);
            int sampleRate = request.get("sampleRate").getAsInt();
            request.get("time").getAsLong();
            result = analyse(unzip(Base64.getMimeDecoder().decode(request.get("data").getAsString())), sampleRate);
        } catch (RuntimeException | IOException e) {
            result = null;
        }
        if (result == null) {
            ApiServer.send(exchange, 400, "invalid record".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            ApiServer.send(exchange, 200, gson.toJson(result).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static byte[] unzip(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    /** Beats = rises of lead 1 above 60% of its range, at least 0.25 s apart. */
    static Map<String, Object> analyse(byte[] data, int sampleRate) {
        int samples = data.length / 2 / 12;
        if (samples == 0 || sampleRate <= 0) {
            return null;
        }
        int[] lead = new int[samples];
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < samples; i++) {
            lead[i] = (data[i * 24] & 0xff) | (data[i * 24 + 1] & 0xff) << 8;
            min = Math.min(min, lead[i]);
            max = Math.max(max, lead[i]);
        }
        int threshold = min + (max - min) * 6 / 10;
        int beats = 0;
        int last = -sampleRate;
        for (int i = 1; i < samples; i++) {
            if (max > min && lead[i] >= threshold && lead[i - 1] < threshold && i - last >= sampleRate / 4) {
                beats++;
                last = i;
            }
        }
        int heartRate = (int) Math.round(beats * 60.0 * sampleRate / samples);
        Map<String, Object> result = new HashMap<>();
        result.put("sampleCount", samples);
        result.put("heartRate", heartRate);
        result.put("conclusion", heartRate == 0 ? "未检测到心搏" : heartRate < 60 ? "心动过缓" : heartRate > 100 ? "心动过速" : "窦性心律");
        return result;
    }
}
