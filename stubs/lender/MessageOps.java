// Part of the lender server stand-in (see LenderServer): the user's messages (list, read, content),
// the contract pages of the user's loans, and the release file that the update dialog downloads.
package lender;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MessageOps {

    /** The contracts of a loan that 305 shows, by their type ("1" the loan, "2" the instalments). */
    private static final String[][] CONTRACTS = {{"1", "借款合同"}, {"2", "分期服务合同"}};

    private final LenderServer server;
    private final Store store;

    MessageOps(LenderServer server) {
        this.server = server;
        this.store = server.store;
        server.register("112", r -> !r.get("currPage").isEmpty(), this::list);
        server.register("105", r -> !r.get("noticeID").isEmpty(), this::read);
        server.register("113", this::content);
        server.register("305", this::contract);
        server.register("306", this::loanAgreement);
        // The download that 400 (LoanOps.version) offers. The stand-in has no build of the release,
        // so the file only names it.
        server.page("/download/yshfq-" + LoanOps.APP_VERSION + ".apk", r -> "yshfq " + LoanOps.APP_VERSION);
    }

    /** 112 with currPage: one page (pageSize, newest first) of the user's messages and the page count. */
    private JsonObject list(LenderServer.Request r, Store.User user) {
        int page = number(r.get("currPage"), 1);
        int size = number(r.get("pageSize"), 10);
        if (page < 1 || size < 1) {
            return LenderServer.reply(-1, "分页参数错误");
        }
        List<Message> all = new ArrayList<>(user.messages);
        all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> data = new HashMap<>();
        data.put("list", all.subList(from, Math.min(all.size(), from + size)));
        data.put("pages", (all.size() + size - 1) / size);
        return server.reply(1, "", data);
    }

    /** 105 with noticeID: marks the message read. */
    private JsonObject read(LenderServer.Request r) {
        Message message = message(r.get("noticeID"));
        if (message == null) {
            return LenderServer.reply(-1, "消息不存在");
        }
        message.status = 1;
        return LenderServer.reply(1, "");
    }

    /** 113: the text of one message as the HTML page that WebViewActivity shows. */
    private JsonObject content(LenderServer.Request r) {
        Message message = message(r.get("messageId"));
        if (message == null) {
            return LenderServer.reply(-1, "消息不存在");
        }
        JsonObject reply = LenderServer.reply(1, "");
        reply.addProperty("content", "<h3>" + message.title + "</h3><p>" + message.content + "</p>");
        return reply;
    }

    /** 305: a contract (by type) of one of the user's loans, as HTML. */
    private JsonObject contract(LenderServer.Request r, Store.User user) {
        Loan loan = loan(user, r.get("loanRecordId"));
        if (loan == null) {
            return LenderServer.reply(-1, "没有这笔借款");
        }
        for (String[] contract : CONTRACTS) {
            if (contract[0].equals(r.get("type"))) {
                return html(contractHtml(contract[1], user, loan));
            }
        }
        return LenderServer.reply(-1, "没有这种合同");
    }

    /** 306: the loan agreement of a contract (pactId: the loan it was made for), as HTML. */
    private JsonObject loanAgreement(LenderServer.Request r, Store.User user) {
        Loan loan = loan(user, r.get("pactId"));
        if (loan == null) {
            return LenderServer.reply(-1, "没有这份合同");
        }
        return html(contractHtml("借款协议", user, loan));
    }

    private static String contractHtml(String title, Store.User user, Loan loan) {
        return "<h3>" + title + "</h3>"
                + "<p>合同编号：" + loan.id + "</p>"
                + "<p>借款人：" + user.mobile + "</p>"
                + "<p>借款金额：" + String.format(Locale.ROOT, "%.2f", loan.amount) + "元</p>"
                + "<p>借款期限：" + loan.period + "期</p>"
                + "<p>日利率：" + loan.dailyRate + "%</p>"
                + "<p>借款人按期归还本息，逾期按约定支付罚息。</p>";
    }

    private static JsonObject html(String html) {
        JsonObject reply = LenderServer.reply(1, "");
        reply.addProperty("html", html);
        return reply;
    }

    /** The message of this id, whoever holds it (the app sends only the id). */
    private Message message(String id) {
        for (Store.User user : store.users) {
            for (Message message : user.messages) {
                if (message.id.equals(id)) {
                    return message;
                }
            }
        }
        return null;
    }

    private static Loan loan(Store.User user, String id) {
        for (Loan loan : user.loans) {
            if (loan.id.equals(id)) {
                return loan;
            }
        }
        return null;
    }

    private static int number(String value, int otherwise) {
        try {
            return value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
