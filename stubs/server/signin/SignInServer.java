/*
 * Stand-in for the sign-in server that the accounts SDK (com.yandex.passport) calls, run on this
 * machine (127.0.0.1, a free port) by the tests and the start command. It answers the paths that
 * network2/AccountApiClient's requests name, with the JSON fields that network/ResponseParser reads,
 * and keeps everything in memory: the accounts it registered (or a test added), their master tokens
 * (x_token), client tokens and codes, the tracks of sign-ins and registrations (identifier, phone
 * and its confirmation code, magic link), device codes, push subscriptions, links between
 * accounts and the experiments a test sets. Every answer is made from what was sent: a wrong password is refused with
 * "password.not_matched", an unknown token with "oauth_token.invalid", a wrong code with
 * "code.invalid", a consent asked under a client id that a test registered for another application
 * with "app_id.not_matched" or "fingerprint.not_matched". What a user would read elsewhere (the SMS code, the magic link in the mail) a
 * test reads from this object. An account with a one-time password signs in only through that step,
 * after its password. The third wrong password on a track asks for a captcha: a picture this object
 * draws of the characters the next password call must carry.
 * It answers https, as the SDK asks: its certificate (signin.p12 beside this file, made for this
 * build, for 127.0.0.1) is the one the test JVM trusts (the trust-store setting in pom.xml's
 * surefire argLine). start() points the app at it through the system property "avia.passport.host",
 * which AviaApplication hands to the library as its backend host (Properties.getBackendHost()).
 */
package signin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.OpenSSLProvider;

public final class SignInServer {
    /** The primary alias types of the SDK's AccountType. */
    public static final int PORTAL = 1;
    public static final int LITE = 2;
    public static final int PHONISH = 3;
    public static final int NEOPHONISH = 4;
    public static final int SOCIAL = 6;
    public static final int MAILISH = 12;

    /** An account: what it signs in with and what its user info shows. */
    public static final class Account {
        public final long uid;
        public String login;
        public String password;
        public String phone;
        public String email;
        public String firstName;
        public String lastName;
        public String birthday;
        public String gender;
        public String displayName;
        /** The one-time password the account's authenticator shows now; null without one. */
        public String otp;
        public int aliasType;
        public byte[] avatar;
        public int version = 1;
        public final Set<String> pushTokens = new HashSet<>();

        Account(long uid) {
            this.uid = uid;
        }
    }

    /** A sign-in or registration in progress. */
    static final class Track {
        final String id;
        Long uid;
        String phone;
        String code;
        boolean phoneConfirmed;
        String email;
        String magicLinkSecret;
        boolean magicLinkConfirmed;
        Long authorizedUid;
        /** What the page of a track a device started shows (e.g. in a QR code) for an account to accept it. */
        String secret;
        /** Whether the track gave the right password of an account that goes on with its one-time password. */
        boolean passwordMatched;
        int wrongPasswords;
        /** The characters of the captcha the next password call must answer; null when none is asked. */
        String captcha;

        Track(String id) {
            this.id = id;
        }
    }

    static final class DeviceCode {
        final String userCode;
        Long uid;

        DeviceCode(String userCode) {
            this.userCode = userCode;
        }
    }

    /** The parts of a request a handler reads: path, headers, query and form fields, upload. */
    static final class Call {
        String path;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> lists = new HashMap<>();
        byte[] file;

        String get(String name) {
            return params.get(name);
        }
    }

    /** An answer: status, body and headers. */
    static final class Reply {
        int code = 200;
        String body = "";
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        static Reply json(JsonObject body) {
            Reply reply = new Reply();
            reply.body = body.toString();
            return reply;
        }
    }

    /** The system property that AviaApplication takes the library's backend host from. */
    public static final String HOST_PROPERTY = "avia.passport.host";

    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Call, Reply>> routes = new HashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Track> tracks = new HashMap<>();
    private final Map<String, Long> masterTokens = new HashMap<>();
    private final Map<String, Long> clientTokens = new HashMap<>();
    private final Map<String, Long> codes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, DeviceCode> deviceCodes = new HashMap<>();
    private final Map<String, String> requests = new HashMap<>();
    private final Set<String> links = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> magicLinks = new HashMap<>();
    private final Map<String, Long> socialTasks = new HashMap<>();
    /** The characters of each captcha picture, by the last part of its address. */
    private final Map<String, String> captchas = new HashMap<>();
    private String shownCaptcha;
    private long nextUid = 1130000000L;
    /** The package and signing fingerprint registered for a client id, by client id. */
    private final Map<String, List<String>> clientApps = new HashMap<>();
    /** The experiments every device takes part in, by name, as a test sets them. */
    public final Map<String, String> experiments = new HashMap<>();

    private SignInServer() throws IOException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        char[] password = "stand-in".toCharArray();
        try (FileInputStream in = new FileInputStream("stubs/server/signin/signin.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            // Conscrypt, as the Android host's TLS (Robolectric puts it first among the providers)
            SSLContext tls = SSLContext.getInstance("TLS", new OpenSSLProvider());
            tls.init(keyManagers.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/", this::handle);
        routes();
        server.start();
    }

    /** Starts a stand-in with no accounts, and points the app's setting at it. */
    public static SignInServer start() throws IOException {
        SignInServer started = new SignInServer();
        System.setProperty(HOST_PROPERTY, started.host());
        return started;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host and port, for Properties.getBackendHost(). */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public String baseUrl() {
        return "https://" + host();
    }

    /** Adds a full account that signs in with login and password; phone may be null. */
    public synchronized Account addAccount(String login, String password, String phone, String firstName, String lastName) {
        Account account = newAccount(PORTAL, login, firstName, lastName);
        account.password = password;
        account.phone = phone;
        return account;
    }

    public synchronized Account account(long uid) {
        return accounts.get(uid);
    }

    public synchronized Account accountByLogin(String login) {
        for (Account account : accounts.values()) {
            if (login.equalsIgnoreCase(account.login) || login.equalsIgnoreCase(account.email)
                    || normalizePhone(login).equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** The last code sent to the phone, as an SMS would show it; null when none was. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(normalizePhone(phone));
    }

    /** The last magic link sent to the address, as the mail would show it; null when none was. */
    public synchronized String magicLink(String email) {
        return magicLinks.get(email);
    }

    /** A web session of the account, as a page that signed it in would hold in its cookie. */
    public synchronized String webSession(long uid) {
        String session = token("s");
        sessions.put(session, uid);
        return session;
    }

    /** The task with which the social site's pages hand a finished sign-in of the account back. */
    public synchronized String socialTask(long uid) {
        String task = token("k");
        socialTasks.put(task, uid);
        return task;
    }

    /** The secret the page of a track a device started shows; null for another track. */
    public synchronized String trackSecret(String trackId) {
        Track track = tracks.get(trackId);
        return track != null ? track.secret : null;
    }

    /** The characters of the captcha picture served last, as a screen that loaded it shows them; null before any. */
    public synchronized String shownCaptcha() {
        return shownCaptcha;
    }

    /** Takes back every token of the account, as when its password is changed elsewhere. */
    public synchronized void revokeTokens(long uid) {
        masterTokens.values().removeIf(owner -> owner == uid);
        clientTokens.values().removeIf(owner -> owner == uid);
    }

    /** Registers the application that may ask for consent under this client id. */
    public synchronized void registerClient(String clientId, String packageName, String fingerprint) {
        clientApps.put(clientId, List.of(packageName, fingerprint));
    }

    /** The uid whose application token this is; null for a token the stand-in never gave. */
    public synchronized Long clientTokenUid(String token) {
        return clientTokens.get(token);
    }

    private void routes() {
        routes.put("/2/bundle/mobile/start/", this::start);
        routes.put("/1/bundle/mobile/auth/password/", this::password);
        routes.put("/1/bundle/mobile/auth/rfc_otp/", this::otp);
        routes.put("/1/bundle/mobile/auth/mailish/password/", call -> mailish(call, call.get("email"), call.get("password")));
        routes.put("/1/bundle/mobile/auth/mailish/imap/", call -> mailish(call, call.get("email"), call.get("imap_password")));
        routes.put("/1/bundle/mobile/auth/mailish/social_task/", call -> xTokenStatus(socialTasks.remove(call.get("task_id"))));
        routes.put("/1/bundle/mobile/auth/social_token/", this::socialToken);
        routes.put("/1/authz_in_app/entrust_to_account/", call -> masterTokens.containsKey(call.get("token")) ? ok() : errors("oauth_token.invalid"));
        routes.put("/1/bundle/mobile/auth/sms_code/", call -> authByTrack(call, true));
        routes.put("/1/bundle/mobile/auth/magic_link/", this::authByMagicLink);
        routes.put("/1/bundle/mobile/auth/track/", call -> authByTrack(call, false));
        routes.put("/1/bundle/mobile/auth/after_login_restore/", this::afterLoginRestore);
        routes.put("/1/token", this::token);
        routes.put("/1/bundle/account/short_info/", this::userInfo);
        routes.put("/1/bundle/account/", this::personProfile);
        routes.put("/1/bundle/account/person/", this::updatePerson);
        routes.put("/1/bundle/account/avatar/upload/", this::uploadAvatar);
        routes.put("/1/bundle/phone/confirm/submit/", this::sendCode);
        routes.put("/2/bundle/phone/confirm/submit/", this::sendCode);
        routes.put("/1/bundle/phone/confirm/commit/", this::confirmCode);
        routes.put("/2/bundle/phone/confirm/commit/", this::confirmCode);
        routes.put("/2/bundle/phone/bind_simple_or_confirm_bound/submit/", this::bindPhoneSubmit);
        routes.put("/2/bundle/phone/bind_simple_or_confirm_bound/commit/", this::bindPhoneCommit);
        routes.put("/1/bundle/validate/phone_number/", this::validatePhone);
        routes.put("/1/bundle/validate/login/", this::validateLogin);
        routes.put("/1/suggest/login/", this::suggestLogin);
        routes.put("/1/suggest/country/", call -> ok(body -> body.add("country", array("ru"))));
        routes.put("/1/suggest/language/", call -> Reply.json(object("language", "ru")));
        routes.put("/1/bundle/mobile/restore_login/", this::restoreLogin);
        routes.put("/1/bundle/mobile/register/", call -> register(call, PORTAL));
        routes.put("/1/bundle/mobile/register/by_track/", call -> register(call, PHONISH));
        routes.put("/1/bundle/mobile/register/names/", call -> register(call, NEOPHONISH));
        routes.put("/1/bundle/mobile/magic_link/send/", this::sendMagicLink);
        routes.put("/1/bundle/mobile/magic_link/status/", this::magicLinkStatus);
        routes.put("/magic_link/follow", this::followMagicLink);
        routes.put("/1/track/", this::createTrack);
        routes.put("/1/bundle/track/init/", this::initTrack);
        routes.put("/1/bundle/track/reset/", call -> withAccount(call, account -> ok()));
        routes.put("/1/bundle/auth/x_token/prepare/", this::authorizeTrack);
        routes.put("/1/bundle/auth/x_token/by_track/", this::tokenByTrack);
        routes.put("/1/bundle/auth/url/", this::authUrl);
        routes.put("/1/bundle/auth/oauth/code_for_am/", this::codeByToken);
        routes.put("/1/bundle/auth/oauth/code_for_am/by_cookie/", this::codeByCookie);
        routes.put("/1/bundle/push/subscribe/", call -> withAccount(call, account -> {
            account.pushTokens.add(call.get("device_token"));
            return ok();
        }));
        routes.put("/1/bundle/push/unsubscribe/", call -> withAccount(call, account -> {
            account.pushTokens.clear();
            return ok();
        }));
        routes.put("/1/bundle/experiments/by_device_id/", call -> ok(body -> experiments.forEach(body::addProperty)));
        routes.put("/1/bundle/account/linkage/", call -> linkage(call, false));
        routes.put("/1/bundle/account/linkage/check/", call -> linkage(call, true));
        routes.put("/1/bundle/account/secret/", this::acceptTrack);
        routes.put("/1/device/code/", this::deviceCode);
        routes.put("/1/device/code/check/", call -> userCodeStep(call, false));
        routes.put("/1/device/code/commit/", call -> userCodeStep(call, true));
        routes.put("/1/bundle/complete/submit/", this::completeSubmit);
        routes.put("/1/bundle/complete/commit_social/", call -> complete(call, PORTAL));
        routes.put("/1/bundle/complete/commit_social_with_login/", call -> complete(call, PORTAL));
        routes.put("/1/bundle/complete/commit_lite/", call -> complete(call, PORTAL));
        routes.put("/1/bundle/complete/commit_neophonish/", call -> complete(call, PORTAL));
        routes.put("/2/authorize/submit", this::authorizeSubmit);
        routes.put("/2/authorize/commit", this::authorizeCommit);
        routes.put("/1/user_info/anonymized", this::anonymizedUserInfo);
        routes.put("/1/yandex_login/info", this::jwtInfo);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = read(exchange);
            Function<Call, Reply> route = routes.get(call.path);
            if (call.path.startsWith("/avatar/")) {
                reply = avatar(call);
            } else if (call.path.startsWith("/captcha/")) {
                reply = captchaImage(call);
            } else if (route != null) {
                reply = route.apply(call);
            } else {
                reply = errors("path.unknown");
                reply.code = 404;
            }
        } catch (RuntimeException e) {
            reply = errors("backend.failed");
            reply.code = 500;
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Date", date.format(new Date()));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        byte[] body = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.code == 304) {
            exchange.sendResponseHeaders(304, -1);
        } else {
            exchange.sendResponseHeaders(reply.code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath();
        exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(Locale.US), values.get(0)));
        addPairs(call, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = call.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            readMultipart(call, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            addPairs(call, new String(body, StandardCharsets.UTF_8));
        }
        return call;
    }

    private static void addPairs(Call call, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            call.params.putIfAbsent(name, value);
            call.lists.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
        }
    }

    /** Reads the fields of a multipart body, and the bytes of its part with a file name. */
    private static void readMultipart(Call call, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            if (head.contains("filename=")) {
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- sign-in -------------------------------------------------------------------------------

    /** Starts a track for an identifier: a known account may sign in, an unknown one register. */
    private Reply start(Call call) {
        String login = call.get("login");
        if (login == null || login.isEmpty()) {
            return errors("login.empty");
        }
        Track track = newTrack();
        boolean isPhone = "true".equals(call.get("is_phone_number"));
        Account account = accountByLogin(login);
        JsonObject body = object("status", "ok");
        body.addProperty("track_id", track.id);
        if (account != null) {
            track.uid = account.uid;
            JsonArray methods = new JsonArray();
            if (account.password != null) {
                methods.add("password");
            }
            if (account.phone != null) {
                methods.add("sms_code");
            }
            if (account.email != null && account.aliasType == LITE) {
                methods.add("magic_link");
            }
            body.addProperty("can_authorize", true);
            body.addProperty("can_register", false);
            body.add("auth_methods", methods);
            body.addProperty("primary_alias_type", account.aliasType);
            body.addProperty("masked_login", mask(account.login));
            if (account.phone != null) {
                body.add("secure_phone_number", object("masked_international", mask(account.phone)));
            }
            if (account.email != null) {
                body.addProperty("magic_link_email", account.email);
            }
        } else {
            body.addProperty("can_authorize", false);
            body.addProperty("can_register", true);
            if (isPhone || login.startsWith("+")) {
                track.phone = normalizePhone(login);
                body.add("phone_number", object("international", track.phone));
            } else if (login.contains("@")) {
                track.email = login;
                body.addProperty("account_type", "lite");
                body.addProperty("magic_link_email", login);
            }
        }
        return Reply.json(body);
    }

    private Reply password(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        Account account = track.uid != null ? accounts.get(track.uid) : null;
        if (account == null) {
            return errors("account.not_found");
        }
        if (track.captcha != null && !track.captcha.equals(call.get("captcha_answer"))) {
            return captchaRequired(track);
        }
        track.captcha = null;
        String password = call.get("password");
        if (password == null || password.isEmpty()) {
            return errors("password.empty");
        }
        if (!password.equals(account.password)) {
            return ++track.wrongPasswords >= 3 ? captchaRequired(track) : errors("password.not_matched");
        }
        if (account.otp != null) {
            track.passwordMatched = true;
            return errors("account.auth_required", body -> body.addProperty("state", "rfc_totp"));
        }
        return signedIn(account);
    }

    /** Asks for the characters of a new picture, which the answer gives the address of. */
    private Reply captchaRequired(Track track) {
        track.captcha = code(5);
        String key = token("p");
        captchas.put(key, track.captcha);
        return errors("captcha.required", body -> body.addProperty("captcha_image_url", baseUrl() + "/captcha/" + key));
    }

    /** The picture at a captcha_image_url: its characters, drawn here. */
    private Reply captchaImage(Call call) throws IOException {
        String characters = captchas.get(call.path.substring("/captcha/".length()));
        Reply reply = new Reply();
        if (characters == null) {
            reply.code = 404;
            reply.body = "no captcha";
            return reply;
        }
        BufferedImage image = new BufferedImage(160, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.DARK_GRAY);
        graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, 36));
        graphics.drawString(characters, 16, 44);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        shownCaptcha = characters;
        reply.bytes = png.toByteArray();
        reply.contentType = "image/png";
        return reply;
    }

    /** The one-time password, on a track that gave the account's password. */
    private Reply otp(Call call) {
        Track track = tracks.get(call.get("track_id"));
        Account account = track != null && track.passwordMatched ? accounts.get(track.uid) : null;
        String otp = call.get("rfc_otp");
        if (otp == null || otp.isEmpty()) {
            return errors("rfc_otp.empty");
        }
        if (account == null || account.otp == null || !account.otp.equals(otp)) {
            return errors("rfc_otp.invalid");
        }
        return signedIn(account);
    }

    /**
     * A mail account of another provider: the provider can't be asked, so its first sign-in sets
     * the password the later ones must give.
     */
    private Reply mailish(Call call, String email, String password) {
        if (email == null || password == null || password.isEmpty()) {
            return xTokenStatus(null);
        }
        Account account = accountByLogin(email);
        if (account == null) {
            account = newAccount(MAILISH, email, null, null);
            account.email = email;
            account.password = password;
        }
        return xTokenStatus(password.equals(account.password) ? account.uid : null);
    }

    /** A social network's token signs in the account made for it; the network can't be asked. */
    private Reply socialToken(Call call) {
        String login = call.get("provider") + ":" + call.get("provider_token");
        if (call.get("provider_token") == null || call.get("provider_token").isEmpty()) {
            return xTokenStatus(null);
        }
        Account account = accountByLogin(login);
        if (account == null) {
            account = newAccount(SOCIAL, login, null, null);
        }
        return xTokenStatus(account.uid);
    }

    /** The answer of the mail and social sign-ins: a status object with 1 and the x token, or 0. */
    private Reply xTokenStatus(Long uid) {
        JsonObject status = new JsonObject();
        status.addProperty("status", uid != null ? 1 : 0);
        JsonObject body = object("status", status);
        if (uid != null) {
            body.addProperty("xtoken", masterToken(uid));
        } else {
            status.addProperty("phrase", "authentication failed");
            status.addProperty("trace", token("e"));
        }
        return Reply.json(body);
    }

    /** Signs in the account identified on the track after its phone or its owner confirmed it. */
    private Reply authByTrack(Call call, boolean byPhone) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        Long uid = byPhone ? (track.phoneConfirmed ? track.uid : null) : track.authorizedUid;
        if (uid == null) {
            return errors(byPhone ? "phone.not_confirmed" : "track.not_authorized");
        }
        return signedIn(accounts.get(uid));
    }

    private Reply authByMagicLink(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        if (!track.magicLinkConfirmed) {
            return errors("magic_link.not_confirmed");
        }
        Account account = track.uid != null ? accounts.get(track.uid) : null;
        if (account == null) {
            account = newAccount(LITE, track.email, null, null);
            account.email = track.email;
            track.uid = account.uid;
        }
        return signedIn(account);
    }

    private Reply afterLoginRestore(Call call) {
        Track track = tracks.get(call.get("track_id"));
        Account account = accounts.get(parseLong(call.get("uid")));
        if (track == null || !track.phoneConfirmed || account == null || !track.phone.equals(account.phone)) {
            return errors("account.not_found");
        }
        return signedIn(account);
    }

    /** The answer of a sign-in: status ok, the master token and the account's user info. */
    private Reply signedIn(Account account) {
        JsonObject body = userInfo(account);
        body.addProperty("x_token", masterToken(account.uid));
        return Reply.json(body);
    }

    private JsonObject userInfo(Account account) {
        JsonObject body = object("status", "ok");
        body.addProperty("uid", account.uid);
        body.addProperty("login", account.login);
        body.add("display_name", object("name", displayName(account)));
        body.addProperty("primary_alias_type", account.aliasType);
        body.addProperty("avatar_url", avatarUrl(account));
        body.addProperty("firstname", account.firstName);
        body.addProperty("lastname", account.lastName);
        body.addProperty("birthday", account.birthday);
        return body;
    }

    // ---- tokens --------------------------------------------------------------------------------

    /** The OAuth token endpoint: a client token for a master token, or a master token for a grant. */
    private Reply token(Call call) {
        String grant = String.valueOf(call.get("grant_type"));
        Long uid;
        switch (grant) {
            case "x-token":
                uid = masterTokens.get(call.get("access_token"));
                if (uid == null) {
                    return oauthError("invalid_grant", "unknown master token");
                }
                return Reply.json(clientToken(new JsonObject(), uid));
            // The code is removed, so it works only once. But this stub checks no client
            // credentials and never expires a code, while an OAuth 2.0 token endpoint
            // authenticates the client, refuses a code issued to another client and rejects an
            // expired one.
            case "authorization_code":
                uid = codes.remove(call.get("code"));
                break;
            case "sessionid":
                uid = sessions.get(sessionOf(call));
                break;
            // A pending code answers authorization_pending, as the OAuth device grant does. Here,
            // though, a device code never expires despite its announced expires_in, where a
            // device-grant endpoint answers expired_token once the time has passed.
            case "device_code":
                DeviceCode code = deviceCodes.get(call.get("code"));
                if (code != null && code.uid == null) {
                    return oauthError("authorization_pending", "the user code is not confirmed yet");
                }
                uid = code != null ? code.uid : null;
                break;
            default:
                return oauthError("unsupported_grant_type", grant);
        }
        if (uid == null) {
            return oauthError("invalid_grant", "the grant is unknown or used");
        }
        return Reply.json(object("access_token", masterToken(uid)));
    }

    private Reply userInfo(Call call) {
        Account account = bearer(call);
        if (account == null) {
            return errors("oauth_token.invalid");
        }
        String eTag = "\"" + account.uid + "-" + account.version + "\"";
        Reply reply = Reply.json(userInfo(account));
        // This stub compares the whole header with its one tag, so a list of tags or a weak W/ tag
        // never matches. HTTP treats If-None-Match as a list and compares tags weakly.
        if (eTag.equals(call.headers.get("if-none-match"))) {
            reply.code = 304;
        }
        reply.headers.put("ETag", eTag);
        return reply;
    }

    private Reply personProfile(Call call) {
        return withAccount(call, account -> {
            JsonObject person = new JsonObject();
            person.addProperty("firstname", account.firstName);
            person.addProperty("lastname", account.lastName);
            person.addProperty("birthday", account.birthday);
            person.addProperty("gender", account.gender);
            JsonObject details = new JsonObject();
            details.add("display_name", object("name", displayName(account)));
            details.add("person", person);
            if ("true".equals(call.get("need_display_name_variants"))) {
                JsonObject names = new JsonObject();
                names.addProperty(displayName(account), "");
                if (account.firstName != null) {
                    names.addProperty(account.firstName, "");
                }
                details.add("display_names", names);
            }
            return ok(body -> body.add("account", details));
        });
    }

    private Reply updatePerson(Call call) {
        return withAccount(call, account -> {
            if (call.get("display_name") != null) {
                account.displayName = call.get("display_name");
            }
            if (call.get("firstname") != null) {
                account.firstName = call.get("firstname");
            }
            if (call.get("lastname") != null) {
                account.lastName = call.get("lastname");
            }
            if (call.get("birthday") != null) {
                account.birthday = call.get("birthday");
            }
            if (call.get("gender") != null) {
                account.gender = call.get("gender");
            }
            account.version++;
            return ok();
        });
    }

    private Reply uploadAvatar(Call call) {
        return withAccount(call, account -> {
            if (call.file == null || call.file.length == 0) {
                return errors("file.empty");
            }
            account.avatar = call.file;
            account.version++;
            return ok();
        });
    }

    /** The image at an account's avatar_url: /avatar/uid/version. */
    private Reply avatar(Call call) {
        String[] parts = call.path.split("/");
        Account account = parts.length > 2 ? accounts.get(parseLong(parts[2])) : null;
        Reply reply = new Reply();
        if (account == null || account.avatar == null) {
            reply.code = 404;
            reply.body = "no avatar";
        } else {
            reply.bytes = account.avatar;
            reply.contentType = "image/png";
        }
        return reply;
    }

    // ---- phones and codes ----------------------------------------------------------------------

    /** Sends a confirmation code to the phone of the track; a confirmed phone needs none. */
    private Reply sendCode(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        if (call.get("number") != null) {
            track.phone = normalizePhone(call.get("number"));
        } else if (track.phone == null && track.uid != null) {
            track.phone = accounts.get(track.uid).phone;
        }
        if (track.phone == null || track.phone.length() < 8) {
            return errors("phone.invalid");
        }
        if (track.phoneConfirmed) {
            return errors("phone.confirmed");
        }
        return Reply.json(sendSms(track));
    }

    private Reply confirmCode(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        if (track.code == null || !track.code.equals(call.get("code"))) {
            return errors("code.invalid");
        }
        track.phoneConfirmed = true;
        if (track.uid == null) {
            Account owner = accountByLogin(track.phone);
            track.uid = owner != null ? owner.uid : null;
        }
        return ok();
    }

    private Reply bindPhoneSubmit(Call call) {
        return withAccount(call, account -> {
            Track track = tracks.get(call.get("track_id"));
            if (track == null || !Long.valueOf(account.uid).equals(track.uid)) {
                return errors("track.not_found");
            }
            track.phone = normalizePhone(String.valueOf(call.get("number")));
            if (track.phone.length() < 8) {
                return errors("phone.invalid");
            }
            JsonObject body = sendSms(track);
            body.addProperty("track_id", track.id);
            body.add("number", object("international", track.phone));
            return Reply.json(body);
        });
    }

    private Reply bindPhoneCommit(Call call) {
        return withAccount(call, account -> {
            Track track = tracks.get(call.get("track_id"));
            if (track == null || track.code == null || !track.code.equals(call.get("code"))) {
                return errors("code.invalid");
            }
            account.phone = track.phone;
            account.version++;
            return ok();
        });
    }

    private Reply validatePhone(Call call) {
        String phone = normalizePhone(String.valueOf(call.get("phone_number")));
        if (phone.length() < 8) {
            JsonObject body = new JsonObject();
            body.add("error", array("phone.invalid"));
            return Reply.json(body);
        }
        Track track = tracks.get(call.get("track_id"));
        if (track != null) {
            track.phone = phone;
        }
        JsonObject body = object("status", "ok");
        body.add("phone_number", object("international", phone));
        body.addProperty("valid_for_call", true);
        body.addProperty("valid_for_flash_call", false);
        return Reply.json(body);
    }

    // ---- registration --------------------------------------------------------------------------

    private Reply validateLogin(Call call) {
        String login = call.get("login");
        JsonObject body = object("status", "ok");
        String problem = login == null || login.isEmpty() ? "empty"
                : !isLogin(login) ? "prohibitedsymbols"
                : accountByLogin(login) != null ? "notavailable" : null;
        if (problem != null) {
            JsonObject error = new JsonObject();
            error.addProperty("field", "login");
            error.addProperty("code", problem);
            JsonArray list = new JsonArray();
            list.add(error);
            body.add("validation_errors", list);
        }
        return Reply.json(body);
    }

    /** Free logins made from the names (and the login tried), in order. */
    private Reply suggestLogin(Call call) {
        List<String> stems = new ArrayList<>();
        String first = lower(call.get("firstname"));
        String last = lower(call.get("lastname"));
        if (!first.isEmpty() && !last.isEmpty()) {
            stems.add(first + "." + last);
            stems.add(first.charAt(0) + last);
        }
        if (!lower(call.get("login")).isEmpty()) {
            stems.add(lower(call.get("login")));
        }
        JsonArray logins = new JsonArray();
        for (String stem : stems) {
            for (int n = 0; logins.size() < 5 && n < 3; n++) {
                String login = n == 0 ? stem : stem + n;
                if (accountByLogin(login) == null) {
                    logins.add(login);
                    break;
                }
            }
        }
        return ok(body -> body.add("logins", logins));
    }

    /** Accounts with the confirmed phone of the track and the names given. */
    private Reply restoreLogin(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        JsonArray list = new JsonArray();
        for (Account account : accounts.values()) {
            if (track.phone != null && track.phone.equals(account.phone)
                    && lower(call.get("firstname")).equals(lower(account.firstName))
                    && lower(call.get("lastname")).equals(lower(account.lastName))) {
                JsonObject item = new JsonObject();
                item.addProperty("uid", String.valueOf(account.uid));
                item.addProperty("login", account.login);
                item.addProperty("avatar_url", avatarUrl(account));
                item.add("display_name", object("name", displayName(account)));
                item.add("phone_number", object("masked_international", mask(account.phone)));
                item.add("allowed_auth_flows", array(track.phoneConfirmed ? "instant" : "full"));
                item.addProperty("primary_alias_type", account.aliasType);
                list.add(item);
            }
        }
        return ok(body -> {
            body.add("accounts", list);
            body.add("allowed_registration_flows", array("portal", "neo_phonish"));
        });
    }

    /** Registers an account of the kind given for the confirmed phone of the track. */
    private Reply register(Call call, int aliasType) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        if (!track.phoneConfirmed) {
            return errors("phone.not_confirmed");
        }
        String login = call.get("login");
        if (login != null && accountByLogin(login) != null) {
            return errors("login.notavailable");
        }
        if (aliasType == PORTAL && (call.get("password") == null || call.get("password").length() < 6)) {
            return errors("password.weak");
        }
        Account account = newAccount(aliasType, login, call.get("firstname"), call.get("lastname"));
        account.password = call.get("password");
        account.phone = track.phone;
        track.uid = account.uid;
        return signedIn(account);
    }

    private Reply completeSubmit(Call call) {
        return withAccount(call, account -> {
            Track track = newTrack();
            track.uid = account.uid;
            JsonObject person = new JsonObject();
            person.addProperty("firstname", account.firstName);
            person.addProperty("lastname", account.lastName);
            return ok(body -> {
                body.addProperty("track_id", track.id);
                body.add("account", object("person", person));
                body.addProperty("state", account.aliasType == LITE ? "complete_lite"
                        : account.aliasType == NEOPHONISH ? "complete_neophonish"
                        : account.aliasType != SOCIAL ? "" : isLogin(account.login) ? "complete_social" : "complete_social_with_login");
            });
        });
    }

    /** Completes an account: it gets a password (and a login when given) and becomes full. */
    private Reply complete(Call call, int aliasType) {
        return withAccount(call, account -> {
            if (call.get("password") == null || call.get("password").length() < 6) {
                return errors("password.weak");
            }
            String login = call.get("login");
            if (login != null) {
                Account other = accountByLogin(login);
                if (other != null && other != account) {
                    return errors("login.notavailable");
                }
                account.login = login;
            }
            account.password = call.get("password");
            if (call.get("firstname") != null) {
                account.firstName = call.get("firstname");
            }
            if (call.get("lastname") != null) {
                account.lastName = call.get("lastname");
            }
            account.aliasType = aliasType;
            account.version++;
            return ok();
        });
    }

    // ---- magic link ----------------------------------------------------------------------------

    private Reply sendMagicLink(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        if (track.email == null && track.uid != null) {
            track.email = accounts.get(track.uid).email;
        }
        if (track.email == null) {
            return errors("email.empty");
        }
        track.magicLinkSecret = token("m");
        track.magicLinkConfirmed = false;
        magicLinks.put(track.email, baseUrl() + "/magic_link/follow?track_id=" + track.id
                + "&secret=" + track.magicLinkSecret);
        return ok(body -> {
            body.addProperty("poll_interval", 1);
            body.addProperty("expires_in", 600);
        });
    }

    private Reply magicLinkStatus(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null) {
            return errors("track.not_found");
        }
        return ok(body -> body.addProperty("magic_link_confirmed", track.magicLinkConfirmed));
    }

    /** The page a magic link opens: it confirms the track it was sent for. */
    private Reply followMagicLink(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null || track.magicLinkSecret == null || !track.magicLinkSecret.equals(call.get("secret"))) {
            return errors("magic_link.invalid");
        }
        track.magicLinkConfirmed = true;
        return ok();
    }

    // ---- tracks --------------------------------------------------------------------------------

    private Reply createTrack(Call call) {
        Track track = newTrack();
        track.secret = token("q");
        return ok(body -> body.addProperty("track_id", track.id));
    }

    private Reply initTrack(Call call) {
        return withAccount(call, account -> {
            Track track = newTrack();
            track.uid = account.uid;
            return ok(body -> body.addProperty("track_id", track.id));
        });
    }

    /** The account of the master token accepts the sign-in waiting on the track. */
    private Reply authorizeTrack(Call call) {
        return withAccount(call, account -> {
            Track track = tracks.get(call.get("track_id"));
            if (track == null) {
                return errors("track.not_found");
            }
            track.authorizedUid = account.uid;
            return ok();
        });
    }

    /** The account accepts the sign-in of the track with the secret its page showed. */
    private Reply acceptTrack(Call call) {
        return withAccount(call, account -> {
            Track track = tracks.get(call.get("track_id"));
            if (track == null || track.secret == null || !track.secret.equals(call.get("secret"))) {
                return errors("secret.invalid");
            }
            track.authorizedUid = account.uid;
            return ok();
        });
    }

    private Reply tokenByTrack(Call call) {
        Track track = tracks.get(call.get("track_id"));
        if (track == null || track.authorizedUid == null) {
            return errors("track.not_authorized");
        }
        String xToken = masterToken(track.authorizedUid);
        return ok(body -> body.addProperty("token", xToken));
    }

    private Reply authUrl(Call call) {
        return withAccount(call, account -> {
            Track track = newTrack();
            track.authorizedUid = account.uid;
            return ok(body -> {
                body.addProperty("track_id", track.id);
                body.addProperty("passport_host", host());
            });
        });
    }

    private Reply codeByToken(Call call) {
        Account account = bearer(call);
        if (account == null) {
            return errors("oauth_token.invalid");
        }
        return codeFor(account.uid);
    }

    private Reply codeByCookie(Call call) {
        Long uid = sessions.get(sessionOf(call));
        return uid != null ? codeFor(uid) : errors("sessionid.invalid");
    }

    private Reply codeFor(long uid) {
        String code = token("a");
        codes.put(code, uid);
        return ok(body -> {
            body.addProperty("code", code);
            body.addProperty("expires_in", 600);
        });
    }

    // ---- other applications, devices, links ----------------------------------------------------

    private Reply authorizeSubmit(Call call) {
        // A registered client id is answered only for its own application. The query's app_id
        // names this application, so the caller's is the form's, which comes last.
        List<String> app = clientApps.get(call.get("client_id"));
        List<String> appIds = call.lists.getOrDefault("app_id", List.of(""));
        if (app != null && !app.get(0).equals(appIds.get(appIds.size() - 1))) {
            return errors("app_id.not_matched");
        }
        if (app != null && !app.get(1).equals(call.get("fingerprint"))) {
            return errors("fingerprint.not_matched");
        }
        return withAccount(call, account -> {
            String requestId = token("r");
            requests.put(requestId, account.uid + ":" + call.get("client_id"));
            JsonObject scopes = new JsonObject();
            // Each scope is an item of the group its prefix names.
            for (String scope : call.lists.getOrDefault("requested_scopes", new ArrayList<>())) {
                String group = scope.contains(":") ? scope.substring(0, scope.indexOf(':')) : scope;
                if (!scopes.has(group)) {
                    scopes.add(group, new JsonObject());
                }
                scopes.getAsJsonObject(group).add(scope, object("title", scope));
            }
            JsonObject client = new JsonObject();
            client.addProperty("title", "Application " + call.get("client_id"));
            client.add("scopes", scopes);
            return ok(body -> {
                body.addProperty("request_id", requestId);
                body.addProperty("require_user_confirm", true);
                body.add("client", client);
                body.add("already_granted_scopes", new JsonObject());
                body.add("requested_scopes", scopes);
            });
        });
    }

    private Reply authorizeCommit(Call call) {
        return withAccount(call, account -> {
            String request = requests.remove(call.get("request_id"));
            if (request == null || !request.startsWith(account.uid + ":")) {
                return errors("request.not_found");
            }
            return ok(body -> clientToken(body, account.uid));
        });
    }

    /** The account of the master token as the client id may see it. */
    private Reply anonymizedUserInfo(Call call) {
        return withAccount(call, account -> ok(body -> {
            body.addProperty("jwt", jwt(account, call.get("client_id")));
            body.addProperty("expires_in", 3600);
        }));
    }

    private Reply jwtInfo(Call call) {
        Long uid = clientTokens.get(bearerToken(call));
        Reply reply = new Reply();
        reply.contentType = "text/plain; charset=utf-8";
        if (uid == null) {
            reply.code = 401;
            reply.body = "invalid token";
        } else {
            reply.body = jwt(accounts.get(uid), null);
        }
        return reply;
    }

    private Reply deviceCode(Call call) {
        String deviceCode = token("d");
        DeviceCode code = new DeviceCode(code(8));
        deviceCodes.put(deviceCode, code);
        JsonObject body = new JsonObject();
        body.addProperty("device_code", deviceCode);
        body.addProperty("user_code", code.userCode);
        body.addProperty("verification_url", baseUrl() + "/device");
        body.addProperty("interval", 5);
        body.addProperty("expires_in", 300);
        return Reply.json(body);
    }

    /** Checks a user code, or confirms the device sign-in with the account of the master token. */
    private Reply userCodeStep(Call call, boolean commit) {
        return withAccount(call, account -> {
            for (DeviceCode code : deviceCodes.values()) {
                if (code.userCode.equals(call.get("user_code"))) {
                    if (commit) {
                        code.uid = account.uid;
                    }
                    return ok();
                }
            }
            return errors("user_code.invalid");
        });
    }

    /** Links the child token's account to the parent's, or tells whether they are linked. */
    private Reply linkage(Call call, boolean check) {
        return withAccount(call, parent -> {
            Long child = masterTokens.get(call.get("child_token"));
            if (child == null) {
                return errors("yandex_token.invalid");
            }
            String link = parent.uid + ":" + child;
            if (check) {
                return links.contains(link) ? ok() : errors("linkage.not_found");
            }
            boolean bound = links.contains(link);
            links.add(link);
            return ok(body -> {
                body.addProperty("is_account_bound", bound);
                body.addProperty("is_possible", true);
                body.add("offer_delays", new JsonArray());
            });
        });
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Reply ok() {
        return Reply.json(object("status", "ok"));
    }

    /** Status ok, with what fill adds. */
    private static Reply ok(Consumer<JsonObject> fill) {
        JsonObject body = object("status", "ok");
        fill.accept(body);
        return Reply.json(body);
    }

    private static Reply errors(String error) {
        return errors(error, body -> { });
    }

    /** Status error with the error, and what fill adds. */
    private static Reply errors(String error, Consumer<JsonObject> fill) {
        JsonObject body = object("status", "error");
        body.add("errors", array(error));
        fill.accept(body);
        return Reply.json(body);
    }

    private static Reply oauthError(String error, String description) {
        JsonObject body = object("error", error);
        body.addProperty("error_description", description);
        Reply reply = Reply.json(body);
        reply.code = 400;
        return reply;
    }

    /** Runs action for the account of the master token, or refuses an unknown token. */
    private Reply withAccount(Call call, Function<Account, Reply> action) {
        Account account = bearer(call);
        return account != null ? action.apply(account) : errors("oauth_token.invalid");
    }

    private static String bearerToken(Call call) {
        String header = call.headers.get("ya-consumer-authorization");
        if (header == null) {
            header = call.headers.get("authorization");
        }
        return header != null && header.startsWith("OAuth ") ? header.substring(6) : null;
    }

    /** The account of the master token the request carries. */
    private Account bearer(Call call) {
        Long uid = masterTokens.get(bearerToken(call));
        return uid != null ? accounts.get(uid) : null;
    }

    private static String sessionOf(Call call) {
        if (call.get("sessionid") != null) {
            return call.get("sessionid");
        }
        String cookies = String.valueOf(call.get("cookies"));
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("Session_id")) {
                return pair[1];
            }
        }
        return null;
    }

    private Account newAccount(int aliasType, String login, String firstName, String lastName) {
        Account account = new Account(nextUid++);
        account.aliasType = aliasType;
        account.login = login;
        account.firstName = firstName;
        account.lastName = lastName;
        accounts.put(account.uid, account);
        return account;
    }

    /** A new master token (x token) of the account. */
    private String masterToken(long uid) {
        String xToken = token("x");
        masterTokens.put(xToken, uid);
        return xToken;
    }

    /** Adds a new client token of the account, as the token endpoints answer it, to body. */
    private JsonObject clientToken(JsonObject body, long uid) {
        String clientToken = token("c");
        clientTokens.put(clientToken, uid);
        body.addProperty("access_token", clientToken);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", 31536000);
        body.addProperty("uid", uid);
        return body;
    }

    /** Sends a new code to the phone of the track, as an SMS; the answer's body tells its length. */
    private JsonObject sendSms(Track track) {
        track.code = code(6);
        smsCodes.put(track.phone, track.code);
        JsonObject body = object("status", "ok");
        body.addProperty("deny_resend_until", 30);
        body.addProperty("code_length", track.code.length());
        return body;
    }

    private String avatarUrl(Account account) {
        return baseUrl() + "/avatar/" + account.uid + "/" + account.version;
    }

    private Track newTrack() {
        Track track = new Track(token("t"));
        tracks.put(track.id, track);
        return track;
    }

    private static String displayName(Account account) {
        if (account.displayName != null) {
            return account.displayName;
        }
        if (account.firstName != null && account.lastName != null) {
            return account.firstName + " " + account.lastName;
        }
        return account.login != null ? account.login : account.phone != null ? account.phone : String.valueOf(account.email);
    }

    /** A JSON web token that names the account; unsigned, as this stand-in has no keys. */
    private static String jwt(Account account, String clientId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("uid", account.uid);
        payload.addProperty("login", account.login);
        payload.addProperty("display_name", displayName(account));
        if (clientId != null) {
            payload.addProperty("client_id", clientId);
        }
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private String token(String prefix) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder(prefix);
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** "+" and the digits of a phone number; an empty string when it has none. */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "" : "+" + digits;
    }

    private static String mask(String value) {
        if (value == null || value.length() < 4) {
            return value;
        }
        return value.substring(0, 2) + "***" + value.substring(value.length() - 2);
    }

    /** Whether a user may sign in with this login (a social network's own id is no login). */
    private static boolean isLogin(String login) {
        return login != null && login.matches("[A-Za-z][A-Za-z0-9.-]*");
    }

    private static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static JsonObject object(String name, JsonObject value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
