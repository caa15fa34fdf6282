/*
 * Text action callback; FullPostPresenter implements it by calling showTextAction.
 */
package f.h.a.postdialog;

import android.view.View;

public interface TextActionHandler {
    void onAction(View view, String action);
}
