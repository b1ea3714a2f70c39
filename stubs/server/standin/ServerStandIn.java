/*
 * Every request runs through the synchronized handle, so one exchange at a time touches the
 * members, the products and the nextId counter: .png paths get a fixed image, other non-POST
 * requests get an HTML checkout page built from the query, and POST forms go to reply, with any
 * exception answered by {}. reply turns away a V1001 below minVersion (a missing one counts as 0),
 * then dispatches on D0001, else G0001. login adds a random token that the account, list and
 * purchase ops later require in field 1111. Message fields are sealed with an empty key, and open
 * gives null for a field that does not decrypt.
 */
package standin;

import com.quasarix.otoreport.library.CryptoUtil;
import com.quasarix.otoreport.library.setting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for the reseller's server, which cannot be had: a small HTTP server on 127.0.0.1
 * that speaks the app's protocol (form POSTs, JSON replies, fields sealed with the app's own
 * CryptoUtil) and does the real work on state held in memory, seeded from stubs/server/data.json.
 * README.md (server stand-in section) lists its ops. Tests start it with start(0); alone it is
 * started by main with the port as its argument (0 = any free one) and prints its URL.
 */
public class ServerStandIn {

    private static final int PAGE = 20;
    private static final String[] DAYS = {"", "Isnin", "Selasa", "Rabu", "Khamis", "Jumaat", "Sabtu", "Ahad"};

    private final HttpServer http;
    private final CryptoUtil crypto = new CryptoUtil();
    private final JSONObject seed;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, JSONObject> products = new HashMap<>();
    private int nextId = 1000;

    /** One member: the user row, balances, issued tokens and the member's own lists. */
    private static class Member {
        JSONObject row;
        long saldo, komisi, poin;
        long[] ewallet = new long[5];
        final Set<String> tokens = new HashSet<>();
        final Set<String> bought = new HashSet<>();
        final List<JSONObject> schedules = new ArrayList<>();
        final List<JSONObject> mutations = new ArrayList<>();
        final List<JSONObject> downlines = new ArrayList<>();
    }

    public static void main(String[] args) throws Exception {
        ServerStandIn server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    public static ServerStandIn start(int port) throws Exception {
        return new ServerStandIn(port, "stubs/server/data.json");
    }

    private ServerStandIn(int port, String dataFile) throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        if (setting.clientKey == null || setting.clientKey.isEmpty()) {
            // Run alone, outside the app: the client key that "" stands for comes from the data.
            setting.clientKey = seed.getJSONObject("client").getString("key");
        }
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void load() throws Exception {
        JSONObject groups = seed.getJSONObject("products");
        for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
            String jenis = it.next();
            JSONObject group = groups.getJSONObject(jenis);
            JSONArray rows = group.getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                products.put(r.getString(0), new JSONObject().put("kode", r.getString(0)).put("nama", r.getString(1))
                        .put("bnama", group.getString("bnama")).put("harga", r.getLong(2)).put("jenis", jenis)
                        .put("gangguan", r.length() > 3));
            }
        }
        JSONArray list = seed.getJSONArray("members");
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.getJSONObject(i);
            Member member = new Member();
            member.row = m;
            member.saldo = m.getLong("saldo");
            member.komisi = m.getLong("komisi");
            member.poin = m.getLong("poin");
            for (int e = 0; e < 5; e++) member.ewallet[e] = m.getJSONArray("ewallet").getLong(e);
            JSONArray s = m.getJSONArray("schedules");
            for (int k = 0; k < s.length(); k++) {
                JSONArray r = s.getJSONArray(k);
                member.schedules.add(new JSONObject().put("id", String.valueOf(nextId++)).put("kodeproduk", r.getString(0))
                        .put("tujuan", r.getString(1)).put("qty", r.getString(2)).put("enduser", r.getString(3))
                        .put("jenis", r.getString(4)).put("frekuensi", r.getString(5)).put("tanggal", r.getString(6))
                        .put("tgl", r.getString(7)).put("hari", r.getString(8)).put("status", r.getString(9))
                        .put("descnotujuan", "Nombor telefon").put("textnoenduser", "").put("textqty", ""));
            }
            JSONArray mu = m.getJSONArray("mutations");
            for (int k = 0; k < mu.length(); k++) {
                JSONArray r = mu.getJSONArray(k);
                member.mutations.add(0, mutation(r.getString(0), r.getString(1), r.getLong(2), r.getString(3),
                        r.getString(4), r.getLong(5)));
            }
            JSONArray d = m.getJSONArray("downlines");
            for (int k = 0; k < d.length(); k++) {
                JSONArray r = d.getJSONArray(k);
                member.downlines.add(new JSONObject().put("iddata", r.getString(0)).put("kodereseller", r.getString(0))
                        .put("nama", r.getString(1)).put("saldo", money(r.getLong(2))).put("upline", m.getString("idmember"))
                        .put("trxtoday", String.valueOf(r.getInt(3))).put("trxgagaltoday", String.valueOf(r.getInt(4)))
                        .put("downline", String.valueOf(r.getInt(5))).put("status", r.getString(6))
                        .put("keterangan", r.getString(6).equals("1") ? "Aktif" : "Tidak aktif"));
            }
            members.put(m.getString("idmember"), member);
        }
    }

    private JSONObject mutation(String book, String jenis, long amount, String text, String date, long balance)
            throws Exception {
        return new JSONObject().put("idmutasi", "M" + (nextId++)).put("book", book).put("jenis", jenis)
                .put("piutang", "0").put("jumlah", (amount < 0 ? "-" : "") + money(Math.abs(amount)))
                .put("keterangan", text).put("tanggal", date).put("saldo", money(balance));
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=UTF-8";
        try {
            if (exchange.getRequestURI().getPath().endsWith(".png")) {
                out = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
                type = "image/png";
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                // The web checkout page an external e-wallet's projecttrx points at (its query the order), or any page.
                out = checkout(form(new ByteArrayInputStream(String.valueOf(exchange.getRequestURI().getRawQuery())
                        .getBytes(StandardCharsets.UTF_8)))).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                out = reply(form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private JSONObject reply(Map<String, String> f) throws Exception {
        if (parseInt(f.get("V1001"), 0) < seed.getInt("minVersion")) {
            return new JSONObject().put("0101", seal("Versi baru")).put("0102", seal("Sila kemas kini aplikasi."))
                    .put("0103", seal("Kemas kini"));
        }
        if ("fm".equals(f.get("act"))) {
            JSONObject footers = seed.getJSONObject("footer");
            String cttn = footers.has(String.valueOf(f.get("cttn"))) ? f.get("cttn") : "default";
            return new JSONObject(footers.getJSONObject(cttn).toString().replace("{url}", url()));
        }
        String op = f.containsKey("D0001") ? f.get("D0001") : String.valueOf(f.get("G0001"));
        switch (op) {
            case "login": return login(f);
            case "E1001": return ewallets(f);
            case "1001j": return saveSchedule(f);
            case "1001s": return scheduleAction(f);
            case "akun": case "produk": case "sidemenu": case "mutasi": case "downline": case "jdwl": case "T1001":
                Member m = members.get(open(f.get("1001"), ""));
                if (m == null || !m.tokens.contains(open(f.get("1111"), ""))) return loggedOut();
                return op.equals("T1001") ? purchase(m, f) : data(m, op, f);
            default: return refused("Perintah tidak dikenal: " + op);
        }
    }

    // ---------------------------------------------------------------- ops

    private JSONObject login(Map<String, String> f) throws Exception {
        Member m = members.get(open(f.get("1001"), ""));
        if (m == null || !m.row.getString("pin").equals(open(f.get("1111"), ""))) {
            return refused("ID atau PIN salah.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        m.tokens.add(token);
        return userRow(m).put("regID", token);
    }

    private JSONObject data(Member m, String op, Map<String, String> f) throws Exception {
        String cat = open(f.get("0111"), "");
        List<JSONObject> rows = new ArrayList<>();
        String message;
        switch (op) {
            case "akun":
                return userRow(m);
            case "produk":
                for (JSONObject p : products.values()) {
                    if (p.getString("jenis").equals(cat)) {
                        rows.add(new JSONObject().put("kode", p.getString("kode")).put("nama", p.getString("nama"))
                                .put("bnama", p.getString("bnama")).put("harga_jual", money(p.getLong("harga"))));
                    }
                }
                rows.sort((a, b) -> Long.compare(products.get(a.optString("kode")).optLong("harga"),
                        products.get(b.optString("kode")).optLong("harga")));
                message = "Pilih produk";
                break;
            case "sidemenu":
                JSONArray menu = seed.getJSONArray("sidemenu");
                for (int i = 0; i < menu.length(); i++) rows.add(menu.getJSONObject(i));
                message = "Menu";
                break;
            case "mutasi":
                for (JSONObject r : m.mutations) {
                    if (r.getString("book").equals(cat)) {
                        JSONObject row = new JSONObject(r.toString());
                        row.remove("book");
                        rows.add(row);
                    }
                }
                message = "Mutasi saldo";
                break;
            case "downline":
                rows.addAll(m.downlines);
                message = "Senarai downline";
                break;
            default: // jdwl
                String text = cat.startsWith("tujuan=") ? cat.substring(7) : "";
                for (JSONObject s : m.schedules) {
                    if (s.getString("tujuan").contains(text)) rows.add(scheduleRow(m, s));
                }
                message = text.isEmpty() ? "Jadwal transaksi" : "Jadwal ke " + text;
        }
        int offset = Math.max(0, Math.min(parseInt(open(f.get("0110"), ""), 0), rows.size()));
        int end = Math.min(offset + PAGE, rows.size());
        return account(m, "00").put("0101", new JSONArray(rows.subList(offset, end))).put("0110", end)
                .put("1001", rows.size()).put("0111", message);
    }

    private JSONObject purchase(Member m, Map<String, String> f) throws Exception {
        JSONObject product = products.get(open(f.get("1101"), ""));
        String tujuan = open(f.get("0101"), "");
        String walletCode = open(f.get("e001"), "");
        if (product == null || tujuan.isEmpty()) return account(m, "01").put("0101", seal("Produk atau nombor tujuan tidak sah."));
        int wallet = wallet(walletCode);
        JSONArray wallets = seed.getJSONArray("ewallets");
        long fee = wallet < 0 ? 0 : Long.parseLong(wallets.getJSONObject(wallet).getString("admin"));
        if (!walletCode.isEmpty() && wallet < 0) return account(m, "01").put("0101", seal("E-wallet tidak dikenal."));
        if (product.getBoolean("gangguan")) {
            return account(m, "00").put("1110", seal("gagal")).put("0101", seal(product.getString("nama") + " sedang gangguan."))
                    .put("1001", seal("Transaksi gagal")).put("0111", seal(""));
        }
        String again = product.getString("kode") + "|" + tujuan;
        boolean resubmit = "1".equals(f.get("f001"));
        if (!resubmit && m.bought.contains(again)) {
            return account(m, "02").put("0101", seal("Transaksi " + product.getString("nama") + " ke " + tujuan
                    + " sudah ada. Ulangi?"));
        }
        String[] receivers = tujuan.split(",");
        long each = each(product, open(f.get("0100"), ""));
        long total = each * receivers.length + fee;
        long balance = wallet < 0 ? m.saldo : m.ewallet[wallet];
        if (balance < total) {
            return account(m, "01").put("0101", seal("Saldo tidak mencukupi: perlu " + money(total) + ", baki " + money(balance) + "."));
        }
        balance -= total;
        if (wallet < 0) m.saldo = balance; else m.ewallet[wallet] = balance;
        m.bought.add(again);
        String trx = "TRX" + (nextId++);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String via = (wallet < 0 ? "" : " (" + wallets.getJSONObject(wallet).getString("nama") + ")")
                + (open(f.get("1010"), "").isEmpty() ? "" : ": " + open(f.get("1010"), ""));
        for (int i = 0; i < receivers.length; i++) {
            // one row per receiver, the fee with the first; the saldo column is the saldo after it
            m.mutations.add(0, mutation("tambahsaldo", "1", -each - (i == 0 ? fee : 0), "Beli " + product.getString("nama")
                    + " ke " + receivers[i] + via, now, m.saldo + (wallet < 0 ? each * (receivers.length - 1 - i) : 0)));
        }
        if (resubmit) {
            return account(m, "03").put("0101", seal("Transaksi " + trx + " berjaya: " + product.getString("nama") + " ke "
                    + tujuan + ", harga " + money(total) + ".")).put("0111", seal(trx));
        }
        return account(m, "00").put("0101", seal("Transaksi sedang diproses.")).put("0111", seal(trx)).put("1110", seal("ok"))
                .put("0110", new JSONObject().put("tanggal", now).put("produk", product.getString("nama"))
                        .put("tujuan", tujuan).put("status", "Dalam proses").put("harga", money(total)));
    }

    /** The external e-wallet's payment page, a plain stand-in: shows the order and its amount, buys nothing. */
    private String checkout(Map<String, String> q) throws Exception {
        JSONObject product = products.get(q.get("kodeproduk"));
        int wallet = wallet(q.get("kodeewallet"));
        if (product == null || wallet < 0) return "<html><body>Server stand-in page</body></html>";
        JSONObject w = seed.getJSONArray("ewallets").getJSONObject(wallet);
        long total = each(product, q.get("qty")) * q.get("tujuan").split(",").length
                + Long.parseLong(w.getString("admin"));
        return "<html><body><h3>Checkout " + w.getString("nama") + " (stand-in)</h3><p>Produk: " + product.getString("nama")
                + "<br>Tujuan: " + q.get("tujuan") + "<br>Jumlah: " + money(total) + "</p></body></html>";
    }

    private JSONObject ewallets(Map<String, String> f) throws Exception {
        String id = open(f.get("1001"), "");
        Member m = members.get(id);
        if (m == null || !id.equals(open(f.get("1011"), m.row.getString("secret")))) return loggedOut();
        JSONArray list = new JSONArray();
        JSONArray wallets = seed.getJSONArray("ewallets");
        for (int i = 0; i < wallets.length(); i++) {
            JSONObject w = new JSONObject(wallets.getJSONObject(i).toString().replace("{url}", url()));
            list.put(w.put("saldo", money(m.ewallet[i])).put("jenisgambar", "").put("icon", "").put("jenisaction", "")
                    .put("link", ""));
        }
        JSONObject settings = seed.getJSONObject("ewalletSettings");
        JSONObject reply = new JSONObject().put("0001", "00").put("0101", list);
        for (Iterator<String> it = settings.keys(); it.hasNext(); ) {
            String key = it.next();
            reply.put(key, settings.getString(key));
        }
        return reply;
    }

    private JSONObject saveSchedule(Map<String, String> f) throws Exception {
        Member m = scheduleMember(f);
        if (m == null) return loggedOut();
        String key = m.row.getString("key");
        JSONObject s;
        if ("E".equals(f.get("j101"))) {
            s = schedule(m, open(f.get("k001"), key));
            if (s == null) return account(m, "01").put("0101", seal("Jadwal tidak dijumpai."));
        } else {
            s = new JSONObject().put("id", String.valueOf(nextId++)).put("status", "1");
        }
        String kind = f.get("3010");
        String time = open(f.get("3011"), key);
        String freq = open(f.get("3101"), key);
        JSONObject product = products.get(open(f.get("1101"), key));
        Date date = null;
        try {
            date = new SimpleDateFormat("d MMM yyyy", Locale.US).parse(open(f.get("3110"), key));
        } catch (Exception ignored) {
            // a recurring schedule may go without a start date
        }
        String[] hm = time.split(":");
        if (product == null || hm.length != 2 || ("1".equals(kind) ? date == null : !"2".equals(kind) || freq.isEmpty())) {
            return account(m, "01").put("0101", seal("Data jadwal tidak lengkap."));
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date == null ? new Date() : date);
        s.put("kodeproduk", product.getString("kode")).put("tujuan", open(f.get("0101"), key))
                .put("enduser", open(f.get("1010"), key)).put("qty", open(f.get("0100"), key)).put("jenis", kind)
                .put("frekuensi", "1".equals(kind) ? "" : freq)
                .put("tanggal", String.format(Locale.US, "%s %02d:%02d:00", day, parseInt(hm[0], 0), parseInt(hm[1], 0)))
                .put("hari", open(f.get("3001"), key)).put("tgl", open(f.get("3111"), key))
                .put("descnotujuan", open(f.get("4001"), key)).put("textnoenduser", open(f.get("4010"), key))
                .put("textqty", open(f.get("4110"), key));
        if (!"E".equals(f.get("j101"))) m.schedules.add(0, s);
        return account(m, "00").put("0101", seal("Jadwal " + scheduleRow(m, s).getString("infotujuan") + " disimpan."))
                .put("1001", seal("Berjaya"));
    }

    private JSONObject scheduleAction(Map<String, String> f) throws Exception {
        Member m = scheduleMember(f);
        if (m == null) return loggedOut();
        String key = m.row.getString("key");
        String action = open(f.get("0101"), key);
        JSONObject s = schedule(m, open(f.get("k001"), key));
        if (s == null || !action.matches("[AND]")) return account(m, "01").put("0101", seal("Jadwal tidak dijumpai."));
        if (action.equals("D")) m.schedules.remove(s); else s.put("status", action.equals("A") ? "1" : "8");
        String done = action.equals("D") ? "dipadam" : action.equals("A") ? "diaktifkan" : "dinyahaktifkan";
        return account(m, "00").put("0101", seal("Jadwal " + s.getString("id") + " " + done + ".")).put("1001", seal("Berjaya"));
    }

    // ---------------------------------------------------------------- helpers

    /** The member of a JadwalTrxActivity post: id, id sealed with the member's key, secret likewise. */
    private Member scheduleMember(Map<String, String> f) throws Exception {
        String id = open(f.get("1001"), "");
        Member m = members.get(id);
        if (m == null) return null;
        String key = m.row.getString("key");
        boolean ok = id.equals(open(f.get("1011"), key)) && m.row.getString("secret").equals(open(f.get("1110"), key));
        return ok ? m : null;
    }

    /** What a purchase takes for each receiver: the price plus qty as a nominal ("" = 0). */
    private static long each(JSONObject product, String qty) throws Exception {
        return product.getLong("harga") + parseInt(qty, 0);
    }

    /** The index of the data file's e-wallet with the code, -1 when there is none. */
    private int wallet(String code) throws Exception {
        JSONArray wallets = seed.getJSONArray("ewallets");
        for (int i = 0; i < wallets.length(); i++) {
            if (wallets.getJSONObject(i).getString("kode_ewallet").equals(code)) return i;
        }
        return -1;
    }

    private static JSONObject schedule(Member m, String id) throws Exception {
        for (JSONObject s : m.schedules) {
            if (s.getString("id").equals(id)) return s;
        }
        return null;
    }

    private JSONObject scheduleRow(Member m, JSONObject s) throws Exception {
        JSONObject row = new JSONObject(s.toString());
        JSONObject product = products.get(s.getString("kodeproduk"));
        String name = product == null ? s.getString("kodeproduk") : product.getString("nama");
        String time = s.getString("tanggal").substring(11, 16);
        String freq = s.getString("frekuensi");
        String day = s.getString("hari");
        row.put("kode_reseller", m.row.getString("idmember")).put("namaproduk", name)
                .put("namaprovider", product == null ? "" : product.getString("bnama"))
                .put("infotujuan", name + " ke " + s.getString("tujuan"));
        if (s.getString("jenis").equals("1")) {
            row.put("jenistxt", "Sekali").put("infowaktu", s.getString("tanggal").substring(0, 16));
        } else if (freq.equals("1")) {
            row.put("jenistxt", "Harian").put("infowaktu", "Setiap hari jam " + time);
        } else if (freq.equals("2")) {
            row.put("jenistxt", "Mingguan").put("infowaktu", "Setiap " + DAYS[Math.max(0, Math.min(7, parseInt(day, 0)))] + " jam " + time);
        } else {
            row.put("jenistxt", "Bulanan").put("infowaktu", "Setiap " + s.getString("tgl") + " haribulan jam " + time);
        }
        return row;
    }

    private JSONObject account(Member m, String code) throws Exception {
        JSONObject r = m.row;
        return new JSONObject().put("0001", code).put("level", r.getString("level")).put("saldo", money(m.saldo))
                .put("saldoewallet", money(m.ewallet[0])).put("saldoewallet2", money(m.ewallet[1]))
                .put("saldoewallet3", money(m.ewallet[2])).put("saldoewallet4", money(m.ewallet[3]))
                .put("saldoewallet5", money(m.ewallet[4])).put("komisi", money(m.komisi)).put("poin", money(m.poin))
                .put("nama", r.getString("nama")).put("flashnews", r.getString("flashnews"));
    }

    private JSONObject userRow(Member m) throws Exception {
        JSONObject reply = account(m, "00").put("idmember", m.row.getString("idmember"))
                .put("secret", m.row.getString("secret")).put("key", m.row.getString("key"))
                .put("hiddenmenu", m.row.getString("hiddenmenu"));
        JSONObject prefs = m.row.getJSONObject("prefs");
        for (Iterator<String> it = prefs.keys(); it.hasNext(); ) {
            String key = it.next();
            reply.put(key, prefs.getString(key));
        }
        return reply;
    }

    private JSONObject refused(String message) throws Exception {
        return new JSONObject().put("0001", "01").put("0101", seal(message));
    }

    private JSONObject loggedOut() throws Exception {
        return new JSONObject().put("0001", "04").put("0101", seal("Sesi tamat"))
                .put("0102", seal("Sila log masuk semula."));
    }

    private String seal(String text) throws Exception {
        return CryptoUtil.encode(crypto.encrypt(text, ""));
    }

    /** A sealed field opened with the key, "" for an empty field, null when it does not open. */
    private String open(String sealed, String key) {
        if (sealed == null || sealed.isEmpty()) return "";
        try {
            return new String(crypto.decrypt(sealed, key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String money(long amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,##0", symbols).format(amount);
    }
}
