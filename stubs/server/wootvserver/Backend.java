// Stand-in for the app's backend: in-memory state and the 55 endpoints of ApiInterface, answering
// with the exact JSON field names of the app's model classes (envelope {status, message, code, data}).
package wootvserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;

final class Backend {
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  static final long MIN = 60_000, HOUR = 60 * MIN, DAY = 24 * HOUR;
  static final ZoneId ZONE = ZoneId.systemDefault();
  static final String[] TAGS = {null, "Singing", "Dance", "Comedy", "Music", "Gaming", "Chit-chat", "Fitness", "Cooking", "Travel", "Study"};
  static final String NAME_MSG = "You can change your name once every 30 days.", EXPIRED = "Your session has expired, please log in again",
      NOTIFIED = "We'll notify you when it starts";
  static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

  static final class Fail extends RuntimeException { final int code; Fail(int c, String m) { super(m); code = c; } }
  static final class Req { String method, path, token, contentType, outType = "application/json; charset=UTF-8"; Map<String, String> q; byte[] raw; JsonObject body; User me; final List<String[]> pushes = new ArrayList<>(); }
  static final class User { long id, created, nameChanged, gems, beans; String userId, phone, email, name, dob, gender, bio, photo, region, refCode, shareId, lastTitle, lastCover, bonusMsg, fcm; Double lat, lng; boolean registered, disabled, packEvent, rewarded; Long referredBy; int boarded, acquired; }
  static final class Room { String id, title, cover, state, display; long host, start, end, sched, beans; int fake, followersAtStart, newFollowers, viewers; Double lat, lng; List<Integer> tags = new ArrayList<>(); Set<String> cats = new HashSet<>(); Set<Long> present = new LinkedHashSet<>(), ever = new HashSet<>(), kicked = new HashSet<>(); }
  static final class CoReq { int id; String room, state = "PENDING", stream; long host, co; boolean byHost; }
  static final class Otp { String phone, otp; long exp; int tries; }
  record Txn(long from, long to, String room, String gift, int n, long gems, long at) {}
  record Led(long uid, String title, long at, long delta) {}
  record Rech(long uid, String title, long at, double price, String channel, String status) {}
  record Plan(String id, int gems, double price, List<String> channels) {}
  record Vote(long voter, long host, long day, long at) {}
  record Page(List<Object> items, Integer next, String token) {}

  final String base;
  final Map<Long, User> users = new LinkedHashMap<>();
  final Map<String, Long> tokens = new HashMap<>();
  final Map<String, Otp> otps = new HashMap<>();
  final Map<String, String> verified = new HashMap<>(), lastOtp = new HashMap<>(), pending = new HashMap<>();
  final Map<String, Boolean> follows = new LinkedHashMap<>(); // "follower:followee" -> notifications on, oldest first
  final Set<String> blocks = new LinkedHashSet<>(), reminders = new HashSet<>(), paid = new HashSet<>(), credited = new HashSet<>();
  final List<String> reports = new ArrayList<>();
  final Map<String, Room> rooms = new LinkedHashMap<>();
  final Map<Integer, CoReq> coreqs = new LinkedHashMap<>();
  final Map<String, Integer> gifts = new LinkedHashMap<>();
  final List<Plan> plans = new ArrayList<>();
  final List<Txn> txns = new ArrayList<>();
  final List<Led> ledger = new ArrayList<>();
  final List<Rech> recharges = new ArrayList<>();
  final List<Vote> votes = new ArrayList<>();
  final Map<String, byte[]> uploads = new HashMap<>();
  final List<Long> fest = new ArrayList<>();
  long festStart, festEnd, nextUser = 100013, seq = 1;
  String photoRefusal; // the moderation's answer to every profile photo (tests only); null = accepted
  Map<String, Object> appUpgrade; // appUpgradeDto of the app config (tests only): upgradeText, isUpgradeMandatory; null = none
  Map<String, Object> festWinner; // winnerAnimationDto of the fest host board: the gift animation to play, and its text
  int nextRoom = 3001, nextReq = 1;

  Backend(String base) { this.base = base; Seed.into(this); }

  // ---------- helpers ----------
  static Map<String, Object> m(Object... kv) { Map<String, Object> x = new LinkedHashMap<>(); for (int i = 0; i < kv.length; i += 2) x.put((String) kv[i], kv[i + 1]); return x; }
  /** wootvId, firstName, profilePhotoUrl of a list row, then `more`. */
  Map<String, Object> who(User u, Object... more) { Map<String, Object> x = m("wootvId", u.id, "firstName", nm(u), "profilePhotoUrl", photo(u)); x.putAll(m(more)); return x; }
  static Map<String, Object> ok(Object data) { return m("status", "SUCCESS", "message", null, "code", null, "data", data); }
  static Map<String, Object> error(int code, String msg) { return m("status", "FAILURE", "message", msg, "code", "" + code, "errorCode", "" + code, "data", null); }
  static JsonObject obj(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
  static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonPrimitive() ? str(e.getAsString()) : null; }
  static String q(Req r, String k) { return str(r.q.get(k)); }
  static String str(String v) { return v == null || v.isBlank() || v.equals("null") ? null : v.trim(); }
  static long id(String v, String what) { try { return Long.parseLong(v); } catch (RuntimeException e) { throw new Fail(400, "Invalid " + what); } }
  static String rnd() { return UUID.randomUUID().toString().replace("-", ""); }
  static Double dbl(String v) { try { return Double.valueOf(v); } catch (RuntimeException e) { return null; } }
  static long now() { return System.currentTimeMillis(); }
  static long day(long t) { return Instant.ofEpochMilli(t).atZone(ZONE).toLocalDate().toEpochDay(); }
  static long midnight(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }
  static String fmt(String p, long t) { return DateTimeFormatter.ofPattern(p, Locale.ENGLISH).format(Instant.ofEpochMilli(t).atZone(ZONE)); }
  static String count(long n) { return n < 1000 ? "" + n : String.format(Locale.ENGLISH, "%.1f%s", n < 1e6 ? n / 1e3 : n / 1e6, n < 1e6 ? "k" : "M"); }
  static String nz(String a, String b) { return a != null ? a : b; }
  String img(String p) { return base + "static/" + p; }
  String photo(User u) { return nz(u.photo, img("avatars/default.png")); }
  static String nm(User u) { return nz(u.name, u.userId); }
  String link(String medium, String src) { return base + "l?utm_medium=" + medium + "&utm_source=" + src; }
  Map<String, Object> empty(String title, String sub, String key) { return m("emptyResponseTitle", title, "emptyResponseSubTitle", sub, "emptyResponseImageUrl", img("empty/" + key + ".png")); }
  static Page page(List<Object> all, int from, int size) {
    int to = Math.min(all.size(), from + size); Integer next = to < all.size() ? to : null;
    return new Page(from < to ? all.subList(from, to) : new ArrayList<>(), next, next == null ? null : "p" + next);
  }
  static int idx(Req r) { String v = q(r, "index"); return v == null ? 0 : (int) id(v, "index"); }
  User user(long id) { User u = users.get(id); if (u == null) throw new Fail(404, "User not found"); return u; }
  User find(String phone, String email) { return users.values().stream().filter(u -> phone != null && phone.equals(u.phone) || email != null && email.equalsIgnoreCase(u.email)).findFirst().orElse(null); }
  String token(long id) { String t = "tok_" + rnd(); tokens.put(t, id); return t; }
  boolean anyBlock(long a, long b) { return blocks.contains(a + ":" + b) || blocks.contains(b + ":" + a); }
  /** Other ends of the edges whose `side` (0 = from, 1 = to) is id, newest first. */
  static List<Long> edges(Collection<String> keys, long id, int side) {
    List<Long> l = new ArrayList<>(); for (String k : keys) { String[] a = k.split(":"); if (Long.parseLong(a[side]) == id) l.add(0, Long.parseLong(a[1 - side])); } return l;
  }
  List<Long> followers(long id) { return edges(follows.keySet(), id, 1); }
  static boolean match(User u, String t) { return (nz(u.name, "") + " " + u.userId).toLowerCase().contains(t.toLowerCase()); }
  void led(User u, String title, long delta) { ledger.add(new Led(u.id, title, now(), delta)); }
  boolean festOn() { long n = now(); return n >= festStart && n < festEnd; }
  boolean votedToday(long voter, long host) { long d = day(now()); return votes.stream().anyMatch(v -> v.voter == voter && v.host == host && v.day == d); }
  static boolean open(CoReq c) { return c.state.equals("PENDING") || c.state.equals("ACCEPTED") || c.state.equals("CONNECTED"); }
  static boolean live(Room x) { return x.state.equals("LIVE"); }
  void touch(Room x, User u) { if (x.host != u.id && !x.kicked.contains(u.id)) { x.present.add(u.id); x.ever.add(u.id); } }
  static String md5(byte[] b) { try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b)); } catch (Exception e) { throw new IllegalStateException(e); } }
  static byte[] giftBytes(String id) { return ("WOOTV-GIFT-ANIMATION " + id).getBytes(StandardCharsets.UTF_8); }

  // ---------- routing ----------
  synchronized Object dispatch(Req r) {
    String p = r.path, k = r.method + " " + p;
    if (p.startsWith("static/")) return file(r);
    if (p.startsWith("mock/")) return mockPage(r);
    if (r.raw.length > 0 && (r.contentType == null || !r.contentType.startsWith("multipart/")))
      try { r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject(); } catch (RuntimeException e) { throw new Fail(400, "Invalid request"); }
    switch (k) {
      case "POST auth-api/v1/msisdn/get/otp": return requestOtp(r);
      case "POST auth-api/v1/msisdn/validate/otp": return validateOtp(r);
      case "POST auth-api/v1/user/login": return login(r);
      case "POST auth-api/v1/user/logout": tokens.remove(r.token); return m("status", "SUCCESS", "message", "Logged out", "code", null);
      default:
    }
    Long uid = r.token == null ? null : tokens.get(r.token); String w = q(r, "wootvId");
    if (uid == null || w != null && !w.equals("" + uid)) throw new Fail(401, EXPIRED);
    User me = r.me = users.get(uid);
    switch (k) {
      case "GET user-api/v2/appconfig": return ok(appConfig(me));
      case "POST user-api/v1/user/event": { String ev = nz(q(r, "event"), ""); me.packEvent |= ev.equals("GEMS_PACK_SELECTED"); return ok(m("wootvId", me.id, "type", ev, "saved", true)); }
      case "POST streaming-api/v1/update/location": me.lat = dbl(q(r, "latitude")); me.lng = dbl(q(r, "longitude")); return ok(null);
      case "GET user-api/v2/users/profile": { String t = q(r, "targetWootvId"); return ok(profile(me, t == null ? me : user(id(t, "user")))); }
      case "POST user-api/v2/users/profile", "PUT user-api/v2/users/profile": return saveProfile(r);
      case "POST user-api/v2/user/upload/profile/photo": if (photoRefusal != null) throw new Fail(422, photoRefusal); return ok(m("profilePhoto", me.photo = upload(r, "p")));
      case "POST streaming-api/v2/host/upload/cover/photo": return ok(m("coverPhoto", me.lastCover = upload(r, "c")));
      case "POST user-api/v2/onboarding/confirm": me.registered = true; return ok(m("isUserRegistered", true));
      case "POST user-api/v1/users/reward/referred": return referred(r);
      case "GET user-api/v1/users/search": return search(r);
      case "POST user-api/v1/users/follow", "DELETE user-api/v1/users/unfollow", "POST user-api/v1/users/report/block",
        "DELETE user-api/v1/users/unblock", "POST user-api/v1/live/notification/enable", "DELETE user-api/v1/live/notification/disable":
        return relation(r, p.substring(p.lastIndexOf('/') + 1));
      case "GET user-api/v1/users/report/block", "GET user-api/v1/users/search/blocked":
        return ok(m("blockedUsersDto", list(r, edges(blocks, me.id, 0), false, "No blocked users", null, "blocked")));
      case "GET user-api/v1/users/follower", "GET user-api/v1/users/search/follower":
        return ok(m("followerDto", list(r, followers(me.id), false, "No followers yet", "Go live to get discovered", "followers")));
      case "GET user-api/v1/users/following", "GET user-api/v1/users/search/following":
        return ok(m("followingDto", list(r, edges(follows.keySet(), me.id, 0), true, "You are not following anyone", "Follow hosts to get notified when they go live", "following")));
      case "POST user-api/v1/live/notification/notify/me": reminders.add(me.id + ":" + room(q(r, "roomId")).id); return ok(m("notifiedText", NOTIFIED));
      case "POST streaming-api/v2/host/room/initiate": return initiate(me);
      case "POST streaming-api/v2/host/room/start": return start(r, false);
      case "PUT streaming-api/v2/host/room/update": return start(r, true);
      case "POST streaming-api/v2/host/room/end": return roomEnd(r);
      case "GET streaming-api/v2/host/room/details": return details(r);
      case "GET streaming-api/v2/host/room/users": return roomUsers(r);
      case "POST user-api/v2/users/kickout": return kick(r);
      case "DELETE streaming-api/v1/coHost/users/remove": return coRemove(r);
      case "GET streaming-api/v1/coHost/request/pending": return coUsers(r, true);
      case "GET streaming-api/v1/coHost/users": return coUsers(r, false);
      case "GET gift-transaction-api/v2/gifts": return ok(m("giftsDto", gifts.entrySet().stream().map(g -> m("giftId", g.getKey(), "giftIcon", img("gifts/" + g.getKey() + ".png"),
          "gemsCount", g.getValue(), "animationUrl", img("gifts/" + g.getKey() + ".mp4"), "md5", md5(giftBytes(g.getKey())))).toList()));
      case "GET gift-transaction-api/v1/host/gifts": return hostGifts(r);
      case "POST gift-transaction-api/v2/gifts/send": return sendGift(r);
      case "GET gift-transaction-api/v1/gems/history": return history(me, false);
      case "GET gift-transaction-api/v1/gems/recharge/history": return history(me, true);
      case "GET gift-transaction-api/v2/gems/plans": return ok(m("gemsPlanDto", plans.stream().map(this::planDto).toList()));
      case "GET gift-transaction-api/v1/wallet/details": return ok(wallet(me));
      case "POST gift-transaction-api/v1/gems/purchase": return purchase(r);
      case "POST gift-transaction-api/v1/phonepe/initiate/transaction", "POST gift-transaction-api/v1/paytm/initiate/transaction": return initiatePayment(r, p.contains("phonepe"));
      case "GET streaming-api/v1/wootv/fest/host/list": return festHostList(me);
      case "POST streaming-api/v1/wootv/fest/vote": return vote(r);
      default:
    }
    String[] s = p.split("/");
    if (k.startsWith("GET streaming-api/v2/user/recommendation/") && s.length == 5) return feed(r, s[4]);
    if (k.startsWith("POST streaming-api/v1/coHost/request/") && s.length == 5) return coHost(r, s[4]);
    if (k.startsWith("GET gift-transaction-api/v2/leaderboard/") && s.length == 4) return leaderboard(s[3]);
    if (k.startsWith("GET streaming-api/v1/wootv/fest/") && s.length == 6) return festHost(s[5]);
    if (k.startsWith("GET streaming-api/v1/wootv/fest/") && s.length == 5) return festGifters();
    throw new Fail(404, "Not found");
  }

  Object file(Req r) {
    String n = r.path.substring(r.path.lastIndexOf('/') + 1);
    if (r.path.startsWith("static/uploads/") && uploads.containsKey(n)) { r.outType = "image/jpeg"; return uploads.get(n); }
    if (r.path.startsWith("static/gifts/") && n.endsWith(".mp4")) { r.outType = "video/mp4"; return giftBytes(n.substring(0, n.length() - 4)); }
    r.outType = "image/png"; return PNG;
  }

  /** The payment page a WebView would open: nothing can be paid here, it only offers to go back. */
  Object mockPage(Req r) {
    r.outType = "text/html; charset=UTF-8";
    return ("<html><body><p>Payments cannot be made here.</p><a href=\"" + base + "mock/phonepe/return?status=FAILURE&merchantTransactionId=" + q(r, "mtid")
        + "\">Back</a></body></html>").getBytes(StandardCharsets.UTF_8);
  }

  // ---------- auth ----------
  Object requestOtp(Req r) {
    String cc = s(r.body, "countryCode"), msisdn = s(r.body, "msisdn");
    if (cc == null || msisdn == null || !msisdn.matches("\\d{10}")) throw new Fail(400, "Please enter a valid mobile number");
    Otp o = new Otp(); o.phone = cc + msisdn; o.otp = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)); o.exp = now() + 5 * MIN;
    String t = "otp_" + rnd(); otps.put(t, o); lastOtp.put(o.phone, o.otp);
    WootvServer.log("SMS to " + o.phone + ": your WooTV OTP is " + o.otp);
    return ok(m("accessToken", t, "expiryInSec", "60"));
  }

  Object validateOtp(Req r) {
    String t = s(r.body, "accessToken"); Otp o = otps.get(t);
    if (o == null) throw new Fail(400, "Please request a new OTP");
    // a wrong or expired OTP is a 200 non-SUCCESS: the OTP screen then shows its inline error
    if (now() > o.exp || o.tries >= 5) { otps.remove(t); return m("status", "FAILURE", "message", "OTP expired", "code", null, "data", null); }
    if (!o.otp.equals(s(r.body, "otp"))) { o.tries++; return m("status", "FAILURE", "message", "Invalid OTP", "code", null, "data", null); }
    otps.remove(t); String v = "vrf_" + rnd(); verified.put(v, o.phone);
    return ok(m("accessToken", v));
  }

  Object login(Req r) {
    JsonObject b = r.body;
    String phone = null, email = null, t = s(obj(b, "nativeOtpDto"), "accessToken");
    if (t != null) phone = verified.remove(t);
    else {
      t = nz(s(obj(b, "firebaseDto"), "accessToken"), s(obj(b, "googleDto"), "idToken"));
      if (t != null && t.startsWith("stub-firebase:")) phone = t.substring(14);
      else if (t != null && t.startsWith("stub-google:")) email = t.substring(12);
    }
    if (phone == null && email == null) throw new Fail(401, "Verification failed");
    User u = find(phone, email), ref = null;
    if (u == null) {
      u = newUser(nextUser++); u.phone = phone; u.email = email; u.gems = 50; led(u, "Signup bonus", 50);
      u.bonusMsg = "Welcome! <b>50 gems</b> have been added to your wallet.";
      for (User x : users.values()) if (x.shareId.equals(s(b, "shareId"))) { ref = x; u.referredBy = x.id; }
    }
    u.fcm = s(b, "firebaseToken"); String bonus = u.bonusMsg; u.bonusMsg = null;
    return ok(m("wootvId", u.id, "wootvAccessToken", token(u.id), "isUserRegistered", u.registered, "name", u.name, "dateOfBirth", u.dob,
        "gender", u.gender, "profilePhoto", u.photo, "isDisabled", u.disabled, "disableMessage", u.disabled ? "Your account has been disabled." : null,
        "signupBonusMessage", bonus, "referralCode", ref == null ? null : ref.refCode));
  }

  User newUser(long id) {
    User u = new User(); u.id = id; u.userId = "WT" + id; u.refCode = String.format("WOO%04d", id % 10000); u.shareId = "ref" + id; u.created = now();
    users.put(id, u); return u;
  }

  // ---------- config, profile ----------
  Map<String, Object> f(String type, String name) { return m("type", type, "name", name, "isSelected", false); }

  Map<String, Object> appConfig(User u) {
    List<Object> groups = new ArrayList<>();
    for (int g = 0; g < 2; g++) {
      List<Object> tags = new ArrayList<>();
      for (int i = g * 5 + 1; i <= g * 5 + 5; i++) tags.add(m("tagId", i, "tagName", TAGS[i], "category", "USER_TAGS"));
      groups.add(m("title", g == 0 ? "Talent" : "Vibe", "category", "USER_TAGS", "tags", tags));
    }
    String[] rs = {"SPAM", "Spam or misleading", "NUDITY", "Nudity or sexual content", "HATE", "Hate speech or symbols", "VIOLENCE", "Violence or dangerous acts",
        "HARASSMENT", "Harassment or bullying", "UNDERAGE", "User may be under 18", "OTHER", "Something else"};
    List<Object> reasons = new ArrayList<>();
    for (int i = 0; i < rs.length; i += 2) reasons.add(m("type", rs[i], "text", rs[i + 1]));
    return m("zegoAuthToken", "", "hostScreenSettingsDto", m("maxTitleLength", 50, "maxSelectedTags", 3),
        "homeScreenSettingsDto", m("categories", List.of(cat("all", "All", null, "GRID_VIEW"), cat("nearby", "Nearby", "nearby", "GRID_VIEW"),
            cat("new", "New", null, "GRID_VIEW"), cat("following", "Following", null, "GRID_VIEW"), cat("woolive", "Woo Live", "woolive", "TABLE_VIEW")),
            "wootvFestDto", !festOn() ? null : m("heading", "Fest 2025", "categories", List.of(f("host", "Hosts"), f("gifter", "Gifters"), f("votes", "Votes")),
                "filter", List.of(f("all", "All"), f("beans", "Beans"), f("votes", "Votes")))),
        "userTags", groups, "reportAndBlockDto", m("header", "Why are you reporting this account?", "reportReasons", reasons),
        "meSectionSettingsDto", m("contactUsDto", m("instagram", "@wootv.app", "facebook", "fb.com/wootv.app", "linkedin", "linkedin.com/company/wootv",
            "twitter", "@wootv_app", "email", "support@wootv.example")),
        "gemsLastUpdatedTime", 1735689600000L, "giftLastUpdatedTime", 1735689600000L, "isGemsPackSelectionEventTriggered", u.packEvent,
        "leaderboardDto", m("filter", List.of(f("daily", "Daily"), f("weekly", "Weekly"), f("monthly", "Monthly"))),
        "appUpgradeDto", appUpgrade, "screenCaptureAllowed", true, "showNotificationPermissionPopup", true, "coHostEnabled", true);
  }

  Map<String, Object> cat(String type, String name, String icon, String view) {
    return m("type", type, "name", name, "iconUrl", icon == null ? null : img("icons/" + icon + ".png"), "viewType", view, "isSelected", false);
  }

  Map<String, Object> profile(User v, User t) {
    boolean self = v == t, blk = blocks.contains(v.id + ":" + t.id), byT = blocks.contains(t.id + ":" + v.id);
    Boolean n = follows.get(v.id + ":" + t.id);
    return m("userId", t.userId, "name", t.name, "dateOfBirth", t.dob, "gender", t.gender, "referralCode", t.refCode, "profilePhoto", t.photo, "bio", t.bio,
        "profileStatus", t.name != null && t.dob != null && t.gender != null && t.photo != null ? "COMPLETED" : "INCOMPLETE",
        "isFollower", n != null, "follower", count(followers(t.id).size()), "following", count(edges(follows.keySet(), t.id, 0).size()),
        "blockedUsers", self ? "" + edges(blocks, t.id, 0).size() : null, "since", fmt("MMM yyyy", t.created), "regionName", t.region,
        "isDisabled", t.disabled, "isNotificationOn", n, "isBlocked", blk, "isBlockedByTarget", byT,
        "blockedMessage", blk ? "You have blocked this user." : byT ? "This user is not available." : null,
        "isNameChangeAllowed", self ? now() - t.nameChanged > 30 * DAY : null, "nameChangeMessage", NAME_MSG,
        "referDto", !self ? null : m("text", "Invite friends and earn <b>25 gems</b> for every friend who joins", "shareLink", link("WOOTV_REFERRAL", t.shareId),
            "shareMessage", "Join me and get free gems!", "userBoarded", "" + t.boarded, "gemsAcquired", "" + t.acquired));
  }

  Object saveProfile(Req r) {
    User u = r.me;
    String name = s(r.body, "name"), dob = s(r.body, "dateOfBirth"), g = s(r.body, "gender"), bio = s(r.body, "bio"), code = s(r.body, "referralCode");
    if (g != null && !List.of("MALE", "FEMALE", "TRANS").contains(g)) throw new Fail(400, "Invalid gender");
    if (name != null && u.name != null && !name.equals(u.name)) { if (now() - u.nameChanged <= 30 * DAY) throw new Fail(400, NAME_MSG); u.nameChanged = now(); }
    if (code != null && u.referredBy == null) for (User x : users.values()) if (code.equals(x.refCode) && x != u) u.referredBy = x.id;
    u.name = nz(name, u.name); u.dob = nz(dob, u.dob); u.gender = nz(g, u.gender); u.bio = nz(bio, u.bio);
    return ok(profile(u, u));
  }

  /** Stores the single multipart part (a JPEG) and returns its URL. */
  String upload(Req r, String prefix) {
    String s = new String(r.raw, StandardCharsets.ISO_8859_1);
    int a = s.indexOf("\r\n\r\n"), b = s.lastIndexOf("\r\n--");
    if (a < 0 || b <= a) throw new Fail(400, "Please choose a photo");
    String n = prefix + "_" + r.me.id + "_" + (seq++) + ".jpg"; uploads.put(n, Arrays.copyOfRange(r.raw, a + 4, b)); return img("uploads/" + n);
  }

  Object referred(Req r) {
    User u = r.me, x = null;
    for (User y : users.values()) if (y.refCode.equals(q(r, "referralCode")) && y != u) x = y;
    if (x == null) throw new Fail(400, "Invalid referral code");
    if (u.rewarded) throw new Fail(409, "Referral reward already claimed");
    u.rewarded = true; u.gems += 25; x.gems += 25; x.boarded++; x.acquired += 25; led(u, "Referral reward", 25); led(x, "Referral reward", 25);
    return ok(m("message", "You and your friend earned <b>25 gems</b>!"));
  }

  // ---------- social ----------
  Object search(Req r) {
    String t = q(r, "text");
    if (t == null) throw new Fail(400, "Please enter a name or user ID");
    List<Object> l = new ArrayList<>();
    for (User u : users.values())
      if (u.registered && u.id != r.me.id && !anyBlock(u.id, r.me.id) && match(u, t)) l.add(m("wootvId", u.id, "name", nm(u), "userId", u.userId, "profilePhoto", photo(u)));
    Page pg = page(l, idx(r), 20);
    return ok(m("userSearchResultDTO", l.isEmpty() ? null : pg.items, "emptyDto", l.isEmpty() ? empty("No results found", "Try another name or user ID", "search") : null,
        "total", l.size(), "index", pg.next == null ? 0 : pg.next, "paginationToken", pg.token));
  }

  Map<String, Object> list(Req r, List<Long> ids, boolean notif, String title, String sub, String key) {
    String t = q(r, "text");
    List<Object> l = new ArrayList<>();
    for (long id : ids) { User u = users.get(id); if (t == null || match(u, t)) l.add(who(u, "userId", u.userId, "isNotificationOn", notif ? follows.get(r.me.id + ":" + id) : null)); }
    Page pg = page(l, idx(r), 20);
    return m("userDto", l.isEmpty() ? null : pg.items, "total", (long) l.size(), "index", pg.next, "paginationToken", pg.token,
        "emptyDto", l.isEmpty() ? empty(title, sub, key) : null);
  }

  /** follow, unfollow, block (report when `type` is given), unblock, enable, disable. */
  Object relation(Req r, String op) {
    User me = r.me; long t = user(id(nz(q(r, "targetWootvId"), q(r, "hostId")), "user")).id; String e = me.id + ":" + t;
    if (t == me.id) throw new Fail(400, "You cannot do this to yourself");
    switch (op) {
      case "follow", "enable" -> {
        if (anyBlock(me.id, t)) throw new Fail(403, "This user is not available.");
        follows.put(e, op.equals("enable") || follows.getOrDefault(e, true));
      }
      case "unfollow" -> follows.remove(e);
      case "block" -> {
        blocks.add(e); follows.remove(e); follows.remove(t + ":" + me.id);
        if (q(r, "type") != null) reports.add(me.id + " reported " + t + " for " + q(r, "type") + " in room " + q(r, "roomId"));
      }
      case "unblock" -> blocks.remove(e);
      default -> { if (follows.containsKey(e)) follows.put(e, false); } // disable
    }
    return m("status", "SUCCESS", "errorCode", null, "message", null, "code", null,
        "data", m("isNotificationOn", Boolean.TRUE.equals(follows.get(e)), "isFollower", follows.containsKey(e)));
  }

  // ---------- rooms ----------
  Map<String, Object> home(User v, Room x, boolean table) {
    User h = users.get(x.host); boolean lv = live(x), rem = reminders.contains(v.id + ":" + x.id); Boolean n = follows.get(v.id + ":" + h.id);
    String btn = !table || !lv && rem ? null : img(lv ? "ui/btn_watch_now.png" : "ui/btn_notify_me.png");
    CoReq inv = coreqs.values().stream().filter(c -> c.room.equals(x.id) && c.byHost && c.co == v.id && c.state.equals("PENDING")).findFirst().orElse(null);
    return m("roomId", x.id, "streamId", x.id + "_" + x.host, "name", nm(h), "userCount", Math.max(x.present.size(), x.fake),
        "tagName", x.tags.stream().filter(i -> i > 0 && i < TAGS.length).map(i -> TAGS[i]).toList(), "title", x.title, "coverPhoto", nz(x.cover, photo(h)),
        "hostId", h.id, "isFollower", n != null, "isNotificationON", Boolean.TRUE.equals(n), "startTime", lv ? x.start : x.sched, "isLiveEnded", false,
        "shareLink", link("WOOTV_LIVE_STREAM", "s" + x.id.substring(1)), "shareMessage", "Watch " + nm(h) + " live!",
        "voted", festOn() && fest.contains(h.id) ? votedToday(v.id, h.id) : null, "status", lv ? "LIVE" : "UPCOMING",
        "displayStartTime", !table ? null : lv ? "Live now" : x.display, "buttonUrl", btn,
        "actionUrl", btn == null ? null : lv ? "wootv://watchNow" : "wootv://notifyMe", "notifiedText", table && !lv && rem ? NOTIFIED : null,
        "requestId", inv == null ? null : "" + inv.id);
  }

  Object feed(Req r, String type) {
    User v = r.me; boolean wl = type.equals("woolive");
    Double lat = dbl(q(r, "latitude")), lng = dbl(q(r, "longitude"));
    Set<Integer> tags = new HashSet<>();
    for (String t : nz(q(r, "tags"), "").split("\\D+")) if (!t.isEmpty()) tags.add(Integer.parseInt(t));
    List<Room> l = new ArrayList<>();
    for (Room x : rooms.values())
      if ((live(x) || wl && x.state.equals("SCHEDULED")) && x.host != v.id && !anyBlock(v.id, x.host) && !x.kicked.contains(v.id)
          && (!wl || x.cats.contains("woolive")) && (!type.equals("following") || follows.containsKey(v.id + ":" + x.host))
          && (!type.equals("nearby") || x.lat != null) && (!type.equals("new") || now() - x.start < DAY)
          && (tags.isEmpty() || x.tags.stream().anyMatch(tags::contains))) l.add(x);
    Comparator<Room> c = Comparator.comparingInt((Room x) -> -Math.max(x.present.size(), x.fake)).thenComparingLong(x -> -x.start);
    if (wl) c = Comparator.comparing((Room x) -> !live(x)).thenComparingLong(x -> x.sched);
    else if (type.equals("new")) c = Comparator.comparingLong(x -> -x.start);
    else if (type.equals("nearby") && lat != null && lng != null) c = Comparator.comparingDouble(x -> Math.pow(x.lat - lat, 2) + Math.pow(x.lng - lng, 2));
    l.sort(c);
    int i = idx(r); Page pg = page(new ArrayList<>(l.stream().map(x -> home(v, x, wl)).toList()), i, 20);
    List<Object> banners = List.of(m("imageUrl", img("banners/fest.png"), "actionUrl", "wootv://wootvFest"),
        m("imageUrl", img("banners/recharge.png"), "actionUrl", "wootv://wallet"), m("imageUrl", img("banners/golive.png"), "actionUrl", "wootv://preLive"));
    return ok(m("emptyRecommendationDto", l.isEmpty() ? m("header", "No one is live here right now", "title", "Be the first to go live!", "imageUrl", img("empty/home.png")) : null,
        "bannerDto", i == 0 ? m("carousals", banners) : null,
        "recommendationDto", l.isEmpty() ? null : m("userDto", pg.items, "index", pg.next, "paginationToken", pg.token, "total", l.size())));
  }

  Room own(User u, String roomId) {
    Room x = room(roomId); if (x.host != u.id) throw new Fail(403, "This is not your room"); return x;
  }

  Room room(String id) {
    Room x = rooms.get(id); if (x == null) throw new Fail(404, "Room not found"); return x;
  }

  Object initiate(User u) {
    if (u.disabled) throw new Fail(403, "Your account has been disabled.");
    Room x = null;
    for (Room y : rooms.values()) if (y.host == u.id) { if (live(y)) end(y); else if (y.state.equals("INITIATED")) x = y; }
    if (x == null) { x = new Room(); x.id = "R" + nextRoom++; x.host = u.id; x.state = "INITIATED"; rooms.put(x.id, x); }
    x.title = nz(u.lastTitle, nm(u) + "'s live");
    return ok(m("roomId", x.id, "coverPhoto", u.lastCover, "title", x.title));
  }

  Object start(Req r, boolean update) {
    User u = r.me; Room x = own(u, s(r.body, "roomId")); String title = s(r.body, "title");
    if (title == null || title.isBlank()) throw new Fail(400, "Please enter a title");
    if (x.state.equals("ENDED")) throw new Fail(400, "This live has ended");
    x.title = u.lastTitle = title;
    if (!update) {
      x.tags.clear();
      for (String t : String.valueOf(r.body.get("tags")).split("\\D+")) if (!t.isEmpty()) x.tags.add(Integer.parseInt(t));
      x.lat = dbl(s(r.body, "latitude")); x.lng = x.lat == null ? null : dbl(s(r.body, "longitude")); if (x.lng == null) x.lat = null;
      if (s(r.body, "coverPhoto") != null) u.lastCover = s(r.body, "coverPhoto");
      x.cover = nz(u.lastCover, photo(u));
      if (!live(x)) { x.start = now(); x.followersAtStart = followers(u.id).size(); }
      x.state = "LIVE";
    }
    return ok(m("roomId", x.id, "coverPhoto", nz(x.cover, photo(u)), "title", x.title, "tags", x.tags, "startTime", x.start, "streamId", x.id + "_" + x.host,
        "shareLink", link("WOOTV_LIVE_STREAM", "s" + x.id.substring(1)), "shareMessage", "Watch " + nm(u) + " live!"));
  }

  void end(Room x) {
    if (x.state.equals("ENDED")) return;
    x.state = "ENDED"; x.end = now(); x.viewers = x.ever.size(); x.newFollowers = Math.max(0, followers(x.host).size() - x.followersAtStart); x.present.clear();
    for (CoReq c : coreqs.values()) if (c.room.equals(x.id) && open(c)) c.state = "CLOSED";
  }

  Object roomEnd(Req r) {
    Room x = own(r.me, q(r, "roomId")); end(x);
    long d = x.start == 0 ? 0 : (x.end - x.start) / 1000;
    return ok(m("image", img("ui/live_ended.png"), "status", "Live Ended", "streamingTiming", String.format("%02d:%02d:%02d", d / 3600, d / 60 % 60, d % 60),
        "congratulationsText", "Great stream, <b>" + nm(r.me) + "</b>! 🎉", "viewers", x.viewers, "newFollowers", x.newFollowers));
  }

  Object details(Req r) {
    String sh = q(r, "shareId");
    for (Room x : rooms.values())
      if (("s" + x.id.substring(1)).equals(sh) && live(x) && !anyBlock(r.me.id, x.host) && !x.kicked.contains(r.me.id)) {
        touch(x, r.me);
        return ok(m("emptyRecommendationDto", null, "bannerDto", null,
            "recommendationDto", m("userDto", List.of(home(r.me, x, false)), "index", null, "paginationToken", null, "total", 1)));
      }
    throw new Fail(404, "This live has ended");
  }

  Object roomUsers(Req r) {
    Room x = room(q(r, "roomId")); if (live(x)) touch(x, r.me);
    List<Object> l = new ArrayList<>();
    for (long id : x.present) { User u = users.get(id); l.add(m("wootvId", id, "profilePhoto", photo(u), "name", nm(u))); }
    Page pg = page(l, idx(r), 30);
    return ok(m("users", pg.items, "index", pg.next, "total", l.size(), "paginationToken", pg.token));
  }

  Object kick(Req r) {
    long t = user(id(q(r, "targetWootvId"), "user")).id; String rid = q(r, "roomId");
    Room x = rid != null ? own(r.me, rid) : rooms.values().stream().filter(y -> y.host == r.me.id && live(y)).findFirst().orElseThrow(() -> new Fail(404, "Room not found"));
    x.present.remove(t); x.kicked.add(t);
    for (CoReq c : coreqs.values())
      if (c.room.equals(x.id) && c.co == t && open(c)) {
        if (!c.state.equals("PENDING")) push(r, x.id, "coHostDto", coDto(c, "COHOST_REMOVED"));
        c.state = "REMOVED";
      }
    return m("status", "SUCCESS", "message", nm(users.get(t)) + " was removed", "code", null);
  }

  // ---------- co-host ----------
  void push(Req r, String room, String type, Object dto) { r.pushes.add(new String[]{room, GSON.toJson(m("type", type, type, dto))}); }

  static Map<String, Object> coDto(CoReq c, String action) { return m("action", action, "hostId", "" + c.host, "coHostId", "" + c.co, "requestId", "" + c.id, "streamId", c.stream); }

  Object coHost(Req r, String type) {
    User me = r.me; CoReq c; String action;
    if (type.equals("send")) {
      Room x = room(s(r.body, "roomId")); boolean host = x.host == me.id; long co = host ? user(id(s(r.body, "coHostId"), "user")).id : me.id;
      if (!live(x)) throw new Fail(404, "This live has ended");
      if (co == x.host) throw new Fail(400, "You are the host");
      if (anyBlock(x.host, co) || x.kicked.contains(co)) throw new Fail(403, "Not allowed");
      c = coreqs.values().stream().filter(y -> y.room.equals(x.id) && y.co == co && open(y)).findFirst().orElse(null);
      if (c == null) { c = new CoReq(); c.id = nextReq++; c.room = x.id; c.host = x.host; c.co = co; c.byHost = host; coreqs.put(c.id, c); }
      touch(x, me);
      action = host ? "HOST_SEND_REQUEST_TO_COHOST" : "COHOST_SEND_REQUEST_TO_HOST";
    } else {
      c = coreqs.get((int) id(s(r.body, "requestId"), "request"));
      if (c == null) throw new Fail(404, "Request not found");
      boolean host = c.host == me.id, mine = host == c.byHost, pend = c.state.equals("PENDING");
      if (!host && c.co != me.id) throw new Fail(403, "Not allowed");
      switch (type) {
        case "accept", "reject" -> {
          if (mine || !pend) throw new Fail(409, "This request is no longer pending");
          if (type.equals("reject")) c.state = "REJECTED";
          else {
            String room = c.room;
            if (coreqs.values().stream().filter(y -> y.room.equals(room) && (y.state.equals("ACCEPTED") || y.state.equals("CONNECTED"))).count() >= 2)
              throw new Fail(409, "Both guest slots are taken");
            c.state = "ACCEPTED"; c.stream = c.room + "_co_" + c.co;
          }
        }
        case "cancel" -> { if (!mine || !pend) throw new Fail(409, "This request is no longer pending"); c.state = "CANCELLED"; }
        case "connect" -> { if (!c.state.equals("ACCEPTED") && !c.state.equals("CONNECTED")) throw new Fail(409, "Not accepted"); c.state = "CONNECTED"; }
        default -> throw new Fail(404, "Not found");
      }
      action = (host ? "HOST_" : "COHOST_") + switch (type) {
        case "accept" -> host ? "ACCEPT_COHOST_REQUEST" : "ACCEPT_HOST_REQUEST";
        case "reject" -> host ? "REJECT_COHOST_REQUEST" : "REJECT_HOST_REQUEST";
        case "cancel" -> "CANCEL_REQUEST";
        default -> "CONNECTED";
      };
    }
    Map<String, Object> d = coDto(c, action); push(r, c.room, "coHostDto", d); return ok(m("coHostDto", d));
  }

  Object coRemove(Req r) {
    CoReq c = coreqs.get((int) id(q(r, "requestId"), "request"));
    if (c == null) throw new Fail(404, "Request not found");
    if (c.host != r.me.id && c.co != r.me.id) throw new Fail(403, "Not allowed");
    c.state = "REMOVED"; Map<String, Object> d = coDto(c, "COHOST_REMOVED"); push(r, c.room, "coHostDto", d); return ok(m("coHostDto", d));
  }

  /** pending: viewers' requests to the host; else candidates the host can invite. */
  Object coUsers(Req r, boolean pending) {
    Room x = room(q(r, "roomId")); List<Object> l = new ArrayList<>(); Set<Long> ids = new LinkedHashSet<>();
    if (pending) { for (CoReq c : coreqs.values()) if (c.room.equals(x.id) && !c.byHost && c.state.equals("PENDING")) ids.add(c.co); }
    else { ids.addAll(x.present); ids.addAll(followers(x.host)); }
    for (long id : ids) {
      CoReq c = coreqs.values().stream().filter(y -> y.room.equals(x.id) && y.co == id && open(y)).findFirst().orElse(null);
      if (!pending && (anyBlock(x.host, id) || x.kicked.contains(id) || c != null && !c.byHost)) continue;
      User u = users.get(id);
      l.add(m("requestId", c == null ? 0 : c.id, "wootvId", id, "userId", u.userId, "name", nm(u), "profilePhoto", photo(u), "isInvitationSent", c != null && c.byHost));
    }
    Page pg = page(l, idx(r), 20);
    return ok(m("userDto", pg.items, "index", pg.next, "paginationToken", pg.token, "total", l.size()));
  }

  // ---------- gifts, wallet, payments ----------
  Map<String, Object> wallet(User u) { return m("gems", u.gems, "beans", u.beans); }

  Object hostGifts(Req r) {
    long from = dbl(q(r, "startTime")) == null ? 0 : dbl(q(r, "startTime")).longValue(); Map<String, Integer> n = new LinkedHashMap<>();
    for (Txn t : txns) if (t.to() == r.me.id && t.at() >= from) n.merge(t.gift(), t.n(), Integer::sum);
    List<Object> l = new ArrayList<>();
    n.forEach((g, c) -> l.add(m("giftId", g, "giftIcon", img("gifts/" + g + ".png"), "giftCount", c)));
    return ok(m("gifts", l, "total", n.values().stream().mapToInt(i -> i).sum()));
  }

  Object sendGift(Req r) {
    User v = r.me; long hid = id(s(r.body, "hostId"), "host"); Room x = rooms.get(s(r.body, "roomId")); String g = s(r.body, "giftId"); Integer price = gifts.get(g);
    if (x == null || !live(x) || x.host != hid) throw new Fail(404, "This live has ended");
    if (hid == v.id) throw new Fail(400, "You cannot send a gift to yourself");
    if (anyBlock(v.id, hid) || x.kicked.contains(v.id)) throw new Fail(403, "Not allowed");
    if (price == null) throw new Fail(404, "Gift not found");
    if (v.gems < price) throw new Fail(402, "Not enough gems");
    User h = users.get(hid); v.gems -= price; h.beans += price; x.beans += price; touch(x, v);
    txns.add(new Txn(v.id, hid, x.id, g, 1, price, now())); led(v, "Gift to " + nm(h), -price);
    Map<String, Object> anim = m("wootvId", v.id, "name", nm(v), "profilePhoto", photo(v), "giftId", g, "hostBeans", "" + x.beans);
    push(r, x.id, "animationDto", anim);
    return ok(m("walletDto", wallet(v), "animationDto", anim));
  }

  Object history(User u, boolean recharge) {
    List<Object> l = new ArrayList<>();
    if (recharge) recharges.stream().filter(e -> e.uid() == u.id).sorted(Comparator.comparingLong(Rech::at).reversed()).forEach(e -> l.add(m("title", e.title(),
        "transactionDate", fmt("dd MMM yyyy, hh:mm a", e.at()), "price", price(e.price()), "priceUnit", "₹", "status", e.status())));
    else ledger.stream().filter(e -> e.uid() == u.id).sorted(Comparator.comparingLong(Led::at).reversed()).forEach(e -> l.add(m("title", e.title(),
        "transactionDate", fmt("dd MMM yyyy, hh:mm a", e.at()), "gemsCount", (e.delta() > 0 ? "+" : "") + e.delta())));
    Map<String, Object> emp = l.isEmpty() ? m("title", recharge ? "No recharges yet" : "No gem transactions yet", "imageUrl", img("empty/" + (recharge ? "rechargeHistory" : "gemsHistory") + ".png")) : null;
    return ok(recharge ? m("gemsRechargeHistoryDto", l.isEmpty() ? null : l, "gemsRechargeHistoryEmptyDto", emp) : m("gemsHistoryDto", l.isEmpty() ? null : l, "gemsHistoryEmptyDto", emp));
  }

  static String price(double p) { return p == Math.floor(p) ? "" + (long) p : "" + p; }

  Map<String, Object> planDto(Plan p) {
    List<Object> d = new ArrayList<>();
    for (String c : p.channels()) d.add(m("purchaseChannel", c, "productId", c.equals("GOOGLE_PLAY") ? "gems_" + p.gems() : null,
        "buttonUrl", img(c.equals("GOOGLE_PLAY") ? "pay/gplay.png" : "pay/phonepe.png")));
    return m("planId", p.id(), "gemsCount", p.gems(), "price", p.price(), "priceUnit", "₹", "isSelected", false, "purchaseDetails", d);
  }

  Plan plan(String id) { return plans.stream().filter(p -> p.id().equals(id)).findFirst().orElseThrow(() -> new Fail(400, "Please select a plan")); }

  /** Credits gems only for a payment that was completed (here: a Google Play token a test marked paid), once. */
  Object purchase(Req r) {
    User u = r.me; Plan p = plan(s(r.body, "planId")); String ch = nz(s(r.body, "purchaseChannel"), "");
    if (!p.channels().contains(ch)) throw new Fail(400, "This payment method is not available");
    String ref = ch.equals("GOOGLE_PLAY") ? s(obj(r.body, "googlePurchaseDto"), "purchaseToken")
        : ch.equals("PHONEPE") ? s(obj(r.body, "phonePePurchaseDto"), "merchantTransactionId") : s(obj(r.body, "paytmPurchaseDto"), "orderId");
    String key = ch + ":" + ref;
    if (credited.contains(key)) return ok(m("walletDto", wallet(u), "message", "Already credited"));
    if (ref == null || !paid.contains(key)) throw new Fail(402, "Payment not completed");
    credited.add(key); u.gems += p.gems(); recharges.add(new Rech(u.id, p.gems() + " Gems", now(), p.price(), ch, "Success"));
    led(u, "Recharge", p.gems());
    return ok(m("walletDto", wallet(u), "message", p.gems() + " gems added to your wallet"));
  }

  /** Starts a PhonePe / Paytm transaction; nothing ever completes it here. */
  Object initiatePayment(Req r, boolean phonePe) {
    Plan p = plan(q(r, "planId")); String id = (phonePe ? "MT" : "PTM") + String.format("%06d", seq++); pending.put(id, r.me.id + ":" + p.id());
    if (phonePe) return ok(m("redirecturl", base + "mock/phonepe/pay?mtid=" + id, "dynamicLink", base + "mock/phonepe/return"));
    return ok(m("orderId", id, "mid", "TESTMID0001", "txnToken", UUID.randomUUID().toString(), "amount", String.format(Locale.ENGLISH, "%.2f", p.price()),
        "callbackUrl", base + "mock/paytm/callback?orderId=" + id));
  }

  // ---------- leaderboard, fest ----------
  /** Gems per host (byHost) or per sender, since `from`, limited to gifts to `hosts` when given. */
  List<long[]> totals(long from, boolean byHost, List<Long> hosts) {
    Map<Long, Long> t = new HashMap<>();
    for (Txn x : txns) if (x.at() >= from && (hosts == null || hosts.contains(x.to()))) t.merge(byHost ? x.to() : x.from(), x.gems(), Long::sum);
    List<long[]> l = new ArrayList<>(); t.forEach((k, v) -> l.add(new long[]{k, v})); l.sort((a, b) -> Long.compare(b[1], a[1])); return l;
  }

  Object leaderboard(String filter) {
    LocalDate today = LocalDate.now(ZONE);
    long from = switch (filter) {
      case "daily" -> midnight(today);
      case "weekly" -> now() - 7 * DAY;
      case "monthly" -> midnight(today.withDayOfMonth(1));
      default -> throw new Fail(404, "Unknown leaderboard");
    };
    return ok(m("hostLeaderboardDto", board(totals(from, true, null), true), "gifterLeaderboardDto", board(totals(from, false, null), false)));
  }

  Map<String, Object> board(List<long[]> t, boolean host) {
    List<Object> l = new ArrayList<>();
    for (long[] e : t.subList(0, Math.min(50, t.size()))) l.add(who(users.get(e[0]), "gemsSpent", host ? null : "" + e[1], "beansCollected", host ? "" + e[1] : null, "count", count(e[1])));
    return m("defaultSymbol", img(host ? "ui/bean.png" : "ui/gem.png"), "userDto", l, "emptyLeaderboardDto", host
        ? empty("Be the next star", "Go live and collect beans to climb the board", "lbHost") : empty("Top gifters appear here", "Send gifts to your favourite hosts", "lbGifter"));
  }

  Object festHost(String filter) {
    List<long[]> rows = new ArrayList<>();
    if (festOn()) for (long h : fest) {
      long b = totals(festStart, true, List.of(h)).stream().mapToLong(e -> e[1]).sum(), v = votes.stream().filter(x -> x.host() == h && x.at() >= festStart).count();
      long key = filter.equals("beans") ? b : filter.equals("votes") ? v : b + 10 * v;
      if (key > 0) rows.add(new long[]{h, b, v, key});
    }
    rows.sort((a, b) -> Long.compare(b[3], a[3]));
    List<Object> l = new ArrayList<>();
    for (long[] e : rows) l.add(who(users.get(e[0]), "beansCollected", "" + e[1], "votesCollected", "" + e[2], "count", "" + e[3]));
    return ok(m("hostWootvFestDto", m("header", "Top hosts of the fest", "iText", "Points = beans + 10 × votes", "userDto", l,
        "emptyWootvFestDto", empty("The fest has just begun", "Gifts and votes will show up here", "festHost")), "winnerAnimationDto", festOn() ? festWinner : null));
  }

  Object festGifters() {
    List<Object> l = new ArrayList<>();
    if (festOn()) for (long[] e : totals(festStart, false, fest)) l.add(who(users.get(e[0]), "count", "" + e[1]));
    return ok(m("gifterWootvFestDto", m("header", "Top gifters of the fest", "iText", "Gems sent to fest hosts", "userDto", l,
        "emptyWootvFestDto", empty("The fest has just begun", "Gifts and votes will show up here", "festGifter")), "winnerAnimationDto", null));
  }

  Object festHostList(User me) {
    if (!festOn()) return ok(m("hostListWootvFestDto", m("header", null, "subHeader", null, "userDto", List.of(),
        "emptyWootvFestDto", m("emptyResponseTitle", "Voting opens soon", "emptyResponseImageUrl", img("empty/festHostList.png")))));
    List<Object> l = new ArrayList<>();
    for (long h : fest) if (h != me.id) l.add(who(users.get(h), "voted", votedToday(me.id, h)));
    return ok(m("hostListWootvFestDto", m("header", "Day " + (day(now()) - day(festStart) + 1), "subHeader", "Vote for your favourite hosts – one vote per host per day",
        "userDto", l, "emptyWootvFestDto", null)));
  }

  Object vote(Req r) {
    long h = id(q(r, "targetWootvId"), "user");
    if (!festOn() || !fest.contains(h)) throw new Fail(400, "This host is not part of the fest");
    if (h == r.me.id) throw new Fail(400, "You cannot vote for yourself");
    if (votedToday(r.me.id, h)) throw new Fail(409, "You already voted for this host today");
    votes.add(new Vote(r.me.id, h, day(now()), now()));
    return ok(m("voted", true));
  }
}
