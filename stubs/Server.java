// A stand-in for the app's backend, which can't be had here: a small JDK-only server that keeps its
// users in memory and answers the app's calls from the requests made before.
// Run from the project root: java stubs/Server.java [port]   (8080 by default, the app's base URL)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {

    static final class User {
        String name;
        String pin;
        String email = "";
        final List<String> rows = new ArrayList<>();
    }

    static final Map<String, User> users = new HashMap<>();
    static final Map<String, User> sessions = new HashMap<>();
    static final Properties details = new Properties();

    public static void main(String[] args) throws IOException {
        details.load(Files.newBufferedReader(Path.of("stubs/app_details.properties")));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
        byte[] body = answer(call, form).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", call.equals("table") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String answer(String call, Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        User user = users.get(phone);
        switch (call) {
            case "verify_user":
                if (user != null) {
                    return json("409", "failure", "This mobile number is already registered", null);
                }
                user = new User();
                user.name = form.get("name");
                user.pin = form.get("pin");
                users.put(phone, user);
                return session(user, "Registration successful");
            case "sign_in":
                return user == null ? unknown() : session(user, "Enter your security pin");
            case "security_pin":
                return user == null || !user.pin.equals(form.get("pin"))
                        ? json("401", "failure", "Wrong security pin", null) : session(user, "Signed in");
            case "app_details":
                return json("200", "success", "App details", "{" + fields("banner_marquee") + ",\"contact_details\":{"
                        + fields("mobile_no_1", "telegram_channel_link", "whatsapp_no", "email_1")
                        + "},\"banner_image\":{" + fields("banner_img_1", "banner_img_2", "banner_img_3") + "}}");
            case "credit":
                if (user == null) {
                    return unknown();
                }
                user.rows.add("{\"date\":" + quote(LocalDate.now().toString()) + ",\"remark\":" + quote(form.get("remark"))
                        + ",\"amount\":" + quote(form.get("amount")) + "}");
                return json("200", "success", "Credited", null);
            case "table":
                int page = Integer.parseInt(form.getOrDefault("page", "1"));
                return "<html><body><h1>Chart page " + page + "</h1><table border=\"1\"><tr><th>Users</th><td>"
                        + users.size() + "</td></tr></table><a href=\"table?page=" + (page + 1) + "\">Next page</a></body></html>";
        }
        User caller = sessions.get(form.get("token"));
        if (caller == null) {
            return json("505", "failure", "Your session has expired, please sign in again", null);
        }
        switch (call) {
            case "update_profile":
                caller.name = form.get("name");
                caller.email = form.get("email");
                return json("200", "success", "Profile updated", profile(caller, form.get("token")));
            case "transfer_verify":
                return user == null ? unknown() : json("200", "success", "Receiver verified", "{\"name\":" + quote(user.name) + "}");
            case "wallet_statement":
                return json("200", "success", caller.rows.isEmpty() ? "No statement yet" : "Statement loaded",
                        "{\"statement\":[" + String.join(",", caller.rows) + "]}");
            default:
                return "";
        }
    }

    static String unknown() {
        return json("404", "failure", "This mobile number is not registered", null);
    }

    static String session(User user, String message) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return json("200", "success", message, profile(user, token));
    }

    static String profile(User user, String token) {
        return "{\"token\":" + quote(token) + ",\"username\":" + quote(user.name) + ",\"email\":" + quote(user.email) + "}";
    }

    static String fields(String... keys) {
        StringJoiner joined = new StringJoiner(",");
        for (String key : keys) {
            joined.add(quote(key) + ":" + quote(details.getProperty(key)));
        }
        return joined.toString();
    }

    static String json(String code, String status, String message, String data) {
        return "{\"code\":" + quote(code) + ",\"status\":" + quote(status) + ",\"message\":" + quote(message) + ",\"data\":" + data + "}";
    }

    static String quote(String text) {
        return text == null ? "\"\"" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] parts = (pair + "=").split("=", 3);
            fields.put(URLDecoder.decode(parts[0], UTF_8), URLDecoder.decode(parts[1], UTF_8));
        }
        return fields;
    }
}
