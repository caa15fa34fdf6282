// Stand-in for the shrinker's outline helper class f.a.b.a.a: small pieces of the app's own code
// (inflate a row, compare an input's text, a Glide placeholder, string cut/concat, a list as JSON)
// moved into one class.
package f.a.b.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.gson.Gson;

import java.util.List;

public class a {
    /** inflates a layout with the parent's context */
    public static View a(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** whether the input's text equals the given text */
    public static boolean a(EditText input, String text) {
        return input.getText().toString().equals(text);
    }

    /** the request with the drawable as placeholder */
    public static BaseRequestOptions<?> a(Context context, int placeholderId, RequestBuilder<?> request) {
        return request.placeholder(context.getDrawable(placeholderId));
    }

    /** cuts from start to length + endOffset, e.g. ("12,40,", -1, 0) gives "12,40" */
    public static String a(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String a(String first, String second) {
        return first + second;
    }

    /** the list as a JSON array, as the session stores id lists */
    public static String a(List<String> list) {
        return new Gson().toJson(list);
    }

    public static StringBuilder a(String text) {
        return new StringBuilder().append(text);
    }
}
