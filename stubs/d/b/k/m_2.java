// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name (d.b.k.m_2), which
// the coins purchase screens extend (they are left as they are). The work is in AppCompatActivity.
package d.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class m_2 extends AppCompatActivity {
}
