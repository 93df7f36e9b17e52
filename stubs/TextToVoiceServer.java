/*
 * Stand-in for the text-to-voice server, which can't be had here. JDK only; start it with
 *   java stubs/TextToVoiceServer.java [port]      (port 8080 by default, on 127.0.0.1)
 * POST /api/textToVoice.json with the form field "text" answers {"status", "message", "content"}:
 * status 200 with the Base64 of the WAV that Debian's espeak-ng speaks for the text in its
 * Mandarin voice (cmn); a blank text gives 400, a failing espeak-ng 500.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TextToVoiceServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/textToVoice.json", TextToVoiceServer::handle);
        server.start();
        System.out.println("text-to-voice stand-in on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String text = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            if (field.startsWith("text=")) {
                text = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
            }
        }
        String json;
        if (text.isBlank()) {
            json = "{\"status\":400,\"message\":\"text is blank\"}";
        } else {
            byte[] wav = speak(text);
            json = wav == null
                    ? "{\"status\":500,\"message\":\"espeak-ng failed\"}"
                    : "{\"status\":200,\"message\":\"success\",\"content\":\""
                    + Base64.getEncoder().encodeToString(wav) + "\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The WAV that espeak-ng makes of the text, or null when it fails. */
    private static byte[] speak(String text) {
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", "cmn", "--stdout", "--stdin")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream wav = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(wav);
            }
            return process.waitFor() == 0 && wav.size() > 0 ? wav.toByteArray() : null;
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
