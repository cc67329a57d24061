// Part of the lender server stand-in (see LenderServer): the account centre - the account summary,
// the head picture, coupons and the promotions that give them, invitations, feedback, about us,
// online service, help articles and the loan records lists.
package lender;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CentreOps {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * The promotions the lender runs (活动中心): id, name, coupon type, cash amount or
     * interest-free days, using rule, days the coupon is valid, status (1 running, 0 over).
     */
    private static final Object[][] PROMOTIONS = {
            {"A1", "新人专享20元现金券", Coupon.CASH, "20", 2, 30, 1},
            {"A2", "7天免息券", Coupon.INTEREST_FREE, "7", 1, 30, 1},
            {"A3", "春节50元现金券", Coupon.CASH, "50", 2, 15, 0}};

    /** Help articles by column (1 热门, 2 借款, 3 还款): title, answer. */
    private static final String[][][] HELP = {
            {{"如何申请借款？", "完成身份认证、个人信息和工作信息认证后，在首页点击申请借款，选择金额和期限提交即可。"},
                    {"额度是多少？", "每位用户的总额度为" + (int) LoanOps.MAX_AMOUNT + "元，未还的借款本金占用额度，还款后恢复。"}},
            {{"借款需要哪些条件？", "年满18周岁的中国大陆居民，有本人实名的手机号和银行卡。"},
                    {"多久可以放款？", "审核通过并签约后，借款会在1个工作日内转入您绑定的银行卡。"}},
            {{"如何还款？", "在还款页面选择全部还清或分期还款，确认后从绑定的银行卡扣款。"},
                    {"逾期会怎样？", "逾期会按日收取逾期费用并影响您的信用记录，请按时还款。"}}};

    private static final String ABOUT_US = "本平台是面向个人的消费分期平台，为用户提供便捷、透明的小额借款服务。";
    private static final String WORK_TIME = "周一至周日 9:00-18:00";

    private final LenderServer server;
    private final Store store;

    CentreOps(LenderServer server) {
        this.server = server;
        this.store = server.store;
        server.register("104", this::summary);
        server.register("116", this::uploadHead);
        server.register("117", this::invite);
        server.register("403", this::help);
        server.register("405", this::coupons);
        server.register("406", this::promotions);
        server.register("407", this::claim);
        server.register("408", this::couponCounts);
        server.register("409", this::feedback);
        server.register("410", this::aboutUs);
        server.register("411", this::onlineService);
        server.register("317", this::loanRecords);
        server.register("209", r -> !r.get("currPage").isEmpty(), this::bills);
        server.page("/invite", this::invitePage);
        for (Object[] promotion : PROMOTIONS) {
            boolean cash = (Integer) promotion[2] == Coupon.CASH;
            store.pictures.put(promotionImage(promotion), LenderServer.picture(360, 120, 0xFF6D21, 0xFFFFFF, 26, cash ? "¥" + promotion[3] : promotion[3] + " DAYS FREE"));
        }
        store.pictures.put("/pictures/logo.png", LenderServer.picture(360, 120, 0xFF6D21, 0xFFFFFF, 26, "LOGO"));
    }

    /** 104: quota, phone, head picture, unread messages and usable coupons of the user. */
    private JsonObject summary(LenderServer.Request r, Store.User user) {
        expireCoupons(user);
        int unread = 0;
        for (Message message : user.messages) {
            if (message.status == 0) {
                unread++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("quota", Loan.cents(LoanOps.MAX_AMOUNT - usedQuota(user)));
        data.put("totalQuota", LoanOps.MAX_AMOUNT);
        data.put("mobile", user.mobile);
        data.put("photo", user.photo == null ? "" : user.photo);
        data.put("unReadNotice", unread);
        data.put("cashCouponCount", count(user, Coupon.UNUSED, Coupon.CASH));
        data.put("interestTicketCount", count(user, Coupon.UNUSED, Coupon.INTEREST_FREE));
        data.put("name", LoanOps.form(user, Store.AUTH_ID_CARD, "realName"));
        return server.reply(1, "", data);
    }

    /** The principal the user's loans hold: all of a loan not yet released, the unpaid periods' of one being repaid. */
    private static double usedQuota(Store.User user) {
        double used = 0;
        for (Loan loan : user.loans) {
            if (loan.status == Loan.REPAYING) {
                for (Loan.Period p : loan.plan) {
                    used += p.paid ? 0 : p.principal;
                }
            } else if (loan.status != Loan.PAID_OFF) {
                used += loan.amount;
            }
        }
        return used;
    }

    /** 116: a multipart POST with the new head picture as "image"; it becomes the user's photo. */
    private JsonObject uploadHead(LenderServer.Request r, Store.User user) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) {
            return LenderServer.reply(-1, "请选择图片");
        }
        user.photo = "/pictures/head-" + user.id + "-" + store.newId() + ".jpg";
        store.pictures.put(user.photo, image);
        return server.reply(1, "头像上传成功", Collections.singletonMap("photo", user.photo));
    }

    /** 117: the user's invitation page (link) and its QR code (url), both relative to the root. */
    private JsonObject invite(LenderServer.Request r, Store.User user) {
        String link = "/invite?inviterMobile=" + user.mobile;
        String url = "/pictures/invite-" + user.id + ".png";
        if (!store.pictures.containsKey(url)) {
            store.pictures.put(url, qrCode(server.getRootUrl() + link));
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("link", link);
        data.put("url", url);
        return server.reply(1, "", data);
    }

    /** GET /invite?inviterMobile=...: the page a shared invitation opens. */
    private String invitePage(LenderServer.Request r) {
        String mobile = r.get("inviterMobile");
        String masked = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        return "<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>"
                + "<h3>您的好友 " + masked + " 邀请您注册借款</h3>"
                + "<p>下载应用，注册时填写邀请人手机号 " + mobile + "，即可领取新人现金券。</p>"
                + "</body></html>";
    }

    /** 403: the help articles of a column (columnNo), a page at a time. */
    private JsonObject help(LenderServer.Request r) {
        int column;
        try {
            column = Integer.parseInt(r.get("columnNo"));
        } catch (NumberFormatException e) {
            column = 0;
        }
        if (column < 1 || column > HELP.length) {
            return LenderServer.reply(-1, "没有这个栏目");
        }
        List<Map<String, String>> articles = new ArrayList<>();
        for (String[] article : HELP[column - 1]) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("title", article[0]);
            item.put("content", article[1]);
            articles.add(item);
        }
        return server.reply(1, "", page(articles, r));
    }

    /** 405: the user's coupons of a status (0 unused, 1 used, 2 expired) and type ("" all). */
    private JsonObject coupons(LenderServer.Request r, Store.User user) {
        expireCoupons(user);
        List<Coupon> found = new ArrayList<>();
        for (Coupon coupon : user.coupons) {
            if (String.valueOf(coupon.status).equals(r.get("status")) && typeMatches(coupon, r.get("activityType"))) {
                found.add(coupon);
            }
        }
        return server.reply(1, "", page(found, r));
    }

    /** 408: how many coupons of a type ("" all) the user has unused, used and expired. */
    private JsonObject couponCounts(LenderServer.Request r, Store.User user) {
        expireCoupons(user);
        int[] counts = new int[3];
        for (Coupon coupon : user.coupons) {
            if (typeMatches(coupon, r.get("activityType"))) {
                counts[coupon.status]++;
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("unUse", String.valueOf(counts[Coupon.UNUSED]));
        data.put("use", String.valueOf(counts[Coupon.USED]));
        data.put("overdue", String.valueOf(counts[Coupon.EXPIRED]));
        return server.reply(1, "", data);
    }

    /** 406: the promotions, each with its picture. */
    private JsonObject promotions(LenderServer.Request r, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] promotion : PROMOTIONS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", promotion[0]);
            item.put("name", promotion[1]);
            item.put("imgUrl", promotionImage(promotion));
            item.put("usingRules", promotion[4]);
            item.put("status", promotion[6]);
            list.add(item);
        }
        return server.reply(1, "", page(list, r));
    }

    /** 407: claims the coupon of a running promotion (activityId), once per user. */
    private JsonObject claim(LenderServer.Request r, Store.User user) {
        Object[] promotion = null;
        for (Object[] p : PROMOTIONS) {
            if (p[0].equals(r.get("activityId"))) {
                promotion = p;
            }
        }
        if (promotion == null || (Integer) promotion[6] != 1) {
            return LenderServer.reply(-1, "该活动已结束");
        }
        for (Coupon coupon : user.coupons) {
            if (promotion[0].equals(coupon.activityId)) {
                return LenderServer.reply(-1, "您已领取过该优惠券");
            }
        }
        Coupon coupon = new Coupon(store.newId());
        coupon.activityId = (String) promotion[0];
        coupon.activityName = (String) promotion[1];
        coupon.activityType = (Integer) promotion[2];
        if (coupon.activityType == Coupon.CASH) {
            coupon.activityMoney = (String) promotion[3];
        } else {
            coupon.interestFreeTime = (String) promotion[3];
        }
        coupon.usingRules = (Integer) promotion[4];
        coupon.status = Coupon.UNUSED;
        coupon.expirationTime = System.currentTimeMillis() + (Integer) promotion[5] * DAY_MS;
        user.coupons.add(coupon);
        return LenderServer.reply(1, "领取成功");
    }

    /** 409: the user's feedback (content, at most 240 characters), kept as the "feedback" form. */
    private JsonObject feedback(LenderServer.Request r, Store.User user) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return LenderServer.reply(-1, "请输入您的意见");
        }
        if (content.length() > 240) {
            return LenderServer.reply(-1, "意见不能超过240字");
        }
        Map<String, String> form = new HashMap<>();
        form.put("content", content);
        form.put("time", String.valueOf(System.currentTimeMillis()));
        user.forms.put("feedback", form);
        LenderServer.log("feedback from " + user.mobile + ": " + content);
        return LenderServer.reply(1, "提交成功，感谢您的反馈");
    }

    /** 410: the lender's introduction, logo, phone and working hours. */
    private JsonObject aboutUs(LenderServer.Request r) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("aboutUs", ABOUT_US);
        data.put("logo", "/pictures/logo.png");
        data.put("phone", LoanOps.SERVICE_PHONE);
        data.put("workTime", WORK_TIME);
        return server.reply(1, "", data);
    }

    /** 411: the online service's hours and hotline. */
    private JsonObject onlineService(LenderServer.Request r) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("workTime", WORK_TIME);
        data.put("phone", LoanOps.SERVICE_PHONE);
        return server.reply(1, "", data);
    }

    /**
     * 317: the loan records, newest first. type 1 with loanStatus 0: the loans not yet paid off,
     * under review (applied, to sign the credit agreement, to insure) or with a repayment to
     * confirm (status 5, which opens ConfirmRepaymentActivity); type 2: the unpaid periods of the loans
     * being repaid; type 1 with no loanStatus: every loan, its status as the history names it
     * (0 审批中, 5 待还款, 6 已还款).
     */
    private JsonObject loanRecords(LenderServer.Request r, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Loan> loans = new ArrayList<>(user.loans);
        Collections.reverse(loans);
        for (Loan loan : loans) {
            boolean reviewing = loan.status != Loan.REPAYING && loan.status != Loan.PAID_OFF;
            Map<String, Object> row = new LinkedHashMap<>();
            if ("2".equals(r.get("type"))) {
                for (Loan.Period p : loan.status == Loan.REPAYING ? loan.plan : Collections.<Loan.Period>emptyList()) {
                    if (!p.paid) {
                        Map<String, Object> period = new LinkedHashMap<>();
                        period.put("period", p.number);
                        period.put("repaymentCorpus", p.due());
                        period.put("repaymentTime", p.dueTime);
                        list.add(period);
                    }
                }
                continue;
            } else if ("0".equals(r.get("loanStatus"))) {
                if (loan.status == Loan.PAID_OFF) {
                    continue;
                }
                row.put("loanId", loan.id);
                row.put("loanNo", loan.billNo);
                row.put("loanPeriod", loan.period);
                row.put("interest", loan.totalInterest());
                row.put("loanStatus", loan.status);
            } else {
                row.put("loanStatus", reviewing ? 0 : loan.status);
            }
            row.put("loanMoney", loan.amount);
            row.put("createTime", loan.applyTime);
            list.add(row);
        }
        return server.reply(1, "", page(list, r));
    }

    /** 209 with a page (the help list): the user's loans as bills, newest first. */
    private JsonObject bills(LenderServer.Request r, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Loan> loans = new ArrayList<>(user.loans);
        Collections.reverse(loans);
        for (Loan loan : loans) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", loan.id);
            row.put("productName", loan.period + "期借款 " + loan.billNo);
            row.put("loanAmount", loan.amount);
            row.put("loanPeriod", loan.period);
            row.put("createDate", loan.applyTime);
            row.put("loanState", loan.status);
            list.add(row);
        }
        // CustomerResults reads the page at the top level: list, totalSize, totalPage.
        JsonObject reply = server.reply(1, "", page(list, r));
        JsonObject data = reply.remove("data").getAsJsonObject();
        reply.add("list", data.get("list"));
        reply.add("totalSize", data.get("total"));
        reply.add("totalPage", data.get("pages"));
        return reply;
    }

    /** Marks the user's unused coupons whose time is up as expired (0: a coupon that never expires). */
    private static void expireCoupons(Store.User user) {
        long now = System.currentTimeMillis();
        for (Coupon coupon : user.coupons) {
            if (coupon.status == Coupon.UNUSED && coupon.expirationTime != 0 && coupon.expirationTime < now) {
                coupon.status = Coupon.EXPIRED;
            }
        }
    }

    private static boolean typeMatches(Coupon coupon, String activityType) {
        return activityType.isEmpty() || String.valueOf(coupon.activityType).equals(activityType);
    }

    private static int count(Store.User user, int status, int type) {
        int n = 0;
        for (Coupon coupon : user.coupons) {
            if (coupon.status == status && coupon.activityType == type) {
                n++;
            }
        }
        return n;
    }

    /** One page (currPage from 1, pageSize) of a list: {list, total, pages}. */
    private static Map<String, Object> page(List<?> all, LenderServer.Request r) {
        int currPage = number(r.get("currPage"), 1);
        int pageSize = number(r.get("pageSize"), 10);
        int from = Math.min((currPage - 1) * pageSize, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        data.put("total", all.size());
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        return data;
    }

    private static int number(String text, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String promotionImage(Object[] promotion) {
        return "/pictures/activity-" + promotion[0] + ".png";
    }

    /** A PNG of a QR code of the text. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return LenderServer.png(image);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG banner with the text (Latin letters: a server may have no CJK font) on the lender's orange. */
}
