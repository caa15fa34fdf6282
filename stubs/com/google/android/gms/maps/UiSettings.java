// Stand-in for Play services maps' UiSettings: a(boolean) switches a map control (which one the code
// does not show, so it keeps its obfuscated name); the empty map has none to show.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean enabled = true;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
