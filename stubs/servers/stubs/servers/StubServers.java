// Stand-in support: starts the local servers that replace the outside servers (Cal, Isracard / American
// Express, Leumi Card, the SafeCharge server, Google's geocoding) and points the app's settings (Java system
// properties, README "Settings") at them; stop() stops them and puts the settings back.
package stubs.servers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServers {
    public final CalServer cal;
    public final IsracardServer isracard;
    public final LeumiCardServer leumiCard;
    public final SafeChargeServer safeCharge;
    public final GeocodingServer geocoding;
    private final Map<String, String> previous = new LinkedHashMap<>();

    private StubServers(Path data) {
        cal = new CalServer(data.resolve("cal.json"));
        isracard = new IsracardServer(data.resolve("isracard.json"));
        leumiCard = new LeumiCardServer(data.resolve("leumicard.json"));
        safeCharge = new SafeChargeServer(data.resolve("safecharge.json"));
        geocoding = new GeocodingServer(data.resolve("places.json"));
    }

    /** Starts the servers on the data files of stubs/data (or of the directory in -Dsafecharge.stubs.data). */
    public static StubServers start() {
        return start(dataDir());
    }

    public static StubServers start(Path dataDir) {
        StubServers s = new StubServers(dataDir);
        for (StubServer server : new StubServer[]{s.cal, s.isracard, s.leumiCard, s.safeCharge, s.geocoding}) server.start();
        s.set("safecharge.server.url", s.safeCharge.url());
        s.set("safecharge.cal.url", s.cal.url() + "/");
        s.set("safecharge.cal.login.url", s.cal.url() + "/api/authentication/login");
        s.set("safecharge.isracard.url", s.isracard.url() + "/Mobile/api/v2/isracard/");
        s.set("safecharge.amex.url", s.isracard.url() + "/Mobile/api/v2/amex/");
        s.set("safecharge.leumicard.url", s.leumiCard.url() + "/MPG49/DRS04/TPS2/lcapi/");
        s.set("safecharge.leumicard.store.url", s.leumiCard.url() + "/store/apps/details?id=com.ideomobile.leumicard");
        s.set("safecharge.geocoding.url", s.geocoding.url() + "/maps/api/");
        return s;
    }

    private void set(String key, String value) {
        previous.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    public void stop() {
        for (StubServer server : new StubServer[]{cal, isracard, leumiCard, safeCharge, geocoding}) server.stop();
        previous.forEach((k, v) -> {
            if (v == null) System.clearProperty(k);
            else System.setProperty(k, v);
        });
    }

    private static Path dataDir() {
        String dir = System.getProperty("safecharge.stubs.data");
        if (dir != null) return Path.of(dir);
        for (Path p = Path.of("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isDirectory(p.resolve("stubs/data"))) return p.resolve("stubs/data");
        }
        try {
            Path classes = Path.of(StubServers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = classes; p != null; p = p.getParent()) {
                if (Files.isDirectory(p.resolve("stubs/data"))) return p.resolve("stubs/data");
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new IllegalStateException("stubs/data not found; set -Dsafecharge.stubs.data");
    }
}
