// Stand-in for Cal's servers: the Cal4U API (https://cal4u.cal-online.co.il/, CalRestInterface) and its
// login server (https://connect.cal-online.co.il/api/authentication/login), both on one local port.
// Users, bank accounts, cards and transactions come from stubs/data/cal.json.
package stubs.servers;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CalServer extends StubServer {
    static final String WRONG_LOGIN = "שם משתמש או הסיסמא שהוזנו שגויים";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** session token → the logged-in user and the pages of the last transactions request not yet fetched */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        final JsonObject user;
        final List<JsonObject> pending = new ArrayList<>();

        Session(JsonObject user) {
            this.user = user;
        }
    }

    public CalServer(Path dataFile) {
        super(dataFile);
    }

    @Override
    protected Reply handle(Req req) {
        if (req.post() && req.path().equals("/api/authentication/login")) return login(req.json());
        String auth = req.header("Authorization");
        Session s = auth == null ? null : sessions.get(auth.replaceFirst("^CalAuthScheme\\s+", ""));
        if (s == null) return json(401, status(false, "E", "401", "המשתמש אינו מחובר למערכת"));
        String[] p = req.path().split("/");
        if (p.length < 3 || !p[1].equals("Cal4U")) return notFound(req);
        String arg = p.length > 3 ? p[3] : null;
        return switch (p[2]) {
            case "CardsByAccounts" -> cardsByAccounts(s.user);
            case "CampaignsByCardMetaData" -> campaigns(s.user, arg);
            case "CalBankDebits" -> bankDebits(s.user, arg, req);
            case "CalTransactions" -> transactions(s, arg, req.q("FromDate"), req.q("ToDate"));
            case "CalTransNextPage" -> nextPage(s);
            case "CalTransDetails" -> details(s.user, arg, req.q("Numerator"));
            default -> notFound(req);
        };
    }

    /**
     * {username, password, rememberMe} → {token}; a wrong user or password is refused with HTTP 401 whose body is
     * the message to show (CalCardProvider.authenticate shows the error body as it is).
     */
    private Reply login(JsonObject body) {
        JsonObject user = null;
        for (JsonObject u : list(data, "users")) {
            if (u.get("username").getAsString().equalsIgnoreCase(String.valueOf(str(body, "username")))) user = u;
        }
        if (user == null || !user.get("password").getAsString().equals(str(body, "password"))) {
            return new Reply(401, "text/plain", WRONG_LOGIN);
        }
        if ("blocked".equals(str(user, "state"))) {
            return json(status(false, "E", "014", "הכניסה למערכת נחסמה עקב ריבוי נסיונות כושלים למערכת"));
        }
        if ("expired".equals(str(user, "state"))) return json(status(false, "E", "012", "תוקף הסיסמא פג"));
        String token = token();
        sessions.put(token, new Session(user));
        return json(obj("token", token));
    }

    private static JsonObject status(boolean ok, String code, String number, String message) {
        return obj("Response", obj("Status", obj("Succeeded", ok, "SeverityCode", code, "SeverityNumber", number,
                "Description", ok ? "" : message, "Message", ok ? "" : message)));
    }

    private static JsonObject success() {
        return status(true, "I", "000", "");
    }

    private Reply cardsByAccounts(JsonObject user) {
        JsonObject r = success();
        r.add("CustomerInfo", obj("FirstName", str(user, "firstName"), "LastName", str(user, "lastName"),
                "Id", str(user, "id"), "Email", str(user, "email"), "Phone", str(user, "phone")));
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonObject a : list(user, "bankAccounts")) {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : list(a, "cards")) {
                cards.add(obj("Id", str(c, "id"), "LastFourDigits", str(c, "last4"),
                        "OwnerFirstName", orElse(str(c, "firstName"), str(user, "firstName")),
                        "OwnerLastName", orElse(str(c, "lastName"), str(user, "lastName")),
                        "DebitDate", integer(c, "payDay", 10),
                        "CardStatus", bool(c, "inactive") ? "לא פעיל" : null,
                        "CardType", str(c, "type"), "IsIssuedByCalInd", true, "TypeCode", integer(c, "typeCode", 0)));
            }
            accounts.add(obj("AccountID", str(a, "accountId"), "BankName", str(a, "bankName"),
                    "BankCode", str(a, "bankCode"), "BankBranchNumber", str(a, "branch"),
                    "AccountNumber", str(a, "accountNumber"), "Cards", cards));
        }
        r.add("BankAccounts", el(accounts));
        return json(r);
    }

    private static String orElse(String a, String b) {
        return a != null ? a : b;
    }

    private JsonObject card(JsonObject user, String cardId) {
        for (JsonObject a : list(user, "bankAccounts")) {
            for (JsonObject c : list(a, "cards")) if (c.get("id").getAsString().equals(cardId)) return c;
        }
        return null;
    }

    private static JsonObject amount(double value, String currency) {
        return obj("Value", round2(value), "Symbol", symbol(currency));
    }

    /** The card's frame, its next and last charge. */
    private Reply campaigns(JsonObject user, String cardId) {
        JsonObject c = card(user, cardId);
        if (c == null) return json(status(false, "E", "003", "הכרטיס אינו משויך למשתמש"));
        LocalDate next = nextPayDate(c);
        LocalDate last = inMonth(next.minusMonths(1), integer(c, "payDay", 10));
        double limit = num(c, "limit", 0);
        JsonObject r = success();
        r.add("CardSpecs", obj("CardBriefText", str(c, "name"),
                "NextDebitAmount", amount(debitOn(c, next), "ILS"), "LastDebitAmount", amount(debitOn(c, last), "ILS"),
                "NextDebitDate", fmt(next, "d-M-yyyy"), "LastDebitDate", fmt(last, "d-M-yyyy"),
                "AccountFrameAmount", "₪" + money(limit), "CardFrameAmount", "₪" + money(limit - used(c)),
                "ShowCardData", true));
        return json(r);
    }

    private double debitOn(JsonObject card, LocalDate day) {
        return total(charges(card).stream().filter(ch -> ch.debitDate().equals(day)).toList());
    }

    /** The debits of an account's cards (or of cardID) whose month is within From…To, one per card and day. */
    private Reply bankDebits(JsonObject user, String accountId, Req req) {
        JsonObject account = null;
        for (JsonObject a : list(user, "bankAccounts")) if (a.get("accountId").getAsString().equals(accountId)) account = a;
        if (account == null) return json(status(false, "E", "004", "חשבון הבנק אינו משויך למשתמש"));
        YearMonth from = YearMonth.of(Integer.parseInt(req.q("FromYear")), Integer.parseInt(req.q("FromMonth")));
        YearMonth to = YearMonth.of(Integer.parseInt(req.q("ToYear")), Integer.parseInt(req.q("ToMonth")));
        String cardId = req.q("cardID");
        List<JsonObject> debits = new ArrayList<>();
        for (JsonObject c : list(account, "cards")) {
            if (cardId != null && !cardId.isEmpty() && !cardId.equals(str(c, "id"))) continue;
            Map<LocalDate, Double> byDay = new LinkedHashMap<>();
            for (Charge ch : charges(c)) {
                YearMonth m = YearMonth.from(ch.debitDate());
                if (!m.isBefore(from) && !m.isAfter(to)) byDay.merge(ch.debitDate(), ch.debit(), Double::sum);
            }
            byDay.forEach((day, sum) -> debits.add(obj("CardLast4Digits", str(c, "last4"),
                    "Date", fmt(day, "d/M/yyyy"), "Amount", amount(sum, "ILS"))));
        }
        if (debits.isEmpty()) return json(status(false, "W", "007", "לא נמצאו חיובים לתקופה המבוקשת"));
        JsonObject r = success();
        r.add("Debits", el(debits));
        return json(r);
    }

    /** The card's transactions charged From…To (dd/MM/yyyy), a page at a time; the rest wait for CalTransNextPage. */
    private Reply transactions(Session s, String cardId, String fromDate, String toDate) {
        JsonObject c = card(s.user, cardId);
        if (c == null) return json(status(false, "E", "003", "הכרטיס אינו משויך למשתמש"));
        LocalDate from = LocalDate.parse(fromDate, DAY);
        LocalDate to = LocalDate.parse(toDate, DAY);
        List<JsonObject> all = new ArrayList<>();
        for (Charge ch : charges(c)) {
            if (!ch.debitDate().isBefore(from) && !ch.debitDate().isAfter(to)) all.add(transaction(ch));
        }
        synchronized (s) {
            s.pending.clear();
            if (all.isEmpty()) {
                // no transactions: a warning the app takes as an empty page (it reads HasNextPage on every page)
                JsonObject none = status(false, "W", "005", "לא נמצאו עסקאות לתקופה המבוקשת");
                none.addProperty("HasNextPage", false);
                return json(none);
            }
            s.pending.addAll(all);
            return page(s);
        }
    }

    private Reply nextPage(Session s) {
        synchronized (s) {
            if (s.pending.isEmpty()) return json(status(false, "E", "009", "אין עמוד נוסף"));
            return page(s);
        }
    }

    private Reply page(Session s) {
        int size = integer(data, "pageSize", 20);
        List<JsonObject> page = new ArrayList<>(s.pending.subList(0, Math.min(size, s.pending.size())));
        s.pending.subList(0, page.size()).clear();
        JsonObject r = success();
        r.add("Transactions", el(page));
        r.addProperty("HasNextPage", !s.pending.isEmpty());
        return json(r);
    }

    private static String transactionId(Charge ch) {
        return str(ch.card(), "id") + String.format("%04d", ch.index() + 1);
    }

    private JsonObject transaction(Charge ch) {
        return obj("Id", transactionId(ch), "Numerator", ch.payment(),
                "Amount", amount(ch.amount(), ch.currency()), "Date", fmt(ch.date(), "d/M/yyyy"),
                "DebitAmount", amount(ch.debit(), "ILS"), "DebitDate", fmt(ch.debitDate(), "d/M/yyyy"),
                "MerchantDetails", merchant(ch), "CurrentPayment", ch.payments() > 1 ? ch.payment() : 0,
                "TotalPayments", ch.payments(),
                "TransTypeDesc", ch.payments() > 1 ? "תשלומים" : ch.recurring() ? "הוראת קבע" : ch.immediate() ? "חיוב מיידי" : "רגילה",
                "TransSourceDesc", ch.abroad() ? "עסקאות אינט'" : "עסקאות בארץ", "TransExecutionWay", 1);
    }

    private static JsonObject merchant(Charge ch) {
        String address = ch.s("address") == null ? ch.s("city") : ch.s("address") + (ch.s("city") == null ? "" : ", " + ch.s("city"));
        return obj("Id", orElse(ch.s("merchantId"), String.valueOf(Math.abs(ch.s("merchant").hashCode()) % 10000000)),
                "Name", ch.s("merchant"), "Address", address, "PhoneNumber", ch.s("phone"),
                "FaxNumber", ch.s("fax"), "SectorName", ch.s("sector"));
    }

    /** The details of one of the user's transactions (Id and Numerator as CalTransactions gave them). */
    private Reply details(JsonObject user, String transactionId, String numerator) {
        for (JsonObject a : list(user, "bankAccounts")) {
            for (JsonObject c : list(a, "cards")) {
                for (Charge ch : charges(c)) {
                    if (!transactionId(ch).equals(transactionId) || !String.valueOf(ch.payment()).equals(numerator)) continue;
                    List<JsonObject> comments = new ArrayList<>();
                    if (ch.payments() > 1) comments.add(obj("Text", ch.comment()));
                    if (ch.s("note") != null) comments.add(obj("Text", ch.s("note")));
                    List<JsonObject> fields = new ArrayList<>();
                    JsonObject promo = ch.promo();
                    if (promo != null) {
                        fields.add(obj("Name", "מהות הנחה", "Value", str(promo, "title"), "IsMoney", false));
                        fields.add(obj("Name", "סכום הנחה", "Value", "₪" + plain(num(promo, "amount", 0)), "IsMoney", true));
                    }
                    JsonObject r = success();
                    r.add("Data", obj("MerchantDetails", merchant(ch), "Comments", comments, "DataFields", fields));
                    r.addProperty("IsViewed", bool(ch.txn(), "cardShown"));
                    return json(r);
                }
            }
        }
        return json(status(false, "E", "006", "העסקה לא נמצאה"));
    }

    // test hooks

    /** The card (by its last four digits) gains a transaction, given as in the data file. */
    public synchronized void addTransaction(String last4, JsonObject transaction) {
        for (JsonObject u : list(data, "users")) {
            for (JsonObject a : list(u, "bankAccounts")) {
                for (JsonObject c : list(a, "cards")) if (last4.equals(str(c, "last4"))) c.getAsJsonArray("transactions").add(transaction);
            }
        }
    }

    /** The user's password changes and the user's sessions end, so the app's saved password is refused. */
    public synchronized void setPassword(String username, String password) {
        for (JsonObject u : list(data, "users")) if (username.equals(str(u, "username"))) u.addProperty("password", password);
        sessions.values().removeIf(s -> username.equals(str(s.user, "username")));
    }
}
