// Stand-in for the company's web API (course dates, fees and registration), its payment page and its
// news feed, serving on this machine for the tests and the start. It is not the real service.
// Run it from the project's root: java stubs/ApiStub.java PORT (0 takes a free port); its first line
// of output is its address. Courses come from stubs/trainings.txt, the feed is stubs/feed.xml.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStub {

    /** What the forms send with api=training_register; each must be there and not empty. */
    static final String[] FIELDS = {"username", "email", "phone", "address", "age", "gender",
            "selectticket", "amount", "event_type", "created_from", "ch_date"};

    /** The lines of trainings.txt: type, amount, training id, from, to, display. */
    static final List<String[]> trainings = new ArrayList<>();
    static final List<Map<String, String>> registrations = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/trainings.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                trainings.add(line.split("\\|"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/webapp/api/app_load_call", e -> send(e, 200, "application/json", load(form(e))));
        server.createContext("/webapp/api/accountapi", e -> send(e, 200, "application/json",
                register(form(e), "http://" + e.getRequestHeaders().getFirst("Host"))));
        server.createContext("/webapp/pay/", ApiStub::payment);
        server.createContext("/feed.xml", e -> send(e, 200, "application/rss+xml", Files.readString(Path.of("stubs/feed.xml"))));
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** api=get_training_dates or get_training_amount for an event_type. */
    static String load(Map<String, String> form) {
        List<String> dates = new ArrayList<>();
        String amount = null;
        for (String[] training : trainings) {
            if (training[0].equals(form.get("event_type"))) {
                amount = training[1];
                dates.add(json("training_id", training[2], "training_date_from", training[3],
                        "training_date_to", training[4], "training_date_display", training[5]));
            }
        }
        if (amount != null && "get_training_dates".equals(form.get("api"))) {
            return "{\"main_result\":\"1\",\"training_data\":[" + String.join(",", dates) + "]}";
        }
        if (amount != null && "get_training_amount".equals(form.get("api"))) {
            return json("main_result", "1", "training_amount", amount);
        }
        return json("main_result", "0");
    }

    /** Keeps a registration for a training of its type at its amount, once for each email. */
    static synchronized String register(Map<String, String> form, String address) {
        boolean valid = "training_register".equals(form.get("api"));
        for (String field : FIELDS) {
            valid &= !form.getOrDefault(field, "").isEmpty();
        }
        boolean known = false;
        for (String[] training : trainings) {
            known |= training[0].equals(form.get("event_type")) && training[1].equals(form.get("amount"))
                    && training[2].equals(form.get("ch_date"));
        }
        for (Map<String, String> registration : registrations) {
            known &= !(registration.get("email").equals(form.get("email"))
                    && registration.get("ch_date").equals(form.get("ch_date")));
        }
        if (!valid || !known) {
            return json("result", "0");
        }
        registrations.add(form);
        return json("result", "1", "url", address + "/webapp/pay/" + registrations.size());
    }

    /** The page that a registration's url shows: what is to be paid. No payment is taken. */
    static synchronized void payment(HttpExchange e) throws IOException {
        String number = e.getRequestURI().getPath().substring("/webapp/pay/".length());
        if (!number.matches("[1-9][0-9]{0,8}") || Integer.parseInt(number) > registrations.size()) {
            send(e, 404, "text/plain", "No such registration");
            return;
        }
        Map<String, String> r = registrations.get(Integer.parseInt(number) - 1);
        send(e, 200, "text/html", "<html><body><h1>Payment</h1><p>"
                + html(r.get("username")) + ": training " + html(r.get("ch_date")) + ", tickets " + html(r.get("selectticket"))
                + ", gender " + html(r.get("gender")) + ", amount " + html(r.get("amount")) + "</p></body></html>");
    }

    static Map<String, String> form(HttpExchange e) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(e.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], UTF_8), URLDecoder.decode(parts[1], UTF_8));
            }
        }
        return form;
    }

    /** A JSON object of string values from key, value pairs. */
    static String json(String... pairs) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            members.add(quote(pairs[i]) + ":" + quote(pairs[i + 1]));
        }
        return "{" + String.join(",", members) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange e, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        e.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        e.sendResponseHeaders(status, bytes.length);
        e.getResponseBody().write(bytes);
        e.close();
    }
}
