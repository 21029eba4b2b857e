// Stand-in for the app's backend, which can't be had: keeps users in memory and answers from the requests.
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
        String name, pin, email = "";
        final List<String> rows = new ArrayList<>();
    }

    static final Map<String, User> users = new HashMap<>(), sessions = new HashMap<>();
    static String details;

    public static void main(String[] args) throws IOException {
        details = Files.readString(Path.of("stubs/app_details.json"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Server::handle);
        server.start();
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
                    return json("409", "This mobile number is already registered", null);
                }
                user = new User();
                user.name = form.get("name");
                user.pin = form.get("pin");
                users.put(phone, user);
                return session(user, "Registration successful");
            case "sign_in":
                return user == null ? unknown() : session(user, "Enter your security pin");
            case "security_pin":
                return user == null || !user.pin.equals(form.get("pin")) ? json("401", "Wrong security pin", null)
                        : session(user, "Signed in");
            case "app_details":
                return json("200", "App details", details);
            case "credit":
                if (user == null) {
                    return unknown();
                }
                user.rows.add(object("date", LocalDate.now().toString(), "remark", form.get("remark"), "amount", form.get("amount")));
                return json("200", "Credited", null);
            case "table":
                int page = Integer.parseInt(form.getOrDefault("page", "1"));
                return "<h1>Chart page " + page + "</h1><table border=\"1\"><tr><td>Users</td><td>" + users.size()
                        + "</td></tr></table><a href=\"table?page=" + (page + 1) + "\">Next page</a>";
        }
        User caller = sessions.get(form.get("token"));
        if (caller == null) {
            return json("505", "Your session has expired, please sign in again", null);
        }
        switch (call) {
            case "update_profile":
                caller.name = form.get("name");
                caller.email = form.get("email");
                return json("200", "Profile updated", object("token", form.get("token"), "username", caller.name, "email", caller.email));
            case "transfer_verify":
                return user == null ? unknown() : json("200", "Receiver verified", object("name", user.name));
            case "wallet_statement":
                return json("200", caller.rows.isEmpty() ? "No statement yet" : "Statement loaded",
                        "{\"statement\":[" + String.join(",", caller.rows) + "]}");
            default:
                return "";
        }
    }

    static String unknown() {
        return json("404", "This mobile number is not registered", null);
    }

    static String session(User user, String message) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return json("200", message, object("token", token, "username", user.name, "email", user.email));
    }

    /** An answer: code 200 is a success, any other a failure. */
    static String json(String code, String message, String data) {
        return "{\"code\":\"" + code + "\",\"status\":\"" + (code.equals("200") ? "success" : "failure")
                + "\",\"message\":" + quote(message) + ",\"data\":" + data + "}";
    }

    static String object(String... keysAndValues) {
        StringJoiner joined = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            joined.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return joined.toString();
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
