// Stand-in backend (tests and start command only, not the app's code): the endpoints the app
// calls through CiApi, with the parameters CiApi sends and the JSON shapes the app's result classes read,
// worked out on the in-memory Store and the DataSet.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Pattern;

final class Api {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** New passwords: the app sends accounts with shorter ones to the "update password" screen. */
    static final int MIN_PASSWORD = 12;
    private static final int[][] AVATAR_COLORS = {
            {46, 125, 50}, {21, 101, 192}, {239, 108, 0}, {106, 27, 154}, {0, 131, 143}, {198, 40, 40}};

    final Store store = new Store();
    final DataSet data;
    /** "http://127.0.0.1:PORT/", for links and avatar URLs. */
    private final String root;
    private final Map<String, Function<Request, JsonElement>> routes = new TreeMap<>();

    Api(DataSet data, String root) {
        this.data = data;
        this.root = root;
        // the data set's accounts
        for (DataSet.Account d : data.accounts) {
            Store.Account a = store.create(d.id, d.email);
            a.password = d.password;
            a.firstName = d.firstName;
            a.lastName = d.lastName;
        }
        // accounts
        route("POST", "v4/register/lead", this::registerLeadV4);
        route("POST", "v1/register/lead", this::registerLeadV1);
        route("POST", "v3/login", this::login);
        route("GET", "v3/user/token", this::checkToken);
        route("POST", "v3/logout", this::logout);
        route("GET", "v3/user/check", this::userCheck);
        route("POST", "v3/forgot/password", this::forgotPassword);
        route("POST", "v5/change/password", this::changePassword);
        route("POST", "v3/activation/resend", this::resendActivation);
        route("POST", "v3/user/activate", this::activateUser);
        route("POST", "v3/user/subscription/android", this::setPurchase);
        route("GET", "v3/session/check", this::sessionCheck);
        route("GET", "v3/detect/url", this::detectUrl);
        // sign-up and lead form
        route("GET", "v3/locations", this::locations);
        route("GET", "v1/areas", this::areasV1);
        route("GET", "v1/addresses", r -> addressSearch(r.param("search")));
        route("GET", "v5/property/address/funding", r -> {
            auth(r);
            return addressSearch(r.param("search"));
        });
        route("POST", "v5/property/address/funding", this::setAddressFunding);
        route("GET", "v3/user/area", this::getUserArea);
        route("POST", "v3/user/area", this::setUserArea);
        route("DELETE", "v3/user/area", this::deleteUserArea);
        route("POST", "v5/boberdoo/process", this::boberdooApprove);
        route("POST", "v1/boberdoo/process", this::boberdooProcessV1);
        route("GET", "v3/user/options", this::userOptions);
        route("GET", "v5/deals/done", this::getDealsDone);
        route("POST", "v5/deals/done", this::setDealsDone);
        route("GET", "v3/license", r -> dataOf(data.licenses.deepCopy()));
        route("GET", "v3/forum", this::forums);
        route("POST", "v4/lead/info", this::leadInfo);
        route("POST", "v3/avatar", this::uploadAvatar);
        route("DELETE", "v3/avatar", this::deleteAvatar);
        route("POST", "v3/user/settings/profile", this::profileSettings);
        // phone verification
        route("POST", "v4/phone/verify", this::phoneVerifyV4);
        route("POST", "v1/phone/verify", this::phoneVerifyV1);
        route("POST", "v4/verify/code", this::verifyCodeV4);
        route("POST", "v1/verify/code", this::verifyCodeV1);
        // push messages: a conversation, a property's status
        route("GET", "v4/dialog", this::dialog);
        route("GET", "v4/dialog/message", this::dialogMessages);
        route("PATCH", "v4/property", this::changePropertyStatus);
    }

    private void route(String method, String path, Function<Request, JsonElement> handler) {
        routes.put(method + " " + path, handler);
    }

    /** Answers one API request: the JSON of a 200 answer, or an ApiError. */
    JsonElement handle(Request r) {
        String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        Function<Request, JsonElement> handler = routes.get(r.method + " " + path);
        if (handler == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith(" " + path)) {
                    throw ApiError.of(405, "Method Not Allowed");
                }
            }
            store.log("no endpoint for " + r.method + " " + r.path);
            throw ApiError.of(404, "Not Found");
        }
        synchronized (store) {
            return handler.apply(r);
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonElement registerLeadV4(Request r) {
        String firstName = name(r, "first_name");
        String lastName = name(r, "last_name");
        String email = email(r);
        String password = r.param("password");
        if (store.byEmail(email) != null) {
            throw ApiError.field("email", "The email has already been taken.");
        }
        if (password != null && !password.isEmpty() && password.length() < MIN_PASSWORD) {
            throw ApiError.field("password", "The password must be at least " + MIN_PASSWORD + " characters.");
        }
        Store.Account a = store.create(email);
        a.password = password == null || password.isEmpty() ? null : password;
        a.firstName = firstName;
        a.lastName = lastName;
        a.deviceId = r.param("device_id");
        a.firebaseToken = r.param("token");
        a.registerStep = "select_location";
        store.log("account " + a.id + " registered: " + a.email);
        return loginResult(a, store.newToken(a));
    }

    private JsonElement registerLeadV1(Request r) {
        String firstName = name(r, "first_name");
        String lastName = name(r, "last_name");
        String email = email(r);
        String deviceId = required(r, "device_id");
        Store.Account a = store.byEmail(email);
        if (a != null) {
            // the same device sending the lead form again gets its lead back
            if (a.password != null || !deviceId.equals(a.deviceId)) {
                throw ApiError.field("email", "The email has already been taken.");
            }
        } else {
            a = store.create(email);
            a.deviceId = deviceId;
            a.registerStep = "select_location";
            store.log("lead " + a.id + " registered: " + a.email);
        }
        a.firstName = firstName;
        a.lastName = lastName;
        return loginResult(a, store.newToken(a));
    }

    private JsonElement login(Request r) {
        if (r.param("social_network_id") != null) {
            return socialLogin(r);
        }
        String email = required(r, "email");
        String password = required(r, "password");
        Store.Account a = store.byEmail(email);
        if (a == null || a.password == null || !a.password.equals(password)) {
            throw ApiError.field("password", "Email or password is incorrect.");
        }
        checkCanSignIn(a);
        if (r.param("device_id") != null) {
            a.deviceId = r.param("device_id");
        }
        return loginResult(a, store.newToken(a));
    }

    /** Sign-in with a social network account; an unknown one is registered on the way. */
    private JsonElement socialLogin(Request r) {
        int networkId = intParam(r, "social_network_id");
        String userId = required(r, "social_network_user_id");
        Store.Account a = store.bySocial(networkId, userId);
        if (a == null) {
            String email = email(r);
            a = store.byEmail(email);
            if (a == null) {
                a = store.create(email);
                String userName = r.param("user_name") == null ? "" : r.param("user_name").trim();
                int space = userName.indexOf(' ');
                a.firstName = space < 0 ? userName : userName.substring(0, space);
                a.lastName = space < 0 ? "" : userName.substring(space + 1).trim();
                a.avatar = r.param("avatar_url");
                a.experienceLevel = optionalInt(r, "experience_level");
                a.investmentObjective = optionalInt(r, "investment_objective");
                for (String f : r.params("forum_categories[]")) {
                    a.forumIds.add(parseInt("forum_categories", f));
                }
                store.log("account " + a.id + " registered through social network " + networkId + ": " + a.email);
            }
            a.socialNetworkId = networkId;
            a.socialNetworkUserId = userId;
        }
        checkCanSignIn(a);
        if (r.param("device_id") != null) {
            a.deviceId = r.param("device_id");
        }
        return loginResult(a, store.newToken(a));
    }

    private static void checkCanSignIn(Store.Account a) {
        if (a.blocked) {
            throw ApiError.of(403, "User is blocked");
        }
        if (!a.active) {
            throw ApiError.of(403, "User is not active");
        }
        if (a.passwordExpired) {
            throw ApiError.of(403, "Your password expired, please reset");
        }
    }

    private JsonElement checkToken(Request r) {
        String value = required(r, "token");
        Store.Token token = store.tokens.get(value);
        if (token == null) {
            throw ApiError.tokenWrong();
        }
        if (!token.live) {
            throw ApiError.of(401, "Token expired");
        }
        Store.Account a = store.accounts.get(token.accountId);
        if (a.blocked) {
            throw ApiError.of(403, "User is blocked");
        }
        return bool(true);
    }

    private JsonElement logout(Request r) {
        Store.Token token = liveToken(r);
        token.live = false;
        store.log("account " + token.accountId + " signed out");
        return bool(true);
    }

    private JsonElement userCheck(Request r) {
        String email = r.param("email");
        String networkId = r.param("social_network_id");
        String userId = r.param("social_network_user_id");
        boolean asked = false;
        boolean registered = false;
        if (email != null && !email.trim().isEmpty()) {
            asked = true;
            registered = store.byEmail(email) != null;
        }
        if (networkId != null && userId != null && !userId.isEmpty()) {
            asked = true;
            registered |= store.bySocial(parseInt("social_network_id", networkId), userId) != null;
        }
        if (!asked) {
            throw ApiError.field("email", "The email field is required.");
        }
        return bool(registered);
    }

    private JsonElement forgotPassword(Request r) {
        String email = email(r);
        Store.Account a = store.byEmail(email);
        if (a == null) {
            throw ApiError.field("email", "We can't find a user with that e-mail address.");
        }
        if (a.blocked) {
            throw ApiError.of(403, "User is blocked");
        }
        a.resetCode = store.randomString(32, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        a.resetIssuedAt = System.currentTimeMillis();
        store.log("EMAIL to " + a.email + ": reset your password at " + resetLink(a));
        return bool(true);
    }

    /** The reset link the app opens: id in path segment 3, code in segment 5. */
    static String resetLink(Store.Account a) {
        return "https://reset-portal.example/password/reset/user/" + a.id + "/code/" + a.resetCode;
    }

    private JsonElement changePassword(Request r) {
        String id = r.param("id");
        String code = r.param("activation_code");
        String password = r.param("password");
        String confirmation = r.param("confirm_password");
        Store.Account a = null;
        if (id != null && id.matches("[0-9]{1,9}")) {
            a = store.accounts.get(Integer.parseInt(id));
        }
        if (a == null || a.resetCode == null || code == null || !a.resetCode.equals(code)
                || System.currentTimeMillis() - a.resetIssuedAt > Store.RESET_TTL_MS) {
            return passwordChange(false, "The password reset link is invalid or has expired.");
        }
        if (password == null || password.length() < MIN_PASSWORD) {
            return passwordChange(false, "The password must be at least " + MIN_PASSWORD + " characters.");
        }
        if (!password.equals(confirmation)) {
            return passwordChange(false, "The password confirmation does not match.");
        }
        a.password = password;
        a.passwordExpired = false;
        a.resetCode = null;
        store.endAllTokens(a);
        store.log("account " + a.id + " changed its password");
        return passwordChange(true, "Your password has been changed.");
    }

    private static JsonElement passwordChange(boolean success, String messages) {
        JsonObject d = new JsonObject();
        d.addProperty("success", success);
        d.addProperty("messages", messages);
        return dataOf(d);
    }

    private JsonElement resendActivation(Request r) {
        String email = email(r);
        Store.Account a = store.byEmail(email);
        if (a == null) {
            throw ApiError.field("email", "We can't find a user with that e-mail address.");
        }
        if (a.active) {
            return bool(false);
        }
        a.activationCode = store.randomString(24, "abcdefghijklmnopqrstuvwxyz0123456789");
        store.log("EMAIL to " + a.email + ": activate your account at " + activationLink(a));
        return bool(true);
    }

    String activationLink(Store.Account a) {
        return root + "activate/" + a.id + "/" + a.activationCode;
    }

    /** The link of the activation e-mail; answers a line of text for the browser. */
    String activate(String id, String code) {
        synchronized (store) {
            Store.Account a = id.matches("[0-9]{1,9}") ? store.accounts.get(Integer.parseInt(id)) : null;
            if (a == null || a.activationCode == null || !a.activationCode.equals(code)) {
                return null;
            }
            a.active = true;
            a.activationCode = null;
            store.log("account " + a.id + " activated");
            return "Your account is active now.";
        }
    }

    /** The signed-in device sends back the activation code it was pushed (the code of the e-mailed link). */
    private JsonElement activateUser(Request r) {
        Store.Account a = store.accounts.get(liveToken(r).accountId);
        String code = required(r, "code");
        if (a.activationCode == null || !a.activationCode.equals(code)) {
            store.log("account " + a.id + " sent a wrong activation code");
            throw ApiError.of(422, "Verification Code Is Wrong");
        }
        a.active = true;
        a.activationCode = null;
        store.log("account " + a.id + " activated");
        return bool(true);
    }

    /** A Play purchase handed in by the app: the account's subscription is the product bought. */
    private JsonElement setPurchase(Request r) {
        Store.Account a = auth(r);
        String purchaseToken = required(r, "token");
        a.subscription = required(r, "product_id");
        store.log("account " + a.id + " subscribed to " + a.subscription + " (purchase token " + purchaseToken + ")");
        return bool(true);
    }

    /** The web session (PHPSESSID) that goes with the token; the app stores it when it differs from its own. */
    private JsonElement sessionCheck(Request r) {
        Store.Token token = liveToken(r);
        return dataOf(new JsonPrimitive(token.sessionId));
    }

    /** Tells what a link to the platform points at: {"type", "params": {"id"}}. */
    private JsonElement detectUrl(Request r) {
        auth(r);
        String url = required(r, "url");
        String path;
        try {
            URI uri = new URI(url.trim());
            path = uri.getPath();
        } catch (Exception e) {
            throw ApiError.field("url", "The url format is invalid.");
        }
        if (path == null) {
            throw ApiError.field("url", "The url format is invalid.");
        }
        String[] kinds = {"property", "discussion", "group", "user", "profile", "post", "dialog"};
        String type = "url";
        Integer id = null;
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length - 1 && id == null; i++) {
            String s = segments[i].toLowerCase(Locale.ROOT);
            for (String kind : kinds) {
                if ((s.equals(kind) || s.equals(kind + "s")) && segments[i + 1].matches("[0-9]{1,9}")) {
                    type = kind.equals("profile") ? "user" : kind;
                    id = Integer.parseInt(segments[i + 1]);
                    break;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        if (id != null) {
            JsonObject params = new JsonObject();
            params.addProperty("id", id);
            d.add("params", params);
        }
        return dataOf(d);
    }

    // ------------------------------------------------------------------ sign-up and lead form

    /**
     * v3/locations: by text ("location", optionally with "show_coordinates=1"), by area id
     * ("location" holding an id), around a point ("lat", "lng", "radius" in miles, "postcode_id"),
     * or the one area recommended for a point ("recommend").
     */
    private JsonElement locations(Request r) {
        Double lat = optionalDouble(r, "lat");
        Double lng = optionalDouble(r, "lng");
        Integer postcodeId = optionalInt(r, "postcode_id");
        List<DataSet.Area> found;
        boolean coordinates = "1".equals(r.param("show_coordinates"));
        if (lat != null && lng != null || postcodeId != null) {
            coordinates = true;
            if (postcodeId != null) {
                DataSet.Area center = data.area(postcodeId);
                if (center == null) {
                    throw ApiError.field("postcode_id", "The selected postcode id is invalid.");
                }
                lat = center.lat;
                lng = center.lng;
            }
            if ("true".equals(r.param("recommend")) || "1".equals(r.param("recommend"))) {
                auth(r);
                found = data.nearAreas(lat, lng, 0);
                found = found.isEmpty() ? found : found.subList(0, 1);
            } else {
                Double radius = optionalDouble(r, "radius");
                found = data.nearAreas(lat, lng, radius == null ? 0 : radius);
                if (radius == null || radius <= 0) {
                    found = limit(found, 10);
                }
            }
        } else {
            String location = r.param("location");
            if (location == null || location.trim().isEmpty()) {
                throw ApiError.field("location", "The location field is required.");
            }
            found = new ArrayList<>();
            String q = location.trim();
            if (q.matches("[0-9]{1,9}") && data.area(Integer.parseInt(q)) != null) {
                found.add(data.area(Integer.parseInt(q)));
            } else {
                found = limit(data.searchAreas(q), 20);
            }
        }
        return areas(found, coordinates);
    }

    /** v1/areas: by text ("search"), or around a point ("lat", "lng", "radius" in miles, 25 when not given). */
    private JsonElement areasV1(Request r) {
        String search = r.param("search");
        List<DataSet.Area> found;
        if (search != null && !search.trim().isEmpty()) {
            found = limit(data.searchAreas(search), 20);
        } else {
            Double lat = optionalDouble(r, "lat");
            Double lng = optionalDouble(r, "lng");
            if (lat == null || lng == null) {
                throw ApiError.field("search", "Give a search text or lat and lng.");
            }
            Double radius = optionalDouble(r, "radius");
            found = data.nearAreas(lat, lng, radius == null ? 25 : radius);
        }
        return areas(found, true);
    }

    private static List<DataSet.Area> limit(List<DataSet.Area> list, int n) {
        return list.size() > n ? new ArrayList<>(list.subList(0, n)) : list;
    }

    private static JsonElement areas(List<DataSet.Area> list, boolean coordinates) {
        JsonArray array = new JsonArray();
        for (DataSet.Area a : list) {
            array.add(a.toJson(coordinates));
        }
        return dataOf(array);
    }

    private JsonElement addressSearch(String search) {
        List<DataSet.Address> found = data.searchAddresses(search);
        JsonArray array = new JsonArray();
        for (DataSet.Address a : found) {
            array.add(a.toJson());
        }
        JsonObject addresses = new JsonObject();
        addresses.addProperty("count", found.size());
        addresses.add("data", array);
        JsonObject result = new JsonObject();
        result.addProperty("search_query", search == null ? "" : search);
        result.add("addresses", addresses);
        return result;
    }

    /** The property to be funded: a found address by its full id, or "n/a" without one to skip. */
    private JsonElement setAddressFunding(Request r) {
        Store.Account a = auth(r);
        String address = required(r, "address");
        String propertyId = r.param("property_id");
        if (propertyId != null && !propertyId.isEmpty()) {
            DataSet.Address found = propertyId.matches("[0-9]{1,9}") ? data.address(Integer.parseInt(propertyId)) : null;
            if (found == null) {
                throw ApiError.field("property_id", "The selected property id is invalid.");
            }
            a.fundingAddress = found.fullAddress();
            a.fundingPropertyId = propertyId;
        } else {
            a.fundingAddress = "n/a".equalsIgnoreCase(address.trim()) ? null : address.trim();
            a.fundingPropertyId = null;
        }
        step(a, "additional_lead_info");
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return dataOf(d);
    }

    private JsonElement getUserArea(Request r) {
        Store.Account a = auth(r);
        List<DataSet.Area> list = new ArrayList<>();
        for (int id : a.areaIds) {
            list.add(data.area(id));
        }
        return areas(list, true);
    }

    /** Sets the user's areas: "ids[]", or the older "location_1".."location_3" (area ids or area names). */
    private JsonElement setUserArea(Request r) {
        Store.Account a = auth(r);
        Set<Integer> ids = new LinkedHashSet<>();
        for (String v : r.params("ids[]")) {
            ids.add(knownArea("ids", v));
        }
        for (int i = 1; i <= 3; i++) {
            String v = r.param("location_" + i);
            if (v != null && !v.trim().isEmpty()) {
                ids.add(knownArea("location_" + i, v.trim()));
            }
        }
        if (ids.isEmpty()) {
            throw ApiError.field("ids", "Select at least one area.");
        }
        a.areaIds.clear();
        a.areaIds.addAll(ids);
        step(a, "boberdoo_process");
        return bool(true);
    }

    private JsonElement deleteUserArea(Request r) {
        Store.Account a = auth(r);
        List<String> values = r.params("ids[]");
        if (values.isEmpty()) {
            throw ApiError.field("ids", "The ids field is required.");
        }
        for (String v : values) {
            int id = parseInt("ids", v);
            if (!a.areaIds.remove(Integer.valueOf(id))) {
                throw ApiError.field("ids", "The area " + id + " is not one of your areas.");
            }
        }
        return bool(true);
    }

    private int knownArea(String field, String value) {
        if (value.matches("[0-9]{1,9}") && data.area(Integer.parseInt(value)) != null) {
            return Integer.parseInt(value);
        }
        for (DataSet.Area area : data.areas) {
            if (area.area.equalsIgnoreCase(value)) {
                return area.id;
            }
        }
        throw ApiError.field(field, "The selected area " + value + " is invalid.");
    }

    /** Signed-in user's answer to "connect me with lenders": 1 yes, 0 no. */
    private JsonElement boberdooApprove(Request r) {
        Store.Account a = auth(r);
        int value = intParam(r, "boberdoo_process");
        if (value != 0 && value != 1) {
            throw ApiError.field("boberdoo_process", "The boberdoo process must be 0 or 1.");
        }
        a.boberdooProcess = value;
        step(a, value == 1 ? "property_address_funding" : "additional_lead_info");
        return bool(true);
    }

    /** Lead form's answer to "connect me with lenders", JSON body {"boberdoo_process", "email", "device_id"}. */
    private JsonElement boberdooProcessV1(Request r) {
        JsonObject body = body(r);
        if (!body.has("boberdoo_process") || !body.get("boberdoo_process").isJsonPrimitive()) {
            throw ApiError.field("boberdoo_process", "The boberdoo process field is required.");
        }
        JsonPrimitive value = body.getAsJsonPrimitive("boberdoo_process");
        boolean wants = value.isNumber() ? value.getAsInt() != 0 : value.getAsBoolean();
        String email = string(body, "email");
        String deviceId = string(body, "device_id");
        if (email == null || email.trim().isEmpty()) {
            throw ApiError.field("email", "The email field is required.");
        }
        Store.Account a = store.byEmail(email);
        if (a == null) {
            throw ApiError.field("email", "We can't find a lead with that e-mail address.");
        }
        if (a.password == null && a.deviceId != null && !a.deviceId.equals(deviceId)) {
            throw ApiError.field("device_id", "The lead was sent from another device.");
        }
        a.boberdooProcess = wants ? 1 : 0;
        return bool(true);
    }

    private JsonElement userOptions(Request r) {
        String type = required(r, "type");
        JsonArray list = data.options.get(type);
        if (list == null) {
            throw ApiError.field("type", "The selected type is invalid.");
        }
        return dataOf(list.deepCopy());
    }

    private JsonElement getDealsDone(Request r) {
        Store.Account a = auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        d.addProperty("exp_level", a.expLevel);
        return dataOf(d);
    }

    private JsonElement setDealsDone(Request r) {
        Store.Account a = auth(r);
        int level = intParam(r, "exp_level");
        if (!data.hasOption("experience_level", level)) {
            throw ApiError.field("exp_level", "The selected exp level is invalid.");
        }
        a.expLevel = level;
        step(a, a.phoneVerified ? "investing_strategy" : "phone_verification");
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return dataOf(d);
    }

    private JsonElement forums(Request r) {
        return dataOf(page(r, data.forums, "data"));
    }

    /** Ends the sign-up: experience, strategy, licenses (0 = none) and at least 3 forums. */
    private JsonElement leadInfo(Request r) {
        Store.Account a = auth(r);
        Integer experience = optionalInt(r, "experience_level");
        if (experience != null && experience != 0 && !data.hasOption("experience_level", experience)) {
            throw ApiError.field("experience_level", "The selected experience level is invalid.");
        }
        Integer objective = optionalInt(r, "investment_objective");
        if (objective != null && !data.hasOption("strategy", objective)) {
            throw ApiError.field("investment_objective", "The selected investment objective is invalid.");
        }
        List<Integer> licenses = new ArrayList<>();
        for (String v : r.params("licenses_ids[]")) {
            int id = parseInt("licenses_ids", v);
            if (id == 0) {
                continue;
            }
            if (!DataSet.containsId(data.licenses, id)) {
                throw ApiError.field("licenses_ids", "The selected license " + id + " is invalid.");
            }
            licenses.add(id);
        }
        Set<Integer> forums = new LinkedHashSet<>();
        List<String> forumValues = new ArrayList<>(r.params("forum_categories"));
        forumValues.addAll(r.params("forum_categories[]"));
        for (String v : forumValues) {
            int id = parseInt("forum_categories", v);
            if (!DataSet.containsId(data.forums, id)) {
                throw ApiError.field("forum_categories", "The selected forum " + id + " is invalid.");
            }
            forums.add(id);
        }
        if (forums.size() < 3) {
            throw ApiError.field("forum_categories", "Select at least 3 forums to follow.");
        }
        a.experienceLevel = experience;
        a.investmentObjective = objective;
        a.licenseIds.clear();
        a.licenseIds.addAll(licenses);
        a.forumIds.clear();
        a.forumIds.addAll(forums);
        a.registerStep = null;
        store.log("account " + a.id + " finished sign-up");
        return bool(true);
    }

    /** Multipart part "avatar": an image file, kept in memory and served at the returned URL. */
    private JsonElement uploadAvatar(Request r) {
        Store.Account a = auth(r);
        Request.Part part = r.part("avatar");
        if (part == null || part.fileName == null || part.content.length == 0) {
            throw ApiError.field("avatar", "The avatar field is required.");
        }
        if (!isImage(part)) {
            throw ApiError.field("avatar", "The avatar must be an image.");
        }
        String name = a.id + "-" + store.randomString(8, "abcdefghijklmnopqrstuvwxyz0123456789") + ".jpg";
        if (a.avatar != null && a.avatar.startsWith(root + "avatars/")) {
            store.avatarFiles.remove(a.avatar.substring((root + "avatars/").length()));
        }
        store.avatarFiles.put(name, part.content);
        a.avatar = root + "avatars/" + name;
        JsonObject d = new JsonObject();
        d.addProperty("avatar", a.avatar);
        return dataOf(d);
    }

    private static boolean isImage(Request.Part part) {
        byte[] c = part.content;
        boolean jpeg = c.length > 2 && (c[0] & 0xff) == 0xff && (c[1] & 0xff) == 0xd8;
        boolean png = c.length > 3 && (c[0] & 0xff) == 0x89 && c[1] == 'P' && c[2] == 'N' && c[3] == 'G';
        boolean gif = c.length > 2 && c[0] == 'G' && c[1] == 'I' && c[2] == 'F';
        boolean webp = c.length > 11 && c[8] == 'W' && c[9] == 'E' && c[10] == 'B' && c[11] == 'P';
        String type = part.contentType == null ? "" : part.contentType.toLowerCase(Locale.ROOT);
        String file = part.fileName.toLowerCase(Locale.ROOT);
        boolean named = file.matches(".*\\.(jpe?g|png|gif|webp)$");
        return jpeg || png || gif || webp || type.startsWith("image/") || named;
    }

    private JsonElement deleteAvatar(Request r) {
        Store.Account a = auth(r);
        boolean had = a.avatar != null;
        if (had && a.avatar.startsWith(root + "avatars/")) {
            store.avatarFiles.remove(a.avatar.substring((root + "avatars/").length()));
        }
        a.avatar = null;
        JsonObject d = new JsonObject();
        d.addProperty("success", had);
        return dataOf(d);
    }

    byte[] avatarFile(String name) {
        synchronized (store) {
            return store.avatarFiles.get(name);
        }
    }

    /** Profile settings: the mobile phone (10 US digits), and title / description / strategy. */
    private JsonElement profileSettings(Request r) {
        Store.Account a = auth(r);
        boolean changed = false;
        if (r.has("phone")) {
            String phone = Store.normalizePhone(r.param("phone"));
            if (phone == null) {
                throw ApiError.field("phone", "The phone must be a 10-digit US phone number.");
            }
            if (!phone.equals(a.phone)) {
                a.phone = phone;
                a.phoneVerified = false;
            }
            changed = true;
        }
        if (r.has("strategy_id")) {
            int strategy = intParam(r, "strategy_id");
            if (!data.hasOption("strategy", strategy)) {
                throw ApiError.field("strategy_id", "The selected strategy is invalid.");
            }
            a.investmentObjective = strategy;
            changed = true;
        }
        if (r.has("title")) {
            a.title = r.param("title");
            changed = true;
        }
        if (r.has("description")) {
            a.description = r.param("description");
            changed = true;
        }
        if (!changed) {
            throw ApiError.field("phone", "Nothing to change.");
        }
        return bool(true);
    }

    // ------------------------------------------------------------------ push messages

    /** One conversation of the signed-in account ("id"), as seen by it: the companion and the last message. */
    private JsonElement dialog(Request r) {
        Store.Account a = auth(r);
        DataSet.Dialog dialog = ownDialog(a, r, "id");
        Store.Account companion = store.accounts.get(dialog.companionOf(a.id));
        JsonObject last = dialog.messages.get(dialog.messages.size() - 1).getAsJsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("id", dialog.id);
        d.addProperty("type", "message");
        d.addProperty("companion_id", companion.id);
        d.addProperty("companion_name", companion.firstName + " " + companion.lastName);
        d.addProperty("avatar", companion.avatar);
        d.add("avatar_color", avatarColor(companion));
        d.add("message", last.get("text"));
        d.add("last_message_time", last.get("created"));
        d.addProperty("is_friends", false);
        return dataOf(d);
    }

    /** A page ("page", "per_page") of the messages of a conversation of the signed-in account ("dialog_id"), oldest first. */
    private JsonElement dialogMessages(Request r) {
        DataSet.Dialog dialog = ownDialog(auth(r), r, "dialog_id");
        JsonObject d = page(r, dialog.messages, "messages");
        for (JsonElement m : d.getAsJsonArray("messages")) {
            m.getAsJsonObject().addProperty("dialog_id", dialog.id);
        }
        return dataOf(d);
    }

    private DataSet.Dialog ownDialog(Store.Account a, Request r, String field) {
        DataSet.Dialog dialog = data.dialog(intParam(r, field));
        if (dialog == null || !dialog.hasMember(a.id)) {
            throw ApiError.field(field, "The selected " + label(field) + " is invalid.");
        }
        return dialog;
    }

    /** The status ("status_id": 0 available, 1 under contract, 2 sold) of a property ("id") the signed-in account sells. */
    private JsonElement changePropertyStatus(Request r) {
        Store.Account a = auth(r);
        DataSet.Property property = data.property(intParam(r, "id"));
        if (property == null || property.sellerId != a.id) {
            throw ApiError.field("id", "The selected id is invalid.");
        }
        int status = intParam(r, "status_id");
        if (status < 0 || status > 2) {
            throw ApiError.field("status_id", "The selected status id is invalid.");
        }
        property.statusId = status;
        store.log("property " + property.id + " of account " + a.id + " set to status " + status);
        DataSet.Address address = data.address(property.propertyId);
        JsonObject d = new JsonObject();
        d.addProperty("id", property.id);
        d.addProperty("motivated_id", property.id);
        d.addProperty("property_id", property.propertyId);
        d.addProperty("address", address.fullAddress());
        d.addProperty("street", address.street);
        d.addProperty("city", address.city);
        d.addProperty("state", address.state);
        d.addProperty("zip", Integer.parseInt(address.zipcode));
        d.addProperty("seller_id", a.id);
        return dataOf(d);
    }

    // ------------------------------------------------------------------ phone verification

    private JsonElement phoneVerifyV4(Request r) {
        Store.Account a = auth(r);
        String via = via(r.param("via"));
        String phone = Store.normalizePhone(r.param("phone"));
        if (phone == null) {
            throw ApiError.field("phone", "The phone must be a 10-digit US phone number.");
        }
        long now = System.currentTimeMillis();
        if (store.recentSends(phone, now) >= Store.CODES_PER_HOUR) {
            throw ApiError.of(429, "Too many verification attempts. Please try again later.");
        }
        store.issueCode(phone, via, a.id, null, now);
        return bool(true);
    }

    private JsonElement phoneVerifyV1(Request r) {
        String phone = Store.normalizePhone(r.param("phone"));
        String deviceId = r.param("device_id");
        String viaParam = r.param("via");
        if (phone == null) {
            throw statusError(422, "invalid_phone", "The phone must be a 10-digit US phone number.");
        }
        if (deviceId == null || deviceId.trim().isEmpty()) {
            throw statusError(422, "invalid_request", "The device id field is required.");
        }
        if (!"sms".equals(viaParam) && !"call".equals(viaParam)) {
            throw statusError(422, "invalid_request", "The via field must be sms or call.");
        }
        long now = System.currentTimeMillis();
        int sent = store.recentSends(phone, now);
        if (sent >= Store.CODES_PER_HOUR) {
            throw statusError(429, "rate_limited", "Too many verification attempts. Please try again later.");
        }
        store.issueCode(phone, viaParam, null, deviceId, now);
        JsonObject d = new JsonObject();
        d.addProperty("ttl", Store.CODE_TTL_MS / 1000);
        d.addProperty("via", viaParam);
        d.addProperty("expires_in", Store.CODE_TTL_MS / 1000);
        d.addProperty("retry_after", "30");
        JsonObject rate = new JsonObject();
        rate.addProperty("remaining", String.valueOf(Store.CODES_PER_HOUR - sent - 1));
        rate.addProperty("reset_at", Instant.ofEpochMilli(store.codeSends.get(phone).get(0) + 60 * 60 * 1000L).toString());
        JsonObject meta = new JsonObject();
        meta.addProperty("timestamp", Instant.ofEpochMilli(now).toString());
        meta.add("rate_limit", rate);
        JsonObject result = new JsonObject();
        result.addProperty("status", "code_sent");
        result.addProperty("message", "Verification code sent via " + viaParam + ".");
        result.add("data", d);
        result.add("meta", meta);
        return result;
    }

    private JsonElement verifyCodeV4(Request r) {
        Store.Account a = auth(r);
        String phone = Store.normalizePhone(r.param("phone"));
        String code = r.param("code");
        Store.PhoneCode issued = phone == null ? null : store.codes.get(phone);
        if (issued == null || issued.accountId == null || issued.accountId != a.id || !matches(issued, code)) {
            throw ApiError.of(422, "Verification Code Is Wrong");
        }
        issued.used = true;
        a.phone = phone;
        a.phoneVerified = true;
        step(a, a.expLevel == 0 ? "select_licenses" : "investing_strategy");
        JsonObject d = new JsonObject();
        d.addProperty("phone_verified", true);
        d.addProperty("boberdoo_process", a.boberdooProcess != null && a.boberdooProcess == 1);
        return dataOf(d);
    }

    /**
     * Lead form's last step: checks the code, stores the lead data on the lead's account, and passes
     * the lead on ("sent") unless it said no to lenders ("skipped") or its data is incomplete ("failed").
     */
    private JsonElement verifyCodeV1(Request r) {
        JsonObject body = body(r);
        String phone = Store.normalizePhone(string(body, "phone"));
        String code = string(body, "code");
        String deviceId = string(body, "device_id");
        Store.PhoneCode issued = phone == null ? null : store.codes.get(phone);
        if (issued == null || issued.deviceId == null || !issued.deviceId.equals(deviceId) || !matches(issued, code)) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "invalid_code");
            error.addProperty("message", "Verification Code Is Wrong");
            throw new ApiError(422, error);
        }
        issued.used = true;

        String email = string(body, "email");
        String firstName = trimmed(string(body, "first_name"));
        String lastName = trimmed(string(body, "last_name"));
        List<Integer> areaIds = new ArrayList<>();
        String problem = null;
        if (body.has("area_ids") && body.get("area_ids").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("area_ids")) {
                int id = e.getAsInt();
                if (data.area(id) == null) {
                    problem = "Unknown area " + id + ".";
                } else {
                    areaIds.add(id);
                }
            }
        }
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            problem = "A valid e-mail address is required.";
        }
        Store.Account a = email == null ? null : store.byEmail(email);
        if (a == null && problem == null) {
            a = store.create(email);
            a.deviceId = deviceId;
            store.log("lead " + a.id + " registered: " + a.email);
        }
        if (a != null) {
            if (firstName != null) {
                a.firstName = firstName;
            }
            if (lastName != null) {
                a.lastName = lastName;
            }
            a.phone = phone;
            a.phoneVerified = true;
            if (!areaIds.isEmpty()) {
                a.areaIds.clear();
                a.areaIds.addAll(areaIds);
            }
            a.smsConsent = body.has("sms_consent") && body.get("sms_consent").isJsonPrimitive() && body.get("sms_consent").getAsBoolean();
            Integer propertyId = body.has("property_id") && body.get("property_id").isJsonPrimitive()
                    && body.get("property_id").getAsJsonPrimitive().isNumber() ? body.get("property_id").getAsInt() : null;
            a.leadPropertyId = propertyId == null || propertyId == 0 ? null : propertyId;
            a.leadAddressLine1 = string(body, "address_line1");
            a.leadCity = string(body, "city");
            a.leadState = string(body, "state");
            a.leadZip = string(body, "zip");
            a.leadExperience = string(body, "experience_level");
            if (a.leadPropertyId != null && data.address(a.leadPropertyId) == null) {
                problem = "Unknown property " + a.leadPropertyId + ".";
            }
        }
        if (problem == null && (firstName == null || firstName.isEmpty() || lastName == null || lastName.isEmpty())) {
            problem = "First and last name are required.";
        }
        if (problem == null && (a.areaIds.isEmpty())) {
            problem = "At least one area is required.";
        }
        if (problem == null && !a.smsConsent) {
            problem = "Consent to be contacted is required.";
        }

        JsonObject boberdoo = new JsonObject();
        if (a != null && a.boberdooProcess != null && a.boberdooProcess == 0) {
            boberdoo.addProperty("status", "skipped");
            boberdoo.addProperty("error", "The lead asked not to be connected with lenders.");
        } else if (problem != null) {
            boberdoo.addProperty("status", "failed");
            boberdoo.addProperty("error", problem);
        } else {
            if (!a.leadSent) {
                a.leadSent = true;
                store.sentLeads.add(a.email);
                store.log("LEAD passed on to lenders: " + a.firstName + " " + a.lastName + " <" + a.email + ">, +1" + a.phone
                        + ", areas " + a.areaIds + (a.leadAddressLine1 == null || a.leadAddressLine1.isEmpty() ? "" : ", property " + a.leadAddressLine1)
                        + ", experience " + a.leadExperience);
            }
            boberdoo.addProperty("status", "sent");
            boberdoo.add("error", JsonNull.INSTANCE);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "verified");
        result.add("boberdoo", boberdoo);
        return result;
    }

    private static boolean matches(Store.PhoneCode issued, String code) {
        return code != null && !issued.used && issued.code.equals(code.trim())
                && System.currentTimeMillis() - issued.issuedAt <= Store.CODE_TTL_MS;
    }

    private static String via(String via) {
        if (!"sms".equals(via) && !"call".equals(via)) {
            throw ApiError.field("via", "The via field must be sms or call.");
        }
        return via;
    }

    private static ApiError statusError(int status, String statusText, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", statusText);
        error.addProperty("message", message);
        return new ApiError(status, error);
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in account of the Auth-token header. */
    private Store.Account auth(Request r) {
        Store.Token token = liveToken(r);
        Store.Account a = store.accounts.get(token.accountId);
        if (a.blocked) {
            throw ApiError.of(403, "User is blocked");
        }
        return a;
    }

    private Store.Token liveToken(Request r) {
        String value = r.header("Auth-token");
        Store.Token token = value == null ? null : store.tokens.get(value);
        if (token == null) {
            throw ApiError.tokenWrong();
        }
        if (!token.live) {
            throw ApiError.of(401, "Token expired");
        }
        return token;
    }

    /** Moves an unfinished sign-up on to the given step; a finished one stays finished. */
    private static void step(Store.Account a, String next) {
        if (a.registerStep != null) {
            a.registerStep = next;
        }
    }

    JsonElement loginResult(Store.Account a, Store.Token token) {
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        d.addProperty("token", token.value);
        d.addProperty("content", a.description);
        d.addProperty("first_name", a.firstName);
        d.addProperty("last_name", a.lastName);
        d.addProperty("avatar", a.avatar);
        d.add("avatar_color", avatarColor(a));
        d.addProperty("session_id", token.sessionId);
        d.addProperty("with_guide", a.withGuide);
        d.addProperty("phone", a.phone);
        d.addProperty("is_admin", a.admin);
        d.addProperty("register_step", a.registerStep);
        return dataOf(d);
    }

    private static JsonObject avatarColor(Store.Account a) {
        int[] c = AVATAR_COLORS[a.id % AVATAR_COLORS.length];
        JsonObject color = new JsonObject();
        color.addProperty("r", c[0]);
        color.addProperty("g", c[1]);
        color.addProperty("b", c[2]);
        return color;
    }

    /** One page ("page", "per_page"; 1 and 20 when not given) of the list under the key, with "is_next_page". */
    private static JsonObject page(Request r, JsonArray all, String key) {
        Integer page = optionalInt(r, "page");
        Integer perPage = optionalInt(r, "per_page");
        int p = page == null || page < 1 ? 1 : page;
        int size = perPage == null || perPage < 1 ? 20 : perPage;
        JsonArray slice = new JsonArray();
        int from = (p - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            slice.add(all.get(i).deepCopy());
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_next_page", from + size < all.size());
        d.add(key, slice);
        return d;
    }

    private static JsonObject dataOf(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("data", value);
        return o;
    }

    private static JsonElement bool(boolean value) {
        return dataOf(new JsonPrimitive(value));
    }

    private static JsonObject body(Request r) {
        if (r.json() == null) {
            throw ApiError.field("body", "A JSON body is required.");
        }
        return r.json();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String trimmed(String s) {
        return s == null ? null : s.trim();
    }

    private static String label(String field) {
        return field.replace("[]", "").replace('_', ' ');
    }

    private static String required(Request r, String name) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.field(name, "The " + label(name) + " field is required.");
        }
        return v;
    }

    private static String name(Request r, String field) {
        String v = required(r, field).trim();
        if (v.length() > 50) {
            throw ApiError.field(field, "The " + label(field) + " may not be greater than 50 characters.");
        }
        return v;
    }

    private static String email(Request r) {
        String v = required(r, "email").trim();
        if (!EMAIL.matcher(v).matches()) {
            throw ApiError.field("email", "The email must be a valid email address.");
        }
        return v;
    }

    private static int intParam(Request r, String name) {
        return parseInt(name, required(r, name));
    }

    private static Integer optionalInt(Request r, String name) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? null : parseInt(name, v);
    }

    private static int parseInt(String field, String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.field(field.replace("[]", ""), "The " + label(field) + " must be an integer.");
        }
    }

    private static Double optionalDouble(Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.field(name, "The " + label(name) + " must be a number.");
        }
    }
}
