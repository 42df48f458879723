/*
 * Stand-in for the game's server, which can't be had here: a plain HTTP server, JDK only, that
 * holds its state in memory and answers what the game's client code sends and reads.
 * Run: java stubs/GameServer.java PORT, then start the game with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT so that its requests to the game's hosts reach it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameServer {

    static final Map<String, String> passwords = new LinkedHashMap<>();
    static final Map<String, String> records = new HashMap<>();
    static final Map<String, StringBuilder> privateChats = new HashMap<>();
    static final StringBuilder square = new StringBuilder();
    static String prices = "50 60 70 80 90 100 110 120 130 ";
    static HttpServer server;

    public static void main(String[] args) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", GameServer::answer);
        server.start();
    }

    static synchronized void answer(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String action = q.getOrDefault("action", "");
        String name = q.getOrDefault("name", q.getOrDefault("login", ""));
        String info = q.getOrDefault("info", "");
        boolean known = passwords.containsKey(name) && passwords.get(name).equals(q.get("pass"));
        String reply = "FAIL";
        if (path.endsWith("/4hg87lg8kd84f23.php3")) {
            if (action.equals("register") && !passwords.containsKey(name)) {
                passwords.put(name, q.get("pass"));
                reply = "OK";
            } else if (action.equals("login") && known) {
                reply = "OK";
            } else if (action.equals("save") && known) {
                records.put(name, info);
                reply = "OK";
            } else if (action.equals("load") && known && records.containsKey(name)) {
                reply = records.get(name);
            }
        } else if (path.endsWith("/arena.php3")) {
            List<String> opponents = new ArrayList<>(records.keySet());
            opponents.remove(name);
            // With no one to fight, the PHP server's error page, which the client asks again on.
            reply = opponents.isEmpty() ? " <br />\n<b>Notice</b>: no opponent"
                    : opponents.get(new Random().nextInt(opponents.size()));
            reply = opponents.isEmpty() ? reply : reply + " " + records.get(reply);
        } else if (path.endsWith("/chat.php3") || path.endsWith("/private.php3")) {
            StringBuilder chat = path.endsWith("/chat.php3") ? square
                    : privateChats.computeIfAbsent(name, k -> new StringBuilder());
            if (action.equals("say")) {
                chat.append(info);
                reply = "OK";
            } else if (action.equals("read")) {
                reply = chat.toString();
            } else if (action.equals("get")) {
                reply = "";
                for (String settler : passwords.keySet()) {
                    reply += settler + " ";
                }
            }
        } else if (path.endsWith("/economy.php3")) {
            if (action.equals("recv")) {
                reply = prices;
            } else if (action.equals("send")) {
                prices = info.trim() + " ";
                reply = "OK";
            }
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a query as PHP does: '+' is a space and %xx a byte. */
    static Map<String, String> query(String raw) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }
}
