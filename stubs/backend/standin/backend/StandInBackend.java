// Stand-in for the app's own backend (CiApi at BuildConfig.BASE_URL), which can't be had here: a small
// working replacement on the JDK's HTTP server, bound to 127.0.0.1, for the tests and the start command.
// Not the real server's code. Codes, reset links and activation links go to its log instead of SMS,
// calls and e-mail.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {
    /** The API root below the server, as in the app's BASE_URL ("…/api/"). */
    public static final String API_PATH = "/api/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(DataSet.load(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1 on a free port. */
    public static StandInBackend start() {
        return start(0);
    }

    /** Starts a stand-in on 127.0.0.1 on the given port (0 = a free one). */
    public static StandInBackend start(int port) {
        try {
            return new StandInBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** E.g. "http://127.0.0.1:PORT/api/", to put where the app has BuildConfig.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ------------------------------------------------------------------ for tests

    /**
     * Adds an active account that has finished sign-up and can sign in with this password
     * (any length: the app itself sends short ones to its "update password" screen).
     * Returns the account id.
     */
    public int addUser(String email, String password, String firstName, String lastName) {
        synchronized (api.store) {
            if (api.store.byEmail(email) != null) {
                throw new IllegalArgumentException("already registered: " + email);
            }
            Store.Account a = api.store.create(email);
            a.password = password;
            a.firstName = firstName;
            a.lastName = lastName;
            return a.id;
        }
    }

    public int addUser(String email, String password) {
        return addUser(email, password, "Test", "User");
    }

    /** A live token for the account, as a sign-in would hand out (to seed the app's stored user). */
    public String issueToken(String email) {
        synchronized (api.store) {
            return api.store.newToken(account(email)).value;
        }
    }

    /** The web session id that goes with a live token. */
    public String sessionOf(String token) {
        synchronized (api.store) {
            Store.Token t = api.store.tokens.get(token);
            return t == null ? null : t.sessionId;
        }
    }

    public boolean isTokenLive(String token) {
        synchronized (api.store) {
            Store.Token t = api.store.tokens.get(token);
            return t != null && t.live;
        }
    }

    /** Sign-in then answers "User is blocked". */
    public void blockUser(String email) {
        synchronized (api.store) {
            account(email).blocked = true;
        }
    }

    /** Sign-in then answers "User is not active" until the account is activated through the e-mailed link. */
    public void deactivateUser(String email) {
        synchronized (api.store) {
            account(email).active = false;
        }
    }

    /** Sign-in then answers "Your password expired, please reset" until the password is changed. */
    public void expirePassword(String email) {
        synchronized (api.store) {
            account(email).passwordExpired = true;
        }
    }

    /**
     * Marks the account's sign-up unfinished at the step (e.g. "phone_verification"; null = done):
     * sign-in then reports it as register_step.
     */
    public void setRegisterStep(String email, String step) {
        synchronized (api.store) {
            account(email).registerStep = step;
        }
    }

    /** The next unfinished sign-up step of the account (what sign-in reports as register_step), null when done. */
    public String registerStep(String email) {
        synchronized (api.store) {
            return account(email).registerStep;
        }
    }

    /** The phone code last issued for the number (any form: "+15550100100", "555-010-0100"), or null. */
    public String lastCode(String phone) {
        synchronized (api.store) {
            String p = Store.normalizePhone(phone);
            Store.PhoneCode code = p == null ? null : api.store.codes.get(p);
            return code == null ? null : code.code;
        }
    }

    /** The password-reset link last e-mailed to the account, or null. */
    public String lastResetLink(String email) {
        synchronized (api.store) {
            Store.Account a = account(email);
            return a.resetCode == null ? null : Api.resetLink(a);
        }
    }

    /** The activation link last e-mailed to the account, or null. */
    public String lastActivationLink(String email) {
        synchronized (api.store) {
            Store.Account a = account(email);
            return a.activationCode == null ? null : api.activationLink(a);
        }
    }

    /** The Play product the account's subscription was bought as, null while unpaid. */
    public String subscription(String email) {
        synchronized (api.store) {
            return account(email).subscription;
        }
    }

    /** The status of the data set's property (0 available, 1 under contract, 2 sold). */
    public int propertyStatus(int id) {
        synchronized (api.store) {
            return api.data.property(id).statusId;
        }
    }

    /** E-mail addresses of the leads passed on to lenders, in order. */
    public List<String> sentLeads() {
        synchronized (api.store) {
            return new ArrayList<>(api.store.sentLeads);
        }
    }

    /** The stand-in's log: e-mails, text messages, calls and other events, oldest first. */
    public List<String> log() {
        return api.store.logLines();
    }

    private Store.Account account(String email) {
        Store.Account a = api.store.byEmail(email);
        if (a == null) {
            throw new IllegalArgumentException("no account: " + email);
        }
        return a;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith(API_PATH)) {
                JsonElement answer;
                int status = 200;
                try {
                    answer = api.handle(Request.read(exchange, path.substring(API_PATH.length())));
                } catch (ApiError e) {
                    status = e.status;
                    answer = e.body;
                } catch (RuntimeException e) {
                    store("error on " + method + " " + path + ": " + e);
                    status = 500;
                    answer = ApiError.of(500, "Server Error").body;
                }
                send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.startsWith("/avatars/")) {
                byte[] file = api.avatarFile(path.substring("/avatars/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/jpeg", file);
                }
            } else if ("GET".equals(method) && path.matches("/activate/[^/]+/[^/]+")) {
                String[] parts = path.split("/");
                String answer = api.activate(parts[2], parts[3]);
                send(exchange, answer == null ? 404 : 200, "text/plain; charset=utf-8",
                        (answer == null ? "This activation link is invalid." : answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json; charset=utf-8", "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void store(String line) {
        api.store.log(line);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs a stand-in until the process is stopped: {@code StandInBackend [port]} (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInBackend backend = start(port);
        System.out.println("[backend stand-in] listening at " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
