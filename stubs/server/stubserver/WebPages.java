/*
 * Web pages of the replacement server (opened by the app's WebView under /ta/app/) and the home
 * screen content (app/homeCarousel), which links to these pages. Plain UTF-8 HTML.
 *
 * A page that can be favourited reports itself on load with
 *   window.android && window.android.getContent('<contentId>', '<contentType>')
 * (the app's WebView registers a JavaScript interface named "android"). Content types:
 *   "1" 办税指南 (app/tallageGuide?id=g..), "2" 政策法规 (app/statuteList?id=s..),
 *   "3" 办税日历 (app/menology?month=yyyy-MM, contentId = the month).
 * app/mycollects stores the same (contentType, contentId) pairs that app/mycollect lists.
 */
package stubserver;

import stubserver.ReplacementServer.Binding;
import stubserver.ReplacementServer.Raw;
import stubserver.ReplacementServer.Req;
import stubserver.ReplacementServer.Taxpayer;
import stubserver.ReplacementServer.User;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WebPages {
    private WebPages() { }

    /** id, content type, title, days ago, paragraphs separated by '|'. */
    static final String[][] ARTICLES = {
            {"g1", "1", "新办纳税人套餐式服务指南", "3", "新办企业可通过电子税务局一次提交，同时办理登记信息确认、税种核定、发票票种核定与领用等事项。"
                    + "|所需资料：营业执照、法定代表人及办税人员身份证件。资料齐全的当场办结。"},
            {"g2", "1", "增值税发票领用指南", "6", "已完成票种核定的纳税人可在电子税务局或办税服务厅自助终端领用发票。"
                    + "|领用数量不超过核定的月领用数量；发票丢失应及时报告主管税务机关。"},
            {"g3", "1", "个人所得税综合所得年度汇算指南", "10", "取得综合所得的纳税人在次年3月1日至6月30日内办理年度汇算。"
                    + "|四项综合所得合并后减除费用6万元及各项扣除，按年度税率表计算，多退少补。"},
            {"s1", "2", "税收征收管理法要点", "2", "纳税人应当依照法律、行政法规规定或者税务机关依法确定的申报期限如实办理纳税申报。"
                    + "|未按期缴纳税款的，从滞纳税款之日起按日加收滞纳税款万分之五的滞纳金。"},
            {"s2", "2", "企业所得税法要点", "5", "企业所得税税率为25%；符合条件的小型微利企业减按20%，重点扶持的高新技术企业减按15%征收。"
                    + "|企业所得税分月或分季预缴，年度终了之日起五个月内汇算清缴。"},
            {"s3", "2", "个人所得税法要点", "8", "居民个人综合所得以年收入额减除费用六万元及专项扣除、专项附加扣除等后的余额为应纳税所得额，适用3%至45%超额累进税率。"},
    };
    static final String[] TYPE_NAMES = {"", "办税指南", "政策法规", "办税日历"};

    private static String[] article(String id) {
        for (String[] a : ARTICLES) if (a[0].equals(id)) return a;
        return null;
    }

    private static String date(String daysAgo) { return LocalDate.now().minusDays(Integer.parseInt(daysAgo)).toString(); }

    private static String link(String[] a) { return (a[1].equals("1") ? "tallageGuide" : "statuteList") + "?id=" + a[0]; }

    // ------------------------------------------------------------------ app/homeCarousel
    /** HomeCarouselBean: lists carousel, notice, news, hotspot, icon of New {theme, content, remark, photo, hyperlink}. */
    static Map<String, Object> homeCarousel(Req r) {
        List<Object> carousel = new ArrayList<>(), notice = new ArrayList<>(), news = new ArrayList<>(),
                hotspot = new ArrayList<>(), icon = new ArrayList<>();
        String[] g1 = ARTICLES[0], g3 = ARTICLES[2];
        carousel.add(item(r, g1[2], "", date(g1[3]), "static/img/banner-1.png", link(g1)));
        carousel.add(item(r, g3[2], "", date(g3[3]), "static/img/banner-2.png", link(g3)));
        carousel.add(item(r, "本月办税日历", "", LocalDate.now().toString(), "static/img/banner-3.png", "menology"));
        for (String[] a : ARTICLES) {
            if (a[1].equals("2")) notice.add(ReplacementServer.obj("theme", a[2], "remark", ReplacementServer.abs(r, "app/" + link(a))));
            if (!a[0].equals("g1")) news.add(item(r, a[2], "示例市税务局", date(a[3]), "static/img/news-" + a[0] + ".png", link(a)));
        }
        hotspot.add(item(r, "办税日历", "", "", "static/img/hot-menology.png", "menology"));
        hotspot.add(item(r, "政策法规", "", "", "static/img/hot-statute.png", "statuteList"));
        hotspot.add(item(r, "办税指南", "", "", "static/img/hot-guide.png", "tallageGuide"));
        icon.add(item(r, "办税指南", "", "", "static/img/icon-guide.png", "tallageGuide"));
        icon.add(item(r, "政策法规", "", "", "static/img/icon-statute.png", "statuteList"));
        icon.add(item(r, "办税日历", "", "", "static/img/icon-menology.png", "menology"));
        return ReplacementServer.obj("carousel", carousel, "notice", notice, "news", news, "hotspot", hotspot, "icon", icon);
    }

    private static Map<String, Object> item(Req r, String theme, String content, String remark, String photo, String page) {
        return ReplacementServer.obj("theme", theme, "content", content, "remark", remark,
                "photo", ReplacementServer.abs(r, photo), "hyperlink", ReplacementServer.abs(r, "app/" + page));
    }

    // ------------------------------------------------------------------ pages
    static Raw articles(String type, String id) {
        String[] a = article(id);
        if (a != null && a[1].equals(type)) {
            StringBuilder b = new StringBuilder("<h1>" + esc(a[2]) + "</h1><p class=\"muted\">" + date(a[3]) + " 示例市税务局</p>");
            for (String para : a[4].split("\\|")) b.append("<p>").append(esc(para)).append("</p>");
            return page(a[2], b.toString(), a[0], a[1]);
        }
        StringBuilder b = new StringBuilder("<h1>" + TYPE_NAMES[Integer.parseInt(type)] + "</h1><ul>");
        for (String[] x : ARTICLES)
            if (x[1].equals(type)) b.append("<li><a href=\"").append(link(x)).append("\">").append(esc(x[2]))
                    .append("</a> <span class=\"muted\">").append(date(x[3])).append("</span></li>");
        return page(TYPE_NAMES[Integer.parseInt(type)], b.append("</ul>").toString(), null, null);
    }

    static Raw menology(String month) {
        LocalDate d;
        try { d = LocalDate.parse(month + "-01"); } catch (RuntimeException e) { d = LocalDate.now().withDayOfMonth(1); }
        int m = d.getMonthValue();
        String ym = d.toString().substring(0, 7);
        List<String> rows = new ArrayList<>();
        rows.add("1日至15日：申报缴纳上月增值税、消费税及附加税费（征期最后一日遇法定节假日顺延）");
        rows.add("1日至15日：扣缴义务人申报解缴上月代扣代缴的个人所得税");
        if (m % 3 == 1) rows.add("1日至15日：预缴上季度企业所得税；按季申报的小规模纳税人申报上季度增值税");
        if (m >= 3 && m <= 6) rows.add("3月1日至6月30日：个人所得税综合所得年度汇算");
        if (m <= 5) rows.add("5月31日前：办理上一年度企业所得税汇算清缴");
        StringBuilder b = new StringBuilder("<h1>" + d.getYear() + "年" + m + "月办税日历</h1><ul>");
        for (String row : rows) b.append("<li>").append(esc(row)).append("</li>");
        b.append("</ul><p><a href=\"menology?month=").append(d.minusMonths(1).toString(), 0, 7).append("\">上个月</a> · ")
                .append("<a href=\"menology?month=").append(d.plusMonths(1).toString(), 0, 7).append("\">下个月</a></p>");
        return page("办税日历", b.toString(), ym, "3");
    }

    static Raw search(String keyword) {
        StringBuilder b = new StringBuilder("<h1>搜索：" + esc(keyword) + "</h1><ul>");
        int n = 0;
        for (String[] a : ARTICLES)
            if (a[2].contains(keyword) || a[4].contains(keyword)) {
                n++;
                b.append("<li><a href=\"").append(link(a)).append("\">").append(esc(a[2])).append("</a> <span class=\"muted\">")
                        .append(TYPE_NAMES[Integer.parseInt(a[1])]).append("</span></li>");
            }
        if (n == 0) b.append("<li class=\"muted\">未找到相关内容</li>");
        return page("搜索结果", b.append("</ul>").toString(), null, null);
    }

    static Raw myCollect(User u) {
        if (u == null) return page("我的收藏", "<p class=\"muted\">未找到用户，请先登录。</p>", null, null);
        StringBuilder b = new StringBuilder("<h1>我的收藏</h1><ul>");
        for (String key : u.favourites) {
            String type = key.substring(0, key.indexOf('|')), id = key.substring(key.indexOf('|') + 1);
            String[] a = article(id);
            if (a != null && a[1].equals(type)) b.append("<li><a href=\"").append(link(a)).append("\">").append(esc(a[2])).append("</a>");
            else if (type.equals("3")) b.append("<li><a href=\"menology?month=").append(esc(id)).append("\">办税日历 ").append(esc(id)).append("</a>");
            else b.append("<li>内容 ").append(esc(id)).append("（类型 ").append(esc(type)).append("）");
            b.append(" <span class=\"muted\">").append(type.matches("[123]") ? TYPE_NAMES[Integer.parseInt(type)] : "").append("</span></li>");
        }
        if (u.favourites.isEmpty()) b.append("<li class=\"muted\">暂无收藏</li>");
        return page("我的收藏", b.append("</ul>").toString(), null, null);
    }

    static Raw basicInformation(Req r, User u, ReplacementServer s) {
        if (u == null) return page("纳税人基础信息", "<p class=\"muted\">未找到用户。</p>", null, null);
        StringBuilder b = new StringBuilder("<h1>纳税人基础信息</h1>");
        b.append("<p>用户：").append(esc(u.realName.isEmpty() ? u.phone : u.realName)).append("</p>");
        if (u.bindings.isEmpty()) b.append("<p class=\"muted\">尚未绑定企业。</p>");
        for (Binding bd : u.bindings.values()) {
            Taxpayer t = s.register.get(bd.eid);
            b.append("<table>");
            row(b, "纳税人名称", t.name + (t.eid.equals(u.currentEid) ? "（当前企业）" : ""));
            row(b, "纳税人识别号", t.code);
            row(b, "法定代表人", t.notlr);
            row(b, "主管税务机关", t.office.name);
            row(b, "税收管理员", t.manager.name + " " + t.manager.phone);
            row(b, "办税身份", bd.userType);
            b.append("</table>");
        }
        return page("纳税人基础信息", b.toString(), null, null);
    }

    private static void row(StringBuilder b, String k, String v) {
        b.append("<tr><th>").append(esc(k)).append("</th><td>").append(esc(v)).append("</td></tr>");
    }

    static Raw page(String title, String body, String contentId, String contentType) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>").append(esc(title))
                .append("</title><style>body{font-family:sans-serif;margin:12px;color:#333;line-height:1.6}h1{font-size:20px;color:#1e88e5}")
                .append("a{color:#1e88e5;text-decoration:none}.muted{color:#999;font-size:13px}table{margin:10px 0;border-collapse:collapse}")
                .append("th{text-align:left;color:#666;padding:4px 12px 4px 0;font-weight:normal}</style></head><body>").append(body);
        if (contentId != null)
            b.append("<script>window.onload=function(){window.android && window.android.getContent('").append(js(contentId))
                    .append("', '").append(js(contentType)).append("');};</script>");
        return new Raw(b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String s) { return s.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c"); }
}
