// Stand-in for Play Billing's ConsumeParams: a = purchase token.
package f.a.a.a;

public class f_2 {
    public String a;
}
