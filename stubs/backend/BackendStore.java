// Stand-in for the app's backend (not available): the in-memory store behind StandInBackend and the RPC methods
// it answers. Seeded from /backend/seed.json (one hub, its events with their guide features, profiles/attendees),
// it answers every @RPC name of the app's RpcApi, plus "device.register" (the anonymous device session the app's
// SessionManager opens), in the JSON shapes the app's model classes read (LoginResponse, AppStageConfig,
// HubSettings, Event, StreamResponse, Attendee, TimeLineResponse, ...). Nothing is persisted: state lives as long
// as the process.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

final class BackendStore {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory NF = JsonNodeFactory.instance;

    /** Page size of the cursor streams (timeline, chat, notifications, activity, events). */
    private static final int PAGE = 20;
    /** Page size of the attendee streams (AttendeesConfig.pageSize). */
    private static final int ATTENDEE_PAGE = 30;

    /** The methods answered: every @RPC of RpcApi, plus device.register (the client's device session). */
    static final Set<String> METHODS = new HashSet<>(Arrays.asList(
            "device.register",
            "device.createOrAcceptProfile", "device.loginIntoProfile", "device.logout", "device.logoutByToken",
            "device.logoutAll", "device.describe", "device.subscribe",
            "rating.fetch", "gamification.fetchTopAttendees", "gamification.fetchAttendee",
            "attendee.fetch", "attendee.initialFetch", "attendee.fetchPage", "attendee.typeaheadSearch",
            "attendee.me", "attendee.fetchAvailableFilters", "attendee.recents",
            "activity.fetch", "timeline.fetch",
            "profile.settings", "profile.me", "profile.save", "profile.connect", "profile.disconnect",
            "briefcase.sync", "briefcase.save",
            "content.replyTo", "content.like", "content.unlike", "content.markAsInappropriate", "content.hide",
            "content.unhide", "content.editReply", "content.post.fetchThread", "content.photo.fetchThread",
            "content.post.create", "content.post.edit", "content.photo.create", "content.photo.edit",
            "events.fetchPersonalized", "events.initialFetch", "events.fetchPage", "attendifyapp.fetchHome",
            "poll.linkedTo", "poll.linkedToTimeline", "poll.vote",
            "notify.fetch",
            "account.changePassword", "account.changeCredentials", "account.resendVerificationEmail",
            "account.sendResetPasswordLink",
            "rss.fetchFeed",
            "chat.fetch", "chat.send", "chat.blocked",
            "events.join", "event.checkout", "events.joinAndGetSuggestedFields", "events.fetchEventById",
            "events.fetchByCode",
            "ads.all",
            "hub.snapshot.fetchPersonalized", "hub.settings", "hub.requestDemo",
            "badge.listTags"));

    /** Methods answered without the app's access code (they are needed to ask for it or to log in). */
    private static final Set<String> WITHOUT_ACCESS_CODE = new HashSet<>(Arrays.asList(
            "device.register", "device.createOrAcceptProfile", "device.loginIntoProfile", "device.logout",
            "device.logoutByToken", "device.logoutAll", "device.describe", "device.subscribe",
            "hub.settings", "hub.requestDemo", "account.sendResetPasswordLink"));

    // ---------------------------------------------------------------- call / answer / errors

    /** A JSON-RPC error answer. */
    static final class Fault extends RuntimeException {
        final int code;
        final JsonNode data;

        Fault(int code, String message) {
            this(code, message, null);
        }

        Fault(int code, String message, JsonNode data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Answered with HTTP 403: the hub wants its access code and the call has none or a wrong one. */
    static final class AccessDenied extends RuntimeException {
        AccessDenied() {
            super("Access code required");
        }
    }

    /** One RPC call with the headers that came with it. */
    static final class Call {
        final String method;
        final ArrayNode params;
        final String appId;
        final String eventId;
        final String session;
        final String accessHash;
        final String ifNoneMatch;

        Call(String method, ArrayNode params, String appId, String eventId, String session, String accessHash,
             String ifNoneMatch) {
            this.method = method;
            this.params = params != null ? params : NF.arrayNode();
            this.appId = blankToNull(appId);
            this.eventId = blankToNull(eventId);
            this.session = blankToNull(session);
            this.accessHash = blankToNull(accessHash);
            this.ifNoneMatch = blankToNull(ifNoneMatch);
        }
    }

    /** The result of a call, with an ETag (hub snapshot) or "not modified" (HTTP 304). */
    static final class Answer {
        final JsonNode result;
        final String etag;
        final boolean notModified;

        Answer(JsonNode result, String etag, boolean notModified) {
            this.result = result;
            this.etag = etag;
            this.notModified = notModified;
        }
    }

    private static Fault sessionNotFound() {
        return new Fault(-32603, "Session not found");
    }

    private static Fault notFound() {
        return new Fault(-32603, "Document not found");
    }

    private static Fault permissionDenied() {
        return new Fault(-32603, "Permission denied");
    }

    private static Fault invalidParams(String what) {
        return new Fault(-32602, "Invalid params: " + what);
    }

    // ---------------------------------------------------------------- data

    private static final class Profile {
        String id;
        String email;
        String password;
        String rev;
        long createdAt;
        String inviteStatus = "accepted";
        String verified = "verified"; // "unverified" until the link of the verification email is opened
        String verifyToken;
        ObjectNode attrs = NF.objectNode();
        final Map<String, String> social = new LinkedHashMap<>();
        final Map<String, String> settings = new LinkedHashMap<>();
    }

    private static final class Session {
        String id;
        String token; // public name of the session (ProfileSession.token), not the secret
        String deviceId;
        String profileId;
        String name = "Android device";
        String platform = "android";
        long createdAt;
        long lastActivity;
        String pushToken;
    }

    private static final class Attendance {
        String rev;
        long joinedAt;
        long updatedAt;
        boolean checkedIn = true;
    }

    private static final class Like {
        String id;
        String rev;
        String ownerId;
        long createdAt;
    }

    private static final class Reply {
        String id;
        String rev;
        String ownerId;
        String text;
        long createdAt;
        long updatedAt;
    }

    private static final class Content {
        String id;
        String rev;
        String type; // post | photo
        String eventId;
        String ownerId;
        String text;
        String photoUrl;
        long createdAt;
        long updatedAt;
        boolean hidden;
        ArrayNode attachments = NF.arrayNode();
        final Map<String, Like> likes = new LinkedHashMap<>(); // by owner profile id
        final List<Reply> replies = new ArrayList<>();
        final Set<String> flaggedBy = new HashSet<>();
    }

    private static final class Poll {
        String id;
        String rev;
        String question;
        List<String> options = new ArrayList<>();
        String sessionId;
        boolean isPublic;
        String status = "open";
        long createdAt;
        final Map<String, Integer> votes = new LinkedHashMap<>(); // profile id -> option (1-based)
        final Map<String, Long> votedAt = new HashMap<>(); // profile id -> time of the vote
    }

    private static final class Message {
        String id;
        String rev;
        String eventId;
        String fromId;
        String toId;
        String text;
        long createdAt;
    }

    /** An entry of notify.fetch: an announcement or a story (like / reply / mention) for one profile. */
    private static final class Notice {
        String id;
        String rev;
        String type; // announcement-entry | like-story | reply-story | mention-story
        String eventId;
        String recipientId; // null for announcements (everyone)
        String actorId;
        String contentId;
        String objectId; // like or reply id
        String text;
        long createdAt;
    }

    private static final class EventData {
        String id;
        String code;
        boolean registrationClosed;
        ObjectNode card;
        ObjectNode appearance;
        ArrayNode features;
        final Map<String, Attendance> attendees = new LinkedHashMap<>(); // by profile id
        final TreeMap<String, Content> contents = new TreeMap<>();
        final TreeMap<String, Message> messages = new TreeMap<>();
        final Map<String, Poll> polls = new LinkedHashMap<>();
        final List<ObjectNode> ads = new ArrayList<>(); // the seeded ads with their id, rev and time, oldest first
    }

    private final String hubId;
    private final ObjectNode hub;
    private final Map<String, EventData> events = new LinkedHashMap<>();
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final TreeMap<String, Notice> notices = new TreeMap<>();
    /** Briefcase records by owner key ("p:" profile id, or "d:" device id before login), then by id. */
    private final Map<String, Map<String, ObjectNode>> briefcases = new HashMap<>();
    private final List<JsonNode> demoRequests = new ArrayList<>();
    /** The emails the backend sent ({to, subject, link}), newest last: the users' mailboxes. */
    final List<JsonNode> mails = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The server's base URL (StandInBackend sets it once it listens): its rendered images, its verification links. */
    String serverUrl = "";
    private long seq = 1000;

    // ---------------------------------------------------------------- seed

    static BackendStore fromClasspath() {
        try (InputStream in = BackendStore.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the class path");
            }
            return new BackendStore(JSON.readTree(in));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
    }

    BackendStore(JsonNode seed) {
        long now = System.currentTimeMillis();
        hub = (ObjectNode) seed.path("hub").deepCopy();
        // the hub as the app's build (-Dbuilder) expects it: a hub of many events for the hub and guide builds
        JsonNode build = hub.path("builds").path(System.getProperty("brivivel.builder", "single"));
        if (build.isObject()) {
            hub.setAll((ObjectNode) build);
        }
        hubId = text(hub, "id");
        if (hubId == null) {
            throw new IllegalArgumentException("seed: hub.id missing");
        }
        for (JsonNode p : seed.path("profiles")) {
            Profile profile = new Profile();
            profile.id = text(p, "id");
            profile.email = text(p, "email");
            profile.password = text(p, "password");
            profile.rev = nextRev();
            profile.createdAt = now - 7L * 24 * 3600 * 1000;
            if (p.path("attrs").isObject()) {
                profile.attrs = ((ObjectNode) p.get("attrs")).deepCopy();
            }
            profile.attrs.put("email", profile.email);
            normalizeAttrs(profile.attrs);
            if (profile.email != null) {
                profile.social.put("brivivel", profile.email);
            }
            p.path("social").fields().forEachRemaining(f -> profile.social.put(f.getKey(), f.getValue().asText()));
            p.path("settings").fields().forEachRemaining(f -> profile.settings.put(f.getKey(),
                    f.getValue().isTextual() ? f.getValue().asText() : f.getValue().toString()));
            profiles.put(profile.id, profile);
        }
        for (JsonNode e : seed.path("events")) {
            EventData ev = new EventData();
            ev.id = text(e, "id");
            ev.code = text(e, "code");
            ev.registrationClosed = e.path("registrationClosed").asBoolean(false);
            ev.card = e.path("card").isObject() ? ((ObjectNode) e.get("card")).deepCopy() : NF.objectNode();
            if (!ev.card.has("featuredFeatures")) {
                ev.card.putArray("featuredFeatures");
            }
            ev.appearance = e.path("appearance").isObject()
                    ? ((ObjectNode) e.get("appearance")).deepCopy()
                    : (ObjectNode) hub.path("appearance").deepCopy();
            ev.features = e.path("features").isArray() ? ((ArrayNode) e.get("features")).deepCopy() : NF.arrayNode();
            events.put(ev.id, ev);
        }
        // joins first, so that the seeded content has its attendees
        for (JsonNode p : seed.path("profiles")) {
            for (JsonNode eventId : p.path("events")) {
                EventData ev = events.get(eventId.asText());
                if (ev != null) {
                    join(ev, profiles.get(text(p, "id")), now - 3L * 24 * 3600 * 1000);
                }
            }
        }
        for (JsonNode e : seed.path("events")) {
            EventData ev = events.get(text(e, "id"));
            for (JsonNode a : oldestFirst(e.path("announcements"))) {
                Notice n = new Notice();
                n.id = nextId("n");
                n.rev = nextRev();
                n.type = "announcement-entry";
                n.eventId = ev.id;
                n.text = text(a, "text");
                n.createdAt = ago(now, a);
                notices.put(n.id, n);
            }
            for (JsonNode q : oldestFirst(e.path("polls"))) {
                Poll poll = new Poll();
                poll.id = nextId("q");
                poll.rev = nextRev();
                poll.question = text(q, "question");
                for (JsonNode o : q.path("options")) {
                    poll.options.add(o.asText());
                }
                poll.sessionId = text(q, "session");
                poll.isPublic = q.path("isPublic").asBoolean(true);
                poll.status = q.path("status").asText("open");
                poll.createdAt = ago(now, q);
                ev.polls.put(poll.id, poll);
            }
            for (JsonNode p : oldestFirst(e.path("posts"))) {
                Content c = newContent(ev, "post", text(p, "owner"), ago(now, p));
                c.text = text(p, "text");
                for (JsonNode liker : p.path("likes")) {
                    addLike(c, liker.asText(), c.createdAt + 60_000);
                }
                for (JsonNode r : oldestFirst(p.path("replies"))) {
                    addReply(c, text(r, "owner"), text(r, "text"), ago(now, r));
                }
            }
            for (JsonNode m : oldestFirst(e.path("messages"))) {
                Message msg = new Message();
                msg.id = nextId("m");
                msg.rev = nextRev();
                msg.eventId = ev.id;
                msg.fromId = text(m, "from");
                msg.toId = text(m, "to");
                msg.text = text(m, "text");
                msg.createdAt = ago(now, m);
                ev.messages.put(msg.id, msg);
            }
            for (JsonNode ad : oldestFirst(e.path("ads"))) {
                ObjectNode stored = ((ObjectNode) ad).deepCopy();
                stored.put("id", nextId("ad"));
                stored.put("rev", nextRev());
                stored.put("at", ago(now, ad));
                ev.ads.add(stored);
            }
        }
    }

    private static List<JsonNode> oldestFirst(JsonNode list) {
        List<JsonNode> items = new ArrayList<>();
        list.forEach(items::add);
        items.sort(Comparator.comparingLong((JsonNode n) -> -n.path("minutesAgo").asLong(0)));
        return items;
    }

    private static long ago(long now, JsonNode item) {
        return now - item.path("minutesAgo").asLong(0) * 60_000L;
    }

    /** The hub as served (its settings under "settings"); a test may change it. */
    ObjectNode hub() {
        return hub;
    }

    String hubId() {
        return hubId;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Answer call(Call call) {
        if (!METHODS.contains(call.method)) {
            throw new Fault(-32601, "Method not found");
        }
        if (call.appId != null && !call.appId.equals(hubId)) {
            throw new Fault(-32603, "Application not found");
        }
        if ("device.register".equals(call.method)) {
            return answer(deviceRegister(call));
        }
        Session session = call.session != null ? sessions.get(call.session) : null;
        if (session == null) {
            throw sessionNotFound();
        }
        session.lastActivity = System.currentTimeMillis();
        if (!WITHOUT_ACCESS_CODE.contains(call.method) && !accessGranted(call.accessHash)) {
            throw new AccessDenied();
        }
        Ctx x = new Ctx(call, session);
        switch (call.method) {
            // device and session
            case "device.createOrAcceptProfile": return answer(register(x));
            case "device.loginIntoProfile": return answer(login(x));
            case "device.logout": return answer(logout(x));
            case "device.logoutByToken": return answer(logoutByToken(x));
            case "device.logoutAll": return answer(logoutAll(x));
            case "device.describe": return answer(deviceDescribe(x));
            case "device.subscribe": return answer(deviceSubscribe(x));
            // hub
            case "hub.settings": return answer(hubSettings(x));
            case "hub.snapshot.fetchPersonalized": return hubSnapshot(x);
            case "hub.requestDemo": return answer(requestDemo(x));
            case "badge.listTags": return answer(badgeTags());
            case "ads.all": return answer(adsAll(x));
            case "rss.fetchFeed": return answer(rssFeed(x));
            // events
            case "events.fetchPersonalized": return answer(eventsPersonalized(x));
            case "events.initialFetch": return answer(eventsInitialFetch(x));
            case "events.fetchPage": return answer(eventsFetchPage(x));
            case "attendifyapp.fetchHome": return answer(fetchHome(x));
            case "events.fetchEventById": return answer(findEvent(x, events.get(x.str(0))));
            case "events.fetchByCode": return answer(findEvent(x, eventByCode(x.str(0))));
            case "events.join": return answer(joinEvent(x, false));
            case "events.joinAndGetSuggestedFields": return answer(joinEvent(x, true));
            case "event.checkout": return answer(checkout(x));
            // attendees
            case "attendee.fetch": return answer(attendeeFetch(x));
            case "attendee.me": return answer(attendeeJson(x.event(), x.me()));
            case "attendee.initialFetch": return answer(attendeesInitial(x));
            case "attendee.fetchPage": return answer(attendeesPage(x));
            case "attendee.typeaheadSearch": return answer(attendeeTypeahead(x));
            case "attendee.fetchAvailableFilters": return answer(attendeeFilters(x));
            case "attendee.recents": return answer(attendeeRecents(x));
            case "gamification.fetchTopAttendees": return answer(leaderboardTop(x));
            case "gamification.fetchAttendee": return answer(leaderboardAttendee(x));
            case "activity.fetch": return answer(activity(x));
            // profile and account
            case "profile.me": return answer(profileJson(x.me(), x.session, true));
            case "profile.save": return answer(profileSave(x));
            case "profile.settings": return answer(profileSettings(x));
            case "profile.connect": return answer(profileConnect(x));
            case "profile.disconnect": return answer(profileDisconnect(x));
            case "account.changePassword": return answer(changePassword(x));
            case "account.changeCredentials": return answer(changeCredentials(x));
            case "account.resendVerificationEmail": x.me(); return answer(ok());
            case "account.sendResetPasswordLink": return answer(resetPassword(x));
            // timeline
            case "timeline.fetch": return answer(timeline(x));
            case "content.post.create": return answer(createContent(x, "post"));
            case "content.photo.create": return answer(createContent(x, "photo"));
            case "content.post.edit": return answer(editContent(x, "post"));
            case "content.photo.edit": return answer(editContent(x, "photo"));
            case "content.post.fetchThread": return answer(thread(x, "post"));
            case "content.photo.fetchThread": return answer(thread(x, "photo"));
            case "content.like": return answer(like(x, true));
            case "content.unlike": return answer(like(x, false));
            case "content.replyTo": return answer(replyTo(x));
            case "content.editReply": return answer(editReply(x));
            case "content.markAsInappropriate": return answer(markInappropriate(x));
            case "content.hide": return answer(hide(x, true));
            case "content.unhide": return answer(hide(x, false));
            // polls, ratings, notifications
            case "poll.linkedTo": return answer(polls(x, x.str(0)));
            case "poll.linkedToTimeline": return answer(polls(x, null));
            case "poll.vote": return answer(vote(x));
            case "rating.fetch": return answer(rating(x));
            case "notify.fetch": return answer(notifications(x));
            // chat
            case "chat.fetch": return answer(chatFetch(x));
            case "chat.send": return answer(chatSend(x));
            case "chat.blocked": return answer(chatBlocked(x));
            // briefcase
            case "briefcase.save": return answer(briefcaseSave(x));
            case "briefcase.sync": return answer(briefcaseSync(x));
            default:
                throw new Fault(-32601, "Method not found");
        }
    }

    private static Answer answer(JsonNode result) {
        return new Answer(result, null, false);
    }

    /** The call with its session, resolving the event and the logged-in profile on demand. */
    private final class Ctx {
        final Call call;
        final Session session;

        Ctx(Call call, Session session) {
            this.call = call;
            this.session = session;
        }

        String str(int i) {
            JsonNode n = call.params.get(i);
            return n == null || n.isNull() ? null : n.isValueNode() ? n.asText() : n.toString();
        }

        String required(int i, String name) {
            String s = str(i);
            if (s == null || s.isEmpty()) {
                throw invalidParams(name + " missing");
            }
            return s;
        }

        JsonNode node(int i) {
            JsonNode n = call.params.get(i);
            return n == null ? NF.nullNode() : n;
        }

        int size() {
            return call.params.size();
        }

        /** The logged-in profile, or null for an anonymous device session. */
        Profile meOrNull() {
            return session.profileId != null ? profiles.get(session.profileId) : null;
        }

        Profile me() {
            Profile me = meOrNull();
            if (me == null) {
                throw new Fault(-32603, "Login required");
            }
            return me;
        }

        EventData eventOrNull() {
            return resolveEvent(call.eventId);
        }

        EventData event() {
            EventData ev = eventOrNull();
            if (ev == null) {
                throw new Fault(-32603, "Event not found");
            }
            return ev;
        }

        /** Owner key of the briefcase records: the profile when logged in, else the device. */
        String briefcaseOwner() {
            return session.profileId != null ? "p:" + session.profileId : "d:" + session.deviceId;
        }
    }

    /**
     * The event of an X-Event-Id header: an event id, or "s_" + hub id (single-event apps) for the hub's single
     * event; without one (app-level calls) the hub's single event, if it has one.
     */
    private EventData resolveEvent(String eventId) {
        if (eventId == null || eventId.equals(hubId) || eventId.equals("s_" + hubId)) {
            String single = text(hub, "singleEvent");
            if (single != null && events.containsKey(single)) {
                return events.get(single);
            }
            return events.size() == 1 && "single".equals(text(hub, "capacity"))
                    ? events.values().iterator().next() : null;
        }
        return events.get(eventId);
    }

    /** Whether the header addresses the hub (app stage) rather than one event of a multi-event hub. */
    private boolean isHubLevel(String eventId) {
        return eventId == null || eventId.equals(hubId)
                || (eventId.equals("s_" + hubId) && !events.containsKey(eventId));
    }

    // ---------------------------------------------------------------- access code

    private boolean accessGranted(String accessHash) {
        String code = text(hub, "accessCode");
        boolean enabled = hub.path("settings").path("access_code_enabled").asBoolean(false);
        if (!enabled || code == null || code.isEmpty()) {
            return true;
        }
        if (accessHash == null) {
            return false;
        }
        // The app sends Utils.hashAccessCode(code); accept the code itself or its usual hex digests.
        for (String variant : new String[]{code, code.trim(), code.trim().toLowerCase(Locale.ROOT),
                code.trim().toUpperCase(Locale.ROOT)}) {
            if (accessHash.equals(variant)) {
                return true;
            }
            for (String algorithm : new String[]{"MD5", "SHA-1", "SHA-256"}) {
                if (accessHash.equalsIgnoreCase(hex(algorithm, variant))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String hex(String algorithm, String s) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- device and session

    private JsonNode deviceRegister(Call call) {
        JsonNode first = call.params.get(0);
        String deviceId = first != null && first.isValueNode() && !first.asText().isEmpty()
                ? first.asText() : UUID.randomUUID().toString();
        Session s = newSession(deviceId, null);
        ObjectNode result = NF.objectNode();
        result.put("session", s.id);
        result.put("device", deviceId);
        return result;
    }

    private Session newSession(String deviceId, String profileId) {
        Session s = new Session();
        s.id = UUID.randomUUID().toString();
        s.token = nextId("st");
        s.deviceId = deviceId;
        s.profileId = profileId;
        s.createdAt = s.lastActivity = System.currentTimeMillis();
        sessions.put(s.id, s);
        return s;
    }

    /** Login/register params: (login, pass, eventId) per RpcApi, or (provider, email, pass) as the app sends. */
    private String[] credentials(Ctx x) {
        String a = x.str(0);
        String b = x.str(1);
        String c = x.str(2);
        if (x.size() >= 3 && a != null && !a.contains("@") && b != null && b.contains("@")) {
            return new String[]{b, c};
        }
        return new String[]{a, b};
    }

    private JsonNode login(Ctx x) {
        for (Profile p : profiles.values()) { // a social sign-in: (network, the profile's id there)
            if (!"brivivel".equals(x.str(0)) && x.str(1) != null && x.str(1).equals(p.social.get(x.str(0)))) {
                return loginResponse(x, p, "login");
            }
        }
        String[] cred = credentials(x);
        if (cred[0] == null || cred[1] == null) {
            throw invalidParams("login and password required");
        }
        Profile p = profileByEmail(cred[0]);
        if (p == null) {
            throw new Fault(-32603, "Email not found");
        }
        if (p.password == null || !p.password.equals(cred[1])) {
            throw new Fault(-32603, "wrong_email_pass");
        }
        return loginResponse(x, p, "login");
    }

    private JsonNode register(Ctx x) {
        String[] cred = credentials(x);
        String email = cred[0] != null ? cred[0].trim() : null;
        if (email == null || !email.contains("@") || cred[1] == null || cred[1].isEmpty()) {
            throw invalidParams("email and password required");
        }
        Profile p = profileByEmail(email);
        String action;
        if (p == null) {
            p = new Profile();
            p.id = nextId("p-");
            p.email = email;
            p.password = cred[1];
            p.rev = nextRev();
            p.createdAt = System.currentTimeMillis();
            p.attrs.put("email", email);
            normalizeAttrs(p.attrs);
            p.social.put("brivivel", email);
            profiles.put(p.id, p);
            sendVerification(p);
            action = "register";
        } else if (p.password == null) {
            // a pre-created profile (e.g. imported attendee) is accepted by setting its password
            p.password = cred[1];
            p.rev = nextRev();
            action = "accept";
        } else {
            throw new Fault(-32603, "Email is already used");
        }
        return loginResponse(x, p, action);
    }

    /** A new session for the profile; the calling device session stays valid until it is dropped. */
    private JsonNode loginResponse(Ctx x, Profile p, String action) {
        Session s = newSession(x.session.deviceId, p.id);
        s.name = x.session.name;
        s.platform = x.session.platform;
        s.pushToken = x.session.pushToken;
        EventData ev = x.eventOrNull();
        if (ev != null && !ev.attendees.containsKey(p.id) && !ev.registrationClosed) {
            join(ev, p, System.currentTimeMillis());
        }
        ObjectNode r = NF.objectNode();
        r.put("id", p.id);
        r.put("rev", p.rev);
        r.put("action", action);
        r.put("verified", p.verified);
        r.put("session", s.id);
        return r;
    }

    private JsonNode logout(Ctx x) {
        sessions.remove(x.session.id);
        return ok();
    }

    private JsonNode logoutAll(Ctx x) {
        Profile me = x.me();
        sessions.values().removeIf(s -> me.id.equals(s.profileId));
        return ok();
    }

    private JsonNode logoutByToken(Ctx x) {
        Profile me = x.me();
        String token = x.required(0, "token");
        Session target = null;
        for (Session s : sessions.values()) {
            if (me.id.equals(s.profileId) && token.equals(s.token)) {
                target = s;
            }
        }
        if (target == null) {
            throw notFound();
        }
        ArrayNode items = NF.arrayNode();
        items.add(profileSessionJson(target, x.session));
        sessions.remove(target.id);
        return listResponse(items);
    }

    private JsonNode deviceDescribe(Ctx x) {
        JsonNode info = x.node(0);
        String name = (info.path("manufacturer").asText("") + " " + info.path("model").asText("")).trim();
        if (!name.isEmpty()) {
            x.session.name = name;
        }
        x.session.platform = "android";
        return ok();
    }

    private JsonNode deviceSubscribe(Ctx x) {
        x.session.pushToken = x.str(1); // the app (GcmUtils) sends ("gcm", token)
        return ok();
    }

    // ---------------------------------------------------------------- hub

    private JsonNode hubSettings(Ctx x) {
        ObjectNode settings = hub.path("settings").isObject()
                ? ((ObjectNode) hub.get("settings")).deepCopy() : NF.objectNode();
        settings.put("application", hubId);
        EventData ev = x.eventOrNull();
        if (ev != null) {
            settings.put("event", ev.id);
        }
        return settings;
    }

    private Answer hubSnapshot(Ctx x) {
        ObjectNode data;
        if (isHubLevel(x.call.eventId)) {
            data = NF.objectNode();
            data.put("type", "application");
            data.put("id", hubId);
            data.put("apiKey", hubId);
            String capacity = hub.path("capacity").asText("single");
            data.put("capacity", capacity);
            data.set("appearance", hub.path("appearance").deepCopy());
            EventData single = "single".equals(capacity) ? resolveEvent(null) : null;
            data.set("features", single != null ? single.features.deepCopy()
                    : hub.path("features").isArray() ? hub.get("features").deepCopy() : NF.arrayNode());
        } else {
            EventData ev = x.event();
            data = NF.objectNode();
            data.put("type", "event");
            data.put("id", ev.id);
            data.put("event", ev.id);
            data.set("card", ev.card.deepCopy());
            data.set("appearance", ev.appearance.deepCopy());
            data.set("features", ev.features.deepCopy());
        }
        long hash = fnv64(data.toString()) & Long.MAX_VALUE;
        String etag = "\"" + hash + "\"";
        // the app sends the hash of the snapshot it has (AppConfigsProvider.reload); the client also sends the ETag
        if (etag.equals(x.call.ifNoneMatch) || Long.toString(hash).equals(x.str(0))) {
            return new Answer(null, etag, true);
        }
        ObjectNode config = NF.objectNode();
        config.put("hash", hash);
        config.set("data", data);
        return new Answer(config, etag, false);
    }

    private JsonNode requestDemo(Ctx x) {
        ObjectNode r = NF.objectNode();
        r.put("name", x.str(0));
        r.put("email", x.str(1));
        r.put("role", x.str(2));
        r.put("phone", x.str(3));
        r.put("at", iso(System.currentTimeMillis()));
        demoRequests.add(r);
        return NF.nullNode();
    }

    private JsonNode badgeTags() {
        ArrayNode items = NF.arrayNode();
        for (JsonNode tag : hub.path("tags")) {
            items.add(tagJson(text(tag, "id")));
        }
        return listResponse(items);
    }

    private JsonNode rssFeed(Ctx x) {
        String url = x.required(0, "url");
        ObjectNode feed = NF.objectNode();
        JsonNode seeded = hub.path("feeds").path(url);
        if (seeded.isObject()) {
            feed.setAll(((ObjectNode) seeded).deepCopy());
        } else {
            feed.put("title", url);
            feed.putArray("entries");
        }
        feed.put("feedUrl", url);
        if (!feed.has("link")) {
            feed.put("link", url);
        }
        ObjectNode r = NF.objectNode();
        r.set("feed", feed);
        return r;
    }

    // ---------------------------------------------------------------- events

    private ObjectNode eventJson(EventData ev, Profile viewer) {
        boolean attended = viewer != null && ev.attendees.containsKey(viewer.id);
        ObjectNode e = NF.objectNode();
        e.put("id", ev.id);
        e.set("card", ev.card.deepCopy());
        e.put("attended", attended);
        e.put("access", true);
        e.put("suggested", !attended && isUpcoming(ev) && !isHiddenEvent(ev));
        if (attended) {
            e.set("attendee", attendeeJson(ev, viewer));
        }
        e.set("hidden", hiddenJson(false, "", ""));
        return e;
    }

    private static boolean isHiddenEvent(EventData ev) {
        return "hidden".equals(ev.card.path("visibility").asText());
    }

    private static boolean isUpcoming(EventData ev) {
        String end = ev.card.path("endDate").asText(ev.card.path("startDate").asText(""));
        try {
            return !LocalDate.parse(end.length() >= 10 ? end.substring(0, 10) : end).isBefore(LocalDate.now());
        } catch (Exception e) {
            return true;
        }
    }

    private JsonNode eventsPersonalized(Ctx x) {
        Profile me = x.meOrNull();
        ArrayNode items = NF.arrayNode();
        boolean hasHidden = false;
        for (EventData ev : events.values()) {
            boolean attended = me != null && ev.attendees.containsKey(me.id);
            if (isHiddenEvent(ev) && !attended) {
                hasHidden = true;
                continue;
            }
            items.add(eventJson(ev, me));
        }
        ObjectNode r = listResponse(items);
        r.put("hasHidden", hasHidden);
        r.putArray("featuredOrder");
        for (EventData ev : events.values()) {
            if (ev.card.path("isFeatured").asBoolean(false) && !isHiddenEvent(ev)) {
                ((ArrayNode) r.get("featuredOrder")).add(ev.id);
            }
        }
        return r;
    }

    private JsonNode eventsInitialFetch(Ctx x) {
        JsonNode config = x.node(0);
        if (!config.isObject()) {
            throw invalidParams("EventsFetchConfig expected");
        }
        ObjectNode cursor = NF.objectNode();
        cursor.put("k", "events");
        cursor.set("c", config);
        cursor.put("o", 0);
        return eventsPage(x, cursor);
    }

    private JsonNode eventsFetchPage(Ctx x) {
        ObjectNode cursor = decodeCursor(x.required(0, "cursor"), "events");
        return eventsPage(x, cursor);
    }

    private JsonNode eventsPage(Ctx x, ObjectNode cursor) {
        Profile me = x.meOrNull();
        JsonNode config = cursor.path("c");
        String type = config.path("eventsType").asText("joined");
        String query = lower(config.path("searchQuery").asText(null));
        List<EventData> found = new ArrayList<>();
        for (EventData ev : events.values()) {
            boolean attended = me != null && ev.attendees.containsKey(me.id);
            boolean upcoming = isUpcoming(ev);
            boolean visible = !isHiddenEvent(ev);
            boolean keep;
            switch (type) {
                case "search":
                    keep = visible && (query == null || matches(query, ev.card.path("name").asText(null),
                            ev.card.path("venue").asText(null), ev.card.path("address").asText(null),
                            ev.card.path("about").asText(null)));
                    break;
                case "joinedUpcoming": keep = attended && upcoming; break;
                case "joinedPast": keep = attended && !upcoming; break;
                case "joinedUpcomingSuggested": keep = upcoming && (attended || visible); break;
                case "suggested": keep = !attended && upcoming && visible; break;
                case "joined":
                default: keep = attended; break;
            }
            if (keep) {
                found.add(ev);
            }
        }
        found.sort(Comparator.comparing((EventData ev) -> ev.card.path("startDate").asText("")));
        List<JsonNode> items = new ArrayList<>();
        for (EventData ev : found) {
            items.add(eventJson(ev, me));
        }
        return streamPage(items, cursor, PAGE);
    }

    private JsonNode fetchHome(Ctx x) {
        Profile me = x.meOrNull();
        ArrayNode joined = NF.arrayNode();
        if (me != null) {
            for (EventData ev : events.values()) {
                if (ev.attendees.containsKey(me.id)) {
                    joined.add(eventJson(ev, me));
                }
            }
        }
        ObjectNode r = NF.objectNode();
        r.set("joinedEvents", listResponse(joined));
        return r;
    }

    private EventData eventByCode(String code) {
        if (code == null) {
            return null;
        }
        for (EventData ev : events.values()) {
            if (ev.code != null && ev.code.equalsIgnoreCase(code.trim())) {
                return ev;
            }
        }
        return null;
    }

    private JsonNode findEvent(Ctx x, EventData ev) {
        ObjectNode r = NF.objectNode();
        if (ev == null) {
            r.put("status", "not_found");
            return r;
        }
        // the code is how a hidden event is found
        r.put("status", isHiddenEvent(ev) && !"events.fetchByCode".equals(x.call.method) ? "hidden" : "found");
        r.set("event", eventJson(ev, x.meOrNull()));
        return r;
    }

    private JsonNode joinEvent(Ctx x, boolean withSuggestedFields) {
        Profile me = x.me();
        EventData ev = x.event();
        String code = x.str(0);
        if (!ev.attendees.containsKey(me.id)) {
            if (ev.registrationClosed) {
                ObjectNode data = NF.objectNode();
                data.put("organizerEmail", text(hub, "organizerEmail"));
                throw new Fault(-32603, "Registration is closed", data);
            }
            boolean codeRequired = ev.card.path("codeRequired").asBoolean(false);
            if (codeRequired && (code == null || ev.code == null || !ev.code.equalsIgnoreCase(code.trim()))) {
                throw new Fault(-32603, "Invalid Brivivel App event code");
            }
            join(ev, me, System.currentTimeMillis());
        }
        Attendance a = ev.attendees.get(me.id);
        a.checkedIn = true;
        String attendeeId = attendeeId(ev, me);
        if (withSuggestedFields) {
            ObjectNode r = NF.objectNode();
            r.put("id", attendeeId);
            r.put("rev", a.rev);
            ObjectNode fields = r.putObject("suggestedFields");
            for (String field : new String[]{"firstName", "lastName", "company", "position"}) {
                if (me.attrs.path(field).asText("").trim().isEmpty()) {
                    fields.put(field, "");
                }
            }
            return r;
        }
        return idAndRev(attendeeId, a.rev);
    }

    private JsonNode checkout(Ctx x) {
        Profile me = x.me();
        EventData ev = x.event();
        ev.attendees.remove(me.id);
        return NF.nullNode();
    }

    private void join(EventData ev, Profile p, long at) {
        if (p == null || ev.attendees.containsKey(p.id)) {
            return;
        }
        Attendance a = new Attendance();
        a.rev = nextRev();
        a.joinedAt = a.updatedAt = at;
        ev.attendees.put(p.id, a);
    }

    // ---------------------------------------------------------------- attendees

    private String attendeeId(EventData ev, Profile p) {
        return ev.id + "@" + p.id;
    }

    private String badgeId(Profile p) {
        return p.id + "@" + hubId;
    }

    /** A profile from any of its ids: profile id, attendee id (event@profile) or badge id (profile@hub). */
    private Profile profileByAnyId(String id) {
        if (id == null) {
            return null;
        }
        if (profiles.containsKey(id)) {
            return profiles.get(id);
        }
        for (String part : id.split("@")) {
            if (profiles.containsKey(part)) {
                return profiles.get(part);
            }
        }
        return null;
    }

    private Profile profileByEmail(String email) {
        for (Profile p : profiles.values()) {
            if (p.email != null && p.email.equalsIgnoreCase(email.trim())) {
                return p;
            }
        }
        return null;
    }

    private ObjectNode attendeeJson(EventData ev, Profile p) {
        Attendance a = ev.attendees.get(p.id);
        ObjectNode n = NF.objectNode();
        n.put("id", attendeeId(ev, p));
        n.put("rev", a != null ? a.rev : p.rev);
        n.set("profile", profileJson(p, null, false));
        n.set("badge", badgeJson(p));
        n.put("inviteStatus", p.inviteStatus);
        n.putArray("labels");
        n.put("isBanned", false);
        n.put("verified", p.verified);
        n.put("barcodeUrl", serverUrl + "/codes/" + attendeeId(ev, p));
        n.put("createdAt", iso(a != null ? a.joinedAt : p.createdAt));
        n.put("updatedAt", iso(a != null ? a.updatedAt : p.createdAt));
        n.put("checkedIn", a != null && a.checkedIn);
        if (a != null && a.checkedIn) {
            n.put("checkedAt", iso(a.joinedAt));
        }
        return n;
    }

    private ObjectNode strippedJson(EventData ev, Profile p) {
        Attendance a = ev.attendees.get(p.id);
        ObjectNode n = NF.objectNode();
        n.put("id", attendeeId(ev, p));
        n.put("icon", p.attrs.path("icon").asText(null));
        n.put("position", p.attrs.path("position").asText(null));
        n.put("company", p.attrs.path("company").asText(null));
        n.put("name", p.attrs.path("name").asText(""));
        n.put("firstName", p.attrs.path("firstName").asText(null));
        n.put("lastName", p.attrs.path("lastName").asText(null));
        n.put("createdAt", iso(a != null ? a.joinedAt : p.createdAt));
        return n;
    }

    private List<Profile> attendeesOf(EventData ev) {
        List<Profile> list = new ArrayList<>();
        for (String id : ev.attendees.keySet()) {
            Profile p = profiles.get(id);
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonNode attendeeFetch(Ctx x) {
        String id = x.required(0, "attendeeId");
        Profile p = profileByAnyId(id);
        if (p == null) {
            throw notFound();
        }
        EventData ev = null;
        int at = id.indexOf('@');
        if (at > 0 && events.containsKey(id.substring(0, at))) {
            ev = events.get(id.substring(0, at));
        }
        if (ev == null && at > 0) {
            ev = resolveEvent(id.substring(0, at));
        }
        if (ev == null) {
            ev = x.event();
        }
        if (!ev.attendees.containsKey(p.id)) {
            throw notFound(); // e.g. a chat opponent who is no attendee: the app shows the badge
        }
        return attendeeJson(ev, p);
    }

    private JsonNode attendeesInitial(Ctx x) {
        JsonNode config = x.node(0);
        if (!config.isObject()) {
            throw invalidParams("AttendeesConfig expected");
        }
        EventData ev = x.event();
        ObjectNode cursor = NF.objectNode();
        cursor.put("k", "attendees");
        cursor.put("e", ev.id);
        cursor.set("c", config);
        cursor.put("o", 0);
        return attendeesPage(ev, cursor);
    }

    private JsonNode attendeesPage(Ctx x) {
        if ("0".equals(x.str(0))) { // the end cursor: the app's load-more asks past the last page
            return streamPage(new ArrayList<>(), NF.objectNode(), ATTENDEE_PAGE);
        }
        ObjectNode cursor = decodeCursor(x.required(0, "cursor"), "attendees");
        EventData ev = events.get(cursor.path("e").asText());
        if (ev == null) {
            throw invalidParams("cursor");
        }
        return attendeesPage(ev, cursor);
    }

    private JsonNode attendeesPage(EventData ev, ObjectNode cursor) {
        JsonNode config = cursor.path("c");
        String query = lower(config.path("searchQuery").asText(null));
        JsonNode filter = config.path("filterQuery");
        List<Profile> found = new ArrayList<>();
        for (Profile p : attendeesOf(ev)) {
            if (query != null && !matches(query, p.attrs.path("name").asText(null),
                    p.attrs.path("company").asText(null), p.attrs.path("position").asText(null),
                    p.attrs.path("email").asText(null))) {
                continue;
            }
            if (filter.isObject() && !passesFilter(p, filter)) {
                continue;
            }
            found.add(p);
        }
        String sorting = config.path("sorting").asText("firstName");
        boolean asc = !config.has("isAsc") || config.path("isAsc").asBoolean(true)
                || "search".equals(config.path("action").asText());
        Comparator<Profile> order;
        if ("leaderboard".equals(sorting)) {
            Map<String, Integer> scores = scores(ev);
            order = Comparator.comparing((Profile p) -> -scores.getOrDefault(p.id, 0));
        } else {
            String field = "lastName".equals(sorting) ? "lastName" : "company".equals(sorting) ? "company" : "firstName";
            order = Comparator.comparing((Profile p) -> sortKey(p.attrs.path(field).asText("")) + "\u0000"
                    + sortKey(p.attrs.path("name").asText("")));
            if (!asc) {
                order = order.reversed();
            }
        }
        found.sort(order);
        List<JsonNode> items = new ArrayList<>();
        for (Profile p : found) {
            items.add(attendeeJson(ev, p));
        }
        return streamPage(items, cursor, ATTENDEE_PAGE);
    }

    private boolean passesFilter(Profile p, JsonNode filter) {
        Set<String> tags = new HashSet<>();
        for (JsonNode tag : p.attrs.path("tags")) {
            tags.add(tag.path("id").asText());
        }
        for (JsonNode wanted : filter.path("tags")) {
            if (!tags.contains(wanted.asText())) {
                return false;
            }
        }
        for (String network : new String[]{"twitter", "facebook", "google", "linkedin", "chatter"}) {
            if (filter.path(network).asBoolean(false) && !p.social.containsKey(network)) {
                return false;
            }
        }
        return true;
    }

    private JsonNode attendeeTypeahead(Ctx x) {
        EventData ev = x.event();
        String query = lower(x.str(0));
        int limit = x.size() > 1 ? x.node(1).asInt(10) : 10;
        ArrayNode items = NF.arrayNode();
        for (Profile p : attendeesOf(ev)) {
            if (items.size() >= limit) {
                break;
            }
            if (query == null || matches(query, p.attrs.path("name").asText(null),
                    p.attrs.path("firstName").asText(null), p.attrs.path("lastName").asText(null))) {
                items.add(strippedJson(ev, p));
            }
        }
        return listResponse(items);
    }

    private JsonNode attendeeFilters(Ctx x) {
        EventData ev = x.event();
        Set<String> tags = new java.util.TreeSet<>();
        Set<String> networks = new HashSet<>();
        for (Profile p : attendeesOf(ev)) {
            for (JsonNode tag : p.attrs.path("tags")) {
                tags.add(tag.path("id").asText());
            }
            networks.addAll(p.social.keySet());
        }
        ObjectNode r = NF.objectNode();
        ArrayNode t = r.putArray("tags");
        tags.forEach(t::add);
        for (String network : new String[]{"twitter", "facebook", "chatter", "google", "linkedin"}) {
            r.put(network + "_available", networks.contains(network));
        }
        return r;
    }

    private JsonNode attendeeRecents(Ctx x) {
        EventData ev = x.event();
        List<Profile> list = attendeesOf(ev);
        list.sort(Comparator.comparing((Profile p) -> -ev.attendees.get(p.id).joinedAt));
        ArrayNode items = NF.arrayNode();
        for (Profile p : list.subList(0, Math.min(PAGE, list.size()))) {
            items.add(strippedJson(ev, p));
        }
        return listResponse(items);
    }

    /** Leaderboard points of the attendees, with the hub's leaderboard weights. */
    private Map<String, Integer> scores(EventData ev) {
        JsonNode w = hub.path("settings").path("leaderboard_weights");
        int post = w.path("post").asInt(10), photo = w.path("photo").asInt(10), reply = w.path("reply").asInt(5);
        int replied = w.path("replied").asInt(2), like = w.path("like").asInt(1), liked = w.path("liked").asInt(1);
        int vote = w.path("vote").asInt(2);
        Map<String, Integer> scores = new HashMap<>();
        for (String id : ev.attendees.keySet()) {
            scores.put(id, 0);
        }
        for (Content c : ev.contents.values()) {
            scores.merge(c.ownerId, "photo".equals(c.type) ? photo : post, Integer::sum);
            for (Like l : c.likes.values()) {
                scores.merge(l.ownerId, like, Integer::sum);
                scores.merge(c.ownerId, liked, Integer::sum);
            }
            for (Reply r : c.replies) {
                scores.merge(r.ownerId, reply, Integer::sum);
                scores.merge(c.ownerId, replied, Integer::sum);
            }
        }
        for (Poll poll : ev.polls.values()) {
            for (String voter : poll.votes.keySet()) {
                scores.merge(voter, vote, Integer::sum);
            }
        }
        scores.keySet().retainAll(ev.attendees.keySet());
        return scores;
    }

    private List<ObjectNode> leaderboard(EventData ev) {
        Map<String, Integer> scores = scores(ev);
        List<Profile> list = attendeesOf(ev);
        list.sort(Comparator.comparing((Profile p) -> -scores.getOrDefault(p.id, 0))
                .thenComparing(p -> sortKey(p.attrs.path("name").asText(""))));
        List<ObjectNode> rows = new ArrayList<>();
        int position = 0;
        int previous = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            Profile p = list.get(i);
            int score = scores.getOrDefault(p.id, 0);
            if (score != previous) {
                position = i + 1;
                previous = score;
            }
            ObjectNode n = strippedJson(ev, p);
            n.remove("createdAt");
            n.put("score", score);
            n.put("leaderboardPosition", position);
            rows.add(n);
        }
        return rows;
    }

    private JsonNode leaderboardTop(Ctx x) {
        ArrayNode items = NF.arrayNode();
        List<ObjectNode> rows = leaderboard(x.event());
        items.addAll(rows.subList(0, Math.min(PAGE, rows.size())));
        return listResponse(items);
    }

    private JsonNode leaderboardAttendee(Ctx x) {
        EventData ev = x.event();
        Profile p = profileByAnyId(x.required(0, "attendeeId"));
        if (p == null) {
            throw notFound();
        }
        String id = attendeeId(ev, p);
        for (ObjectNode row : leaderboard(ev)) {
            if (id.equals(row.path("id").asText())) {
                return row;
            }
        }
        throw notFound();
    }

    private JsonNode activity(Ctx x) {
        // params: [pageCursor (optional, dropped when null), attendeeId]
        String cursor = x.size() >= 2 ? x.str(0) : null;
        String attendeeId = x.required(x.size() >= 2 ? 1 : 0, "attendeeId");
        Profile owner = profileByAnyId(attendeeId);
        if (owner == null) {
            throw notFound();
        }
        EventData ev = x.event();
        Profile viewer = x.meOrNull();
        TreeMap<String, JsonNode> items = new TreeMap<>();
        for (Content c : ev.contents.values()) {
            if (owner.id.equals(c.ownerId) && !c.hidden) {
                if ("photo".equals(c.type)) {
                    // a photo shows in the activity as a display group of one
                    ObjectNode group = NF.objectNode();
                    group.put("type", "display-group");
                    group.put("id", c.id);
                    group.put("rev", c.rev);
                    group.putArray("entry").add(itemJson(c, viewer));
                    items.put(c.id, group);
                } else {
                    items.put(c.id, itemJson(c, viewer));
                }
            }
        }
        return cursorPage(items, cursor);
    }

    // ---------------------------------------------------------------- profile and account

    private ObjectNode badgeJson(Profile p) {
        ObjectNode b = NF.objectNode();
        b.put("id", badgeId(p));
        b.set("attrs", p.attrs.deepCopy());
        return b;
    }

    private ObjectNode profileJson(Profile p, Session viewer, boolean withSessions) {
        ObjectNode n = NF.objectNode();
        n.put("id", p.id);
        n.put("rev", p.rev);
        n.put("inviteStatus", p.inviteStatus);
        n.put("verified", p.verified);
        n.set("badge", badgeJson(p));
        n.put("isBanned", false);
        ObjectNode social = n.putObject("social");
        p.social.forEach(social::put);
        ObjectNode settings = n.putObject("settings");
        p.settings.forEach(settings::put);
        n.put("createdAt", iso(p.createdAt));
        if (withSessions) {
            ArrayNode list = n.putArray("activeSessions");
            for (Session s : sessions.values()) {
                if (p.id.equals(s.profileId)) {
                    list.add(profileSessionJson(s, viewer));
                }
            }
        }
        return n;
    }

    private ObjectNode profileSessionJson(Session s, Session viewer) {
        ObjectNode n = NF.objectNode();
        n.put("current", viewer != null && viewer.id.equals(s.id));
        n.put("name", s.name);
        n.put("token", s.token);
        n.put("platform", s.platform);
        n.put("latestActivity", iso(s.lastActivity));
        return n;
    }

    private JsonNode profileSave(Ctx x) {
        Profile me = x.me();
        JsonNode attrs = x.node(0);
        if (!attrs.isObject()) {
            throw invalidParams("BadgeAttributes expected");
        }
        Iterator<Map.Entry<String, JsonNode>> fields = attrs.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> f = fields.next();
            if (!f.getValue().isNull() && !"name".equals(f.getKey()) && !"email".equals(f.getKey())) {
                me.attrs.set(f.getKey(), f.getValue().deepCopy());
            }
        }
        normalizeAttrs(me.attrs);
        me.rev = nextRev();
        long now = System.currentTimeMillis();
        for (EventData ev : events.values()) {
            Attendance a = ev.attendees.get(me.id);
            if (a != null) {
                a.rev = nextRev();
                a.updatedAt = now;
            }
        }
        return stringArray(me.id, me.rev);
    }

    /** name = first + last; tags as BadgeTag objects {id, name} (from ids or objects). */
    private void normalizeAttrs(ObjectNode attrs) {
        String name = (attrs.path("firstName").asText("") + " " + attrs.path("lastName").asText("")).trim();
        attrs.put("name", name);
        ArrayNode tags = NF.arrayNode();
        for (JsonNode tag : attrs.path("tags")) {
            String id = tag.isTextual() ? tag.asText() : tag.path("id").asText(null);
            if (id != null) {
                ObjectNode t = tag.isTextual() ? tagJson(id) : (ObjectNode) ((ObjectNode) tag.deepCopy()).setAll(tagJson(id));
                if (!tag.isTextual() && tag.hasNonNull("name") && !t.hasNonNull("name")) {
                    t.put("name", tag.get("name").asText());
                }
                tags.add(t);
            }
        }
        attrs.set("tags", tags);
    }

    private ObjectNode tagJson(String id) {
        ObjectNode t = NF.objectNode();
        t.put("id", id);
        for (JsonNode tag : hub.path("tags")) {
            if (id.equals(text(tag, "id"))) {
                t.put("name", text(tag, "name"));
            }
        }
        t.set("hidden", hiddenJson(false, "", ""));
        return t;
    }

    private JsonNode profileSettings(Ctx x) {
        Profile me = x.me();
        me.settings.put(x.required(0, "key"), x.str(1));
        me.rev = nextRev();
        return ok();
    }

    private JsonNode profileConnect(Ctx x) {
        Profile me = x.me();
        String provider = x.required(0, "provider");
        if (provider.contains("@")) { // AddEmail: the email and the password become the profile's login
            String email = provider.trim();
            Profile other = profileByEmail(email);
            if (other != null && other != me) {
                throw new Fault(-32603, "Email is already used");
            }
            me.email = email;
            me.password = x.required(1, "password");
            me.attrs.put("email", email);
            provider = "brivivel";
        }
        me.social.put(provider, x.str(1) != null && !"brivivel".equals(provider) ? x.str(1) : me.email);
        me.rev = nextRev();
        return ok();
    }

    private JsonNode profileDisconnect(Ctx x) {
        Profile me = x.me();
        String provider = x.required(0, "provider");
        if ("brivivel".equals(provider)) {
            throw permissionDenied();
        }
        me.social.remove(provider);
        me.settings.remove(provider + "_metadata");
        me.rev = nextRev();
        return ok();
    }

    private JsonNode changePassword(Ctx x) {
        Profile me = x.me();
        String current = x.str(0);
        String next = x.required(1, "newPassword");
        if (me.password != null && !me.password.equals(current)) {
            throw permissionDenied();
        }
        me.password = next;
        return ok();
    }

    private JsonNode changeCredentials(Ctx x) {
        Profile me = x.me();
        String email = x.required(0, "newEmail").trim();
        String password = x.required(1, "password");
        if (me.password != null && !me.password.equals(password)) {
            throw permissionDenied();
        }
        Profile other = profileByEmail(email);
        if (other != null && other != me) {
            throw new Fault(-32603, "Email is already used");
        }
        me.email = email;
        me.password = password;
        me.attrs.put("email", email);
        me.social.put("brivivel", email);
        me.rev = nextRev();
        return ok();
    }

    private JsonNode resetPassword(Ctx x) {
        String email = x.required(0, "email");
        if (profileByEmail(email) == null) {
            throw notFound();
        }
        return ok();
    }

    // ---------------------------------------------------------------- timeline

    private Content newContent(EventData ev, String type, String ownerId, long at) {
        Content c = new Content();
        c.id = nextId("c");
        c.rev = nextRev();
        c.type = type;
        c.eventId = ev.id;
        c.ownerId = ownerId;
        c.createdAt = c.updatedAt = at;
        ev.contents.put(c.id, c);
        return c;
    }

    private ObjectNode entryJson(Content c, Profile viewer) {
        EventData ev = events.get(c.eventId);
        Profile owner = profiles.get(c.ownerId);
        ObjectNode e = NF.objectNode();
        e.put("type", c.type);
        e.put("id", c.id);
        e.put("rev", c.rev);
        e.put("event", c.eventId);
        e.put("apikey", hubId);
        e.put("createdAt", iso(c.createdAt));
        e.put("updatedAt", iso(c.updatedAt));
        e.put("isLiked", viewer != null && c.likes.containsKey(viewer.id));
        e.put("isReplied", viewer != null && c.replies.stream().anyMatch(r -> viewer.id.equals(r.ownerId)));
        e.put("likes", c.likes.size());
        e.put("replies", c.replies.size());
        e.set("hidden", contentHidden(c));
        if (owner != null) {
            e.set("owner", attendeeJson(ev, owner));
        }
        e.set("attachments", c.attachments.deepCopy());
        e.set("attrs", contentAttrs(c));
        return e;
    }

    private ObjectNode contentAttrs(Content c) {
        ObjectNode attrs = NF.objectNode();
        if ("photo".equals(c.type)) {
            attrs.put("title", c.text);
            attrs.put("url", c.photoUrl);
        } else {
            attrs.put("text", c.text);
        }
        return attrs;
    }

    private ObjectNode contentHidden(Content c) {
        return c.hidden ? hiddenJson(true, "hidden by owner", "owner") : hiddenJson(false, "", "");
    }

    private ObjectNode itemJson(Content c, Profile viewer) {
        ObjectNode item = NF.objectNode();
        item.put("type", c.type);
        item.put("id", c.id);
        item.put("rev", c.rev);
        item.set("entry", entryJson(c, viewer));
        return item;
    }

    private JsonNode timeline(Ctx x) {
        EventData ev = x.event();
        Profile viewer = x.meOrNull();
        TreeMap<String, JsonNode> items = new TreeMap<>();
        for (Content c : ev.contents.values()) {
            if (!c.hidden || (viewer != null && viewer.id.equals(c.ownerId))) {
                items.put(c.id, itemJson(c, viewer));
            }
        }
        return cursorPage(items, x.str(0));
    }

    private JsonNode createContent(Ctx x, String type) {
        Profile me = x.me();
        EventData ev = x.event();
        Content c = newContent(ev, type, me.id, System.currentTimeMillis());
        c.text = x.str(0);
        int attachmentsAt = 1;
        if ("photo".equals(type)) {
            c.photoUrl = x.required(1, "photoUrl");
            attachmentsAt = 2;
        } else if (c.text == null || c.text.trim().isEmpty()) {
            ev.contents.remove(c.id);
            throw invalidParams("text missing");
        }
        if (x.node(attachmentsAt).isArray()) {
            c.attachments = ((ArrayNode) x.node(attachmentsAt)).deepCopy();
        }
        join(ev, me, c.createdAt);
        mentionStories(c, Collections.<String>emptySet());
        return stringArray(c.id, c.rev);
    }

    private Content content(EventData ev, String id) {
        Content c = id != null ? ev.contents.get(id) : null;
        if (c == null) {
            for (EventData other : events.values()) {
                if (id != null && other.contents.containsKey(id)) {
                    return other.contents.get(id);
                }
            }
            throw notFound();
        }
        return c;
    }

    private JsonNode editContent(Ctx x, String type) {
        Profile me = x.me();
        Content c = content(x.event(), x.required(0, "contentId"));
        if (!me.id.equals(c.ownerId)) {
            throw permissionDenied();
        }
        if (!type.equals(c.type)) {
            throw notFound();
        }
        c.text = x.str(1);
        if (x.node(3).isArray()) {
            Set<String> known = mentioned(c);
            c.attachments = ((ArrayNode) x.node(3)).deepCopy();
            mentionStories(c, known);
        }
        c.rev = nextRev();
        c.updatedAt = System.currentTimeMillis();
        return stringArray(c.id, c.rev);
    }

    private JsonNode thread(Ctx x, String type) {
        Content c = content(x.event(), x.required(0, "threadId"));
        if (!type.equals(c.type)) {
            throw notFound();
        }
        Profile viewer = x.meOrNull();
        EventData ev = events.get(c.eventId);
        ObjectNode d = NF.objectNode();
        d.put("id", c.id);
        d.put("rev", c.rev);
        d.put("event", c.eventId);
        d.set("attrs", contentAttrs(c));
        d.put("createdAt", iso(c.createdAt));
        d.put("updatedAt", iso(c.updatedAt));
        d.put("isLiked", viewer != null && c.likes.containsKey(viewer.id));
        d.put("isReplied", viewer != null && c.replies.stream().anyMatch(r -> viewer.id.equals(r.ownerId)));
        ArrayNode likes = d.putArray("likes");
        for (Like l : c.likes.values()) {
            likes.add(likeJson(ev, l));
        }
        ArrayNode replies = d.putArray("replies");
        for (Reply r : c.replies) {
            replies.add(replyJson(ev, r));
        }
        d.set("hidden", contentHidden(c));
        Profile owner = profiles.get(c.ownerId);
        if (owner != null) {
            d.set("owner", attendeeJson(ev, owner));
        }
        d.put("apikey", hubId);
        d.set("attachments", c.attachments.deepCopy());
        return d;
    }

    private ObjectNode likeJson(EventData ev, Like l) {
        ObjectNode n = NF.objectNode();
        n.put("id", l.id);
        n.put("rev", l.rev);
        n.put("createdAt", iso(l.createdAt));
        n.put("updatedAt", iso(l.createdAt));
        n.set("hidden", hiddenJson(false, "", ""));
        Profile owner = profiles.get(l.ownerId);
        if (owner != null) {
            n.set("owner", attendeeJson(ev, owner));
        }
        n.put("ownerId", l.ownerId);
        return n;
    }

    private ObjectNode replyJson(EventData ev, Reply r) {
        ObjectNode n = NF.objectNode();
        n.put("id", r.id);
        n.put("rev", r.rev);
        n.put("createdAt", iso(r.createdAt));
        n.put("updatedAt", iso(r.updatedAt));
        n.set("hidden", hiddenJson(false, "", ""));
        Profile owner = profiles.get(r.ownerId);
        if (owner != null) {
            n.set("owner", attendeeJson(ev, owner));
        }
        n.put("ownerId", r.ownerId);
        n.put("text", r.text);
        return n;
    }

    private Like addLike(Content c, String ownerId, long at) {
        Like l = c.likes.get(ownerId);
        if (l != null) {
            return l;
        }
        l = new Like();
        l.id = nextId("l");
        l.rev = nextRev();
        l.ownerId = ownerId;
        l.createdAt = at;
        c.likes.put(ownerId, l);
        c.rev = nextRev();
        story(c, "like-story", ownerId, l.id, null, at);
        return l;
    }

    private Reply addReply(Content c, String ownerId, String text, long at) {
        Reply r = new Reply();
        r.id = nextId("r");
        r.rev = nextRev();
        r.ownerId = ownerId;
        r.text = text;
        r.createdAt = r.updatedAt = at;
        c.replies.add(r);
        c.rev = nextRev();
        story(c, "reply-story", ownerId, r.id, text, at);
        return r;
    }

    /** A notification for the owner of the content about someone else's like or reply. */
    private void story(Content c, String type, String actorId, String objectId, String text, long at) {
        if (c.ownerId == null || c.ownerId.equals(actorId)) {
            return;
        }
        Notice n = new Notice();
        n.id = nextId("n");
        n.rev = nextRev();
        n.type = type;
        n.eventId = c.eventId;
        n.recipientId = c.ownerId;
        n.actorId = actorId;
        n.contentId = c.id;
        n.objectId = objectId;
        n.text = text;
        n.createdAt = at;
        notices.put(n.id, n);
    }

    /** Profiles mentioned in the content's attachments (Mention: type "mention", id = attendee id). */
    private Set<String> mentioned(Content c) {
        Set<String> ids = new HashSet<>();
        for (JsonNode a : c.attachments) {
            Profile p = "mention".equals(a.path("type").asText()) ? profileByAnyId(a.path("id").asText(null)) : null;
            if (p != null) {
                ids.add(p.id);
            }
        }
        return ids;
    }

    /** A mention story for each profile newly mentioned in the content (not the author). */
    private void mentionStories(Content c, Set<String> alreadyMentioned) {
        for (String profileId : mentioned(c)) {
            if (alreadyMentioned.contains(profileId) || profileId.equals(c.ownerId)) {
                continue;
            }
            Notice n = new Notice();
            n.id = nextId("n");
            n.rev = nextRev();
            n.type = "mention-story";
            n.eventId = c.eventId;
            n.recipientId = profileId;
            n.actorId = c.ownerId;
            n.contentId = c.id;
            n.objectId = c.id;
            n.createdAt = c.updatedAt;
            notices.put(n.id, n);
        }
    }

    private JsonNode like(Ctx x, boolean liked) {
        Profile me = x.me();
        Content c = content(x.event(), x.required(0, "contentId"));
        if (liked) {
            addLike(c, me.id, System.currentTimeMillis());
        } else if (c.likes.remove(me.id) != null) {
            c.rev = nextRev();
            notices.values().removeIf(n -> "like-story".equals(n.type) && c.id.equals(n.contentId)
                    && me.id.equals(n.actorId));
        }
        return NF.nullNode();
    }

    private JsonNode replyTo(Ctx x) {
        Profile me = x.me();
        Content c = content(x.event(), x.required(0, "threadId"));
        String text = x.required(1, "text");
        Reply r = addReply(c, me.id, text, System.currentTimeMillis());
        return stringArray(r.id, r.rev);
    }

    private JsonNode editReply(Ctx x) {
        Profile me = x.me();
        Content c = content(x.event(), x.required(0, "contentId"));
        String replyId = x.required(1, "replyId");
        for (Reply r : c.replies) {
            if (r.id.equals(replyId)) {
                if (!me.id.equals(r.ownerId)) {
                    throw permissionDenied();
                }
                r.text = x.required(2, "text");
                r.rev = nextRev();
                r.updatedAt = System.currentTimeMillis();
                c.rev = nextRev();
                return stringArray(r.id, r.rev);
            }
        }
        throw notFound();
    }

    private JsonNode markInappropriate(Ctx x) {
        Profile me = x.me();
        Content c = content(x.event(), x.required(0, "contentId"));
        c.flaggedBy.add(me.id);
        return NF.nullNode();
    }

    private JsonNode hide(Ctx x, boolean hidden) {
        Profile me = x.me();
        Content c = content(x.event(), x.required(0, "contentId"));
        if (!me.id.equals(c.ownerId)) {
            throw permissionDenied();
        }
        c.hidden = hidden;
        c.rev = nextRev();
        return NF.nullNode();
    }

    // ---------------------------------------------------------------- polls, ratings, notifications

    private ObjectNode pollJson(Poll poll, Profile viewer) {
        ObjectNode item = NF.objectNode();
        item.put("id", poll.id);
        item.put("rev", poll.rev);
        item.put("type", "quick-poll-entry");
        ObjectNode e = item.putObject("entry");
        e.put("id", poll.id);
        e.put("rev", poll.rev);
        e.put("isPublic", poll.isPublic);
        e.put("question", poll.question);
        ArrayNode options = e.putArray("options");
        poll.options.forEach(options::add);
        e.put("status", poll.status);
        e.put("voted", viewer != null ? poll.votes.getOrDefault(viewer.id, 0) : 0);
        if (viewer != null && poll.votedAt.containsKey(viewer.id)) {
            e.put("votedAt", poll.votedAt.get(viewer.id));
        }
        e.put("votes", poll.votes.size());
        ObjectNode stat = e.putObject("stat");
        for (int option : poll.votes.values()) {
            stat.put(Integer.toString(option), stat.path(Integer.toString(option)).asInt(0) + 1);
        }
        e.put("publishedAt", iso(poll.createdAt));
        e.put("createdAt", iso(poll.createdAt));
        e.put("updatedAt", iso(poll.createdAt));
        e.set("hidden", hiddenJson(false, "", ""));
        return item;
    }

    private JsonNode polls(Ctx x, String sessionId) {
        EventData ev = x.event();
        Profile viewer = x.meOrNull();
        ArrayNode items = NF.arrayNode();
        for (Poll poll : ev.polls.values()) {
            boolean linked = sessionId == null ? poll.sessionId == null : sessionId.equals(poll.sessionId);
            if (linked) {
                items.add(pollJson(poll, viewer));
            }
        }
        ObjectNode r = listResponse(items);
        r.put("cursor", "0");
        r.put("itemsCount", items.size());
        return r;
    }

    private JsonNode vote(Ctx x) {
        Profile me = x.me();
        EventData ev = x.event();
        Poll poll = ev.polls.get(x.required(0, "pollId"));
        if (poll == null) {
            throw notFound();
        }
        int option = x.node(1).asInt(0);
        if (option < 1 || option > poll.options.size()) {
            throw invalidParams("option out of range");
        }
        if (!"open".equals(poll.status)) {
            throw new Fault(-32603, "Poll is closed");
        }
        poll.votes.put(me.id, option);
        poll.votedAt.put(me.id, System.currentTimeMillis());
        poll.rev = nextRev();
        return stringArray(poll.id, poll.rev);
    }

    private JsonNode rating(Ctx x) {
        String targetId = x.required(0, "contentId");
        String mine = x.briefcaseOwner();
        double sum = 0;
        int count = 0;
        boolean rated = false;
        for (Map.Entry<String, Map<String, ObjectNode>> owner : briefcases.entrySet()) {
            for (ObjectNode b : owner.getValue().values()) {
                if ("rating".equals(b.path("type").asText()) && targetId.equals(b.path("attrs").path("targetId").asText())
                        && !b.path("hidden").path("status").asBoolean(false)) {
                    sum += b.path("attrs").path("rate").asDouble(0);
                    count++;
                    rated |= owner.getKey().equals(mine);
                }
            }
        }
        ObjectNode r = NF.objectNode();
        r.put("id", targetId);
        r.put("average", count == 0 ? 0f : (float) (sum / count));
        r.put("ratesCount", count);
        r.put("isRated", rated);
        return r;
    }

    private JsonNode notifications(Ctx x) {
        Profile me = x.meOrNull();
        EventData only = x.call.eventId != null ? x.eventOrNull() : null;
        TreeMap<String, JsonNode> items = new TreeMap<>();
        for (Notice n : notices.values()) {
            EventData ev = events.get(n.eventId);
            if (ev == null || (only != null && only != ev)) {
                continue;
            }
            if (n.recipientId == null) {
                // announcements: for the event's attendees, or everyone when the call names the event
                if (only == null && (me == null || !ev.attendees.containsKey(me.id))) {
                    continue;
                }
                items.put(n.id, announcementJson(ev, n));
            } else if (me != null && me.id.equals(n.recipientId)) {
                JsonNode story = storyJson(ev, n, me);
                if (story != null) {
                    items.put(n.id, story);
                }
            }
        }
        return cursorPage(items, x.str(0));
    }

    private JsonNode announcementJson(EventData ev, Notice n) {
        ObjectNode a = NF.objectNode();
        a.put("type", "announcement-entry");
        a.put("id", n.id);
        a.put("rev", n.rev);
        a.put("eventName", ev.card.path("name").asText(null));
        a.put("eventIcon", eventIcon(ev));
        a.put("event", ev.id);
        ObjectNode e = a.putObject("entry");
        e.put("text", n.text);
        e.put("createdAt", iso(n.createdAt));
        e.put("updatedAt", iso(n.createdAt));
        ObjectNode publish = e.putObject("publish");
        publish.put("iso8601", iso(n.createdAt));
        publish.put("timezone", "UTC");
        e.set("hidden", hiddenJson(false, "", ""));
        return a;
    }

    private JsonNode storyJson(EventData ev, Notice n, Profile viewer) {
        Content c = ev.contents.get(n.contentId);
        Profile actor = profiles.get(n.actorId);
        if (c == null || actor == null) {
            return null;
        }
        ObjectNode object = null;
        if ("like-story".equals(n.type)) {
            Like l = c.likes.get(n.actorId);
            object = l != null ? likeJson(ev, l) : null;
        } else if ("mention-story".equals(n.type)) {
            // the mentioning text, in the shape of a reply
            Reply text = new Reply();
            text.id = c.id;
            text.rev = c.rev;
            text.ownerId = c.ownerId;
            text.text = c.text;
            text.createdAt = c.createdAt;
            text.updatedAt = c.updatedAt;
            object = replyJson(ev, text);
        } else {
            for (Reply r : c.replies) {
                if (r.id.equals(n.objectId)) {
                    object = replyJson(ev, r);
                }
            }
        }
        if (object == null) {
            return null;
        }
        ObjectNode s = NF.objectNode();
        s.put("type", n.type);
        s.put("id", n.id);
        s.put("rev", n.rev);
        s.put("eventName", ev.card.path("name").asText(null));
        s.put("eventIcon", eventIcon(ev));
        ObjectNode e = s.putObject("entry");
        e.put("id", n.id);
        e.put("rev", n.rev);
        e.put("verb", "like-story".equals(n.type) ? "like" : "mention-story".equals(n.type) ? "mention" : "reply");
        e.set("actor", attendeeJson(ev, actor));
        e.set("target", entryJson(c, viewer));
        e.set("object", object);
        e.set("hidden", hiddenJson(false, "", ""));
        e.put("createdAt", iso(n.createdAt));
        e.put("updatedAt", iso(n.createdAt));
        return s;
    }

    private static String eventIcon(EventData ev) {
        JsonNode origin = ev.card.path("icon").path("origin");
        return origin.path("cropUrl").asText(null);
    }

    // ---------------------------------------------------------------- chat

    private ObjectNode messageJson(Message m) {
        Profile from = profiles.get(m.fromId);
        Profile to = profiles.get(m.toId);
        ObjectNode n = NF.objectNode();
        n.put("id", m.id);
        n.put("rev", m.rev);
        ObjectNode e = n.putObject("entry");
        e.put("id", m.id);
        e.put("rev", m.rev);
        e.put("event", m.eventId);
        e.put("createdAt", iso(m.createdAt));
        e.put("updatedAt", iso(m.createdAt));
        e.set("hidden", hiddenJson(false, "", ""));
        if (from != null) {
            e.set("fromBadge", badgeJson(from));
        }
        if (to != null) {
            e.set("toBadge", badgeJson(to));
        }
        e.put("text", m.text);
        return n;
    }

    private JsonNode chatFetch(Ctx x) {
        Profile me = x.me();
        EventData ev = x.event();
        TreeMap<String, JsonNode> items = new TreeMap<>();
        for (Message m : ev.messages.values()) {
            if (me.id.equals(m.fromId) || me.id.equals(m.toId)) {
                items.put(m.id, messageJson(m));
            }
        }
        return cursorPage(items, x.str(0));
    }

    private JsonNode chatSend(Ctx x) {
        Profile me = x.me();
        EventData ev = x.event();
        // the app sends (my badge id, recipient badge id, text); RpcApi names them (recipient_id, recipient_name, text)
        String a = x.required(0, "recipient");
        String b = x.str(1);
        Profile first = profileByAnyId(a);
        Profile to = first != null && first != me ? first : profileByAnyId(b);
        if (to == null || to == me) {
            throw notFound();
        }
        String text = x.required(2, "text");
        if (blocked(to, me)) {
            throw new Fault(-32603, "You were blocked.");
        }
        if ("false".equals(to.settings.get("allow_messaging")) || "false".equals(to.settings.get("messaging"))) {
            throw new Fault(-32603, "Recipient disabled messaging.");
        }
        Message m = new Message();
        m.id = nextId("m");
        m.rev = nextRev();
        m.eventId = ev.id;
        m.fromId = me.id;
        m.toId = to.id;
        m.text = text;
        m.createdAt = System.currentTimeMillis();
        ev.messages.put(m.id, m);
        return idAndRev(m.id, m.rev);
    }

    /** Whether {@code owner} keeps a (visible) chat block against {@code target}. */
    private boolean blocked(Profile owner, Profile target) {
        Map<String, ObjectNode> records = briefcases.get("p:" + owner.id);
        if (records == null) {
            return false;
        }
        for (ObjectNode b : records.values()) {
            if ("chat:block".equals(b.path("type").asText())
                    && target.id.equals(b.path("attrs").path("profileId").asText())
                    && !b.path("hidden").path("status").asBoolean(false)) {
                return true;
            }
        }
        return false;
    }

    private JsonNode chatBlocked(Ctx x) {
        Profile me = x.me();
        ArrayNode items = NF.arrayNode();
        for (Map.Entry<String, Map<String, ObjectNode>> owner : briefcases.entrySet()) {
            for (ObjectNode b : owner.getValue().values()) {
                if ("chat:block".equals(b.path("type").asText())
                        && me.id.equals(b.path("attrs").path("profileId").asText())) {
                    items.add(b.deepCopy());
                }
            }
        }
        return listResponse(items);
    }

    // ---------------------------------------------------------------- email verification

    /** "Sends" the verification email of the profile's address: its link opens <base>/verify/<token>. */
    private void sendVerification(Profile p) {
        p.verified = "unverified";
        p.verifyToken = UUID.randomUUID().toString().replace("-", "");
        ObjectNode mail = NF.objectNode();
        mail.put("to", p.email);
        mail.put("subject", "Verify your email");
        mail.put("link", serverUrl + "/verify/" + p.verifyToken);
        mails.add(mail);
    }

    /** The verification link was opened: whether it named a profile, now verified. */
    synchronized boolean verify(String token) {
        for (Profile p : profiles.values()) {
            if (token.equals(p.verifyToken)) {
                p.verified = "verified";
                p.verifyToken = null;
                p.rev = nextRev();
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- ads

    /** An Advertisement from a stored ad: its target (sponsor, exhibitor or speaker) is the guide's item. */
    private ObjectNode adJson(EventData ev, JsonNode seed) {
        String id = text(seed, "id");
        ObjectNode ad = NF.objectNode();
        ad.put("id", id);
        ad.put("rev", text(seed, "rev"));
        ad.put("type", seed.path("type").asText("ads.banner"));
        ad.put("createdAt", iso(seed.path("at").asLong()));
        ad.put("publish", "now");
        ad.set("hidden", hiddenJson(false, "", ""));
        ad.put("target", text(seed, "target"));
        ObjectNode attrs = ad.putObject("attrs");
        for (String field : new String[]{"caption", "button", "url"}) {
            attrs.put(field, text(seed, field));
        }
        ArrayNode images = attrs.putArray("images");
        for (int i = 0; i < Math.max(1, seed.path("images").asInt(1)); i++) {
            images.addObject().putObject("origin").put("cropUrl", serverUrl + "/codes/" + id + "-" + (i + 1));
        }
        attrs.set("image", images.get(0).deepCopy());
        ObjectNode entities = ad.putObject("entities");
        for (JsonNode feature : ev.features) {
            for (String list : new String[]{"sponsors", "exhibitors", "speakers"}) {
                for (JsonNode item : feature.path(list)) {
                    if (item.path("id").asText().equals(text(seed, "target"))) {
                        entities.set("target", item.deepCopy());
                    }
                }
            }
        }
        return ad;
    }

    /** ads.all(after): the event's ads with a revision after the one given (the app pages by the last rev). */
    private JsonNode adsAll(Ctx x) {
        String after = x.str(0);
        ArrayNode items = NF.arrayNode();
        EventData ev = x.event();
        for (ObjectNode ad : ev.ads) {
            if (after == null || ad.path("rev").asText().compareTo(after) > 0) {
                items.add(adJson(ev, ad));
            }
        }
        return listResponse(items);
    }

    // ---------------------------------------------------------------- briefcase

    private JsonNode briefcaseSave(Ctx x) {
        JsonNode entry = x.node(0);
        if (!entry.isObject() || !entry.hasNonNull("id") || !entry.hasNonNull("type")) {
            throw invalidParams("Briefcase with id and type expected");
        }
        ObjectNode record = ((ObjectNode) entry).deepCopy();
        String id = record.get("id").asText();
        record.put("ownerId", x.session.profileId != null ? x.session.profileId : "");
        record.put("rev", nextRev());
        if (!record.path("hidden").isObject()) {
            record.set("hidden", hiddenJson(false, "", ""));
        }
        if (!record.has("timestamp") || record.get("timestamp").asLong(0) == 0) {
            record.put("timestamp", System.currentTimeMillis() / 1000);
        }
        briefcases.computeIfAbsent(x.briefcaseOwner(), k -> new LinkedHashMap<>()).put(id, record);
        return idAndRev(id, record.get("rev").asText());
    }

    private JsonNode briefcaseSync(Ctx x) {
        String after = x.str(0);
        List<ObjectNode> newer = new ArrayList<>();
        for (ObjectNode b : briefcases.getOrDefault(x.briefcaseOwner(), Collections.emptyMap()).values()) {
            if (after == null || b.path("rev").asText().compareTo(after) > 0) {
                newer.add(b);
            }
        }
        newer.sort(Comparator.comparing((ObjectNode b) -> b.path("rev").asText()));
        ArrayNode items = NF.arrayNode();
        for (ObjectNode b : newer.subList(0, Math.min(100, newer.size()))) {
            items.add(b.deepCopy());
        }
        ObjectNode r = listResponse(items);
        r.put("totalCount", newer.size());
        return r;
    }

    // ---------------------------------------------------------------- paging

    /**
     * A page of a stream read by the app's ItemStreamer: items newest first (ids descending), starting at the
     * cursor id (inclusive); "cursor" is the id the next page starts at, "0" after the last page.
     */
    private static JsonNode cursorPage(TreeMap<String, JsonNode> items, String cursor) {
        Map<String, JsonNode> from = cursor == null || cursor.isEmpty()
                ? items.descendingMap() : items.headMap(cursor, true).descendingMap();
        ArrayNode page = NF.arrayNode();
        String next = "0";
        for (Map.Entry<String, JsonNode> e : from.entrySet()) {
            if (page.size() == PAGE) {
                next = e.getKey();
                break;
            }
            page.add(e.getValue());
        }
        ObjectNode r = listResponse(page);
        r.put("totalCount", items.size());
        r.put("cursor", next);
        return r;
    }

    /** A StreamResponse page over a cursor that carries the query and the offset. */
    private static JsonNode streamPage(List<JsonNode> all, ObjectNode cursor, int pageSize) {
        int offset = Math.max(0, cursor.path("o").asInt(0));
        int end = Math.min(all.size(), offset + pageSize);
        ArrayNode items = NF.arrayNode();
        for (int i = offset; i < end; i++) {
            items.add(all.get(i));
        }
        ObjectNode r = NF.objectNode();
        r.set("items", items);
        boolean hasNext = end < all.size();
        if (hasNext) {
            ObjectNode next = cursor.deepCopy();
            next.put("o", end);
            r.put("cursor", encodeCursor(next));
        } else {
            r.put("cursor", "0");
        }
        r.put("hasNext", hasNext);
        r.put("totalCount", all.size());
        return r;
    }

    private static String encodeCursor(ObjectNode cursor) {
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(cursor.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static ObjectNode decodeCursor(String cursor, String kind) {
        try {
            JsonNode n = JSON.readTree(new String(Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8));
            if (n instanceof ObjectNode && kind.equals(n.path("k").asText())) {
                return (ObjectNode) n;
            }
        } catch (Exception ignored) {
            // falls through
        }
        throw invalidParams("unknown cursor");
    }

    // ---------------------------------------------------------------- helpers

    private static ObjectNode listResponse(ArrayNode items) {
        ObjectNode r = NF.objectNode();
        r.set("items", items);
        r.put("totalCount", items.size());
        return r;
    }

    /** IdAndRev is read as an array: [id, rev]. */
    private static JsonNode idAndRev(String id, String rev) {
        return stringArray(id, rev);
    }

    private static ArrayNode stringArray(String... values) {
        ArrayNode a = NF.arrayNode();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static JsonNode ok() {
        return NF.textNode("ok");
    }

    private static ObjectNode hiddenJson(boolean status, String reason, String by) {
        ObjectNode h = NF.objectNode();
        h.put("status", status);
        h.put("reason", reason);
        h.put("by", by);
        return h;
    }

    /** Ids that sort in creation order (the app's streams order items by id). */
    private String nextId(String prefix) {
        return prefix + String.format("%012d", ++seq);
    }

    /** Revisions that sort in creation order (briefcase.sync asks for the records after a revision). */
    private String nextRev() {
        return String.format("%012d", ++seq);
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static long fnv64(String s) {
        long h = 0xcbf29ce484222325L;
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            h ^= (b & 0xff);
            h *= 0x100000001b3L;
        }
        return h;
    }

    private static String text(JsonNode n, String field) {
        JsonNode v = n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static String lower(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String sortKey(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String query, String... texts) {
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
