// Stand-in for Google's Geocoding API (GoogleGeocodingApiInterface: GET maps/api/geocode/json?address=…).
// Looks the address up in stubs/data/places.json: a place matches when every word of its street and city is
// a word of the address; the most specific matches come first. None: ZERO_RESULTS; no address:
// INVALID_REQUEST. The key is not checked (the app's key is not in its source).
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GeocodingServer extends StubServer {

    public GeocodingServer(Path dataFile) {
        super(dataFile);
    }

    private static List<String> words(String text) {
        return text == null || text.isBlank() ? List.of() : Arrays.asList(text.trim().toLowerCase().split("[^\\p{L}\\p{N}]+"));
    }

    @Override
    protected Reply handle(Req req) {
        if (!req.method().equals("GET") || !req.path().equals("/maps/api/geocode/json")) return notFound(req);
        String address = req.q("address");
        if (address == null || address.isBlank()) {
            return json(obj("status", "INVALID_REQUEST", "error_message", "Invalid request. Missing the 'address' parameter.", "results", new JsonArray()));
        }
        Set<String> asked = new HashSet<>(words(address));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : list(data, "places")) {
            List<String> needed = new ArrayList<>(words(str(place, "street")));
            needed.addAll(words(str(place, "city")));
            if (asked.containsAll(needed)) found.add(place);
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> words(str(p, "street")).size()).reversed());
        JsonArray results = new JsonArray();
        for (JsonObject p : found) {
            results.add(obj("formatted_address", str(p, "formatted"), "geometry", obj(
                    "location", obj("lat", num(p, "lat", 0), "lng", num(p, "lng", 0)),
                    "location_type", str(p, "street") == null ? "APPROXIMATE" : "ROOFTOP")));
        }
        return json(obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK"));
    }
}
