// Stand-in for the app's backend, which can't be had: an in-memory HTTP server over a JSON data file.
package com.welravia.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.text.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    static final Pattern PREFIX = Pattern.compile("^/(services/MobileLinkResident1_7.svc/rest|(AmenitiesService|AmenityReservation)/Resident/v1)/"),
            ID = Pattern.compile("(.*(?:Postings|AccessPoints|amenities)/)([^/]+)(.*)");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final Gson GSON = new Gson();
    final JsonObject data;
    int seq = 100;

    StubServer(JsonObject data) { this.data = data; }

    public static HttpServer start(int port, String dataPath) {
        try (var r = Files.newBufferedReader(Path.of(dataPath))) {
            var s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", new StubServer(GSON.fromJson(r, JsonObject.class)));
            s.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    record Who(String name, String bid, ZoneId zone, boolean limited, boolean readOnly) { }

    public synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            out = route(ex);
        } catch (Exception e) {
            status = e instanceof Fail f ? f.status : 400;
            out = obj("errorMessage", e instanceof Fail ? e.getMessage() : e.toString());
        }
        byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (var os = ex.getResponseBody()) { os.write(bytes); }
    }

    JsonElement route(HttpExchange ex) throws Exception {
        String id = null, key = ex.getRequestMethod() + " " + PREFIX.matcher(ex.getRequestURI().getPath().replaceAll("/$", "")).replaceFirst("");
        var m = ID.matcher(key);
        if (m.matches()) { id = m.group(2); key = m.group(1) + "{}" + m.group(3); }
        var q = form(ex.getRequestURI().getRawQuery());
        var body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (key.equals("POST GetUserAuthorization")) return signIn(form(body));
        if (key.equals("GET GetLatestMobileVersion")) return data.get("latestVersion");
        var w = who(ex.getRequestHeaders());
        var b = GSON.fromJson(body.isBlank() ? "{}" : body, JsonObject.class);
        switch (key) {
            case "GET BulletinBoard/Categories": return list(of("categories", w), c -> pick(c, "id", "name"));
            case "GET BulletinBoard/CategoryTypes": return data.get("categoryTypes");
            case "GET BulletinBoard/Disclaimer": return obj("text", data.get("disclaimer"));
            case "GET BulletinBoard/Postings": return list(of("postings", w)
                    .filter(p -> Stream.of("categoryId", "typeId").allMatch(k -> !q.containsKey(k) || q.get(k).equals(s(p, k))))
                    .sorted(Comparator.comparing(p -> time((JsonObject) p, "created")).reversed()), p -> posting(p, w));
            case "POST BulletinBoard/Postings":
                if (w.readOnly || w.limited) throw new Fail(403, "Your account can't post to the bulletin board.");
                var p = obj("id", "p" + ++seq, "buildingId", w.bid, "categoryId", b.get("categoryId"), "typeId", b.get("typeId"),
                        "title", b.get("title"), "text", b.get("text"), "kind", "text", "author", w.name,
                        "likedBy", new JsonArray(), "readBy", new JsonArray(), "created", format(Instant.now()));
                arr("postings").add(p);
                return posting(p, w);
            case "POST BulletinBoard/Postings/{}":
                p = own(w, id);
                for (var k : List.of("title", "text")) if (b.has(k)) p.add(k, b.get(k));
                return posting(p, w);
            case "POST BulletinBoard/Postings/{}/Like": return mark(w, id, "likedBy", true);
            case "POST BulletinBoard/Postings/{}/Read": return mark(w, id, "readBy", false);
            case "DELETE BulletinBoard/Postings/{}":
                arr("postings").remove(own(w, id));
                return new JsonObject();
            case "GET AccessPoints": return list(of("accessPoints", w), a -> pick(a, "id", "name"));
            case "POST AccessPoints/{}/Open":
                if (w.limited) throw new Fail(403, "Your account can't open doors.");
                var a = find("accessPoints", w, id);
                if (a.has("outOfOrder") && a.get("outOfOrder").getAsBoolean()) throw new Fail(503, s(a, "name") + " is out of order.");
                return with(pick(a, "id", "name"), "openedAt", format(Instant.now()));
            case "POST RepairRequests": return store("repairRequests", b, "description", "status", "Open");
            case "POST FrontDeskInstructions": return store("frontDeskInstructions", b, "text");
            case "GET amenities": return list(of("amenities", w), StubServer::amenity);
            case "GET GetReservations()": return obj("value", list(mine(w), r -> {
                var am = amenityOf(r);
                return obj("id", r.get("id"), "amenity", am.get("name"), "startTime", r.get("start"), "endTime", r.get("end"),
                        "guestCount", 0, "status", r.get("status"), "imageUrl", am.get("imageUrl"));
            }));
            case "GET amenities/{}/availability": return availability(w, find("amenities", w, id), q);
            case "GET reservations/resident/filtered":
                var from = q.containsKey("fromDateTime") ? queryDate(q.get("fromDateTime")) : Instant.MIN;
                return list(mine(w).filter(r -> !time(r, "end").isBefore(from)), this::reservation);
            case "POST reservations/resident": return reserve(w, b);
            default: throw new Fail(404, "No such endpoint: " + key);
        }
    }

    JsonElement signIn(Map<String, String> f) {
        var u = user(x -> s(x, "username").equals(f.get("username")) && s(x, "password").equals(f.get("password")));
        return obj("buildings", list(objects(u.getAsJsonArray("occupancies")), o -> with(
                pick(first(all("buildings"), "buildingId", s(o, "buildingId")), "buildingId", "name", "timeZone", "features"),
                "occupant", obj("name", u.get("name"), "isLimitedAccess", o.get("isLimitedAccess"), "isReadOnly", o.get("isReadOnly")),
                "selected", false)));
    }

    Who who(Headers h) {
        String auth = h.getFirst("Authorization"), bid = h.getFirst("X-Building-Id");
        var u = user(x -> ("Basic " + Base64.getEncoder().encodeToString((s(x, "username") + ":" + s(x, "password")).getBytes(UTF_8))).equals(auth));
        var o = objects(u.getAsJsonArray("occupancies")).filter(x -> s(x, "buildingId").equals(bid)).findFirst()
                .orElseThrow(() -> new Fail(403, "You are not an occupant of building " + bid + "."));
        return new Who(s(u, "username"), bid, ZoneId.of(s(first(all("buildings"), "buildingId", bid), "timeZone")),
                o.get("isLimitedAccess").getAsBoolean(), o.get("isReadOnly").getAsBoolean());
    }

    JsonObject user(Predicate<JsonObject> match) {
        return all("users").filter(match).findFirst().orElseThrow(() -> new Fail(401, "The user name or password is incorrect."));
    }

    static JsonObject posting(JsonObject p, Who w) {
        var o = p.deepCopy();
        o.remove("buildingId");
        var liked = o.remove("likedBy").getAsJsonArray();
        var me = new JsonPrimitive(w.name);
        with(o, "likes", liked.size(), "liked", liked.contains(me), "read", o.remove("readBy").getAsJsonArray().contains(me),
                "canEdit", me.equals(o.get("author")));
        if (!o.has("photos")) o.add("photos", new JsonArray());
        return o;
    }

    JsonObject own(Who w, String id) {
        var p = find("postings", w, id);
        if (!w.name.equals(s(p, "author"))) throw new Fail(403, "Only the author can change this posting.");
        return p;
    }

    JsonObject mark(Who w, String id, String list, boolean toggle) {
        var p = find("postings", w, id);
        var me = new JsonPrimitive(w.name);
        if (!p.getAsJsonArray(list).remove(me) || !toggle) p.getAsJsonArray(list).add(me);
        return posting(p, w);
    }

    JsonObject store(String list, JsonObject b, String field, Object... extra) {
        var o = with(obj("id", "" + ++seq, field, b.get(field)), extra);
        arr(list).add(o);
        return o;
    }

    static JsonObject amenity(JsonObject a) { return pick(a, "id", "name", "description", "imageUrl"); }

    JsonObject amenityOf(JsonObject r) { return first(all("amenities"), "id", s(r, "amenityId")); }

    JsonObject reservation(JsonObject r) { return with(pick(r, "id", "start", "end", "notes", "status"), "amenity", amenity(amenityOf(r))); }

    Stream<JsonObject> mine(Who w) {
        return of("reservations", w).filter(r -> w.name.equals(s(r, "user"))).sorted(Comparator.comparing(r -> time(r, "start")));
    }

    boolean free(JsonObject a, Instant start, Instant end) {
        return all("reservations").noneMatch(r -> s(a, "id").equals(s(r, "amenityId"))
                && time(r, "start").isBefore(end) && time(r, "end").isAfter(start));
    }

    JsonArray availability(Who w, JsonObject a, Map<String, String> q) throws ParseException {
        var to = queryDate(q.get("toDateTime")).atZone(w.zone).toLocalDate();
        int step = a.get("slotMinutes").getAsInt(), max = a.get("maxMinutes").getAsInt();
        var days = new JsonArray();
        for (var d = queryDate(q.get("fromDateTime")).atZone(w.zone).toLocalDate(); d.isBefore(to); d = d.plusDays(1)) {
            var close = d.atTime(LocalTime.parse(s(a, "close")));
            var slots = new JsonArray();
            for (var t = d.atTime(LocalTime.parse(s(a, "open"))); t.isBefore(close); t = t.plusMinutes(step)) {
                var start = t.atZone(w.zone).toInstant();
                var durations = new JsonArray();
                for (int n = step; n <= max && !t.plusMinutes(n).isAfter(close)
                        && free(a, start, t.plusMinutes(n).atZone(w.zone).toInstant()); n += step) durations.add(n);
                if (!start.isBefore(Instant.now()) && durations.size() > 0)
                    slots.add(obj("startTime", t.format(DateTimeFormatter.ISO_LOCAL_TIME), "durations", durations));
            }
            days.add(obj("date", d + "T00:00:00", "slots", slots));
        }
        return days;
    }

    JsonObject reserve(Who w, JsonObject b) {
        if (w.limited) throw new Fail(403, "Your account can't reserve amenities.");
        String aid = b.has("amenity") ? s(b.getAsJsonObject("amenity"), "id") : null, st = s(b, "start"), en = s(b, "end");
        if (aid == null || st == null || en == null || !instant(en).isAfter(instant(st)))
            throw new Fail(400, "An amenity, a start and a later end are required.");
        var a = find("amenities", w, aid);
        Instant start = instant(st), end = instant(en);
        var s = start.atZone(w.zone).toLocalDateTime();
        if (s.toLocalTime().isBefore(LocalTime.parse(s(a, "open")))
                || end.atZone(w.zone).toLocalDateTime().isAfter(s.toLocalDate().atTime(LocalTime.parse(s(a, "close")))))
            throw new Fail(400, "The amenity is closed at that time.");
        if (!free(a, start, end)) throw new Fail(409, "That time is already reserved.");
        var r = obj("id", "r" + ++seq, "buildingId", w.bid, "user", w.name, "amenityId", aid, "start", format(start), "end", format(end),
                "notes", b.get("notes"), "status", obj("label", "Confirmed", "color", "#2E7D32"));
        arr("reservations").add(r);
        return reservation(r);
    }

    static Map<String, String> form(String s) {
        var m = new HashMap<String, String>();
        if (s != null && !s.isEmpty()) for (var kv : s.split("&")) {
            var p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return m;
    }

    static JsonObject obj(Object... kv) { return with(new JsonObject(), kv); }

    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        var o = new JsonObject();
        for (var k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonArray list(Stream<JsonObject> items, Function<JsonObject, JsonElement> view) {
        return items.map(view).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    static Stream<JsonObject> objects(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject); }

    JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    Stream<JsonObject> all(String key) { return objects(arr(key)); }

    Stream<JsonObject> of(String key, Who w) { return all(key).filter(o -> w.bid.equals(s(o, "buildingId"))); }

    JsonObject find(String key, Who w, String id) { return first(of(key, w), "id", id); }

    static JsonObject first(Stream<JsonObject> items, String field, String id) {
        return items.filter(o -> id.equals(s(o, field))).findFirst().orElseThrow(() -> new Fail(404, "Not found: " + id));
    }

    static String s(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : null; }

    static String format(Instant t) { return DATE.format(t.atOffset(ZoneOffset.UTC)); }

    static Instant instant(String s) { return OffsetDateTime.parse(s).toInstant(); }

    static Instant time(JsonObject o, String key) { return instant(s(o, key)); }

    static Instant queryDate(String s) throws ParseException {
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(s).toInstant();
    }
}
