/*
 * Runs the Download button of ImagePagerAdapter's save dialog. It dismisses the dialog at once
 * and, 1000 ms later on the adapter's Handler, has saveViewAsImage draw the stored layout into a
 * JPEG.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

public class SaveImageClickListener implements View.OnClickListener {
    public final ImagePagerAdapter owner;
    public final RelativeLayout layout;
    public final Dialog dialog;

    public SaveImageClickListener(ImagePagerAdapter imagePagerAdapter, RelativeLayout imageHolder, Dialog deleteDialog) {
        owner=imagePagerAdapter;
        layout=imageHolder;
        dialog=deleteDialog;
    }

    public void onClick(View v) {
        owner.handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                owner.saveViewAsImage(layout);

            }
        },1000);

        dialog.dismiss();
    }
}
