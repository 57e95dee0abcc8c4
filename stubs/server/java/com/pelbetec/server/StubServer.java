// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver, gson) with its state in memory.
package com.pelbetec.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: it answers every path the app sends (the API under /gate/, the
 * geocode reply, uploaded images) from a {@link State} seeded from stubs/server/data/seed.json, each
 * answer computed from the request and that state.
 *
 * Routes: {@link #on} for a path whatever its body, {@link #onJson} / {@link #onForm} for the paths that
 * both halves send (half A a JSON body, half B a form); a path without a leading "/" is under /gate/,
 * one ending in "/" matches every path below it. A route returns a {@link Reply} or throws
 * {@link Reply.Fail}; it runs holding the state's lock.
 *
 * Alone: {@code java -cp <classes>:stubs/server/data:<gson> com.pelbetec.server.StubServer [port]}
 * prints {@code http://127.0.0.1:PORT}. In a test: {@code StubServer.start(0)}, then {@link #url()},
 * {@link #state()}, {@link #stop()}.
 */
public class StubServer {

    /** One path's handler. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    private static final int ANY = 0;
    private static final int JSON = 1;
    private static final int FORM = 2;

    private final State state;
    /** Full path → handlers by body kind (any, JSON, form). */
    private final Map<String, Route[]> routes = new HashMap<>();
    /** Full paths whose requests are refused (Reply.fail) until allowed again: a server's failure, for tests. */
    private final Set<String> refused = ConcurrentHashMap.newKeySet();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer(State state) {
        this.state = state;
        on("/upload/", new Route() {
            @Override
            public Reply handle(Req req) {
                byte[] image = StubServer.this.state.images.get(req.path.substring("/upload/".length()));
                if (image == null) {
                    return Reply.notFound(req.path);
                }
                return Reply.bytes(req.path.endsWith(".png") ? "image/png" : "image/jpeg", image);
            }
        });
        HalfARoutes.register(this, state);
        HalfBRoutes.register(this, state);
    }

    /** Starts a server on a fresh seeded state; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(State.seeded());
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
    }

    /** e.g. "http://127.0.0.1:8080", the value of the pelbetec.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void on(String path, Route route) {
        add(path, ANY, route);
    }

    public void onJson(String path, Route route) {
        add(path, JSON, route);
    }

    public void onForm(String path, Route route) {
        add(path, FORM, route);
    }

    public void refuse(String path, boolean refuse) {
        String full = path.startsWith("/") ? path : "/gate/" + path;
        if (refuse) {
            refused.add(full);
        } else {
            refused.remove(full);
        }
    }

    private void add(String path, int kind, Route route) {
        String full = path.startsWith("/") ? path : "/gate/" + path;
        Route[] handlers = routes.get(full);
        if (handlers == null) {
            handlers = new Route[3];
            routes.put(full, handlers);
        }
        if (handlers[kind] != null) {
            throw new IllegalStateException("route registered twice: " + full);
        }
        handlers[kind] = route;
    }

    private Route find(Req req) {
        Route[] handlers = routes.get(req.path);
        if (handlers == null) {
            for (Map.Entry<String, Route[]> e : routes.entrySet()) {
                if (e.getKey().endsWith("/") && req.path.startsWith(e.getKey())) {
                    handlers = e.getValue();
                }
            }
        }
        if (handlers == null) {
            return null;
        }
        Route specific = handlers[req.json ? JSON : FORM];
        return specific != null ? specific : handlers[ANY];
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Host"), ex.getRequestHeaders().getFirst("Content-Type"),
                    readAll(ex.getRequestBody()));
            Route route = find(req);
            if (refused.contains(req.path)) {
                reply = Reply.fail("refused");
            } else if (route == null) {
                reply = Reply.notFound(req.path);
            } else {
                synchronized (state) {
                    reply = route.handle(req);
                }
            }
        } catch (Reply.Fail fail) {
            reply = Reply.fail(fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Reply r = Reply.fail("server error: " + e);
            reply = new Reply(500, r.contentType, r.body);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
