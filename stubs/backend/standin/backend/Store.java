// Stand-in backend (tests and start command only, not the app's code): its in-memory state — accounts,
// tokens and web sessions, issued phone codes, uploaded avatars, passed-on leads — and the log that
// stands in for e-mails, text messages and calls.
package standin.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final long RESET_TTL_MS = 60 * 60 * 1000L;
    static final int CODES_PER_HOUR = 5;

    static final class Account {
        final int id;
        String email;
        /** Null while the account has no password (lead sign-ups send none). */
        String password;
        String firstName;
        String lastName;
        String deviceId;
        String firebaseToken;
        String phone;
        boolean phoneVerified;
        boolean active = true;
        boolean blocked;
        boolean passwordExpired;
        boolean admin;
        boolean withGuide;
        /** Next unfinished sign-up step, null once sign-up is done. */
        String registerStep;
        Integer socialNetworkId;
        String socialNetworkUserId;
        final List<Integer> areaIds = new ArrayList<>();
        /** 1 = wants to be connected with lenders, 0 = does not, null = not asked yet. */
        Integer boberdooProcess;
        String fundingAddress;
        String fundingPropertyId;
        int expLevel;
        Integer experienceLevel;
        Integer investmentObjective;
        final List<Integer> licenseIds = new ArrayList<>();
        final List<Integer> forumIds = new ArrayList<>();
        String avatar;
        String title;
        String description;
        String resetCode;
        long resetIssuedAt;
        String activationCode;
        /** Play product id of the subscription a purchase token was handed in for, null while unpaid. */
        String subscription;
        // lead form data (v1 endpoints)
        String leadExperience;
        String leadAddressLine1;
        String leadCity;
        String leadState;
        String leadZip;
        Integer leadPropertyId;
        boolean smsConsent;
        boolean leadSent;

        Account(int id) {
            this.id = id;
        }
    }

    static final class Token {
        final String value;
        final int accountId;
        String sessionId;
        boolean live = true;

        Token(String value, int accountId, String sessionId) {
            this.value = value;
            this.accountId = accountId;
            this.sessionId = sessionId;
        }
    }

    static final class PhoneCode {
        final String phone;
        final String code;
        final String via;
        final long issuedAt;
        /** Issued to a signed-in account (v4), or to a device for the lead form (v1). */
        final Integer accountId;
        final String deviceId;
        boolean used;

        PhoneCode(String phone, String code, String via, long issuedAt, Integer accountId, String deviceId) {
            this.phone = phone;
            this.code = code;
            this.via = via;
            this.issuedAt = issuedAt;
            this.accountId = accountId;
            this.deviceId = deviceId;
        }
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    /** Last code issued for each phone (10 digits). */
    final Map<String, PhoneCode> codes = new LinkedHashMap<>();
    final Map<String, List<Long>> codeSends = new LinkedHashMap<>();
    final Map<String, byte[]> avatarFiles = new LinkedHashMap<>();
    final Set<String> sentLeads = new LinkedHashSet<>();
    final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1001;

    Account create(String email) {
        return create(nextId++, email);
    }

    /** An account with the given id (the data set's accounts keep theirs, below the ids handed out). */
    Account create(int id, String email) {
        Account account = new Account(id);
        account.email = normalizeEmail(email);
        accounts.put(account.id, account);
        return account;
    }

    Account byEmail(String email) {
        String e = normalizeEmail(email);
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equals(e)) {
                return a;
            }
        }
        return null;
    }

    Account bySocial(int networkId, String userId) {
        for (Account a : accounts.values()) {
            if (a.socialNetworkId != null && a.socialNetworkId == networkId && userId.equals(a.socialNetworkUserId)) {
                return a;
            }
        }
        return null;
    }

    Token newToken(Account account) {
        Token token = new Token(randomString(40, "0123456789abcdef"), account.id, newSessionId());
        tokens.put(token.value, token);
        return token;
    }

    String newSessionId() {
        return randomString(26, "0123456789abcdefghijklmnopqrstuvwxyz");
    }

    /** Ends every token (and its web session) of the account. */
    void endAllTokens(Account account) {
        for (Token t : tokens.values()) {
            if (t.accountId == account.id) {
                t.live = false;
            }
        }
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    String randomString(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Codes issued for the phone in the last hour, after dropping older sends. */
    int recentSends(String phone, long now) {
        List<Long> sends = codeSends.computeIfAbsent(phone, k -> new ArrayList<>());
        sends.removeIf(t -> now - t > 60 * 60 * 1000L);
        return sends.size();
    }

    PhoneCode issueCode(String phone, String via, Integer accountId, String deviceId, long now) {
        PhoneCode code = new PhoneCode(phone, digits(6), via, now, accountId, deviceId);
        codes.put(phone, code);
        codeSends.computeIfAbsent(phone, k -> new ArrayList<>()).add(now);
        if ("call".equals(via)) {
            log("CALL to +1" + phone + ": your verification code is " + spaced(code.code));
        } else {
            log("SMS to +1" + phone + ": " + code.code + " is your verification code.");
        }
        return code;
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[backend stand-in] " + line);
    }

    List<String> logLines() {
        synchronized (log) {
            return Collections.unmodifiableList(new ArrayList<>(log));
        }
    }

    static String normalizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    /** US phone as 10 digits: any punctuation and a leading country code 1 dropped; null if not a US number. */
    static String normalizePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String d = phone.replaceAll("[^0-9]", "");
        if (d.length() == 11 && d.startsWith("1")) {
            d = d.substring(1);
        }
        return d.length() == 10 ? d : null;
    }

    private static String spaced(String code) {
        return String.join(" ", code.split(""));
    }
}
