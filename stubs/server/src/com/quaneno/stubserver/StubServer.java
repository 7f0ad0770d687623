// Stand-in for the app's HTTP API server (the original can't be had): a small working replacement
// on the JDK's HttpServer + Gson. State comes from stubs/server/seed.json and changes with each request.
package com.quaneno.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServer {
    private static StubServer shared;
    private final HttpServer http;
    final Router router;

    private StubServer(HttpServer http) {
        this.http = http;
        this.router = new Router(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(h);
            h.createContext("/", s.router);
            h.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
            h.start();
            s.router.log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One server per JVM on a free port; sets "quaneno.baseUrl" for the app. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("quaneno.baseUrl", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** State back to the seed. */
    public void reset() {
        router.reset();
    }

    /** Last SMS code sent to this phone (null if none). */
    public String smsCode(String phone) {
        synchronized (router) {
            return router.db.smsCodes.get(phone);
        }
    }

    /** The app version that the version check offers (seed: the app's own, so no update dialog). */
    public void setLatestVersion(String version) {
        synchronized (router) {
            router.db.seed.getAsJsonObject("version").addProperty("latest", version);
        }
    }

    public static void main(String[] a) {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("stub server at " + s.baseUrl());
    }
}
