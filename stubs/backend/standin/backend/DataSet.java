// Stand-in backend (tests and start command only, not the app's code): the small data set it searches —
// areas, property addresses, sign-up options, licenses and forums, and the accounts it starts with, a
// conversation between two of them and a property one of them sells — read from dataset.json beside this file.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DataSet {
    static final String RESOURCE = "dataset.json";
    /** Where the file lies in the work tree, for runs that put only compiled classes on the class path. */
    static final String SOURCE_PATH = "stubs/backend/standin/backend/" + RESOURCE;

    static final class Area {
        final int id;
        final String area;
        final String city;
        final String state;
        final String zipcode;
        final double lat;
        final double lng;

        Area(JsonObject o) {
            id = o.get("id").getAsInt();
            area = o.get("area").getAsString();
            city = o.get("city").getAsString();
            state = o.get("state").getAsString();
            zipcode = o.get("zipcode").getAsString();
            lat = o.get("lat").getAsDouble();
            lng = o.get("lng").getAsDouble();
        }

        JsonObject toJson(boolean withCoordinates) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("area", area);
            o.addProperty("city", city);
            o.addProperty("state", state);
            o.addProperty("zipcode", zipcode);
            if (withCoordinates) {
                o.addProperty("lat", lat);
                o.addProperty("lng", lng);
            }
            return o;
        }

        /** Text the location search matches words against. */
        String searchText() {
            return (area + " " + city + " " + state + " " + zipcode).toLowerCase(Locale.ROOT);
        }
    }

    static final class Address {
        final int fullId;
        final String street;
        final String city;
        final String state;
        final String zipcode;
        final int areaId;
        final String arvDefault;

        Address(JsonObject o) {
            fullId = o.get("full_id").getAsInt();
            street = o.get("street").getAsString();
            city = o.get("city").getAsString();
            state = o.get("state").getAsString();
            zipcode = o.get("zipcode").getAsString();
            areaId = o.get("area_id").getAsInt();
            arvDefault = o.has("arv_default") && !o.get("arv_default").isJsonNull() ? o.get("arv_default").getAsString() : null;
        }

        String fullAddress() {
            return street + ", " + city + ", " + state + " " + zipcode;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("full_address", fullAddress());
            o.addProperty("street", street);
            o.addProperty("city", city);
            o.addProperty("state", state);
            o.addProperty("zipcode", zipcode);
            o.addProperty("full_id", fullId);
            o.addProperty("area_id", areaId);
            o.addProperty("arv_default", arvDefault);
            return o;
        }
    }

    /** An account the stand-in starts with: active, sign-up finished, signs in with its password. */
    static final class Account {
        final int id;
        final String email;
        final String password;
        final String firstName;
        final String lastName;

        Account(JsonObject o) {
            id = o.get("id").getAsInt();
            email = o.get("email").getAsString();
            password = o.get("password").getAsString();
            firstName = o.get("first_name").getAsString();
            lastName = o.get("last_name").getAsString();
        }
    }

    /** A conversation between two accounts; its messages {"id", "author_id", "text", "created"}, oldest first. */
    static final class Dialog {
        final int id;
        final int[] memberIds;
        final JsonArray messages;

        Dialog(JsonObject o) {
            id = o.get("id").getAsInt();
            JsonArray members = o.getAsJsonArray("member_ids");
            memberIds = new int[]{members.get(0).getAsInt(), members.get(1).getAsInt()};
            messages = o.getAsJsonArray("messages");
        }

        boolean hasMember(int accountId) {
            return memberIds[0] == accountId || memberIds[1] == accountId;
        }

        /** The other member, for one of the two. */
        int companionOf(int accountId) {
            return memberIds[0] == accountId ? memberIds[1] : memberIds[0];
        }
    }

    /** A property an account sells, at one of the addresses; its status (0 available, 1 under contract, 2 sold) changes. */
    static final class Property {
        final int id;
        final int propertyId;
        final int sellerId;
        int statusId;

        Property(JsonObject o) {
            id = o.get("id").getAsInt();
            propertyId = o.get("property_id").getAsInt();
            sellerId = o.get("seller_id").getAsInt();
            statusId = o.get("status_id").getAsInt();
        }
    }

    final List<Area> areas = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    /** Option lists by type ("experience_level", "strategy"), each entry {"id", "name"}. */
    final Map<String, JsonArray> options = new LinkedHashMap<>();
    final JsonArray licenses;
    final JsonArray forums;
    final List<Account> accounts = new ArrayList<>();
    final List<Dialog> dialogs = new ArrayList<>();
    final List<Property> properties = new ArrayList<>();

    private DataSet(JsonObject root) {
        for (JsonElement e : root.getAsJsonArray("areas")) {
            areas.add(new Area(e.getAsJsonObject()));
        }
        for (JsonElement e : root.getAsJsonArray("addresses")) {
            addresses.add(new Address(e.getAsJsonObject()));
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("options").entrySet()) {
            options.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        licenses = root.getAsJsonArray("licenses");
        forums = root.getAsJsonArray("forums");
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            accounts.add(new Account(e.getAsJsonObject()));
        }
        for (JsonElement e : root.getAsJsonArray("dialogs")) {
            dialogs.add(new Dialog(e.getAsJsonObject()));
        }
        for (JsonElement e : root.getAsJsonArray("properties")) {
            properties.add(new Property(e.getAsJsonObject()));
        }
    }

    /** Reads dataset.json from the class path beside this class, or else from the work tree. */
    static DataSet load() {
        try (InputStream in = DataSet.class.getResourceAsStream(RESOURCE)) {
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
        String configured = System.getProperty("standin.backend.dataset");
        Path path = configured != null ? Paths.get(configured) : Paths.get(SOURCE_PATH);
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot find " + RESOURCE + " on the class path or at " + path.toAbsolutePath(), e);
        }
    }

    private static DataSet parse(Reader reader) {
        return new DataSet(JsonParser.parseReader(reader).getAsJsonObject());
    }

    Area area(int id) {
        for (Area a : areas) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    Address address(int fullId) {
        for (Address a : addresses) {
            if (a.fullId == fullId) {
                return a;
            }
        }
        return null;
    }

    Dialog dialog(int id) {
        for (Dialog d : dialogs) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Property property(int id) {
        for (Property p : properties) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    boolean hasOption(String type, int id) {
        JsonArray list = options.get(type);
        return list != null && containsId(list, id);
    }

    static boolean containsId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** Areas whose text holds every word of the query, in data-set order. */
    List<Area> searchAreas(String query) {
        String[] words = words(query);
        List<Area> found = new ArrayList<>();
        if (words.length == 0) {
            return found;
        }
        for (Area a : areas) {
            if (containsAll(a.searchText(), words)) {
                found.add(a);
            }
        }
        return found;
    }

    /**
     * Areas within radiusMiles of the point, nearest first; radiusMiles <= 0 means no limit
     * (every area, nearest first).
     */
    List<Area> nearAreas(double lat, double lng, double radiusMiles) {
        List<Area> found = new ArrayList<>();
        for (Area a : areas) {
            if (radiusMiles <= 0 || miles(lat, lng, a.lat, a.lng) <= radiusMiles) {
                found.add(a);
            }
        }
        found.sort((x, y) -> Double.compare(miles(lat, lng, x.lat, x.lng), miles(lat, lng, y.lat, y.lng)));
        return found;
    }

    /** Addresses whose full address holds every word of the query. */
    List<Address> searchAddresses(String query) {
        String[] words = words(query);
        if (words.length == 0) {
            return Collections.emptyList();
        }
        List<Address> found = new ArrayList<>();
        for (Address a : addresses) {
            if (containsAll(a.fullAddress().toLowerCase(Locale.ROOT).replace(",", " "), words)) {
                found.add(a);
            }
        }
        return found;
    }

    private static String[] words(String query) {
        if (query == null) {
            return new String[0];
        }
        String q = query.toLowerCase(Locale.ROOT).replace(",", " ").trim();
        return q.isEmpty() ? new String[0] : q.split("\\s+");
    }

    private static boolean containsAll(String text, String[] words) {
        for (String w : words) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
