/*
 * Stand-in of the UPC server, for running the library here: the real service cannot be had. It keeps
 * its records in memory and answers the endpoints the clients call, nothing else.
 * Usage: UpcStubServer PORT APPCODE TOKEN (listens on localhost:PORT).
 */

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each request to /api/ passes through handle, which parses the query string, lets answer check
 * appCode and, except for GET /api/gravatar, token, then dispatches on "METHOD path". Issued
 * upload URLs are kept in three in-memory maps, and image and credential IDs come from one shared
 * counter, so the two kinds never share an ID. Failure and NumberFormatException both become a
 * JSON body holding only "message", sent with that status (400 for a bad number). Any other
 * exception escapes handle, so no JSON answer is written for it.
 */
public class UpcStubServer {

    private final ObjectMapper mapper = new ObjectMapper();

    private final AtomicLong ids = new AtomicLong();

    private final Map<Long, String> gravatars = new ConcurrentHashMap<>();

    private final Map<Long, String> images = new ConcurrentHashMap<>();

    private final Map<Long, String> credentials = new ConcurrentHashMap<>();

    private final String base;

    private final String appCode;

    private final String token;

    private UpcStubServer(String base, String appCode, String token) {
        this.base = base;
        this.appCode = appCode;
        this.token = token;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        UpcStubServer stub = new UpcStubServer("http://localhost:" + port, args[1], args[2]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", stub::handle);
        server.start();
        System.out.println("UPC stand-in listening on " + stub.base);
    }

    /**
     * An error answer: its status and message.
     */
    private static class Failure extends RuntimeException {
        private final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), exchange);
        } catch (Failure e) {
            status = e.status;
            answer = Collections.singletonMap("message", e.getMessage());
        } catch (NumberFormatException e) {
            status = 400;
            answer = Collections.singletonMap("message", "not a number: " + e.getMessage());
        }
        byte[] bytes = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String route, Map<String, String> query, HttpExchange exchange) throws IOException {
        if (!appCode.equals(query.get("appCode"))) {
            throw new Failure(401, "wrong appCode");
        }
        if (!route.equals("GET /api/gravatar") && !token.equals(query.get("token"))) {
            throw new Failure(401, "wrong token");
        }
        switch (route) {
            case "POST /api/gravatar": {
                Long passportId = number(query, "passportId");
                String url = base + "/gravatar/" + passportId + "." + query.getOrDefault("fileExt", "jpg");
                gravatars.put(passportId, url);
                return record("passportId", passportId, "uploadUrl", url);
            }
            case "GET /api/gravatar": {
                Long passportId = number(query, "passportId");
                return record("passportId", passportId, "url", stored(gravatars, passportId, "avatar"));
            }
            case "POST /api/images":
            case "POST /api/images/post": {
                long imageId = issue(images, "images", required(query, "fileExt"));
                return record("imageId", imageId, "uploadUrl", images.get(imageId));
            }
            case "POST /api/credentials": {
                long fileId = issue(credentials, "credentials", required(query, "fileExt"));
                return record("fileId", fileId, "uploadUrl", credentials.get(fileId));
            }
            case "GET /api/credentials": {
                Long fileId = number(query, "fileId");
                return record("fileId", fileId, "url", stored(credentials, fileId, "file"));
            }
            case "POST /api/process/watermark":
                return watermark(mapper.readTree(exchange.getRequestBody()));
            default:
                throw new Failure(404, "no such endpoint: " + route);
        }
    }

    private Object watermark(JsonNode body) {
        Long imageId = body.path("imageId").isNumber() ? body.get("imageId").asLong() : null;
        String coverSource = body.path("coverSource").asText(null);
        if (imageId == null && coverSource == null) {
            throw new Failure(400, "imageId or coverSource is required");
        }
        String source = imageId == null ? null : stored(images, imageId, "image");
        if (imageId != null && "COVER_SOURCE_TRUE".equals(coverSource)) {
            return record("imageId", imageId, "url", source);
        }
        String ext = source == null ? "jpg" : source.substring(source.lastIndexOf('.') + 1);
        long newId = issue(images, "images", ext);
        return record("imageId", newId, "url", images.get(newId));
    }

    private long issue(Map<Long, String> store, String folder, String ext) {
        long id = ids.incrementAndGet();
        store.put(id, base + "/" + folder + "/" + id + "." + ext);
        return id;
    }

    private static String stored(Map<Long, String> store, Long id, String what) {
        String url = store.get(id);
        if (url == null) {
            throw new Failure(404, "no " + what + " for " + id);
        }
        return url;
    }

    private static Long number(Map<String, String> query, String name) {
        return Long.valueOf(required(query, name));
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, name + " is required");
        }
        return value;
    }

    private static Map<String, Object> record(String idName, Object id, String urlName, String url) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put(idName, id);
        record.put(urlName, url);
        return record;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
