// Stand-in for Play Billing's BillingResult: a = response code (0 = OK), b_3 = debug message.
package f.a.a.a;

public class e_2 {
    public int a;
    public String b_3 = "";
}
