// Stand-in for the Isracard / American Express mobile gateway
// (https://pmobproxy.isracard.co.il/Mobile/api/v2/isracard/ and …/amex/, IsraCardRestInterface): one port
// serving both base paths, POST proxy/Gateway?action=PerformAction dispatching on the body's reqName.
// The session is a cookie, as the app's cookie jar keeps it. Users and cards come from stubs/data/isracard.json.
package stubs.servers;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IsracardServer extends StubServer {
    static final String COOKIE = "JSESSIONID";
    static final String WRONG_DETAILS = "אחד מפרטי הזיהוי אינו תקין";
    private static final Pattern GATEWAY = Pattern.compile(".*/(isracard|amex)/proxy/Gateway");

    /** cookie → session: the company of the base path, the user ValidateIdData found, logged in by performNewLogon */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        final String company;
        final JsonObject user;
        volatile boolean loggedIn;

        Session(String company, JsonObject user) {
            this.company = company;
            this.user = user;
        }
    }

    public IsracardServer(Path dataFile) {
        super(dataFile);
    }

    @Override
    protected Reply handle(Req req) {
        Matcher m = GATEWAY.matcher(req.path());
        if (!req.post() || !m.matches() || !"PerformAction".equals(req.q("action"))) return notFound(req);
        String company = m.group(1);
        JsonObject body = req.json();
        String reqName = String.valueOf(str(body, "reqName"));
        if (reqName.equals("ValidateIdData")) return validateIdData(company, body);
        String cookie = req.cookie(COOKIE);
        Session s = cookie == null ? null : sessions.get(cookie);
        if (s == null || !s.company.equals(company)) return header("-2", "פג תוקף ההתחברות, יש להתחבר מחדש");
        if (reqName.equals("performNewLogon")) return logon(s, body);
        if (!s.loggedIn) return header("-2", "יש להתחבר למערכת");
        JsonObject user = s.user;
        return switch (reqName) {
            case "CardsList_102Digital" -> ok("CardsList_102DigitalBean", cardsList(user));
            case "RikuzNetuneyCreditDigi" -> ok("RikuzNetuneyCreditDigiBean", creditSummary(user));
            case "DealsSumForDate_217" -> ok("DealsSumForDate_217Bean", dealsSum(user));
            case "DashboardCharges" -> ok("DashboardChargesBean", obj("cardsCharges", nextCharges(user)));
            case "DashboardMonth" -> ok("DashboardMonthBean", obj("cardsCharges",
                    monthCharges(user, LocalDate.parse(str(body, "billingDate")), str(body, "cardIndexes"))));
            case "DashboardNotBillingDate" -> ok("DashboardNotBillingDateBean",
                    obj("totalDebit", notBillingDebits(user, integer(body, "requiredDays", 30))));
            case "CardsTransactionsList" -> ok("CardsTransactionsListBean", transactions(user,
                    integer(body, "cardIdx", -1), integer(body, "year", 0), integer(body, "month", 0)));
            case "PirteyIska_204" -> ok("PirteyIska_204Bean", details(user, body));
            default -> header("-1", "פעולה לא מוכרת: " + reqName);
        };
    }

    private static Reply header(String status, String message) {
        return json(obj("Header", obj("Status", status, "Message", message)));
    }

    private static Reply ok(String beanName, JsonObject bean) {
        return json(obj("Header", obj("Status", "1"), beanName, bean));
    }

    private static JsonObject bean(String returnCode, String message) {
        return obj("returnCode", returnCode, "message", message);
    }

    /** id number, last six digits of one of the user's cards and the company code ("11" Isracard, "77" Amex). */
    private Reply validateIdData(String company, JsonObject body) {
        String code = company.equals("amex") ? "77" : "11";
        JsonObject user = null;
        for (JsonObject u : list(data, "users")) {
            if (!company.equals(str(u, "company")) || !str(u, "id").equals(str(body, "id"))) continue;
            for (JsonObject c : list(u, "cards")) if (str(c, "last6").equals(str(body, "cardSuffix"))) user = u;
        }
        if (user == null || !code.equals(str(body, "companyCode"))) {
            return json(obj("Header", obj("Status", "1", "Message", WRONG_DETAILS),
                    "ValidateIdDataBean", bean("2", WRONG_DETAILS)));
        }
        String cookie = token();
        sessions.put(cookie, new Session(company, user));
        JsonObject b = bean("1", bool(user, "passwordExpired") ? "סיסמא פגה תוקף" : null);
        b.addProperty("userName", str(user, "userName"));
        return ok("ValidateIdDataBean", b).cookie(COOKIE + "=" + cookie + "; Path=/; HttpOnly");
    }

    /**
     * Sisma (password), MisparZihuy (id), KodMishtamesh (the user name ValidateIdData gave) and
     * hk = base64url(SHA-256(app certificate ‖ ts ‖ id)), ts a UTC millisecond time within a day.
     */
    private Reply logon(Session s, JsonObject body) {
        JsonObject user = s.user;
        String ts = String.valueOf(str(body, "ts"));
        byte[] cert = Base64.getMimeDecoder().decode(str(data, "logonCertificate"));
        String hk = Base64.getUrlEncoder().encodeToString(digest("SHA-256", cert,
                ts.getBytes(StandardCharsets.UTF_8), String.valueOf(str(body, "MisparZihuy")).getBytes(StandardCharsets.UTF_8)));
        boolean fresh = ts.matches("\\d+") && Math.abs(System.currentTimeMillis() - Long.parseLong(ts)) < 86_400_000L;
        if (!hk.equals(str(body, "hk")) || !fresh) return header("-3", "שגיאה בזיהוי האפליקציה");
        if (!str(user, "id").equals(str(body, "MisparZihuy")) || !str(user, "userName").equals(str(body, "KodMishtamesh"))
                || !str(user, "password").equals(str(body, "Sisma"))) {
            return json(obj("Header", obj("Status", "1", "Message", WRONG_DETAILS),
                    "NewCustomerLogonBean", bean("2", WRONG_DETAILS)));
        }
        s.loggedIn = true;
        JsonObject b = bean("1", null);
        b.addProperty("firstName", str(user, "firstName"));
        b.addProperty("lastName", str(user, "lastName"));
        return ok("NewCustomerLogonBean", b);
    }

    private static String index(JsonObject user, JsonObject card) {
        return String.valueOf(list(user, "cards").indexOf(card));
    }

    private static String last4(JsonObject card) {
        return str(card, "last6").substring(2);
    }

    /** Table1: the active cards, Table2: the others. */
    private JsonObject cardsList(JsonObject user) {
        List<JsonObject> active = new ArrayList<>(), inactive = new ArrayList<>();
        JsonObject bank = user.getAsJsonObject("bank");
        for (JsonObject c : list(user, "cards")) {
            JsonObject row = obj("returnCode", "1", "cardNumber", last4(c), "cardName", str(c, "name"),
                    "paymentDate", String.valueOf(integer(c, "payDay", 2)),
                    "userName", str(user, "lastName") + " " + str(user, "firstName"), "holderId", str(user, "id"),
                    "cardIndex", index(user, c), "isDirectCard", "false", "club1", str(c, "club"),
                    "expirationDate", fmt(expiry(c), "d.M.yyyy"), "bankName", str(bank, "name"),
                    "bankId", str(bank, "id"), "bankAccountId", str(bank, "account"), "bankBranchId", str(bank, "branch"));
            (bool(c, "inactive") ? inactive : active).add(row);
        }
        return obj("returnCode", "1", "Table1", active, "Table2", inactive);
    }

    private JsonObject creditSummary(JsonObject user) {
        List<JsonObject> totals = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            double limit = num(c, "limit", 0), used = used(c);
            totals.add(obj("cardNumberTail", last4(c), "misgeretKolelet", money(limit), "usedBalanceCredit", money(used),
                    "yitraLeNitzul", money(limit - used), "isError", "false"));
        }
        return obj("returnCode", "1", "userId", str(user, "id"), "cardsTotal", totals);
    }

    /** Per card: the next statement date and what it will charge. */
    private JsonObject dealsSum(JsonObject user) {
        List<JsonObject> totals = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            LocalDate next = nextPayDate(c);
            List<Charge> due = charges(c).stream().filter(ch -> ch.debitDate().equals(next)).toList();
            double sum = total(due), payments = total(due.stream().filter(ch -> ch.payments() > 1).toList()),
                    abroad = total(due.stream().filter(Charge::abroad).toList());
            totals.add(obj("cardNumberTail", last4(c), "cardName", str(c, "name"), "onlyCardName", str(c, "name"),
                    "isValid", "true", "statementDate", fmt(next, "d.M.yyyy"), "paymentDate", fmt(next, "d.M.yyyy"),
                    "serviceType", "1", "totalShekelCharge", money(sum), "totalPaymentsShekelCharge", money(payments),
                    "totalNormalShekelCharge", money(sum - payments - abroad), "totalShekelAbroadCharge", money(abroad),
                    "totalDolarCharge", "0.00", "totalEuroCharge", "0.00", "isBankUser", "true"));
        }
        return obj("returnCode", "1", "isBankUser", "true", "cardsTotal", totals);
    }

    private JsonObject chargeItem(JsonObject user, JsonObject card, LocalDate day, double sum) {
        return obj("billingDate", fmt(day, "dd/MM/yyyy"), "billingSumSekel", money(sum),
                "cardIndex", index(user, card), "cardNumber", last4(card));
    }

    /** Each card's coming charge on its pay day. */
    private List<JsonObject> nextCharges(JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            LocalDate next = nextPayDate(c);
            items.add(chargeItem(user, c, next, total(charges(c).stream()
                    .filter(ch -> ch.debitDate().equals(next) && !ch.immediate()).toList())));
        }
        return items;
    }

    /** The pay-day charges of the month of billingDate, of the cards in cardIndexes ("0,1"; null: all). */
    private List<JsonObject> monthCharges(JsonObject user, LocalDate billingDate, String cardIndexes) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            if (cardIndexes != null && !List.of(cardIndexes.split(",")).contains(index(user, c))) continue;
            LocalDate day = inMonth(billingDate, integer(c, "payDay", 2));
            List<Charge> due = charges(c).stream().filter(ch -> ch.debitDate().equals(day) && !ch.immediate()).toList();
            if (!due.isEmpty()) items.add(chargeItem(user, c, day, total(due)));
        }
        return items;
    }

    /** Immediate debits (not on a pay day) of the last requiredDays days, one item per card and day. */
    private List<JsonObject> notBillingDebits(JsonObject user, int requiredDays) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : list(user, "cards")) {
            Map<LocalDate, Double> byDay = new TreeMap<>();
            for (Charge ch : charges(c)) {
                if (ch.immediate() && !ch.debitDate().isBefore(today.minusDays(requiredDays))) {
                    byDay.merge(ch.debitDate(), ch.debit(), Double::sum);
                }
            }
            byDay.forEach((day, sum) -> items.add(obj("totalDebitShekel", money(sum), "debitDate", fmt(day, "dd/MM/yyyy"),
                    "cardsIndexeList", List.of(obj("billingDate", fmt(day, "dd.MM.yyyy"), "cardIndex", index(user, c))))));
        }
        return items;
    }

    private static String voucher(Charge ch) {
        return String.format("%09d", 100_000_000 + Math.abs(str(ch.card(), "last6").hashCode() % 1000) * 1000 + ch.index());
    }

    /** The card's transactions charged in year/month: Israeli ones grouped by charge day, each group closed by
     * its summary line, and abroad ones (Index n → CurrentCardTransactions[0] Israel, [2] abroad). */
    private JsonObject transactions(JsonObject user, int cardIdx, int year, int month) {
        List<JsonObject> cards = list(user, "cards");
        if (cardIdx < 0 || cardIdx >= cards.size()) return bean("2", "הכרטיס המבוקש לא נמצא");
        JsonObject card = cards.get(cardIdx);
        YearMonth ym = YearMonth.of(year, month);
        Map<LocalDate, List<Charge>> israel = new TreeMap<>();
        List<JsonObject> abroad = new ArrayList<>();
        for (Charge ch : charges(card)) {
            if (!YearMonth.from(ch.debitDate()).equals(ym)) continue;
            if (ch.abroad()) {
                abroad.add(obj("dealsInbound", "no", "voucherNumberRatzOutbound", voucher(ch),
                        "fullSupplierNameOutbound", ch.s("merchant"), "supplierNameOutbound", ch.s("merchant"),
                        "supplierId", ch.s("merchantId"), "fullPurchaseDateOutbound", fmt(ch.date(), "dd/MM/yyyy"),
                        "fullPaymentDate", fmt(ch.debitDate(), "dd/MM/yyyy"), "dealSumOutbound", plain(ch.amount()),
                        "paymentSumOutbound", plain(ch.debit()), "currentPaymentCurrency", ch.currency(), "currencyId", "NIS",
                        "moreInfo", ch.comment(), "isHoraatKeva", ch.recurring()));
            } else {
                israel.computeIfAbsent(ch.debitDate(), d -> new ArrayList<>()).add(ch);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        israel.forEach((day, list) -> {
            for (Charge ch : list) {
                rows.add(obj("dealsInbound", "yes", "voucherNumberRatz", voucher(ch), "supplierName", ch.s("merchant"),
                        "fullSupplierNameHeb", ch.s("merchant"), "supplierId", ch.s("merchantId"), "currencyId", "ש\"ח",
                        "dealSum", plain(ch.amount()), "paymentSum", plain(ch.debit()),
                        "fullPurchaseDate", fmt(ch.date(), "dd/MM/yyyy"), "moreInfo", ch.comment(), "isHoraatKeva", ch.recurring()));
            }
            rows.add(obj("fullSupplierNameHeb", "סך חיוב בש\"ח:", "voucherNumberRatz", "000000000", "dealSumType", "1",
                    "dealSum", fmt(day, "d/M/yy"), "paymentSum", plain(total(list))));
        });
        List<JsonObject> groups = List.of(obj("txnIsrael", rows, "txnAbroad", List.of()),
                obj("txnIsrael", List.of(), "txnAbroad", List.of()), obj("txnIsrael", List.of(), "txnAbroad", abroad));
        JsonObject b = obj("returnCode", "1", "month", String.format("%02d", month), "year", String.valueOf(year),
                "payDay", String.valueOf(integer(card, "payDay", 2)));
        b.add("Index" + cardIdx, obj("CurrentCardTransactions", groups));
        return b;
    }

    /** CardIndex, moedChiuv (MMyyyy of the charge) and shovarRatz (voucher) of one of the user's transactions. */
    private JsonObject details(JsonObject user, JsonObject body) {
        List<JsonObject> cards = list(user, "cards");
        int idx = integer(body, "CardIndex", -1);
        if (idx >= 0 && idx < cards.size()) {
            for (Charge ch : charges(cards.get(idx))) {
                if (!voucher(ch).equals(str(body, "shovarRatz"))
                        || !fmt(ch.debitDate(), "MMyyyy").equals(str(body, "moedChiuv"))) continue;
                JsonObject promo = ch.promo();
                String address = ch.s("address") == null ? ch.s("city") : ch.s("address") + (ch.s("city") == null ? "" : " " + ch.s("city"));
                return obj("returnCode", "1", "address", address, "phoneNumber", ch.s("phone"), "sector", ch.s("sector"),
                        "clearingData", bool(ch.txn(), "cardShown") ? "הוצג" : "לא הוצג", "purchaseTime", ch.s("time"),
                        "saleName", promo == null ? null : str(promo, "title"),
                        "discount", promo == null ? null : plain(num(promo, "amount", 0) * 100 / ch.amount()),
                        "sumBeforeDiscount", promo == null ? null : plain(ch.amount() + num(promo, "amount", 0)));
            }
        }
        return bean("2", "העסקה לא נמצאה");
    }
}
