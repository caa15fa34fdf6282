package app.coins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The views with one id under a list, in order (one per row). */
final class Views {
    private Views() {
    }

    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    static String text(View root, int id, int row) {
        List<View> views = all(root, id);
        return row < views.size() ? ((TextView) views.get(row)).getText().toString() : "";
    }
}
