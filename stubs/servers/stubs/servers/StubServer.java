// Stand-in support: the common base of the local HTTP servers that replace the outside servers the app
// calls (Cal, Isracard / American Express, Leumi Card, the SafeCharge server). Each server listens on
// 127.0.0.1 (a free port) and computes its answers from the request and from its JSON data file in
// stubs/data. Dates in the data files are month offsets from today ("month": -1, "day": 12).
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The day the data file's month offsets count from. */
    protected final LocalDate today = LocalDate.now();
    protected final JsonObject data;
    private HttpServer http;
    private ExecutorService executor;

    protected StubServer(Path dataFile) {
        try {
            data = new JsonParser().parse(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
    }

    /** Answers one request. */
    protected abstract Reply handle(Req req) throws Exception;

    public synchronized void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = handle(new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body));
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] bytes = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (String cookie : reply.cookies) ex.getResponseHeaders().add("Set-Cookie", cookie);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // requests and replies

    public record Req(String method, String path, Map<String, String> query, Headers headers, String body) {
        JsonObject json() {
            JsonElement e = body.isBlank() ? null : new JsonParser().parse(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String cookie(String name) {
            List<String> all = headers.get("Cookie");
            if (all == null) return null;
            for (String line : all) {
                for (String part : line.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
            return null;
        }

        boolean post() {
            return "POST".equals(method);
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        Reply cookie(String cookie) {
            cookies.add(cookie);
            return this;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json", GSON.toJson(body));
    }

    static Reply json(JsonElement body) {
        return json(200, body);
    }

    static Reply notFound(Req req) {
        return new Reply(404, "text/plain", "no such endpoint: " + req.method() + " " + req.path());
    }

    // building JSON

    /** An object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    // reading JSON

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k, double def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    static int integer(JsonObject o, String k, int def) {
        return (int) num(o, k, def);
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    // money, dates, tokens

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** 1,234.50 */
    static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    /** 1234.50 */
    static String plain(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String symbol(String currency) {
        return switch (currency) {
            case "ILS" -> "₪";
            case "USD" -> "$";
            case "EUR" -> "€";
            default -> currency;
        };
    }

    static String fmt(LocalDate d, String pattern) {
        return d == null ? null : d.format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The date a data entry stands for: {"month": offset from this month, "day": d}, never after today. */
    LocalDate date(JsonObject o) {
        LocalDate month = today.withDayOfMonth(1).plusMonths(integer(o, "month", 0));
        LocalDate d = month.withDayOfMonth(Math.min(integer(o, "day", 1), month.lengthOfMonth()));
        return d.isAfter(today) ? today : d;
    }

    /** The pay day of the month of d, or of the month after it when d is past the pay day. */
    static LocalDate payDate(LocalDate d, int payDay) {
        LocalDate month = d.getDayOfMonth() <= payDay ? d : d.withDayOfMonth(1).plusMonths(1);
        return month.withDayOfMonth(Math.min(payDay, month.lengthOfMonth()));
    }

    static LocalDate inMonth(LocalDate month, int payDay) {
        return month.withDayOfMonth(Math.min(payDay, month.lengthOfMonth()));
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static byte[] digest(String algorithm, byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            for (byte[] p : parts) md.update(p);
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // the card data shared by the card providers' data files

    /**
     * One payment of a card transaction: a transaction of "payments": n is charged in n monthly payments,
     * the first on the card's pay day after the purchase ("immediate": true: on the purchase day).
     */
    public record Charge(JsonObject card, JsonObject txn, int index, int payment, int payments,
                         LocalDate date, LocalDate debitDate, double debit) {
        String s(String k) {
            return str(txn, k);
        }

        double amount() {
            return num(txn, "amount", 0);
        }

        String currency() {
            String c = str(txn, "currency");
            return c == null ? "ILS" : c;
        }

        boolean abroad() {
            return bool(txn, "abroad");
        }

        boolean recurring() {
            return bool(txn, "recurring");
        }

        boolean immediate() {
            return bool(txn, "immediate");
        }

        /** the note a provider shows beside the transaction: "תשלום 2 מתוך 3", "הוראת קבע" or the data's note */
        String comment() {
            if (payments > 1) return "תשלום " + payment + " מתוך " + payments;
            if (recurring()) return "הוראת קבע";
            return s("note");
        }

        /** "הנחה" in the data: {"title": …, "amount": …}, the discount given on the purchase */
        JsonObject promo() {
            return txn.has("promo") ? txn.getAsJsonObject("promo") : null;
        }
    }

    List<Charge> charges(JsonObject card) {
        List<Charge> out = new ArrayList<>();
        int payDay = integer(card, "payDay", 10);
        List<JsonObject> txns = list(card, "transactions");
        for (int i = 0; i < txns.size(); i++) {
            JsonObject t = txns.get(i);
            LocalDate date = date(t);
            LocalDate first = bool(t, "immediate") ? date : payDate(date, payDay);
            double ils = num(t, "ils", num(t, "amount", 0));
            int n = Math.max(1, integer(t, "payments", 1));
            double each = round2(ils / n);
            for (int k = 1; k <= n; k++) {
                LocalDate debit = k == 1 ? first : inMonth(first.withDayOfMonth(1).plusMonths(k - 1), payDay);
                double sum = k < n ? each : round2(ils - each * (n - 1));
                out.add(new Charge(card, t, i, k, n, date, debit, sum));
            }
        }
        return out;
    }

    static double total(List<Charge> charges) {
        double s = 0;
        for (Charge c : charges) s += c.debit();
        return round2(s);
    }

    /** The card's next charge date: its pay day this month, or next month once this month's is past. */
    LocalDate nextPayDate(JsonObject card) {
        return payDate(today, integer(card, "payDay", 10));
    }

    /** Credit used: what is yet to be charged (charges from the next charge date on). */
    double used(JsonObject card) {
        LocalDate next = nextPayDate(card);
        double s = 0;
        for (Charge c : charges(card)) if (!c.debitDate().isBefore(next)) s += c.debit();
        return round2(s);
    }

    /** The last day of the card's expiry month ("expiry": "2027-09"). */
    static LocalDate expiry(JsonObject card) {
        String e = str(card, "expiry");
        if (e == null) return null;
        LocalDate first = LocalDate.parse(e + "-01");
        return first.withDayOfMonth(first.lengthOfMonth());
    }
}
