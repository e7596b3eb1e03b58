/*
 * Stand-ins for the outside services the app calls through their own Retrofit bases: the Baidu
 * face API (base /baidu/, POST forms with query access_token; any non-empty token is accepted) and
 * the Baidu UNIT dialogue API (base /unit/, POST JSON unit/utterance; answers from a small table).
 */
package stubserver;

import com.google.gson.*;

import java.util.*;

final class BaiduStandIns {
    /**
     * Faces are kept only in this object's memory, so they are gone once it is discarded, unlike
     * the real face library, which keeps registered users between sessions.
     */
    private final Map<String, Map<String, String[]>> faces = new LinkedHashMap<>(); // group -> uid -> {user_info, image}
    private long logId = 1000;

    /**
     * Face API. Answers (BaiduResultBean: "result" is a list of BaiduUserinfo):
     *   faceset/user/get  {"log_id":n,"result_num":1,"result":[{"uid","user_info","groups":[..]}]}   (or an empty list)
     *   faceset/user/add  {"log_id":n,"result_num":0,"result":[]}
     *   identify          {"log_id":n,"result_num":k,"result":[{"uid","group_id","user_info","scores":[99.0]}],
     *                      "ext_info":{"faceliveness":"0.99"}}   scores: 99 = same image bytes, else low (< 80)
     *   errors            {"log_id":n,"error_code":c,"error_msg":".."}   (no "result")
     */
    Object handle(String path, Map<String, String> p) {
        if (!path.equals("faceset/user/get") && !path.equals("faceset/user/add") && !path.equals("identify")) return null;
        String token = p.get("access_token");
        if (token == null || token.trim().isEmpty()) return error(110, "Access token invalid or no longer valid");
        String group = nz(p.get("group_id")), uid = nz(p.get("uid")), image = nz(p.get("image")).replace(' ', '+');
        if (path.equals("faceset/user/get")) {
            if (uid.isEmpty()) return error(216100, "invalid param");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, String[]>> g : faces.entrySet())
                if ((group.isEmpty() || g.getKey().equals(group)) && g.getValue().containsKey(uid))
                    list.add(ReplacementServer.obj("uid", uid, "user_info", g.getValue().get(uid)[0],
                            "groups", Collections.singletonList(g.getKey())));
            return answer(list);
        }
        if (path.equals("faceset/user/add")) {
            if (uid.isEmpty() || group.isEmpty() || image.isEmpty()) return error(216100, "invalid param");
            for (String g : group.split(","))
                faces.computeIfAbsent(g.trim(), k -> new LinkedHashMap<>()).put(uid, new String[]{nz(p.get("user_info")), image});
            return answer(new ArrayList<>());
        }
        // identify
        if (group.isEmpty() || image.isEmpty()) return error(216100, "invalid param");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String g : group.split(","))
            for (Map.Entry<String, String[]> f : faces.getOrDefault(g.trim(), Collections.<String, String[]>emptyMap()).entrySet())
                list.add(ReplacementServer.obj("uid", f.getKey(), "group_id", g.trim(), "user_info", f.getValue()[0],
                        "scores", new double[]{sameImage(image, f.getValue()[1]) ? 99.0 : 12.5}));
        list.sort((a, b) -> Double.compare(((double[]) b.get("scores"))[0], ((double[]) a.get("scores"))[0]));
        int top = 1;
        try { top = Math.max(1, Integer.parseInt(nz(p.get("user_top_num")).trim())); } catch (NumberFormatException ignored) { }
        Map<String, Object> out = answer(new ArrayList<Object>(list.subList(0, Math.min(top, list.size()))));
        if (nz(p.get("ext_fields")).contains("faceliveness")) out.put("ext_info", ReplacementServer.obj("faceliveness", "0.99"));
        return out;
    }

    private static boolean sameImage(String a, String b) {
        try {
            return Arrays.equals(Base64.getMimeDecoder().decode(a), Base64.getMimeDecoder().decode(b));
        } catch (IllegalArgumentException e) {
            // Image data that is not Base64 is compared here as text rather than rejected, whereas
            // the real face API returns an error for an image it cannot read.
            return a.equals(b);
        }
    }

    private Map<String, Object> answer(List<Object> result) {
        return ReplacementServer.obj("log_id", ++logId, "result_num", result.size(), "result", result);
    }

    private Map<String, Object> error(int code, String msg) {
        return ReplacementServer.obj("log_id", ++logId, "error_code", code, "error_msg", msg);
    }

    private static String nz(String s) { return s == null ? "" : s; }

    // ------------------------------------------------------------------ UNIT
    /** keywords (comma separated), answer. The first entry with the most matching keywords wins. */
    private static final String[][] TOPICS = {
            {"增值税,进项,销项,抵扣,小规模,一般纳税人", "增值税就商品和服务流转中的增值额征收。一般纳税人以销项税额减进项税额计算应纳税额；小规模纳税人按销售额和征收率计算，不抵扣进项。"},
            {"企业所得税,汇算清缴,小型微利,高新技术", "企业所得税基本税率为25%，小型微利企业、高新技术企业等可适用优惠税率；按月或按季预缴，年度终了后五个月内汇算清缴。"},
            {"个人所得税,个税,工资,专项附加,年度汇算", "居民个人综合所得按年计税，每年减除费用6万元及专项扣除、专项附加扣除等，适用3%至45%超额累进税率；次年3月1日至6月30日办理汇算。"},
            {"发票,开票,专票,普票,红字", "发票可在电子税务局领用和开具；开具专用发票须如实填写购买方名称和纳税人识别号；开错或退货时按规定开具红字发票。"},
            {"申报,报税,征期,逾期,期限", "增值税、消费税和代扣代缴个人所得税一般在次月1日至15日申报，遇法定节假日顺延；逾期申报可能被罚款并加收滞纳金。"},
            {"优惠,减免,免税,减税", "常见税收优惠有小规模纳税人增值税减免、小型微利企业所得税优惠、研发费用加计扣除等，具体以现行政策为准。"},
            {"登记,开业,注销,变更", "新办企业领取营业执照后办理税务信息确认；信息变更应及时办理变更；停业的应结清税款、缴销发票后办理注销。"},
            {"印花税,合同,产权转移", "印花税对书立应税凭证和证券交易征收，按合同金额乘以税率或按件计算，可按季、按年或按次申报。"},
    };
    private static final String FALLBACK = "抱歉，暂时无法回答这个问题。您可以问我：增值税、企业所得税、个人所得税、发票、纳税申报、税收优惠等问题，或拨打12366纳税服务热线。";

    /**
     * UNIT utterance. Request (JSON): the question is read from "query", "request.query", "question"
     * or "text"; the session from "session_id" or "sessionId" (a new one is made when absent).
     * Response (MiaosuanBean):
     *   {"error_code":0,"error_msg":"ok","result":{"session_id":"..",
     *     "action_list":[{"say":"<answer>","type":"satisfy"|"failure","confidence":0.9}]}}
     */
    static Map<String, Object> unit(String body) {
        String query = "", session = "";
        try {
            JsonObject o = new JsonParser().parse(body).getAsJsonObject();
            query = first(o, "query", "question", "text");
            if (query.isEmpty() && o.has("request") && o.get("request").isJsonObject())
                query = first(o.getAsJsonObject("request"), "query", "question", "text");
            session = first(o, "session_id", "sessionId");
        } catch (RuntimeException e) {
            query = body.trim();   // not JSON: take the body as the question
        }
        if (session.isEmpty()) session = "session-" + UUID.randomUUID().toString().substring(0, 8);
        String answer = FALLBACK;
        int best = 0;
        for (String[] t : TOPICS) {
            int hits = 0;
            for (String k : t[0].split(",")) if (query.contains(k)) hits++;
            if (hits > best) { best = hits; answer = t[1]; }
        }
        Map<String, Object> action = ReplacementServer.obj("say", answer, "type", best > 0 ? "satisfy" : "failure",
                "confidence", best > 0 ? 0.9 : 0.1);
        return ReplacementServer.obj("error_code", 0, "error_msg", "ok",
                "result", ReplacementServer.obj("session_id", session, "action_list", Collections.singletonList(action)));
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) return e.getAsString().trim();
        }
        return "";
    }
}
