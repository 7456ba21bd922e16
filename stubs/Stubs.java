// GS Player test stand-ins for every outside server the app calls (plain JDK, run: java stubs/Stubs.java stubs).
// https :443 (key stubs/run/server.p12, routed by Host): config mirrors (dominio.txt), PIN panel api.php,
//   obter_usuario.php, ping_usuario.php (api.* and maintenance.*/gsplayer/), gestor checar-usuario (always refuses),
//   files2 manutencao.php, gestor/maintenance tmdb lists. http :8088 Xtream-Codes (player_api.php, xmltv.php,
//   /live|movie|series/<user>/<pass>/<id>.<ext>, /logos and /covers pictures). http :8089 /update_gs.apk (a small
//   zip). http :80 /5MB.zip (speedtest.tele2.net). Answers are worked out from the JSON files in stubs/data/.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.*;
import javax.net.ssl.*;

public class Stubs {
    static Path dir;
    static Map<String, Object> config, panel, xt;
    static byte[] clip, liveClip, updateZip, fiveMb = new byte[5 * 1024 * 1024];
    // cs_auth token -> {device_id, usuario (Xtream user), servidor, "ativa" | "tomada"}; a login to the same account from
    // another device marks the older sessions "tomada" (taken), one from the same device replaces them
    static final Map<String, String[]> sessions = new ConcurrentHashMap<>();

    public static void main(String[] a) throws Exception {
        dir = Paths.get(a.length > 0 ? a[0] : "stubs");
        config = obj(Json.parse(read("data/config.json")));
        panel = obj(Json.parse(read("data/panel.json")));
        xt = obj(Json.parse(read("data/xtream.json")));
        clip = Media.tsClip(10);
        liveClip = Media.tsClip(300);  // a live channel does not end within a session's use
        updateZip = zip();
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("run/server.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serve(https, Stubs::https);
        serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 50), Stubs::xtream);
        serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 50), ex -> {
            if (ex.getRequestURI().getPath().equals("/update_gs.apk")) send(ex, 200, "application/vnd.android.package-archive", updateZip);
            else send(ex, 404, "text/plain", bytes("not found"));
        });
        serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50), ex -> {
            if (ex.getRequestURI().getPath().equals("/5MB.zip")) send(ex, 200, "application/zip", fiveMb);
            else send(ex, 404, "text/plain", bytes("not found"));
        });
        System.out.println("stubs up");
    }

    interface H { void handle(HttpExchange ex) throws Exception; }

    static void serve(HttpServer s, H h) {
        s.createContext("/", ex -> {
            try { System.out.println(ex.getRequestHeaders().getFirst("Host") + " " + ex.getRequestURI()); h.handle(ex); }
            catch (Exception e) { e.printStackTrace(); try { send(ex, 500, "text/plain", bytes(String.valueOf(e))); } catch (Exception ignored) { } }
            finally { ex.close(); }
        });
        s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        s.start();
    }

    // ---------------------------------------------------------------- https :443, routed by host name
    static void https(HttpExchange ex) throws Exception {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        String gs = (String) config.get("server_gs");
        if (path.endsWith("/dominio.txt") && (host.equals("dominio.pages.dev") || host.equals("dominio-xi.vercel.app")
                || host.equals("raw.githubusercontent.com") && path.equals("/neerohs/dominio/main/dominio.txt"))) {
            json(ex, 200, config);
            return;
        }
        if (host.equals("files2." + gs) && path.equals("/manutencao.php")) {
            json(ex, 200, map("manutencao", panel.get("manutencao")));
            return;
        }
        if (host.equals("gestor." + gs) && path.startsWith("/checar-usuario/")) {
            gestor(ex, URLDecoder.decode(path.substring("/checar-usuario/".length()), StandardCharsets.UTF_8));
            return;
        }
        if (host.equals("maintenance." + gs) && path.startsWith("/gsplayer/")) path = path.substring("/gsplayer".length());
        if ((host.equals("gestor." + gs) || host.equals("maintenance." + gs)) && path.startsWith("/tmdb/tmdb-")) {
            tmdb(ex, path);
            return;
        }
        String[] p = path.split("/");  // "", pin, file
        if ((host.equals("api." + gs) || host.equals("maintenance." + gs)) && p.length == 3) {
            Map<String, Object> pin = obj(obj(panel.get("pins")).get(p[1]));
            switch (p[2]) {
                case "api.php": pinPanel(ex, pin); return;
                case "obter_usuario.php": obterUsuario(ex, pin, q); return;
                case "ping_usuario.php": ping(ex, pin, q); return;
            }
        }
        send(ex, 404, "text/plain", bytes("not found"));
    }

    // PIN panel: flags, server list, free slots, enabled servers; an unknown PIN has no dnsList (the app shows "PIN Invalido!")
    static void pinPanel(HttpExchange ex, Map<String, Object> pin) throws IOException {
        if (pin == null) { json(ex, 200, map("erro", "PIN não encontrado")); return; }
        Map<String, Object> out = new LinkedHashMap<>(pin);
        out.remove("contas");
        json(ex, 200, out);
    }

    // obter_usuario.php?servidor=<server id>&device_id=&usuario=<gestor user>: the Xtream credentials of that server
    static void obterUsuario(HttpExchange ex, Map<String, Object> pin, Map<String, String> q) throws IOException {
        if (pin == null) { json(ex, 404, map("erro", "PIN não encontrado")); return; }
        for (Object o : list(pin.get("contas"))) {
            Map<String, Object> c = obj(o);
            if (String.valueOf(c.get("servidor")).equals(q.get("servidor")) && c.get("usuario").equals(q.get("usuario"))) {
                String user = (String) c.get("xtream_usuario"), token = UUID.randomUUID().toString().replace("-", "");
                String device = String.valueOf(q.get("device_id"));
                sessions.values().removeIf(s -> s[1].equals(user) && s[2].equals(q.get("servidor")) && s[0].equals(device));
                sessions.values().forEach(s -> { if (s[1].equals(user) && s[2].equals(q.get("servidor"))) s[3] = "tomada"; });
                sessions.put(token, new String[]{device, user, q.get("servidor"), "ativa"});
                json(ex, 200, map("servidor", q.get("servidor"), "usuario", user, "senha", c.get("xtream_senha"), "cs_auth", token));
                return;
            }
        }
        json(ex, 404, map("erro", "Usuário sem acesso a este servidor"));
    }

    // ping_usuario.php: the session state of the cs_auth token given by obter_usuario.php
    static void ping(HttpExchange ex, Map<String, Object> pin, Map<String, String> q) throws IOException {
        String[] s = q.get("auth") == null ? null : sessions.get(q.get("auth"));
        String msg;
        if (pin == null || s == null || !s[1].equals(q.get("usuario"))) msg = "Autenticação inválida";
        else if (!s[0].equals(q.get("device_id")) || s[3].equals("tomada")) msg = "Usuário já está em uso.";
        else if (versionBelow(q.get("version"), (String) config.get("version"))) msg = "necessário atualização";
        else msg = "ok";
        json(ex, 200, map("mensagem", msg));
    }

    static boolean versionBelow(String v, String min) {
        String[] a = String.valueOf(v).split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return 0; } }

    // Licence server stand-in: every user is answered as blocked; nothing makes it accept.
    static void gestor(HttpExchange ex, String user) throws IOException {
        Map<String, Object> u = obj(obj(panel.get("gestor")).get(user));
        long days = u == null ? 0 : ((Number) u.get("vencimento_dias")).longValue();
        String venc = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + days * 86400000L));
        json(ex, 200, map("usuario", user, "nome", u == null ? user : u.get("nome"), "vencimento", venc, "status", "bloqueado"));
    }

    // tmdb-filmes.json / tmdb-series.json: the catalogue's titles with a tmdb_id, best rated first
    static void tmdb(HttpExchange ex, String path) throws IOException {
        boolean movies = path.equals("/tmdb/tmdb-filmes.json");
        if (!movies && !path.equals("/tmdb/tmdb-series.json")) { send(ex, 404, "text/plain", bytes("not found")); return; }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object o : list(xt.get(movies ? "movies" : "series"))) if (obj(o).get("tmdb_id") != null) items.add(obj(o));
        items.sort((x, y) -> Double.compare(Double.parseDouble((String) y.get("rating")), Double.parseDouble((String) x.get("rating"))));
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> m : items) {
            Object id = m.get("tmdb_id");
            results.add(map("id", id, movies ? "title" : "name", m.get("name"), "poster_path", "/p" + id + ".jpg", "backdrop_path", "/b" + id + ".jpg"));
        }
        json(ex, 200, map("page", 1, "results", results));
    }

    // ---------------------------------------------------------------- Xtream-Codes :8088
    static void xtream(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        if (path.equals("/player_api.php")) { playerApi(ex, q); return; }
        if (path.equals("/xmltv.php")) {
            Map<String, Object> acc = account(q.get("username"), q.get("password"));
            if (acc == null || !"Active".equals(status(acc))) { send(ex, 401, "text/plain", bytes("")); return; }
            send(ex, 200, "application/xml; charset=utf-8", bytes(xmltv()));
            return;
        }
        if (path.matches("/(logos|covers)/[0-9b]+\\.(png|jpg)")) { send(ex, 200, "image/png", picture(path)); return; }
        String[] p = path.split("/");  // "", kind, user, pass, id.ext
        if (p.length == 5 && p[4].contains(".")) {
            Map<String, Object> acc = account(p[2], p[3]);
            if (acc == null || !"Active".equals(status(acc))) { send(ex, 403, "text/plain", bytes("forbidden")); return; }
            String id = p[4].substring(0, p[4].lastIndexOf('.')), ext = p[4].substring(p[4].lastIndexOf('.') + 1);
            boolean found = switch (p[1]) {
                case "live" -> ext.equals("ts") && find("channels", "stream_id", id) != null;
                case "movie" -> { Map<String, Object> m = find("movies", "stream_id", id); yield m != null && ext.equals(m.get("container_extension")); }
                case "series" -> episode(id) != null;
                default -> false;
            };
            if (found) send(ex, 200, "video/mp2t", p[1].equals("live") ? liveClip : clip);
            else send(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        send(ex, 404, "text/plain", bytes("not found"));
    }

    static Map<String, Object> account(String user, String pass) {
        for (Object o : list(xt.get("accounts")))
            if (obj(o).get("username").equals(user) && obj(o).get("password").equals(pass)) return obj(o);
        return null;
    }

    static long expDate(Map<String, Object> acc) {
        return System.currentTimeMillis() / 1000 + ((Number) acc.get("exp_hours")).longValue() * 3600;
    }

    static String status(Map<String, Object> acc) {
        String s = (String) acc.get("status");
        return "Active".equals(s) && ((Number) acc.get("exp_hours")).longValue() <= 0 ? "Expired" : s;
    }

    static void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        Map<String, Object> acc = account(q.get("username"), q.get("password"));
        String action = q.get("action");
        if (acc == null) { json(ex, 200, map("user_info", map("auth", 0))); return; }
        if (action == null) {
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> srv = obj(xt.get("server"));
            String host = ex.getRequestHeaders().getFirst("Host");
            json(ex, 200, map(
                "user_info", map("username", acc.get("username"), "password", acc.get("password"), "message", srv.get("message"),
                    "auth", 1, "status", status(acc), "exp_date", String.valueOf(expDate(acc)), "is_trial", acc.get("is_trial"),
                    "active_cons", "0", "created_at", String.valueOf(now - ((Number) acc.get("created_days_ago")).longValue() * 86400),
                    "max_connections", acc.get("max_connections"), "allowed_output_formats", List.of("m3u8", "ts")),
                "server_info", map("url", host, "port", host.replaceAll(".*:", ""), "https_port", srv.get("https_port"),
                    "server_protocol", "http", "rtmp_port", srv.get("rtmp_port"), "timezone", srv.get("timezone"),
                    "timestamp_now", now, "time_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now * 1000)))));
            return;
        }
        if (!"Active".equals(status(acc))) { json(ex, 200, map("user_info", map("auth", 0))); return; }
        String cat = q.get("category_id");
        List<Object> out = new ArrayList<>();
        switch (action) {
            case "get_live_categories": case "get_vod_categories": case "get_series_categories":
                String key = action.substring(4, action.indexOf("_categories")) + "_categories";
                for (Object o : list(xt.get(key))) out.add(map("category_id", obj(o).get("category_id"), "category_name", obj(o).get("category_name"), "parent_id", 0));
                json(ex, 200, out);
                return;
            case "get_live_streams":
                for (Object o : list(xt.get("channels"))) {
                    Map<String, Object> c = obj(o);
                    if (cat != null && !cat.equals(c.get("category_id"))) continue;
                    Object id = c.get("stream_id");
                    out.add(map("num", out.size() + 1, "name", c.get("name"), "stream_type", "live", "stream_id", id,
                        "stream_icon", "http://127.0.0.1:8088/logos/" + id + ".png", "epg_channel_id", c.get("epg_channel_id"),
                        "added", "1700000000", "custom_sid", "", "tv_archive", 0, "direct_source", "", "tv_archive_duration", 0,
                        "category_id", c.get("category_id"), "category_ids", List.of(Integer.parseInt((String) c.get("category_id"))), "thumbnail", ""));
                }
                json(ex, 200, out);
                return;
            case "get_vod_streams":
                for (Object o : list(xt.get("movies"))) {
                    Map<String, Object> m = obj(o);
                    if (cat != null && !cat.equals(m.get("category_id"))) continue;
                    out.add(movieItem(m, out.size() + 1));
                }
                json(ex, 200, out);
                return;
            case "get_series":
                for (Object o : list(xt.get("series"))) {
                    Map<String, Object> s = obj(o);
                    if (cat != null && !cat.equals(s.get("category_id"))) continue;
                    Map<String, Object> item = seriesInfo(s);
                    item.put("num", out.size() + 1);
                    item.put("series_id", s.get("series_id"));
                    out.add(item);
                }
                json(ex, 200, out);
                return;
            case "get_vod_info": {
                Map<String, Object> m = find("movies", "stream_id", q.get("vod_id"));
                if (m == null) { json(ex, 200, map("info", List.of(), "movie_data", List.of())); return; }
                Object id = m.get("stream_id"), dur = m.get("duration");
                String[] hms = ((String) dur).split(":");
                json(ex, 200, map(
                    "info", map("name", m.get("name"), "title", m.get("name"), "o_name", m.get("name"),
                        "movie_image", "http://127.0.0.1:8088/covers/" + id + ".jpg", "cover_big", "http://127.0.0.1:8088/covers/" + id + ".jpg",
                        "releasedate", m.get("releasedate"), "year", m.get("year"), "director", m.get("director"), "cast", m.get("cast"),
                        "actors", m.get("cast"), "plot", m.get("plot"), "description", m.get("plot"), "age", m.get("age"),
                        "mpaa_rating", m.get("age"), "genre", m.get("genre"), "duration", dur,
                        "duration_secs", Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]),
                        "rating", m.get("rating"), "tmdb_id", String.valueOf(m.get("tmdb_id")), "backdrop_path", List.of()),
                    "movie_data", movieItem(m, 0)));
                return;
            }
            case "get_series_info": {
                Map<String, Object> s = find("series", "series_id", q.get("series_id"));
                if (s == null) { json(ex, 200, map("seasons", List.of(), "info", List.of(), "episodes", List.of())); return; }
                List<Object> seasons = new ArrayList<>();
                Map<String, Object> episodes = new LinkedHashMap<>();
                for (Object so : list(s.get("seasons"))) {
                    Object n = obj(so).get("season");
                    List<Object> eps = new ArrayList<>();
                    for (Object eo : list(obj(so).get("episodes"))) {
                        Map<String, Object> e = obj(eo);
                        eps.add(map("id", String.valueOf(e.get("id")), "episode_num", eps.size() + 1, "title", e.get("title"),
                            "container_extension", "mp4", "season", n, "added", "1700000000", "custom_sid", "", "direct_source", "",
                            "info", map("duration", e.get("duration"), "plot", e.get("plot"), "rating", s.get("rating"),
                                "movie_image", "http://127.0.0.1:8088/covers/" + e.get("id") + ".jpg")));
                    }
                    seasons.add(map("season_number", n, "name", "Temporada " + n, "episode_count", eps.size(),
                        "cover", "http://127.0.0.1:8088/covers/" + s.get("series_id") + ".jpg"));
                    episodes.put(String.valueOf(n), eps);
                }
                json(ex, 200, map("seasons", seasons, "info", seriesInfo(s), "episodes", episodes));
                return;
            }
            default:
                json(ex, 200, List.of());
        }
    }

    static Map<String, Object> movieItem(Map<String, Object> m, int num) {
        Object id = m.get("stream_id");
        return map("num", num, "name", m.get("name"), "stream_type", "movie", "stream_id", id,
            "stream_icon", "http://127.0.0.1:8088/covers/" + id + ".jpg", "rating", m.get("rating"),
            "rating_5based", Double.parseDouble((String) m.get("rating")) / 2, "added", "1700000000",
            "category_id", m.get("category_id"), "container_extension", m.get("container_extension"), "custom_sid", "", "direct_source", "");
    }

    static Map<String, Object> seriesInfo(Map<String, Object> s) {
        Object id = s.get("series_id");
        return map("name", s.get("name"), "title", s.get("name"), "year", s.get("year"),
            "cover", "http://127.0.0.1:8088/covers/" + id + ".jpg", "plot", s.get("plot"), "cast", s.get("cast"),
            "director", s.get("director"), "genre", s.get("genre"), "releaseDate", s.get("releaseDate"), "last_modified", "1700000000",
            "rating", s.get("rating"), "rating_5based", Double.parseDouble((String) s.get("rating")) / 2,
            "backdrop_path", List.of("http://127.0.0.1:8088/covers/" + id + "b.jpg"), "youtube_trailer", "",
            "episode_run_time", s.get("episode_run_time"), "category_id", s.get("category_id"),
            "category_ids", List.of(Integer.parseInt((String) s.get("category_id"))));
    }

    static Map<String, Object> find(String key, String idKey, String id) {
        for (Object o : list(xt.get(key))) if (String.valueOf(obj(o).get(idKey)).equals(id)) return obj(o);
        return null;
    }

    static Map<String, Object> episode(String id) {
        for (Object s : list(xt.get("series")))
            for (Object so : list(obj(s).get("seasons")))
                for (Object e : list(obj(so).get("episodes"))) if (String.valueOf(obj(e).get("id")).equals(id)) return obj(e);
        return null;
    }

    // xmltv.php: each channel's programme list repeated from three hours before the current hour to nine hours after it
    static String xmltv() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        long hour = 3600000L, start0 = System.currentTimeMillis() / hour * hour - 3 * hour, end = start0 + 12 * hour;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"GS stub\">\n");
        for (Object o : list(xt.get("channels"))) {
            Map<String, Object> c = obj(o);
            sb.append("  <channel id=\"").append(esc(c.get("epg_channel_id"))).append("\"><display-name>")
              .append(esc(c.get("name"))).append("</display-name></channel>\n");
        }
        for (Object o : list(xt.get("channels"))) {
            Map<String, Object> c = obj(o);
            List<Object> progs = list(c.get("programmes"));
            long t = start0;
            for (int i = 0; t < end; i++) {
                Map<String, Object> p = obj(progs.get(i % progs.size()));
                long stop = t + ((Number) p.get("min")).longValue() * 60000;
                sb.append("  <programme start=\"").append(f.format(new Date(t))).append("\" stop=\"").append(f.format(new Date(stop)))
                  .append("\" channel=\"").append(esc(c.get("epg_channel_id"))).append("\"><title>").append(esc(p.get("title")))
                  .append("</title><desc>").append(esc(p.get("desc"))).append("</desc></programme>\n");
                t = stop;
            }
        }
        return sb.append("</tv>\n").toString();
    }

    static String esc(Object s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- helpers
    // channel logos and covers: a small plain picture in one colour, which the path picks, so neighbours tell apart
    static byte[] picture(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] px = new int[32 * 48];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((path.hashCode() * 0x9E3779B9 >>> 8) / (float) (1 << 24), 0.5f, 0.75f));
        img.setRGB(0, 0, 32, 48, px, 0, 32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    static byte[] zip() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write(bytes("<manifest package=\"" + config.get("pacote_gs") + "\" android:versionName=\"" + config.get("version") + "\"/>\n"));
            z.closeEntry();
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(new byte[2048]);
            z.closeEntry();
        }
        return bo.toByteArray();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            else if (!kv.isEmpty()) q.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
        }
        return q;
    }

    static String read(String rel) throws IOException { return Files.readString(dir.resolve(rel)); }
    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }
    @SuppressWarnings("unchecked") static Map<String, Object> obj(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o == null ? List.of() : (List<Object>) o; }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", bytes(Json.write(body)));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    // ---------------------------------------------------------------- tiny JSON reader / writer
    static class Json {
        final String s; int i;
        Json(String s) { this.s = s; }
        static Object parse(String s) { Json j = new Json(s); Object v = j.value(); j.ws(); if (j.i != s.length()) throw j.err(); return v; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do { ws(); String k = str(); ws(); expect(':'); m.put(k, value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw err();
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw err();
                return l;
            }
            if (c == '"') return str();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw err();
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String str() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n' -> b.append('\n'); case 't' -> b.append('\t'); case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b'); case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(c);
                }
            }
            return b.toString();
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        void expect(char c) { if (s.charAt(i++) != c) throw err(); }
        RuntimeException err() { return new IllegalArgumentException("bad JSON at " + i); }

        static String write(Object v) {
            if (v == null) return "null";
            if (v instanceof String str) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                return b.append('"').toString();
            }
            if (v instanceof Map<?, ?> m) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                m.forEach((k, x) -> j.add(write(String.valueOf(k)) + ":" + write(x)));
                return j.toString();
            }
            if (v instanceof List<?> l) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (Object x : l) j.add(write(x));
                return j.toString();
            }
            return String.valueOf(v);
        }
    }

    // ---------------------------------------------------------------- a small MPEG-TS clip: PAT, PMT and silent ADTS AAC frames
    static class Media {
        static byte[] tsClip(int seconds) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int[] cc = new int[3];
            int frames = seconds * 44100 / 1024;
            byte[] raw = {0x01, 0x40, 0x20, 0x07};  // one silent AAC-LC mono frame
            for (int f = 0; f < frames; f++) {
                if (f % 40 == 0) {
                    packet(out, 0, cc, 0, section(new int[]{0x00, 0, 0, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00}));          // PAT: program 1 -> PMT 0x1000
                    packet(out, 0x1000, cc, 1, section(new int[]{0x02, 0, 0, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0x00,  // PMT: PCR on 0x100
                        0x0F, 0xE1, 0x00, 0xF0, 0x00}));                                                            // AAC ADTS on 0x100
                }
                long pts = 90000L * 1024 * f / 44100 + 90000;
                int len = 7 + raw.length;
                byte[] adts = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (len >> 11)), (byte) (len >> 3), (byte) (((len & 7) << 5) | 0x1F), (byte) 0xFC};
                ByteArrayOutputStream pes = new ByteArrayOutputStream();
                pes.writeBytes(new byte[]{0, 0, 1, (byte) 0xC0, 0, (byte) (8 + len), (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (((pts >> 14) & 0xFE) | 1), (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1)});
                pes.writeBytes(adts);
                pes.writeBytes(raw);
                byte[] pcr = {(byte) (pts >> 25), (byte) (pts >> 17), (byte) (pts >> 9), (byte) (pts >> 1), (byte) (((pts & 1) << 7) | 0x7E), 0};
                pesPacket(out, cc, pes.toByteArray(), pcr);
            }
            return out.toByteArray();
        }

        // table bytes (from table_id, length filled in) + CRC32/MPEG, after a pointer field
        static byte[] section(int[] t) {
            byte[] b = new byte[t.length + 4];
            for (int k = 0; k < t.length; k++) b[k] = (byte) t[k];
            int len = t.length + 4 - 3;
            b[1] = (byte) (0xB0 | (len >> 8));
            b[2] = (byte) len;
            int crc = 0xFFFFFFFF;
            for (int k = 0; k < t.length; k++) {
                crc ^= (b[k] & 0xFF) << 24;
                for (int j = 0; j < 8; j++) crc = (crc << 1) ^ (crc < 0 ? 0x04C11DB7 : 0);
            }
            for (int k = 0; k < 4; k++) b[t.length + k] = (byte) (crc >>> (24 - 8 * k));
            byte[] withPointer = new byte[b.length + 1];
            System.arraycopy(b, 0, withPointer, 1, b.length);
            return withPointer;
        }

        static void packet(ByteArrayOutputStream out, int pid, int[] cc, int ccIdx, byte[] payload) {
            byte[] p = new byte[188];
            Arrays.fill(p, (byte) 0xFF);
            p[0] = 0x47; p[1] = (byte) (0x40 | (pid >> 8)); p[2] = (byte) pid; p[3] = (byte) (0x10 | (cc[ccIdx]++ & 0x0F));
            System.arraycopy(payload, 0, p, 4, payload.length);
            out.writeBytes(p);
        }

        // one PES in one packet on PID 0x100, with an adaptation field carrying the PCR and the stuffing
        static void pesPacket(ByteArrayOutputStream out, int[] cc, byte[] pes, byte[] pcr) {
            byte[] p = new byte[188];
            int afLen = 188 - 4 - 1 - pes.length;
            p[0] = 0x47; p[1] = 0x41; p[2] = 0x00; p[3] = (byte) (0x30 | (cc[2]++ & 0x0F));
            p[4] = (byte) afLen;
            p[5] = 0x10;
            System.arraycopy(pcr, 0, p, 6, 6);
            for (int k = 12; k < 5 + afLen; k++) p[k] = (byte) 0xFF;
            System.arraycopy(pes, 0, p, 5 + afLen, pes.length);
            out.writeBytes(p);
        }
    }
}
