// Stand-in for the SafeCharge server (Environments.PRODUCTION, SCRestInterface; the API table in README.md
// "The SafeCharge server API"). Registers users and issues tokens, keeps what the app sends per user in memory
// (readable by tests through user()/users()), and serves categories, clubs, benefits, merchants and offers
// from stubs/data/safecharge.json; the pictures it names (img/…) are served from stubs/data/img.
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SafeChargeServer extends StubServer {
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();

    private record Token(User user, Instant expiresAt) {
    }

    /** A registered user and what the app sent for it. */
    public static final class User {
        public final String userId;
        public final String password;
        /** the users/register body */
        public final JsonObject registration;
        /** the trial counts from here; a test may move it */
        public volatile Instant registeredAt = Instant.now();
        /** answered as "privileged" by the trial check (a device in the data file's privilegedDeviceIds) */
        public volatile boolean privileged;
        /** {type, token} of users/push-token */
        public volatile JsonObject pushToken;
        /** the last settings body ({benefits: {consumer_clubs}}) */
        public volatile JsonObject settings;
        /** "account_id/credit_card_id/month_year" → the SCAccount of sync/transactions */
        public final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
        /** "account_id/credit_card_id/month_year" → the SCAccountAD of sync/transaction-details */
        public final Map<String, JsonObject> transactionDetails = new ConcurrentHashMap<>();
        /** the last sync/status body ({accounts, fully_synced}) */
        public volatile JsonObject syncStatus;
        /** {offer_id, fields} of each lead */
        public final List<JsonObject> leads = new CopyOnWriteArrayList<>();

        User(String userId, String password, JsonObject registration) {
            this.userId = userId;
            this.password = password;
            this.registration = registration;
        }

        public List<Integer> consumerClubs() {
            List<Integer> ids = new ArrayList<>();
            JsonObject benefits = settings == null ? null : settings.getAsJsonObject("benefits");
            if (benefits != null && benefits.has("consumer_clubs")) {
                for (JsonElement e : benefits.getAsJsonArray("consumer_clubs")) ids.add(e.getAsInt());
            }
            return ids;
        }
    }

    /** the lowest X-Client-Version answered (the data file's minClientVersion); a test may raise it */
    public volatile int minClientVersion;

    /** the folder of the data file, where its "img/…" pictures lie */
    private final Path dataDir;

    public SafeChargeServer(Path dataFile) {
        super(dataFile);
        dataDir = dataFile.toAbsolutePath().getParent();
        minClientVersion = integer(data, "minClientVersion", 0);
    }

    public User user(String userId) {
        return users.get(userId);
    }

    public Collection<User> users() {
        return users.values();
    }

    @Override
    protected Reply handle(Req req) throws IOException {
        String path = req.path().replaceFirst("^/+", "").replaceFirst("/+$", "");
        if (path.startsWith("img/") && req.method().equals("GET")) {
            Path picture = dataDir.resolve(path).normalize();
            if (!Files.isRegularFile(picture)) return notFound(req);
            return new Reply(200, "image/png", Files.readAllBytes(picture));
        }
        String version = req.header("X-Client-Version");
        if (version == null || !version.matches("\\d+") || Integer.parseInt(version) < minClientVersion) {
            return error(400, "CLIENT_ERROR_UNSUPPORTED_CLIENT_VERSION", "This app version is no longer supported");
        }
        String route = req.method() + " " + path;
        if (route.equals("POST users/register")) return register(req.json());
        if (route.equals("POST auth/token")) return token(req.json());
        String auth = req.header("Authorization");
        Token t = auth == null ? null : accessTokens.get(auth.replaceFirst("^Bearer\\s+", ""));
        if (t == null || t.expiresAt().isBefore(Instant.now())) return error(401, "CLIENT_ERROR", "Invalid or expired access token");
        User user = t.user();
        JsonObject body = req.post() ? req.json() : null;
        if (route.startsWith("POST offers/") && path.endsWith("/lead")) return lead(user, path.split("/")[1], body);
        return switch (route) {
            case "POST users/push-token" -> pushToken(user, body);
            case "GET trial" -> trial(user);
            case "GET offers" -> success("offers", offers(user));
            case "GET merchants" -> success("merchants", data.get("merchants"));
            case "GET categories" -> success("categories", data.get("categories"));
            case "GET benefits/categories" -> success("categories", data.get("benefitCategories"));
            case "GET benefits" -> benefits(user, req);
            case "POST clubs" -> clubs(body);
            case "POST settings" -> settings(user, body);
            case "POST sync/transactions" -> sync(user.transactions, body, "transactions_data");
            case "POST sync/transaction-details" -> sync(user.transactionDetails, body, "transactions_data");
            case "POST sync/status" -> syncStatus(user, body);
            default -> error(404, "CLIENT_ERROR", "No such endpoint: " + route);
        };
    }

    private static Reply error(int status, String code, String message) {
        return json(status, obj("status", "error", "error_code", code, "error_message", message));
    }

    private Reply success(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("status", "success");
        return json(withImages(o));
    }

    /** picture paths of the data file ("img/…") made into addresses on this server */
    private JsonElement withImages(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), withImages(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(withImages(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return el(url() + "/" + e.getAsString());
        }
        return e;
    }

    private static JsonObject withoutKey(JsonObject o, String key) {
        JsonObject c = o.deepCopy();
        c.remove(key);
        return c;
    }

    private Reply register(JsonObject body) {
        if (!"android".equals(str(body, "platform"))) return error(400, "CLIENT_ERROR", "platform must be android");
        User user = new User("u" + token().substring(0, 20), token(), body);
        for (JsonElement d : data.getAsJsonArray("privilegedDeviceIds")) {
            if (d.getAsString().equals(str(body, "device_id"))) user.privileged = true;
        }
        users.put(user.userId, user);
        return success("user", obj("user_id", user.userId, "password", user.password));
    }

    private Reply token(JsonObject body) {
        String grant = String.valueOf(str(body, "grant_type"));
        User user;
        if (grant.equals("password")) {
            user = users.get(String.valueOf(str(body, "username")));
            if (user == null || !user.password.equals(str(body, "password"))) {
                return error(400, "CLIENT_ERROR", "invalid_grant: wrong user or password");
            }
        } else if (grant.equals("refresh_token")) {
            user = refreshTokens.remove(String.valueOf(str(body, "refresh_token")));
            if (user == null) return error(400, "CLIENT_ERROR", "invalid_grant: unknown refresh token");
        } else {
            return error(400, "CLIENT_ERROR", "unsupported_grant_type");
        }
        int seconds = integer(data, "accessTokenSeconds", 3600);
        String access = token(), refresh = token();
        accessTokens.put(access, new Token(user, Instant.now().plusSeconds(seconds)));
        refreshTokens.put(refresh, user);
        return success("access_token", access, "refresh_token", refresh, "expires_in", seconds);
    }

    private Reply pushToken(User user, JsonObject body) {
        if (!"fcm".equals(str(body, "type")) || str(body, "token") == null || str(body, "token").isBlank()) {
            return error(400, "CLIENT_ERROR", "type must be fcm and token must be set");
        }
        user.pushToken = body;
        return success();
    }

    /** privileged users; the others get the data file's trialDays counted from registration */
    private Reply trial(User user) {
        long days = Duration.between(user.registeredAt, Instant.now()).toDays();
        return success("privileged", user.privileged,
                "trial_remaining_days", (int) Math.max(0, integer(data, "trialDays", 14) - days));
    }

    /** the data file's offers but those the user already sent a lead for */
    private List<JsonObject> offers(User user) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject o : list(data, "offers")) {
            if (user.leads.stream().noneMatch(l -> str(l, "offer_id").equals(str(o, "_id")))) offers.add(o);
        }
        return offers;
    }

    /** the offer's lead fields ({type}) must all come with a value, under their type as name */
    private Reply lead(User user, String offerId, JsonObject body) {
        JsonObject offer = null;
        for (JsonObject o : list(data, "offers")) if (str(o, "_id").equals(offerId)) offer = o;
        if (offer == null) return error(404, "CLIENT_ERROR", "No such offer: " + offerId);
        List<JsonObject> fields = list(body, "fields");
        for (JsonObject required : list(offer.getAsJsonObject("lead"), "fields")) {
            String type = str(required, "type");
            String value = fields.stream().filter(f -> type.equals(str(f, "name"))).map(f -> str(f, "value"))
                    .filter(v -> v != null && !v.isBlank()).findFirst().orElse(null);
            boolean valid = value != null && switch (type) {
                case "phone" -> value.replaceAll("[-+ ]", "").matches("\\d{9,12}");
                case "email" -> value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
                case "id" -> value.matches("\\d{5,9}");
                default -> true;
            };
            if (!valid) return error(400, "CLIENT_ERROR", "Missing or invalid lead field: " + type);
        }
        user.leads.add(obj("offer_id", offerId, "fields", body.get("fields")));
        return success();
    }

    /**
     * Benefits within radius metres of lat/lon (all when no place is given), of category_id, whose merchant
     * name contains query, with the discounts of the user's saved clubs (all clubs when none are saved);
     * nearest first, a page at a time after the benefit whose id is next_page_token.
     */
    private Reply benefits(User user, Req req) {
        Double lat = req.q("lat") == null ? null : Double.valueOf(req.q("lat"));
        Double lon = req.q("lon") == null ? null : Double.valueOf(req.q("lon"));
        int radius = req.q("radius") == null ? integer(data, "defaultRadiusMeters", 5000) : Integer.parseInt(req.q("radius"));
        String query = req.q("query") == null ? null : req.q("query").trim().toLowerCase(Locale.ROOT);
        Set<Integer> clubs = Set.copyOf(user.consumerClubs());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : list(data, "benefits")) {
            if (req.q("category_id") != null && integer(b, "category_id", -1) != Integer.parseInt(req.q("category_id"))) continue;
            if (query != null && !query.isEmpty() && !str(b, "merchant_name").toLowerCase(Locale.ROOT).contains(query)) continue;
            JsonObject benefit = b.deepCopy();
            JsonArray discounts = new JsonArray();
            for (JsonObject d : list(b, "discounts")) if (clubs.isEmpty() || clubs.contains(integer(d, "consumer_club_id", -1))) discounts.add(d);
            if (discounts.size() == 0) continue;
            benefit.add("discounts", discounts);
            if (lat != null && lon != null) {
                JsonObject loc = b.getAsJsonObject("address").getAsJsonObject("location");
                int distance = (int) Math.round(metres(lat, lon, num(loc, "lat", 0), num(loc, "lon", 0)));
                if (distance > radius) continue;
                benefit.addProperty("distance", distance);
            }
            found.add(benefit);
        }
        found.sort(Comparator.comparingInt((JsonObject b) -> integer(b, "distance", 0)).thenComparing(b -> str(b, "id")));
        int from = 0;
        String after = req.q("next_page_token");
        if (after != null) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) if (str(found.get(i), "id").equals(after)) from = i + 1;
        }
        int size = integer(data, "benefitsPageSize", 10);
        return success("benefits", found.subList(from, Math.min(found.size(), from + size)));
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * All clubs; a club is suggested when one of the cards sent matches its "match" rules (a card field, or
     * bank_id / bank_name of its bank_account, containing one of the listed texts).
     */
    private Reply clubs(JsonObject body) {
        List<JsonObject> cards = list(body, "credit_cards");
        List<JsonObject> clubs = new ArrayList<>();
        List<Integer> suggested = new ArrayList<>();
        for (JsonObject club : list(data, "clubs")) {
            boolean match = false;
            JsonObject rules = club.getAsJsonObject("match");
            for (JsonObject card : cards) {
                for (Map.Entry<String, JsonElement> rule : rules.entrySet()) {
                    JsonObject holder = rule.getKey().startsWith("bank_") ? card.getAsJsonObject("bank_account") : card;
                    String value = str(holder, rule.getKey());
                    for (JsonElement text : rule.getValue().getAsJsonArray()) {
                        if (value != null && value.toLowerCase(Locale.ROOT).contains(text.getAsString().toLowerCase(Locale.ROOT))) match = true;
                    }
                }
            }
            JsonObject c = withoutKey(club, "match");
            c.addProperty("suggested", match);
            clubs.add(c);
            if (match) suggested.add(integer(club, "id", 0));
        }
        return success("clubs", clubs, "suggested", suggested);
    }

    private Reply settings(User user, JsonObject body) {
        JsonObject benefits = body.has("benefits") ? body.getAsJsonObject("benefits") : null;
        if (benefits == null) return error(400, "CLIENT_ERROR", "benefits must be set");
        for (JsonElement id : benefits.has("consumer_clubs") ? benefits.getAsJsonArray("consumer_clubs") : new JsonArray()) {
            if (list(data, "clubs").stream().noneMatch(c -> integer(c, "id", -1) == id.getAsInt())) {
                return error(400, "CLIENT_ERROR", "No such consumer club: " + id);
            }
        }
        user.settings = body;
        return success();
    }

    /** one card's month: stored under account_id/credit_card_id/month_year, replacing what was sent before */
    private Reply sync(Map<String, JsonObject> store, JsonObject body, String dataKey) {
        JsonObject card = body.has("credit_card") ? body.getAsJsonObject("credit_card") : null;
        JsonObject month = card != null && card.has(dataKey) ? card.getAsJsonObject(dataKey) : null;
        if (str(body, "account_id") == null || str(card, "credit_card_id") == null || str(month, "month_year") == null
                || !month.has("transactions")) {
            return error(400, "CLIENT_ERROR", "account_id, credit_card.credit_card_id and " + dataKey + ".month_year/transactions must be set");
        }
        store.put(str(body, "account_id") + "/" + str(card, "credit_card_id") + "/" + str(month, "month_year"), body);
        return success();
    }

    private Reply syncStatus(User user, JsonObject body) {
        if (!body.has("accounts") || !body.get("accounts").isJsonArray()) return error(400, "CLIENT_ERROR", "accounts must be set");
        user.syncStatus = body;
        return success();
    }
}
