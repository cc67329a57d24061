// Part of the lender server stand-in (see LenderServer): one message to a user.
package lender;

public class Message {
    public final String id;
    public String title;
    public String content;
    /** 0 unread, 1 read. */
    public int status;
    public long createTime;

    public Message(String id) {
        this.id = id;
    }
}
