/*
 * STAND-IN SERVER (not part of the program). Nothing outside this machine can be reached, so this
 * one small server answers, on 127.0.0.1, the calls the program makes to outside hosts; the
 * program's settings point every outside URL at it (standin.url). Run with
 * `java stubs/StandInServer.java [httpPort] [smtpPort]` (no build); HTTP on port 9099 and SMTP on
 * port 2525 unless given. It keeps what it is sent in memory and
 * answers from it. Each context below says which outside service it stands in for:
 *   /licence   the vendor's licence server: always refuses
 *   /ws        the IP-location service (ranges registered through /ws/stand-in/range)
 *   /kdniao    the logistics-tracking service (traces registered through /kdniao/stand-in/trace)
 *   /wechat    the WeChat official-account and mini-program API (fans subscribe through
 *              /wechat/stand-in/subscribe)
 *   /wxpay     WeChat Pay (v2 XML): orders are kept, queries answer "not paid"
 *   /alipay    the Alipay gateway: replies signed with the gateway key, queries answer "not paid";
 *              transfers are kept (GET /alipay/stand-in/transfer?out_biz_no= shows one)
 *   /unionpay  the UnionPay gateway: a transaction is paid only when its pay form is submitted
 *              (as a buyer would at the gateway); replies signed with the gateway key
 *   /qq /weibo the QQ and Weibo sign-in APIs (a QQ code is good once; /qq/stand-in/revoke?code=
 *              withdraws its user's authorisation, so his token is refused)
 *   /oss       object storage: PUT keeps an object, GET returns it
 *   /sms       the SMS gateway: keeps the messages, GET lists them
 *   /smtp      lists the mails received on the SMTP port (/smtp/port names that port)
 * The gateway key pair is read from src/main/resources/application.properties
 * (unionpay.signKey.private / unionpay.signKey.public), the pair the program checks with.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single process that imitates several outside HTTP services and an SMTP receiver. main loads
 * the RSA key that sign uses, then registers one handler per path prefix. Each handler gets its
 * arguments from params, which merges the query string and any form-encoded body and also keeps
 * the raw body under "_body". Handlers answer from process-wide maps and lists, which are lost on
 * restart. They also share the SEQ counter, from which every generated id, prefepay id and queryId
 * comes.
 */
public class StandInServer {

    static PrivateKey gatewayKey;
    static int smtpPort;
    static final AtomicInteger SEQ = new AtomicInteger(100);

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/resources/application.properties")) {
            settings.load(in);
        }
        gatewayKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(settings.getProperty("unionpay.signKey.private").trim())));
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 9099;
        smtpPort = args.length > 1 ? Integer.parseInt(args[1]) : 2525;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.createContext("/", ex -> reply(ex, 200, "text/plain", "stand-in server"));
        server.createContext("/licence", ex -> reply(ex, 403, "application/json",
                "{\"code\":403,\"message\":\"licence refused\"}"));
        server.createContext("/ws", StandInServer::ipLocation);
        server.createContext("/kdniao", StandInServer::tracking);
        server.createContext("/wechat", StandInServer::wechat);
        server.createContext("/wxpay", StandInServer::wxpay);
        server.createContext("/alipay", StandInServer::alipay);
        server.createContext("/unionpay", StandInServer::unionpay);
        server.createContext("/qq", StandInServer::qq);
        server.createContext("/weibo", StandInServer::weibo);
        server.createContext("/oss", StandInServer::oss);
        server.createContext("/sms", StandInServer::sms);
        server.createContext("/smtp", ex -> reply(ex, 200, "application/json", json(MAILS)));
        server.createContext("/smtp/port", ex -> reply(ex, 200, "text/plain", String.valueOf(smtpPort)));
        server.start();
        Thread smtp = new Thread(StandInServer::smtp);
        smtp.setDaemon(true);
        smtp.start();
    }

    // ---------------------------------------------------------------- IP location

    /** Registered ranges: {first ip, last ip, nation, province, city, district, adcode}. */
    static final List<Object[]> RANGES = new CopyOnWriteArrayList<>();

    static void ipLocation(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        if (ex.getRequestURI().getPath().endsWith("/stand-in/range")) {
            String[] cidr = q.get("cidr").split("/");
            long base = ip(cidr[0]), size = 1L << (32 - Integer.parseInt(cidr[1]));
            RANGES.add(new Object[] {base, base + size - 1, q.getOrDefault("nation", "中国"), q.get("province"),
                    q.get("city"), q.getOrDefault("district", ""), q.getOrDefault("adcode", "")});
            reply(ex, 200, "application/json", "{\"status\":0}");
            return;
        }
        long ip = ip(q.getOrDefault("ip", "0.0.0.0"));
        for (Object[] r : RANGES) {
            if (ip >= (Long) r[0] && ip <= (Long) r[1]) {
                reply(ex, 200, "application/json", "{\"status\":0,\"message\":\"query ok\",\"result\":{\"ip\":\""
                        + q.get("ip") + "\",\"ad_info\":{\"nation\":\"" + r[2] + "\",\"province\":\"" + r[3]
                        + "\",\"city\":\"" + r[4] + "\",\"district\":\"" + r[5] + "\",\"adcode\":\"" + r[6] + "\"}}}");
                return;
            }
        }
        reply(ex, 200, "application/json", "{\"status\":375,\"message\":\"no location for this ip\"}");
    }

    static long ip(String text) {
        long v = 0;
        for (String part : text.split("\\.")) {
            v = v * 256 + Integer.parseInt(part.trim());
        }
        return v;
    }

    // ---------------------------------------------------------------- logistics tracking

    /** Traces by "shipperCode/logisticCode". */
    static final Map<String, List<String>> TRACES = new ConcurrentHashMap<>();

    static void tracking(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        if (ex.getRequestURI().getPath().endsWith("/stand-in/trace")) {
            TRACES.computeIfAbsent(q.get("ShipperCode") + "/" + q.get("LogisticCode"), k -> new CopyOnWriteArrayList<>())
                    .add("{\"AcceptTime\":\"" + now("yyyy-MM-dd HH:mm:ss") + "\",\"AcceptStation\":\""
                            + q.get("AcceptStation") + "\"}");
            reply(ex, 200, "application/json", "{\"Success\":true}");
            return;
        }
        // The request's DataSign is never read, so any request gets traces. The logistics-tracking
        // service itself refuses a request whose DataSign does not match.
        String data = q.get("RequestData");
        if (data != null && data.startsWith("%")) {
            data = URLDecoder.decode(data, "UTF-8");
        }
        String shipper = field(data, "ShipperCode"), code = field(data, "LogisticCode");
        List<String> traces = TRACES.get(shipper + "/" + code);
        reply(ex, 200, "application/json", "{\"EBusinessID\":\"" + q.getOrDefault("EBusinessID", "") + "\",\"ShipperCode\":\""
                + shipper + "\",\"LogisticCode\":\"" + code + "\",\"Success\":" + (traces != null)
                + (traces == null ? ",\"Reason\":\"no traces for this waybill\"" : "") + ",\"State\":\""
                + (traces == null ? "0" : "2") + "\",\"Traces\":[" + String.join(",", traces == null ? new ArrayList<>() : traces) + "]}");
    }

    // ---------------------------------------------------------------- WeChat API

    /** Per appid: openid -> fan fields (as JSON members), tags id -> name, blacklist, sent messages. */
    static final Map<String, Map<String, Map<String, Object>>> FANS = new ConcurrentHashMap<>();
    static final Map<String, Map<Integer, String>> TAGS = new ConcurrentHashMap<>();
    static final List<String> WECHAT_SENT = new CopyOnWriteArrayList<>();

    static void wechat(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/wechat".length());
        Map<String, String> q = params(ex);
        String body = q.getOrDefault("_body", "");
        String appid = appidOf(q);
        Map<String, Map<String, Object>> fans = FANS.computeIfAbsent(appid, k -> new ConcurrentHashMap<>());
        Map<Integer, String> tags = TAGS.computeIfAbsent(appid, k -> new ConcurrentHashMap<>());
        String ok = "{\"errcode\":0,\"errmsg\":\"ok\"}";
        switch (path) {
            case "/stand-in/subscribe": {
                Map<String, Object> fan = new LinkedHashMap<>();
                fan.put("subscribe", 1);
                fan.put("openid", q.get("openid"));
                fan.put("nickname", q.getOrDefault("nickname", q.get("openid")));
                fan.put("sex", Integer.valueOf(q.getOrDefault("sex", "0")));
                fan.put("city", q.getOrDefault("city", ""));
                fan.put("province", q.getOrDefault("province", ""));
                fan.put("country", q.getOrDefault("country", "中国"));
                fan.put("headimgurl", "");
                fan.put("subscribe_time", System.currentTimeMillis() / 1000);
                fan.put("remark", "");
                fan.put("groupid", 0);
                fan.put("tagid_list", new ArrayList<Integer>());
                fans.put(q.get("openid"), fan);
                reply(ex, 200, "application/json", ok);
                return;
            }
            case "/stand-in/sent":
                reply(ex, 200, "application/json", "[" + String.join(",", WECHAT_SENT) + "]");
                return;
            // Any secret is accepted, and the token is only the appid with "token-" in front,
            // which appidOf relies on to recover the appid. WeChat checks the appid and secret and
            // issues an opaque token.
            case "/cgi-bin/token":
                reply(ex, 200, "application/json", "{\"access_token\":\"token-" + q.get("appid") + "\",\"expires_in\":7200}");
                return;
            // Every openid comes back on the first page, and a call with next_openid set gets
            // none. WeChat returns at most 10000 openids per call and pages through the rest with
            // next_openid.
            case "/cgi-bin/user/get": {
                List<String> ids = new ArrayList<>(fans.keySet());
                boolean first = q.getOrDefault("next_openid", "").isEmpty();
                reply(ex, 200, "application/json", "{\"total\":" + ids.size() + ",\"count\":" + (first ? ids.size() : 0)
                        + ",\"data\":{\"openid\":" + json(first ? ids : new ArrayList<>()) + "},\"next_openid\":\"\"}");
                return;
            }
            case "/cgi-bin/user/info/batchget": {
                List<Object> list = new ArrayList<>();
                for (String openid : strings(body, "openid")) {
                    if (fans.containsKey(openid)) {
                        list.add(fans.get(openid));
                    }
                }
                reply(ex, 200, "application/json", "{\"user_info_list\":" + json(list) + "}");
                return;
            }
            case "/cgi-bin/tags/members/batchblacklist":
            case "/cgi-bin/tags/members/batchunblacklist":
                for (String openid : strings(body, "openid_list")) {
                    if (fans.containsKey(openid)) {
                        fans.get(openid).put("blacklisted", path.endsWith("batchblacklist"));
                    }
                }
                reply(ex, 200, "application/json", ok);
                return;
            case "/cgi-bin/tags/create": {
                int id = SEQ.incrementAndGet();
                tags.put(id, field(body, "name"));
                reply(ex, 200, "application/json", "{\"tag\":{\"id\":" + id + ",\"name\":\"" + tags.get(id) + "\"}}");
                return;
            }
            case "/cgi-bin/tags/update":
            case "/cgi-bin/tags/delete": {
                Integer id = Integer.valueOf(field(body, "id"));
                if (!tags.containsKey(id)) {
                    reply(ex, 200, "application/json", "{\"errcode\":45058,\"errmsg\":\"no such tag\"}");
                    return;
                }
                if (path.endsWith("update")) {
                    tags.put(id, field(body, "name"));
                } else {
                    tags.remove(id);
                    fans.values().forEach(f -> ((List<?>) f.get("tagid_list")).remove(id));
                }
                reply(ex, 200, "application/json", ok);
                return;
            }
            case "/cgi-bin/tags/get": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> tag : tags.entrySet()) {
                    long count = fans.values().stream().filter(f -> ((List<?>) f.get("tagid_list")).contains(tag.getKey())).count();
                    list.add("{\"id\":" + tag.getKey() + ",\"name\":\"" + tag.getValue() + "\",\"count\":" + count + "}");
                }
                reply(ex, 200, "application/json", "{\"tags\":[" + String.join(",", list.toArray(new String[0])) + "]}");
                return;
            }
            case "/cgi-bin/tags/members/batchtagging":
            case "/cgi-bin/tags/members/batchuntagging": {
                Integer id = Integer.valueOf(field(body, "tagid"));
                for (String openid : strings(body, "openid_list")) {
                    @SuppressWarnings("unchecked")
                    List<Integer> list = fans.containsKey(openid) ? (List<Integer>) fans.get(openid).get("tagid_list") : null;
                    if (list != null && path.endsWith("batchuntagging")) {
                        list.remove(id);
                    } else if (list != null && !list.contains(id)) {
                        list.add(id);
                    }
                }
                reply(ex, 200, "application/json", ok);
                return;
            }
            case "/cgi-bin/message/custom/send":
                if (!fans.containsKey(field(body, "touser"))) {
                    reply(ex, 200, "application/json", "{\"errcode\":40003,\"errmsg\":\"invalid openid\"}");
                    return;
                }
                WECHAT_SENT.add(body);
                reply(ex, 200, "application/json", ok);
                return;
            case "/cgi-bin/message/mass/sendall":
                if ("false".equals(field(body, "is_to_all")) && !tags.containsKey(Integer.valueOf(field(body, "tag_id")))) {
                    reply(ex, 200, "application/json", "{\"errcode\":40050,\"errmsg\":\"invalid tag id\"}");
                    return;
                }
                WECHAT_SENT.add(body);
                reply(ex, 200, "application/json", "{\"errcode\":0,\"errmsg\":\"send job submission success\",\"msg_id\":"
                        + SEQ.incrementAndGet() + "}");
                return;
            // Any code is accepted, any number of times, and always gives the same openid. WeChat
            // takes a sign-in code only once.
            case "/sns/oauth2/access_token":
            case "/sns/oauth2/component/access_token":
            case "/sns/jscode2session":
                // the code a client got from WeChat names its user: the same code gives the same openid
                reply(ex, 200, "application/json", "{\"access_token\":\"sns-" + q.get("code") + q.getOrDefault("js_code", "")
                        + "\",\"expires_in\":7200,\"refresh_token\":\"r\",\"scope\":\"snsapi_userinfo\",\"session_key\":\"k\",\"openid\":\"o-"
                        + q.getOrDefault("code", q.get("js_code")) + "\"}");
                return;
            case "/sns/userinfo": {
                String openid = q.get("openid");
                reply(ex, 200, "application/json", "{\"openid\":\"" + openid + "\",\"nickname\":\"wx " + openid
                        + "\",\"sex\":1,\"province\":\"\",\"city\":\"\",\"country\":\"\",\"headimgurl\":\"\",\"privilege\":[],\"unionid\":\"u-"
                        + openid + "\"}");
                return;
            }
            default:
                reply(ex, 404, "application/json", "{\"errcode\":40001,\"errmsg\":\"unknown api\"}");
        }
    }

    static String appidOf(Map<String, String> q) {
        if (q.containsKey("appid")) {
            return q.get("appid");
        }
        String token = q.getOrDefault("access_token", "");
        return token.startsWith("token-") ? token.substring(6) : token;
    }

    // ---------------------------------------------------------------- WeChat Pay

    static final Map<String, Map<String, String>> WXPAY_ORDERS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> WXPAY_REFUNDS = new ConcurrentHashMap<>();

    static void wxpay(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/wxpay".length());
        Map<String, String> req = xml(params(ex).getOrDefault("_body", ""));
        Map<String, String> res = new TreeMap<>();
        res.put("return_code", "SUCCESS");
        res.put("result_code", "SUCCESS");
        res.put("appid", req.get("appid"));
        res.put("mch_id", req.get("mch_id"));
        res.put("nonce_str", Long.toHexString(System.nanoTime()));
        switch (path) {
            case "/pay/unifiedorder": {
                WXPAY_ORDERS.put(req.get("out_trade_no"), req);
                String prepay = "wx" + SEQ.incrementAndGet();
                res.put("prepay_id", prepay);
                res.put("trade_type", req.get("trade_type"));
                res.put("code_url", "weixin://wxpay/bizpayurl?pr=" + prepay);
                res.put("mweb_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/wxpay/mweb?prepay_id=" + prepay);
                break;
            }
            case "/pay/orderquery": {
                Map<String, String> order = WXPAY_ORDERS.get(req.get("out_trade_no"));
                // an order belongs to the app it was placed under
                if (order == null || !order.get("appid").equals(req.get("appid"))) {
                    res.put("result_code", "FAIL");
                    res.put("err_code", "ORDERNOTEXIST");
                    res.put("err_code_des", "order does not exist");
                } else {
                    res.put("out_trade_no", req.get("out_trade_no"));
                    res.put("trade_state", "NOTPAY");
                    res.put("trade_state_desc", "not paid");
                }
                break;
            }
            case "/secapi/pay/refund": {
                WXPAY_REFUNDS.put(req.get("out_refund_no"), req);
                res.put("out_trade_no", req.get("out_trade_no"));
                res.put("transaction_id", req.get("transaction_id"));
                res.put("out_refund_no", req.get("out_refund_no"));
                res.put("refund_id", "r" + SEQ.incrementAndGet());
                res.put("refund_fee", req.get("refund_fee"));
                break;
            }
            case "/pay/refundquery": {
                Map<String, String> refund = WXPAY_REFUNDS.get(req.get("out_refund_no"));
                if (refund == null) {
                    res.put("result_code", "FAIL");
                    res.put("err_code", "REFUNDNOTEXIST");
                } else {
                    res.put("out_trade_no", refund.get("out_trade_no"));
                    res.put("refund_count", "1");
                    res.put("out_refund_no_0", refund.get("out_refund_no"));
                    res.put("refund_status_0", "PROCESSING");
                }
                break;
            }
            default:
                res.put("return_code", "FAIL");
                res.put("return_msg", "unknown api");
        }
        // The reply carries no sign field, and the request's sign is never checked. WeChat Pay
        // signs its v2 responses and rejects a request whose sign does not verify.
        StringBuilder out = new StringBuilder("<xml>");
        res.forEach((k, v) -> {
            if (v != null) {
                out.append('<').append(k).append('>').append(v.replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</").append(k).append('>');
            }
        });
        reply(ex, 200, "text/xml", out.append("</xml>").toString());
    }

    static Map<String, String> xml(String body) {
        Map<String, String> map = new TreeMap<>();
        Matcher m = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</\\1>").matcher(body.replaceFirst("^\\s*<xml>", ""));
        while (m.find()) {
            map.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        return map;
    }

    // ---------------------------------------------------------------- Alipay

    static final Map<String, String> ALIPAY_REFUNDS = new ConcurrentHashMap<>();
    /** Transfers by out_biz_no (their biz content); GET /alipay/stand-in/transfer?out_biz_no= returns one. */
    static final Map<String, String> ALIPAY_TRANSFERS = new ConcurrentHashMap<>();

    static void alipay(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        if (ex.getRequestURI().getPath().endsWith("/stand-in/transfer")) {
            String kept = ALIPAY_TRANSFERS.get(q.getOrDefault("out_biz_no", ""));
            reply(ex, kept == null ? 404 : 200, "application/json", kept == null ? "" : kept);
            return;
        }
        // The request's sign parameter is never checked, unlike the Alipay gateway, which rejects
        // a request whose signature does not verify.
        String method = q.getOrDefault("method", "");
        String biz = q.getOrDefault("biz_content", "{}");
        String inner;
        switch (method) {
            case "alipay.trade.query":
                inner = "{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"" + field(biz, "out_trade_no")
                        + "\",\"trade_no\":\"\",\"trade_status\":\"WAIT_BUYER_PAY\",\"total_amount\":\"0.00\"}";
                break;
            case "alipay.trade.refund":
                ALIPAY_REFUNDS.put(field(biz, "out_request_no") + "", biz);
                inner = "{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"" + field(biz, "out_trade_no")
                        + "\",\"trade_no\":\"" + field(biz, "trade_no") + "\",\"refund_fee\":\"" + field(biz, "refund_amount") + "\"}";
                break;
            case "alipay.fund.trans.toaccount.transfer":
                ALIPAY_TRANSFERS.put(field(biz, "out_biz_no") + "", biz);
                inner = "{\"code\":\"10000\",\"msg\":\"Success\",\"out_biz_no\":\"" + field(biz, "out_biz_no")
                        + "\",\"order_id\":\"" + SEQ.incrementAndGet() + "\",\"pay_date\":\"" + now("yyyy-MM-dd HH:mm:ss") + "\"}";
                break;
            case "alipay.trade.precreate":
                inner = "{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"" + field(biz, "out_trade_no")
                        + "\",\"qr_code\":\"https://qr.alipay.com/" + SEQ.incrementAndGet() + "\"}";
                break;
            default:
                inner = "{\"code\":\"40004\",\"msg\":\"Business Failed\",\"sub_code\":\"ACQ.INVALID_METHOD\",\"sub_msg\":\"unknown method\"}";
        }
        reply(ex, 200, "application/json", "{\"" + method.replace('.', '_') + "_response\":" + inner + ",\"sign\":\"" + sign(inner) + "\"}");
    }

    // ---------------------------------------------------------------- UnionPay

    /**
     * Transactions that went through, by orderId: the pay forms submitted (paid by the buyer) and
     * the refunds accepted. A query finds one by its orderId and its own txnTime; a refund must name
     * a payment's queryId as origQryId. GET /unionpay/stand-in/trans?orderId= shows the fields kept.
     */
    static final Map<String, Map<String, String>> UNIONPAY_PAID = new ConcurrentHashMap<>();

    static void unionpay(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex);
        q.remove("_body");
        if (path.endsWith("/stand-in/trans")) {
            Map<String, String> kept = UNIONPAY_PAID.get(q.getOrDefault("orderId", ""));
            reply(ex, kept == null ? 404 : 200, "application/json", kept == null ? "" : json(kept));
            return;
        }
        Map<String, String> res = new TreeMap<>();
        for (String k : new String[] {"version", "encoding", "signMethod", "txnType", "txnSubType", "bizType", "merId", "orderId", "txnTime"}) {
            if (q.get(k) != null) {
                res.put(k, q.get(k));
            }
        }
        // The payment is recorded as soon as the form arrives, without checking its signature.
        // UnionPay verifies the signature of every request it receives.
        if (path.endsWith("/frontTransReq.do")) {
            q.put("queryId", "q" + SEQ.incrementAndGet());
            UNIONPAY_PAID.put(q.get("orderId"), q);
            reply(ex, 200, "text/html", "<html><body>paid " + q.get("orderId") + "</body></html>");
            return;
        } else if (path.endsWith("/queryTrans.do")) {
            Map<String, String> paid = UNIONPAY_PAID.get(q.get("orderId"));
            if (paid != null && !paid.get("txnTime").equals(q.get("txnTime"))) {
                // a transaction is known by its orderId together with its own txnTime
                res.put("respCode", "34");
                res.put("respMsg", "no such transaction");
            } else if (paid != null) {
                res.put("respCode", "00");
                res.put("respMsg", "success");
                res.put("origRespCode", "00");
                res.put("origRespMsg", "paid");
                res.put("queryId", paid.get("queryId"));
                res.put("txnAmt", paid.get("txnAmt"));
            } else {
                res.put("respCode", "00");
                res.put("respMsg", "success");
                res.put("origRespCode", "05");
                res.put("origRespMsg", "not paid");
            }
        } else if (path.endsWith("/backTransReq.do") && UNIONPAY_PAID.values().stream()
                .noneMatch(t -> "01".equals(t.get("txnType")) && t.get("queryId").equals(q.get("origQryId")))) {
            // a refund names the payment it returns by that payment's queryId
            res.put("respCode", "35");
            res.put("respMsg", "original transaction not found");
        } else if (path.endsWith("/backTransReq.do") || path.endsWith("/appTransReq.do")) {
            res.put("respCode", "00");
            res.put("respMsg", "success");
            res.put("queryId", "q" + SEQ.incrementAndGet());
            res.put("tn", "tn" + SEQ.get());
            if (path.endsWith("/backTransReq.do")) {
                q.put("queryId", res.get("queryId"));
                UNIONPAY_PAID.put(q.get("orderId"), q);
            }
        } else {
            reply(ex, 404, "text/plain", "unknown");
            return;
        }
        StringBuilder text = new StringBuilder();
        res.forEach((k, v) -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v));
        reply(ex, 200, "text/plain", text + "&signature=" + sign(text.toString()));
    }

    // ---------------------------------------------------------------- QQ and Weibo sign-in

    /** QQ sign-in codes already exchanged (a code is good once), and tokens whose user withdrew the authorisation. */
    static final Map<String, Boolean> QQ_CODES = new ConcurrentHashMap<>();
    static final Map<String, Boolean> QQ_REVOKED = new ConcurrentHashMap<>();

    static void qq(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex);
        if (path.endsWith("/stand-in/revoke")) {
            // the user of this code withdraws the authorisation: its token is refused from then on
            QQ_REVOKED.put("qq-" + q.get("code"), true);
            reply(ex, 200, "text/plain", "ok");
        } else if (path.endsWith("/oauth2.0/token")) {
            reply(ex, 200, "text/plain", QQ_CODES.put(q.get("code") + "", true) != null ? "code=100019&msg=code to access token error"
                    : "access_token=qq-" + q.get("code") + "&expires_in=7776000&refresh_token=r");
        } else if (QQ_REVOKED.containsKey(q.getOrDefault("access_token", ""))) {
            reply(ex, 200, "text/plain", "code=100016&msg=access token check failed");
        } else if (path.endsWith("/oauth2.0/me")) {
            reply(ex, 200, "text/plain", "callback( {\"client_id\":\"\",\"openid\":\"qq-openid-"
                    + q.get("access_token").substring(3) + "\"} );");
        } else {
            reply(ex, 200, "application/json", "{\"ret\":0,\"msg\":\"\",\"nickname\":\"qq " + q.get("openid")
                    + "\",\"gender\":\"男\",\"figureurl_qq_2\":\"\"}");
        }
    }

    static void weibo(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        // Any code is exchanged, any number of times, and the client id and secret are not
        // checked. Weibo takes an authorisation code only once.
        if (ex.getRequestURI().getPath().endsWith("/oauth2/access_token")) {
            reply(ex, 200, "application/json", "{\"access_token\":\"wb-" + q.get("code")
                    + "\",\"expires_in\":157679999,\"remind_in\":\"157679999\",\"uid\":\"wb-uid-" + q.get("code") + "\"}");
        } else {
            // Any token passes, and the profile is built only from the uid parameter.
            reply(ex, 200, "application/json", "{\"screen_name\":\"weibo " + q.get("uid") + "\",\"avatar_hd\":\"\",\"gender\":\"m\"}");
        }
    }

    // ---------------------------------------------------------------- object storage

    static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    static void oss(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath();
        // No Authorization header is checked, so unsigned reads and writes succeed. Object storage
        // rejects unsigned requests to a private bucket. A missing object gets plain text here,
        // not an XML error body.
        if ("PUT".equals(ex.getRequestMethod())) {
            OBJECTS.put(key, readAll(ex.getRequestBody()));
            reply(ex, 200, "text/plain", "");
        } else if (OBJECTS.containsKey(key)) {
            byte[] bytes = OBJECTS.get(key);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            reply(ex, 404, "text/plain", "no such object");
        }
    }

    // ---------------------------------------------------------------- SMS and mail

    static final List<Object> SMS = new CopyOnWriteArrayList<>();
    static final List<Object> MAILS = new CopyOnWriteArrayList<>();

    static void sms(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        if ("GET".equals(ex.getRequestMethod())) {
            reply(ex, 200, "application/json", json(SMS));
            return;
        }
        // Every POST is kept and answered "OK", with no check of credentials, signature or
        // template. The SMS gateway rejects requests that fail these checks.
        q.remove("_body");
        SMS.add(q);
        reply(ex, 200, "application/json", "{\"code\":\"OK\",\"message\":\"sent\"}");
    }

    /** A small SMTP receiver: keeps sender, recipients and the message text of each mail. */
    static void smtp() {
        try (ServerSocket socket = new ServerSocket(smtpPort, 50, java.net.InetAddress.getByName("127.0.0.1"))) {
            while (true) {
                try (Socket s = socket.accept();
                     BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                     PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                    out.print("220 stand-in ESMTP\r\n");
                    out.flush();
                    Map<String, Object> mail = new LinkedHashMap<>();
                    List<String> to = new ArrayList<>();
                    String line;
                    while ((line = in.readLine()) != null) {
                        String cmd = line.toUpperCase();
                        if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                            out.print("250-stand-in\r\n250 AUTH PLAIN LOGIN\r\n");
                        } else if (cmd.startsWith("AUTH")) {
                            out.print("235 ok\r\n");
                        } else if (cmd.startsWith("MAIL FROM")) {
                            mail.put("from", line.substring(10).trim());
                            out.print("250 ok\r\n");
                        } else if (cmd.startsWith("RCPT TO")) {
                            to.add(line.substring(8).trim());
                            out.print("250 ok\r\n");
                        } else if (cmd.equals("DATA")) {
                            out.print("354 go on\r\n");
                            out.flush();
                            StringBuilder data = new StringBuilder();
                            // A line the client dot-stuffed keeps its extra leading dot. SMTP
                            // transparency would remove it, so kept data can differ from the
                            // message that was sent.
                            while ((line = in.readLine()) != null && !line.equals(".")) {
                                data.append(line).append('\n');
                            }
                            mail.put("to", new ArrayList<>(to));
                            mail.put("data", data.toString());
                            MAILS.add(new LinkedHashMap<>(mail));
                            out.print("250 queued\r\n");
                        } else if (cmd.equals("QUIT")) {
                            out.print("221 bye\r\n");
                            out.flush();
                            break;
                        } else {
                            out.print("250 ok\r\n");
                        }
                        out.flush();
                    }
                } catch (IOException e) {
                    // one broken connection does not stop the receiver
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Query and form parameters; the raw body as "_body". */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        for (String text : new String[] {query, type != null && type.contains("form-urlencoded") ? body : null}) {
            if (text == null) {
                continue;
            }
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        map.put("_body", body);
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The value of a JSON member named name (string or number), or null. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[\\w.]+))").matcher(json == null ? "" : json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    /** The strings of the JSON member named name, or of every member so named. */
    static List<String> strings(String json, String name) {
        List<String> list = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\[[^\\]]*\\]|\"[^\"]*\")").matcher(json);
        while (m.find()) {
            Matcher s = Pattern.compile("\"([^\"]*)\"").matcher(m.group(1));
            while (s.find()) {
                list.add(s.group(1));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static String json(Object value) {
        if (value == null) {
            return "null";
        } else if (value instanceof Map) {
            List<String> members = new ArrayList<>();
            ((Map<String, Object>) value).forEach((k, v) -> members.add("\"" + k + "\":" + json(v)));
            return "{" + String.join(",", members) + "}";
        } else if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object v : (List<Object>) value) {
                items.add(v instanceof String && ((String) v).startsWith("{") ? (String) v : json(v));
            }
            return "[" + String.join(",", items) + "]";
        } else if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "") + "\"";
    }

    static String sign(String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(gatewayKey);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
