// Stand-in for the Tapjoy SDK's TJError under the package the app names it in; the same thing as
// f.i.m_2 (a = message).
package app.points;

public class m_2 extends f.i.m_2 {
    public m_2(String message) {
        super(message);
    }
}
