// Stand-in for androidx.appcompat.app.AppCompatActivity under its real name: the work is in d.b.k.m_2.
package androidx.appcompat.app;

public class AppCompatActivity extends d.b.k.m_2 {
}
