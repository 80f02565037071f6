/*
 * Replacement for the maker's server (it cannot be had). A small HTTP server for this machine
 * that answers the paths the app calls
 * (com.calmeren.app.data.network.VMBService, pribeno.solution.com.superspeed.api.VMApi) from data
 * files, and records every request it is sent.
 *
 * A request for <path>/<name>.php (GET or POST) is answered with the file <dataDir>/<name>.json;
 * a path with no data file gets 404. Each request (method, path with query, form body) is kept in
 * memory (recorded()) and appended to the log file.
 *
 * Run: java stubs/server/MakerServer.java [port=8089] [dataDir=stubs/server/data] [logFile=<dataDir>/../requests.log]
 * In a test: MakerServer server = MakerServer.start(0, dataDir); ... server.port(); server.recorded(); server.stop();
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class MakerServer {
    private final HttpServer http;
    private final Path dataDir;
    private final Path logFile;
    private final List<String> recorded = new ArrayList<>();

    private MakerServer(HttpServer http, Path dataDir, Path logFile) {
        this.http = http;
        this.dataDir = dataDir;
        this.logFile = logFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        MakerServer server = args.length > 2 ? start(port, dataDir, Paths.get(args[2])) : start(port, dataDir);
        System.out.println("Maker server on http://localhost:" + server.port() + "/ answering from "
                + dataDir.toAbsolutePath() + ", recording to " + server.logFile.toAbsolutePath());
    }

    /** Starts on port (0 picks a free one), answering from dataDir, logging beside it. */
    public static MakerServer start(int port, Path dataDir) throws IOException {
        return start(port, dataDir, dataDir.toAbsolutePath().getParent().resolve("requests.log"));
    }

    public static MakerServer start(int port, Path dataDir, Path logFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        MakerServer server = new MakerServer(http, dataDir, logFile);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The requests received so far, one line each: method, path with query, then the body if any. */
    public synchronized List<String> recorded() {
        return new ArrayList<>(recorded);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + (body.isEmpty() ? "" : " " + body);
        record(line);

        String name = exchange.getRequestURI().getPath();
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.endsWith(".php")) {
            name = name.substring(0, name.length() - ".php".length());
        }
        Path file = dataDir.resolve(name + ".json");
        byte[] answer = !name.isEmpty() && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    private synchronized void record(String line) throws IOException {
        recorded.add(line);
        Files.writeString(logFile, Instant.now() + " " + line + System.lineSeparator(), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
