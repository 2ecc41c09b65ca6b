// Stand-in for the app's backend (the REST API behind ApiInterface): an in-memory replacement on
// com.sun.net.httpserver, bound to 127.0.0.1 only. Started in-process by tests and the start command.
package wootvserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WootvServer {
  private final HttpServer http;
  private final ExecutorService pool;
  private final String base;
  final Backend backend;
  /** Receives the commands the backend sends into live rooms: the ZIM stand-in's room registry; null = only logged. */
  public volatile RoomMessenger messenger = im.zego.zim.ZIMRoomRegistry::sendRoomCommand;

  private WootvServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
    base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    backend = new Backend(base);
    pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "wootv-server"); t.setDaemon(true); return t; });
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
    log("listening on " + base);
  }

  /** port 0 = a free port. */
  public static WootvServer start(int port) {
    try { return new WootvServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public String baseUrl() { return base; }

  public void stop() { http.stop(0); pool.shutdownNow(); }

  public void setRoomMessenger(RoomMessenger m) { messenger = m; }

  // ---- state accessors for tests ----
  /** Last OTP sent to an E.164 number such as "+919999999999" (the SMS the user would receive). */
  public String lastOtpFor(String phone) { synchronized (backend) { return backend.lastOtp.get(phone); } }

  /** wootvId of the user with this E.164 phone number or e-mail, or null. */
  public Long wootvIdFor(String phoneOrEmail) {
    synchronized (backend) {
      Backend.User u = backend.find(phoneOrEmail, phoneOrEmail);
      return u == null ? null : u.id;
    }
  }

  /** A fresh access token for a user, as login would issue it. */
  public String issueToken(long wootvId) { synchronized (backend) { return backend.token(wootvId); } }

  /** {gems, beans} of a user. */
  public long[] wallet(long wootvId) { synchronized (backend) { Backend.User u = backend.users.get(wootvId); return new long[]{u.gems, u.beans}; } }

  /** INITIATED / LIVE / ENDED / SCHEDULED, or null for an unknown room. */
  public String roomState(String roomId) { synchronized (backend) { Backend.Room r = backend.rooms.get(roomId); return r == null ? null : r.state; } }

  /** Ends the fest now (tests only): the app config then has no fest. */
  public void endFest() { synchronized (backend) { backend.festEnd = Backend.now(); } }

  /** Whether the voter voted for the fest host today. */
  public boolean festVoted(long voter, long host) { synchronized (backend) { return backend.votedToday(voter, host); } }

  /** {name, dateOfBirth, gender, profilePhoto} of a user as stored. */
  public String[] profileOf(long wootvId) { synchronized (backend) { Backend.User u = backend.users.get(wootvId); return new String[]{u.name, u.dob, u.gender, u.photo}; } }

  /** Whether the user has confirmed onboarding. */
  public boolean registered(long wootvId) { synchronized (backend) { return backend.users.get(wootvId).registered; } }

  /** The push token (firebaseToken) the user's last login sent. */
  public String pushTokenOf(long wootvId) { synchronized (backend) { return backend.users.get(wootvId).fcm; } }

  /** wootvId of the user whose referral link brought this one in, or null. */
  public Long referrerOf(long wootvId) { synchronized (backend) { return backend.users.get(wootvId).referredBy; } }

  /** Makes the moderation refuse profile photos with this message (tests only); null accepts them again. */
  public void refusePhotos(String message) { synchronized (backend) { backend.photoRefusal = message; } }

  /** Makes the app config offer an app upgrade (tests only); null text offers none. */
  public void offerUpgrade(String text, boolean mandatory) {
    synchronized (backend) { backend.appUpgrade = text == null ? null : Backend.m("upgradeText", text, "isUpgradeMandatory", mandatory); }
  }

  // ---- HTTP plumbing ----
  private void handle(HttpExchange ex) throws IOException {
    Backend.Req r = new Backend.Req();
    int code = 200;
    byte[] out;
    try {
      r.method = ex.getRequestMethod();
      r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
      r.q = query(ex.getRequestURI().getRawQuery());
      r.token = ex.getRequestHeaders().getFirst("WOOTV_ACCESS_TOKEN");
      r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
      r.raw = ex.getRequestBody().readAllBytes();
      Object res = backend.dispatch(r);
      out = res instanceof byte[] b ? b : Backend.GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
    } catch (Backend.Fail f) {
      code = f.code;
      out = Backend.GSON.toJson(Backend.error(f.code, f.getMessage())).getBytes(StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      code = 500;
      out = Backend.GSON.toJson(Backend.error(500, "Something went wrong")).getBytes(StandardCharsets.UTF_8);
    }
    log(r.method + " /" + r.path + " -> " + code);
    ex.getResponseHeaders().set("Content-Type", r.outType);
    ex.sendResponseHeaders(code, out.length);
    ex.getResponseBody().write(out);
    ex.close();
    RoomMessenger m = messenger;
    for (String[] p : r.pushes) {
      log("room " + p[0] + " <= " + p[1]);
      if (m != null) m.sendRoomCommand(p[0], p[1]);
    }
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw != null) for (String kv : raw.split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
    }
    return q;
  }

  private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

  static void log(String s) { System.out.println("[wootv-server] " + s); }
}
