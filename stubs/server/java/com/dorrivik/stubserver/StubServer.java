// Stand-in of the app's backend for tests and local runs: HTTP front (POST /<name> JSON, GET /page/<id>, GET /img/<name>.png, GET /media/<name>?vframe=1 as a video's first frame).
package com.dorrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * The backend replacement: every endpoint is POST /<name> with a JSON object body and answers HTTP
 * 200 with a JSON object (result "1" success / "0" error, resultNote, the endpoint's fields).
 * State lives in memory; each start begins from a fresh copy of stubserver/seed.json.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Backend backend;

    private StubServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    /** Starts on the given port of this machine (0 = a free port) with the seed state. */
    public static StubServer start(int port) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, new Backend(seed));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            boolean get = "GET".equals(ex.getRequestMethod());
            if (get && path.startsWith("/page/")) {
                String[] page;
                synchronized (backend) {
                    page = backend.page(path.substring(6));
                }
                if (page == null) send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", bytes("没有这个页面"));
                else send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + esc(page[0]) + "</title></head><body><h1>" + esc(page[0]) + "</h1><p>" + esc(page[1]) + "</p></body></html>"));
            } else if (get && (path.startsWith("/img/") && path.endsWith(".png") || path.startsWith("/media/") && "vframe=1".equals(ex.getRequestURI().getQuery()))) {
                send(ex, HttpURLConnection.HTTP_OK, "image/png", png(path));
            } else if ("POST".equals(ex.getRequestMethod()) && path.length() > 1) {
                JsonObject answer;
                try {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject q = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                    synchronized (backend) {
                        answer = backend.call(path.substring(1), q);
                    }
                } catch (RuntimeException e) { // unparsable body
                    answer = Backend.error("请求格式错误");
                }
                // Seed and stored urls are host-relative; answers carry absolute ones.
                String json = GSON.toJson(answer).replaceAll("\"/(img|page|media)/", "\"" + base + "/$1/");
                send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", bytes(json));
            } else {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", bytes("not found"));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small plain square whose colour follows the name, so different pictures differ. */
    private static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x606060;
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }
}
