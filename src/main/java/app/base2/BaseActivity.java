/*
 * Abstract AppCompatActivity base that adds no members of its own.
 */
package app.base2;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

}
