/*
 * Screen contract that IxnoLioPresenter drives. Request replies arrive as hideLoading, usually
 * followed by a show call or showError. Click callbacks land in showItem, showText, showImage,
 * showLabel or showEditor along with their widgets.
 */
package app.ixnolio;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.Api.PostData.Post;

import java.util.List;

public interface IxnoLioView {
    void showError(String error);

    void hideLoading();

    void showThumbnail(int likesCount, String status, ImageView image, TextView count);

    /**
     * page carries whichever int the presenter echoed: a page number from fetchPage or a position
     * from loadItemAt.
     */
    void showPosts(int page, List<Post> posts);

    void showItem(View item, int position);

    void showEditor(View view, int position, EditText input, LinearLayout layout, TextView reply);

    void showLabel(View view, int position, TextView text);

    void showText(View view, int position, String action);

    void showImage(ImageView image, int position, TextView count);

    void showCount(String status, int action);

    void showDialogResult(String result, AlertDialog dialog);

    void showForm(String text, LinearLayout layout, TextView count, EditText content);

    void showNames(List<String> names, TextView view);

    void clearInputs();

    void refreshList();

}
