// Stand-in for the app's backend: the seed data of the server replacement (users, social graph,
// live and scheduled rooms, gifts, gem plans, gift history, fest) so every screen has something to show.
package wootvserver;

import static wootvserver.Backend.*;

import java.time.LocalDate;
import java.util.List;

final class Seed {
  private Seed() {}

  static void into(Backend b) {
    long now = now();
    LocalDate today = LocalDate.now(ZONE);
    long midnight = midnight(today);
    // 100001..100012: name|gender|dateOfBirth|city|gems. 100011 is the demo login (+91 9999999999); the
    // others log in as +91 90000000NN. 100001-100006 are hosts, 100007-100010 gifters.
    String[] us = {"Aarav Sharma|MALE|1996-02-14|Mumbai|50", "Diya Kapoor|FEMALE|1998-07-03|Delhi|50", "Kabir Mehta|MALE|1994-11-21|Bengaluru|50",
        "Meera Iyer|FEMALE|1997-01-09|Chennai|50", "Rohan Das|MALE|1999-05-30|Kolkata|50", "Sara Khan|FEMALE|1995-09-17|Hyderabad|50",
        "Ishaan Verma|MALE|2000-03-02|Pune|300", "Anaya Gupta|FEMALE|1997-12-12|Jaipur|800", "Vivaan Reddy|MALE|1993-06-25|Hyderabad|1200",
        "Zoya Ali|FEMALE|2001-08-08|Lucknow|2000", "Demo User|MALE|1995-04-12|Mumbai|500", "Neha Joshi|FEMALE|1996-10-05|Ahmedabad|0"};
    for (int i = 0; i < us.length; i++) {
      String[] a = us[i].split("\\|");
      User u = b.newUser(100001 + i);
      u.name = a[0]; u.gender = a[1]; u.dob = a[2]; u.region = a[3] + ", India"; u.gems = Long.parseLong(a[4]);
      u.photo = b.img("avatars/" + u.id + ".jpg"); u.bio = i < 6 ? "Live every evening - come say hi!" : null;
      u.registered = true; u.created = now - (60 + 30L * i) * DAY; u.phone = "+91" + (9000000001L + i);
    }
    User demo = b.users.get(100011L);
    demo.phone = "+919999999999"; demo.bio = "Just here for the vibes"; demo.boarded = 2; demo.acquired = 50; demo.beans = 120;

    long[][] follows = {{100011, 100001, 1}, {100011, 100002, 0}, {100011, 100005, 1}, {100003, 100011, 1}, {100007, 100011, 1}, {100008, 100011, 1},
        {100007, 100001, 1}, {100007, 100002, 1}, {100007, 100003, 1}, {100008, 100002, 1}, {100008, 100004, 1}, {100009, 100005, 1},
        {100010, 100002, 1}, {100010, 100006, 1}};
    for (long[] f : follows) b.follows.put(f[0] + ":" + f[1], f[2] == 1);
    b.blocks.add("100011:100012");

    // roomId|host|title|tags|categories|shown viewers|minutes since start (negative: scheduled)|viewers present|lat|lng
    String[] rooms = {"R1001|100001|Bollywood unplugged|1,4|all,nearby,new|128|90|100007,100008|19.076|72.8777",
        "R1002|100002|Dance with me|2,7|all,nearby,woolive|342|60|100008,100009,100010|28.6139|77.209",
        "R1003|100003|Stand-up night|3,6|all,new|76|45|100007|12.9716|77.5946", "R1004|100004|Carnatic evening|1,4|all|54|30|100009|13.0827|80.2707",
        "R1005|100005|BGMI rush hour|5|all,nearby|211|15|100007,100010|22.5726|88.3639", "R1006|100006|Cook with Sara|8,6|all,new|39|5||17.385|78.4867",
        "R2001|100003|Comedy Open Mic - Finals|3|woolive|0|-180||12.9716|77.5946", "R2002|100004|Sunday Sufi Night|4|woolive|0|-1620||13.0827|80.2707"};
    for (String s : rooms) {
      String[] a = s.split("\\|");
      Room r = new Room();
      r.id = a[0]; r.host = Long.parseLong(a[1]); r.title = a[2]; r.cats.addAll(List.of(a[4].split(","))); r.fake = Integer.parseInt(a[5]);
      for (String t : a[3].split(",")) r.tags.add(Integer.valueOf(t));
      for (String v : a[7].split(",")) if (!v.isEmpty()) r.present.add(Long.valueOf(v));
      r.ever.addAll(r.present);
      long t = now - Long.parseLong(a[6]) * MIN;
      r.state = t <= now ? "LIVE" : "SCHEDULED";
      if (t <= now) r.start = t;
      else { r.sched = t; r.display = (day(t) == today.toEpochDay() ? "Today, " : "Tomorrow, ") + fmt("h:mm a", t); }
      r.cover = b.img("covers/" + r.id + ".jpg"); r.lat = Double.valueOf(a[8]); r.lng = Double.valueOf(a[9]);
      r.followersAtStart = b.followers(r.host).size();
      b.rooms.put(r.id, r);
    }

    String[] giftIds = {"G001", "G002", "G003", "G004", "G005", "G006", "G007", "G008"};
    int[] prices = {1, 5, 20, 50, 100, 500, 1000, 5000};
    for (int i = 0; i < giftIds.length; i++) b.gifts.put(giftIds[i], prices[i]);
    b.plans.add(new Plan("P50", 50, 49.0, List.of("PHONEPE")));
    double[][] plans = {{100, 99}, {250, 239}, {500, 469}, {1000, 899}, {2500, 2199}};
    for (double[] p : plans) b.plans.add(new Plan("P" + (int) p[0], (int) p[0], p[1], p[0] == 2500 ? List.of("PHONEPE", "GOOGLE_PLAY", "PAYTM") : List.of("PHONEPE", "GOOGLE_PLAY")));

    long[][] txns = { // days before now (negative: hours before now, today), sender, host, gift index, count
        {-1, 100008, 100002, 4, 1}, {-2, 100009, 100005, 3, 2}, {1, 100007, 100001, 2, 5}, {1, 100010, 100002, 5, 1}, {2, 100008, 100004, 4, 3},
        {3, 100009, 100003, 3, 4}, {3, 100011, 100002, 2, 1}, {4, 100010, 100006, 2, 3}, {5, 100011, 100001, 1, 1}, {6, 100007, 100005, 4, 2},
        {12, 100008, 100001, 6, 1}, {20, 100009, 100002, 5, 2}, {25, 100010, 100003, 4, 1}};
    for (long[] t : txns) {
      long at = t[0] < 0 ? Math.max(now + t[0] * HOUR, Math.min(now, midnight + MIN)) : now - t[0] * DAY, g = prices[(int) t[3]] * t[4];
      b.txns.add(new Txn(t[1], t[2], "R" + (1000 + t[2] % 100), giftIds[(int) t[3]], (int) t[4], g, at));
      b.users.get(t[2]).beans += g;
    }
    Object[][] ledger = {{"Recharge", 10, 500}, {"Signup bonus", 60, 50}, {"Gift to Aarav Sharma", 5, -5}, {"Gift to Diya Kapoor", 3, -20}, {"Referral reward", 2, 25}};
    for (Object[] l : ledger) b.ledger.add(new Led(100011, (String) l[0], now - (Integer) l[1] * DAY, (Integer) l[2]));
    b.recharges.add(new Rech(100011, "500 Gems", now - 10 * DAY, 469, "GOOGLE_PLAY", "Success"));
    b.recharges.add(new Rech(100011, "250 Gems", now - 5 * DAY, 239, "PHONEPE", "Failure"));
    b.recharges.add(new Rech(100011, "100 Gems", now - DAY, 99, "PHONEPE", "Success"));

    b.festStart = midnight(today.minusDays(2));
    b.festEnd = midnight(today.plusDays(6));
    b.fest.addAll(List.of(100002L, 100003L, 100004L, 100005L));
    b.festWinner = m("gifterId", "G008", "text", "<b>Diya Kapoor</b> won yesterday's crown!");
    long[][] votes = {{100007, 100002, 0}, {100008, 100002, 1}, {100009, 100005, 0}, {100010, 100003, 1}, {100011, 100002, 0}}; // voter, host, days ago
    for (long[] v : votes) { long at = v[2] == 0 ? Math.min(now, midnight + MIN) : now - DAY; b.votes.add(new Vote(v[0], v[1], day(at), at)); }
  }
}
