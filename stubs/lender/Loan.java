// Part of the lender server stand-in (see LenderServer): one loan application of a user, from
// application to the last repayment.
package lender;

public class Loan {
    public final String id;
    public double amount;
    /** The number of periods (months). */
    public int period;
    /** The app's loanStatus: -1/0 none, 1/2 under review, 5 repaying, 7 to sign, 8 to credit ... */
    public int status;

    public Loan(String id) {
        this.id = id;
    }
}
