/*
 * Replacement for an SM-DP+ (and the SM-DS part of ES11), which can't be had here: a small HTTP
 * server on 127.0.0.1 for the calls of com.cylalix.euicc.rsp.smdp: ES9+ initiateAuthentication,
 * authenticateClient, getBoundProfilePackage, handleNotification, cancelSession; ES11
 * initiateAuthentication, authenticateClient; ES2+ downloadOrder, confirmOrder. It issues and
 * checks transaction ids, knows the matching ids of the profiles it offers, and builds the
 * profile metadata and the bound profile package of the one asked for, in the forms EuiccCard
 * accepts. Start: java -cp <classes and gson> rsp.standin.SmdpServer [port]
 */
package rsp.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmdpServer {
    private static final String SUCCESS = "Executed-Success";

    /**
     * A profile on offer: state "available" (ES2+ may order it), "allocated" (ordered),
     * "confirmed" (not yet released), "released" (downloadable by its matching id), "installed".
     */
    static class Offer {
        String iccid, profileType, matchingId, confirmationCode, spn, name, eid, state;
        boolean policyRules;
    }

    static class Session {
        String serverChallenge;
        Offer offer;
    }

    private final HttpServer http;
    private final Map<String, Offer> offers = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<String>> events = new HashMap<>();
    private final List<String> notifications = new ArrayList<>();

    public SmdpServer(int port) throws IOException {
        // Plain HTTP on the loopback address, whereas an SM-DP+ serves ES9+ over HTTPS with a TLS
        // certificate that the client checks.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/gsma/rsp2/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** host:port, as ProfileManager.download and the clients' URLs take it. */
    public String getAddress() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Offers a profile. With a matching id it is released for download at once; without one it
     * waits for downloadOrder / confirmOrder. confirmationCode may be null.
     */
    public synchronized void addProfile(String iccid, String profileType, String matchingId, String confirmationCode,
                                        String spn, String name, boolean policyRules) {
        Offer o = new Offer();
        o.iccid = iccid;
        o.profileType = profileType;
        o.matchingId = matchingId;
        o.confirmationCode = confirmationCode;
        o.spn = spn;
        o.name = name;
        o.policyRules = policyRules;
        o.state = matchingId == null ? "available" : "released";
        offers.put(iccid, o);
    }

    /** The state of an offered profile, or null. */
    public synchronized String getProfileState(String iccid) {
        return offers.containsKey(iccid) ? offers.get(iccid).state : null;
    }

    /** The pending notifications received by handleNotification, as hex. */
    public synchronized List<String> getNotifications() {
        return new ArrayList<>(notifications);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject body = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            synchronized (this) {
                reply = dispatch(exchange.getRequestURI().getPath(), body);
            }
        } catch (RuntimeException e) {
            reply = failed("8.1", "1.2", String.valueOf(e));
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else if (reply.isEmpty()) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("X-Admin-Protocol", "gsma/rsp/v2.0.0");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private String dispatch(String path, JsonObject body) {
        switch (path) {
            case "/gsma/rsp2/es9plus/initiateAuthentication": return initiateAuthentication(body, str(body, "smdpAddress"));
            case "/gsma/rsp2/es11/initiateAuthentication": return initiateAuthentication(body, str(body, "smdsAddress"));
            case "/gsma/rsp2/es9plus/authenticateClient": return authenticateClient(body, false);
            case "/gsma/rsp2/es11/authenticateClient": return authenticateClient(body, true);
            case "/gsma/rsp2/es9plus/getBoundProfilePackage": return getBoundProfilePackage(body);
            case "/gsma/rsp2/es9plus/handleNotification": return handleNotification(body);
            case "/gsma/rsp2/es9plus/cancelSession": return cancelSession(body);
            case "/gsma/rsp2/es2plus/downloadOrder": return downloadOrder(body);
            case "/gsma/rsp2/es2plus/confirmOrder": return confirmOrder(body);
            // Paths not listed get 404; ES2+ releaseProfile and cancelOrder are not served, so an
            // order confirmed without releaseFlag stays "confirmed" and can never be downloaded.
            default: return null;
        }
    }

    private String initiateAuthentication(JsonObject body, String address) {
        String euiccInfo1 = hex(str(body, "euiccInfo1"));
        if (!euiccInfo1.contains(Tlv.of("04", EuiccCard.CI_PKID))) {
            return failed("8.8.2", "3.1", "no supported CI public key");
        }
        String tid = Tlv.random(16);
        Session s = new Session();
        s.serverChallenge = Tlv.random(16);
        sessions.put(tid, s);
        // The smdpAddress or smdsAddress the client sends is echoed into serverSigned1 without
        // being compared with this server's own address, a check a real SM-DP+ makes.
        String serverSigned1 = Tlv.of("30", Tlv.of("80", tid) + Tlv.of("81", hex(str(body, "euiccChallenge")))
                + Tlv.of("83", Tlv.utf8(address)) + Tlv.of("84", s.serverChallenge));
        JsonObject r = success();
        r.addProperty("transactionId", tid);
        r.addProperty("serverSigned1", b64(serverSigned1));
        r.addProperty("serverSignature1", b64(Tlv.sign(serverSigned1)));
        r.addProperty("euiccCiPKIdToBeUsed", b64(Tlv.of("04", EuiccCard.CI_PKID)));
        r.addProperty("serverCertificate", b64(certificate(address)));
        return r.toString();
    }

    private String authenticateClient(JsonObject body, boolean es11) {
        String tid = str(body, "transactionId");
        Session s = sessions.get(tid);
        if (s == null) {
            return failed("8.10.1", "3.9", "unknown transactionId");
        }
        String signed, signature, certificate;
        if (body.has("authenticateServerResponse")) {
            Tlv answer = Tlv.first(Tlv.first(hex(str(body, "authenticateServerResponse"))).value);
            if (!"A0".equals(answer.tag)) {
                sessions.remove(tid);
                return failed("8.1", "6.1", "eUICC error " + Tlv.find(answer.value, "02"));
            }
            List<Tlv> parts = Tlv.parse(answer.value);
            signed = parts.get(0).all;
            signature = parts.get(1).all;
            certificate = parts.get(2).all;
        } else {
            signed = hex(str(body, "euiccSigned1"));
            signature = hex(str(body, "euiccSignature1"));
            certificate = hex(str(body, "euiccCertificate"));
        }
        String value = Tlv.first(signed).value;
        if (!Tlv.verify(signed, signature) || !tid.equals(Tlv.find(value, "80"))
                || !s.serverChallenge.equals(Tlv.find(value, "84"))) {
            sessions.remove(tid);
            return failed("8.1", "6.1", "euiccSigned1 not valid");
        }
        // Neither the eUICC nor the EUM certificate is verified; the EID is read straight from the
        // certificate field, where a real SM-DP+ checks the chain up to the CI before using it.
        String eid = Tlv.find(Tlv.first(certificate).value, "5A");
        JsonObject r = success();
        r.addProperty("transactionId", tid);
        if (es11) {
            sessions.remove(tid);
            JsonArray entries = new JsonArray();
            for (String address : events.getOrDefault(eid, new ArrayList<>())) {
                JsonObject e = new JsonObject();
                // Events here are never deleted, and their ids are built from the transaction id
                // plus a position, whereas an SM-DS keeps events registered through ES12 until
                // they are deleted through ES12.
                e.addProperty("eventId", tid + entries.size());
                e.addProperty("rspServerAddress", address);
                entries.add(e);
            }
            r.add("eventEntries", entries);
            return r.toString();
        }
        String ctxParams1 = Tlv.find(value, "A0");
        String matchingId = ctxParams1 == null ? null : Tlv.find(ctxParams1, "80");
        Offer offer = null;
        for (Offer o : offers.values()) {
            if ("released".equals(o.state) && o.matchingId != null && Tlv.utf8(o.matchingId).equals(matchingId)
                    && (o.eid == null || o.eid.equals(eid))) {
                offer = o;
            }
        }
        if (offer == null) {
            sessions.remove(tid);
            return failed("8.2.6", "3.8", "matchingId refused");
        }
        s.offer = offer;
        String smdpSigned2 = Tlv.of("30", Tlv.of("80", tid) + Tlv.of("01", offer.confirmationCode == null ? "00" : "FF"));
        r.addProperty("profileMetadata", b64(metadata(offer)));
        r.addProperty("smdpSigned2", b64(smdpSigned2));
        r.addProperty("smdpSignature2", b64(Tlv.sign(smdpSigned2)));
        r.addProperty("smdpCertificate", b64(certificate(getAddress())));
        return r.toString();
    }

    private String getBoundProfilePackage(JsonObject body) {
        String tid = str(body, "transactionId");
        Session s = sessions.get(tid);
        if (s == null || s.offer == null) {
            return failed("8.10.1", "3.9", "unknown transactionId");
        }
        String signed, signature;
        if (body.has("prepareDownloadResponse")) {
            Tlv answer = Tlv.first(Tlv.first(hex(str(body, "prepareDownloadResponse"))).value);
            if (!"A0".equals(answer.tag)) {
                sessions.remove(tid);
                return "07".equals(Tlv.find(answer.value, "02")) ? failed("8.2.7", "2.2", "confirmation code missing")
                        : failed("8.1", "6.1", "eUICC error " + Tlv.find(answer.value, "02"));
            }
            signed = Tlv.parse(answer.value).get(0).all;
            signature = Tlv.parse(answer.value).get(1).all;
        } else {
            signed = hex(str(body, "euiccSigned2"));
            signature = hex(str(body, "euiccSignature2"));
        }
        String value = Tlv.first(signed).value;
        if (!Tlv.verify(signed, signature) || !tid.equals(Tlv.find(value, "80"))) {
            return failed("8.1", "6.1", "euiccSigned2 not valid");
        }
        String code = s.offer.confirmationCode;
        if (code != null) {
            String hashCc = Tlv.find(value, "04");
            if (hashCc == null) {
                return failed("8.2.7", "2.2", "confirmation code missing");
            }
            if (!hashCc.equals(Tlv.digest("SHA-256", Tlv.digest("SHA-256", Tlv.utf8(code)) + tid))) {
                return failed("8.2.7", "3.8", "confirmation code refused");
            }
        }
        String bf23 = Tlv.of("82", "01") + Tlv.of("80", tid) + Tlv.of("5F49", "04" + Tlv.random(64));
        bf23 = Tlv.of("BF23", bf23 + Tlv.sign(Tlv.of("30", bf23)));
        // The profile content is random bytes, not profile elements encrypted with session keys
        // agreed with the eUICC's one-time key, so nothing in it could be installed by a real
        // card.
        String content = Tlv.random(500);
        String bpp = Tlv.of("BF36", bf23 + Tlv.of("A0", Tlv.of("87", Tlv.random(32)))
                + Tlv.of("A1", Tlv.of("88", metadata(s.offer)))
                + Tlv.of("A3", Tlv.of("86", content.substring(0, 500)) + Tlv.of("86", content.substring(500))));
        JsonObject r = success();
        r.addProperty("transactionId", tid);
        r.addProperty("boundProfilePackage", b64(bpp));
        return r.toString();
    }

    private String handleNotification(JsonObject body) {
        String data, signature;
        if (body.has("pendingNotification")) {
            String pir = Tlv.first(hex(str(body, "pendingNotification"))).value;
            data = Tlv.findAll(pir, "BF27");
            signature = Tlv.findAll(pir, "5F37");
        } else {
            data = hex(str(body, "profileInstallationResultData"));
            signature = hex(str(body, "euiccSignPIR"));
        }
        if (data == null || !Tlv.verify(data, signature)) {
            return failed("8.1", "6.1", "notification not valid");
        }
        // No download progress is reported back to the operator, which an SM-DP+ does through ES2+
        // handleDownloadProgressInfo.
        notifications.add(Tlv.of("BF37", data + signature));
        Session s = sessions.remove(Tlv.find(Tlv.first(data).value, "80"));
        if (s != null && s.offer != null && Tlv.find(Tlv.first(data).value, "A2").startsWith("A0")) {
            s.offer.state = "installed";
        }
        return "";
    }

    private String cancelSession(JsonObject body) {
        String tid = str(body, "transactionId");
        if (!sessions.containsKey(tid)) {
            return failed("8.10.1", "3.9", "unknown transactionId");
        }
        String signed, signature;
        if (body.has("cancelSessionResponse")) {
            Tlv answer = Tlv.first(Tlv.first(hex(str(body, "cancelSessionResponse"))).value);
            if (!"A0".equals(answer.tag)) {
                return failed("8.1", "6.1", "eUICC error " + answer.value);
            }
            signed = Tlv.parse(answer.value).get(0).all;
            signature = Tlv.parse(answer.value).get(1).all;
        } else {
            signed = hex(str(body, "euiccCancelSessionSigned"));
            signature = hex(str(body, "euiccCancelSessionSignature"));
        }
        if (!Tlv.verify(signed, signature) || !tid.equals(Tlv.find(Tlv.first(signed).value, "80"))) {
            return failed("8.1", "6.1", "euiccCancelSessionSigned not valid");
        }
        sessions.remove(tid);
        return success().toString();
    }

    private String downloadOrder(JsonObject body) {
        for (Offer o : offers.values()) {
            // Only profileType selects an offer; an iccid in the request is ignored, whereas ES2+
            // downloadOrder lets the operator name the ICCID.
            if ("available".equals(o.state) && o.profileType.equals(str(body, "profileType"))) {
                o.state = "allocated";
                o.eid = str(body, "eid");
                JsonObject r = success();
                r.addProperty("iccid", o.iccid);
                return r.toString();
            }
        }
        return failed("8.2.5", "3.7", "no profile of this type available");
    }

    private String confirmOrder(JsonObject body) {
        Offer o = offers.get(str(body, "iccid"));
        String eid = str(body, "eid");
        if (o == null || !"allocated".equals(o.state) || (o.eid != null && eid != null && !o.eid.equals(eid))) {
            return failed("8.2.1", "3.9", "profile not ordered");
        }
        o.eid = eid != null ? eid : o.eid;
        o.matchingId = str(body, "matchingId") != null ? str(body, "matchingId") : Tlv.random(8);
        o.confirmationCode = str(body, "confirmationCode");
        o.state = body.has("releaseFlag") && body.get("releaseFlag").getAsBoolean() ? "released" : "confirmed";
        String smds = str(body, "smdsAddress");
        if (smds != null && o.eid != null) {
            // The event is recorded locally under this server's own address, whatever smdsAddress
            // names; a real SM-DP+ registers it with that SM-DS through ES12.
            events.computeIfAbsent(o.eid, k -> new ArrayList<>()).add(getAddress());
        }
        JsonObject r = success();
        r.addProperty("eid", o.eid);
        r.addProperty("matchingId", o.matchingId);
        r.addProperty("smdpAddress", getAddress());
        return r.toString();
    }

    /** StoreMetadataRequest (BF25): ICCID, service provider, name, and with rules an owner and ppr1. */
    private static String metadata(Offer o) {
        String rules = o.policyRules ? Tlv.of("B7", Tlv.of("80", "64F010")) + Tlv.of("99", "0640") : "";
        return Tlv.of("BF25", Tlv.of("5A", o.iccid) + Tlv.of("91", Tlv.utf8(o.spn)) + Tlv.of("92", Tlv.utf8(o.name)) + rules);
    }

    private static String certificate(String address) {
        return Tlv.of("30", Tlv.of("0C", Tlv.utf8("SM-DP+ stand-in " + address)));
    }

    private static JsonObject success() {
        JsonObject status = new JsonObject();
        status.addProperty("status", SUCCESS);
        JsonObject header = new JsonObject();
        header.add("functionExecutionStatus", status);
        JsonObject r = new JsonObject();
        r.add("header", header);
        return r;
    }

    private static String failed(String subjectCode, String reasonCode, String message) {
        JsonObject codes = new JsonObject();
        codes.addProperty("subjectCode", subjectCode);
        codes.addProperty("reasonCode", reasonCode);
        codes.addProperty("message", message);
        JsonObject r = success();
        JsonObject status = r.getAsJsonObject("header").getAsJsonObject("functionExecutionStatus");
        status.addProperty("status", "Failed");
        status.add("statusCodeData", codes);
        return r.toString();
    }

    private static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static String hex(String base64) {
        return Tlv.hex(Base64.getDecoder().decode(base64));
    }

    private static String b64(String hex) {
        return Base64.getEncoder().encodeToString(Tlv.bytes(hex));
    }

    public static void main(String[] args) throws IOException {
        SmdpServer server = new SmdpServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.addProfile("98001032547698103214", "Test", "TEST-0001", null, "Stand-in Mobile", "Test profile", false);
        server.addProfile("98001032547698103224", "Test", "TEST-0002", "1234", "Stand-in Mobile", "Test profile 2", true);
        server.addProfile("98001032547698103234", "Test", null, null, "Stand-in Mobile", "Ordered profile", false);
        server.start();
        System.out.println("SM-DP+ stand-in on http://" + server.getAddress() + " matching ids TEST-0001, TEST-0002 (code 1234)");
    }
}
