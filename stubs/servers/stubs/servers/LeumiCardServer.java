// Stand-in for Leumi Card's mobile API (https://mpg.leumi-card.co.il/MPG49/DRS04/TPS2/lcapi/,
// NewLeumiCardApiInterface: POST C300/post … C388/post) and for the Leumi Card app's store page
// (https://play.google.com/store/apps/details?id=com.ideomobile.leumicard) that NewLeumiCardProvider scrapes
// for the current app version. Users, cards and monthly charges come from stubs/data/leumicard.json.
package stubs.servers;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class LeumiCardServer extends StubServer {
    static final String WRONG_LOGIN = "שם המשתמש או הסיסמה שגויים";

    /** SId → session: C300 opens it, C305 (or C338/C345/C330 for a user who must confirm by SMS) logs it in */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** user name → device fingerprints confirmed by SMS (SHA-256 hex of PKey ‖ DId, as the app keeps it) */
    private final Map<String, Set<String>> trusted = new ConcurrentHashMap<>();
    private volatile String minAppVersion;

    private static final class Session {
        volatile JsonObject user;
        volatile boolean loggedIn;
        volatile String pKey;
    }

    public LeumiCardServer(Path dataFile) {
        super(dataFile);
        minAppVersion = str(data, "minAppVersion");
    }

    /** For tests: the lowest app version C300 accepts ("VOk"). */
    public void setMinAppVersion(String version) {
        minAppVersion = version;
    }

    @Override
    protected Reply handle(Req req) {
        // Every path ending in /store/apps/details gets the same minimal page carrying
        // storeAppVersion, and the id query parameter is ignored. The Play Store instead serves a
        // different, much larger page for each app id.
        if (req.path().endsWith("/store/apps/details")) {
            return new Reply(200, "text/html", "<html><body><div class=\"details\"><div>Current Version</div><div>" + str(data, "storeAppVersion")
                    + "</div></div></body></html>");
        }
        String[] p = req.path().split("/");
        if (!req.post() || p.length < 2 || !p[p.length - 1].equals("post")) return notFound(req);
        JsonObject body = req.json();
        JsonObject vars = body.has("vars") ? body.getAsJsonObject("vars") : new JsonObject();
        if (p[p.length - 2].equals("C300")) return c300(body, vars);
        Session s = sessions.get(String.valueOf(str(body, "SId")));
        if (s == null) return flowError();
        return switch (p[p.length - 2]) {
            case "C305" -> c305(s, body, vars);
            case "C338" -> s.user == null ? flowError() : reply(obj("Gen", gen(0, null, "Phone", masked(str(s.user, "phone")),
                    "CCPhone", "03-6178888")));
            case "C345" -> c345(s, vars);
            case "C330" -> c330(s, body);
            case "C388" -> s.loggedIn ? reply(cards(s.user)) : flowError();
            case "C382" -> s.loggedIn ? reply(month(s.user, str(vars, "month"), str(vars, "cNum"))) : flowError();
            default -> notFound(req);
        };
    }

    private static Reply reply(JsonObject doData) {
        return json(obj("CR", obj("RS", 0, "Fl", 0), "DO", doData));
    }

    /** a call out of order or on an unknown or expired session */
    private static Reply flowError() {
        return json(obj("CR", obj("RS", 10, "Fl", 0, "EM", "פג תוקף החיבור, יש להתחבר מחדש")));
    }

    private static JsonObject gen(int rc, String msg, Object... more) {
        JsonObject g = obj("RC", rc, "Status", 0, "Msg", msg);
        obj(more).entrySet().forEach(e -> g.add(e.getKey(), e.getValue()));
        return g;
    }

    private static String masked(String phone) {
        return phone == null ? null : phone.substring(0, 3) + "-***" + phone.substring(phone.length() - 4);
    }

    private static String sha(String algorithm, String s) {
        return hex(digest(algorithm, s.getBytes(StandardCharsets.UTF_8)));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Version check (vars.vnum, the full app version) and a new session GUID. */
    private Reply c300(JsonObject body, JsonObject vars) {
        String vnum = str(vars, "vnum");
        if (vnum == null || !vnum.matches("\\d+(\\.\\d+)*") || compareVersions(vnum, minAppVersion) < 0) {
            return reply(obj("Gen", obj("VOk", false), "ClientVersion", obj("Popup", obj("Title", "גרסה חדשה זמינה",
                    "Desc", "יש לעדכן את האפליקציה לגרסה האחרונה", "MainAction", "לעדכון", "SecondAction", "סגירה"))));
        }
        String fpr = str(body, "Fpr");
        if (fpr != null && !fpr.isEmpty() && !sha("SHA-512", fpr).equals(str(vars, "asd"))) {
            return json(obj("CR", obj("RS", 1, "Fl", 1, "EM", "שגיאת אבטחה")));
        }
        String sid = token().toUpperCase();
        sessions.put(sid, new Session());
        return reply(obj("Gen", obj("SGuid", sid, "VOk", true, "TimeOut", 900)))
                .cookie("lbmobile=" + token() + "; Path=/");
    }

    /** Login by user name, password and id number (vars.uName, pass, uId). */
    private Reply c305(Session s, JsonObject body, JsonObject vars) {
        JsonObject user = null;
        for (JsonObject u : list(data, "users")) if (str(u, "userName").equalsIgnoreCase(String.valueOf(str(vars, "uName")))) user = u;
        if (user == null || !str(user, "password").equals(str(vars, "pass"))
                || Long.parseLong(str(user, "id")) != num(vars, "uId", -1)) {
            return reply(obj("Gen", gen(11, WRONG_LOGIN)));
        }
        if (bool(user, "blocked")) return reply(obj("Gen", gen(34, "המשתמש ננעל, יש לפנות למוקד שירות הלקוחות")));
        if (user.has("smsCode") && !trusted.getOrDefault(str(user, "userName"), Set.of()).contains(str(body, "Fpr"))) {
            s.user = user;
            return reply(obj("Gen", gen(12, "לצורך השלמת ההתחברות יש להזין את הקוד שנשלח אליך ב-SMS")));
        }
        return reply(loggedIn(s, user));
    }

    /** The SMS code → PKey; the app keeps SHA-256(PKey ‖ DId) as its fingerprint and confirms it with C330. */
    private Reply c345(Session s, JsonObject vars) {
        if (s.user == null) return flowError();
        if (!str(s.user, "smsCode").equals(str(vars, "code"))) return reply(obj("Gen", gen(14, "הקוד שהוזן שגוי")));
        s.pKey = token();
        return reply(obj("Gen", gen(0, null, "PKey", s.pKey, "CCPhone", "03-6178888")));
    }

    private Reply c330(Session s, JsonObject body) {
        if (s.user == null || s.pKey == null) return flowError();
        String fingerprint = sha("SHA-256", s.pKey + str(body, "DId"));
        if (!fingerprint.equals(str(body, "Fpr"))) return reply(obj("Gen", gen(15, "אימות המכשיר נכשל")));
        trusted.computeIfAbsent(str(s.user, "userName"), k -> ConcurrentHashMap.newKeySet()).add(fingerprint);
        return reply(obj("Gen", gen(0, null), "DO305", loggedIn(s, s.user)));
    }

    /** Logs the session's user in under a new session id (NewSId). */
    private JsonObject loggedIn(Session old, JsonObject user) {
        sessions.values().remove(old);
        Session s = new Session();
        s.user = user;
        s.loggedIn = true;
        String sid = token().toUpperCase();
        sessions.put(sid, s);
        List<JsonObject> cards = new ArrayList<>();
        List<LocalDate> next = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            cards.add(obj("Index", cards.size(), "Number", str(c, "last4"), "Name", str(c, "name"), "HolderName", holder(user),
                    "ExpDate", fmt(expiry(c), "MM/yy"), "AcStatus", bool(c, "inactive") ? 4 : 1, "IsMain", cards.isEmpty()));
            next.add(nextPayDate(c));
        }
        next.sort(null);
        return obj("Gen", gen(0, null, "FirstName", str(user, "firstName"), "LastName", str(user, "lastName"),
                        "MobNum", str(user, "phone"), "UserName", str(user, "userName"), "NewSId", sid, "UserCount", 1,
                        "MinNextDebit", fmt(next.get(0), "dd.MM.yy"), "MaxNextDebit", fmt(next.get(next.size() - 1), "dd.MM.yy"),
                        "CCPhone", "03-6178888"),
                "DLCards", cards);
    }

    private static String holder(JsonObject user) {
        return str(user, "lastName") + " " + str(user, "firstName");
    }

    private static String ils(double v) {
        return "₪" + money(v);
    }

    private JsonObject cards(JsonObject user) {
        List<JsonObject> totals = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            LocalDate next = nextPayDate(c), last = inMonth(next.minusMonths(1), integer(c, "payDay", 10));
            double limit = num(c, "limit", 0);
            totals.add(obj("Card", obj("AcStatus", bool(c, "inactive") ? 4 : 1, "Balance",
                            ils(limit - used(c)) + " מתוך " + ils(limit), "ExpDate", fmt(expiry(c), "MM/yy"),
                            "Name", str(c, "name"), "Number", str(c, "last4"), "HolderName", holder(user),
                            "IsMain", totals.isEmpty(), "IsRegHolder", true, "Type", 1),
                    "ChID", str(user, "id"), "ActivityStatus", "1", "Month", fmt(next, "MM/yyyy"),
                    "NextDebitDate", fmt(next, "dd.MM.yy"), "LastDebitDate", fmt(last, "dd.MM.yy"),
                    "NextDebit", ils(debitOn(c, next)), "LastDebit", ils(debitOn(c, last)), "FixedDebit", ils(0)));
        }
        return obj("Gen", gen(0, null), "DLCardsTotals", totals);
    }

    private double debitOn(JsonObject card, LocalDate day) {
        return total(charges(card).stream().filter(ch -> ch.debitDate().equals(day)).toList());
    }

    /** The card's (vars.cNum, last 4 digits) transactions charged in vars.month (MMyyyy), with a charge line per day. */
    private JsonObject month(JsonObject user, String month, String last4) {
        JsonObject card = null;
        for (JsonObject c : list(user, "cards")) if (str(c, "last4").equals(last4)) card = c;
        if (card == null) return obj("Gen", gen(11, "אין הרשאה לצפייה בכרטיס"));
        YearMonth ym = YearMonth.parse(month, DateTimeFormatter.ofPattern("MMyyyy"));
        List<Charge> charges = charges(card).stream().filter(ch -> YearMonth.from(ch.debitDate()).equals(ym)).toList();
        if (charges.isEmpty()) return obj("Gen", gen(10, "לא נמצאו עסקאות לחודש המבוקש"));
        List<JsonObject> cycle = new ArrayList<>(), foreign = new ArrayList<>(), immediate = new ArrayList<>();
        Map<LocalDate, Double> cycleDays = new TreeMap<>(), immediateDays = new TreeMap<>();
        List<String> sectors = new ArrayList<>();
        data.getAsJsonArray("sectors").forEach(x -> sectors.add(x.getAsString()));
        for (Charge ch : charges) {
            int tableType = ch.immediate() ? 4 : ch.abroad() ? 1 : 0;
            JsonObject promo = ch.promo();
            JsonObject row = obj("Type", 0, "TableType", tableType, "CardIndex", list(user, "cards").indexOf(card),
                    "CategoryID", sectors.indexOf(ch.s("sector")) + 1, "CName", ch.s("sector"),
                    "MerchantDescription", ch.s("merchant"), "PurchaseDate", fmt(ch.date(), "dd.MM.yy"),
                    "PurchaseTime", ch.s("time"), "PaymentDate", fmt(ch.debitDate(), "yyyy-MM-dd 00:00:00"),
                    "OriginalAmount", symbol(ch.currency()) + money(ch.amount()), "ActualPayment", ils(ch.debit()),
                    "PaymentCurrency", 376, "Comments", ch.comment(), "MerchantAddress", ch.s("address"),
                    "MerchantCity", ch.s("city"), "MerchantPhoneNumber", ch.s("phone"),
                    "TdmTranType", bool(ch.txn(), "cardShown") ? "1" : "0",
                    "PromotionAmount", promo == null ? null : "₪-" + plain(num(promo, "amount", 0)),
                    "PromotionClub", promo == null ? null : str(promo, "title"));
            (tableType == 4 ? immediate : tableType == 1 ? foreign : cycle).add(row);
            (tableType == 4 ? immediateDays : cycleDays).merge(ch.debitDate(), ch.debit(), Double::sum);
        }
        cycleDays.forEach((day, sum) -> cycle.add(obj("Type", 1, "TableType", 0, "TotalTitle", chargeTitle(day, sum))));
        immediateDays.forEach((day, sum) -> immediate.add(obj("Type", 1, "TableType", 4, "TotalTitle", chargeTitle(day, sum))));
        double total = total(charges);
        return obj("Gen", gen(0, null), "Trans", obj("ListCycleDate", cycle, "ListForeign", foreign,
                        "ListImmediate", immediate, "ListApprovals", List.of(), "ListInformative", List.of()),
                "MonthTotals", obj("AlreadyCharged", ils(total), "ChargesTitle", "סה\"כ חיובים לחודש", "ChargesAmounts", ils(total)));
    }

    private static String chargeTitle(LocalDate day, double sum) {
        return "חיוב ב-" + fmt(day, "dd.MM.yy") + ": " + ils(round2(sum));
    }
}
