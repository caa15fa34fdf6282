// Stand-in for the Tapjoy SDK's TJError under its obfuscated name: a = message.
package f.i;

public class m_2 {
    public final String a;

    public m_2(String message) {
        a = message;
    }
}
