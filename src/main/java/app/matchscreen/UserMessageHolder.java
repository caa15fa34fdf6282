/*
 * ViewHolder for a chat row from the current user. It looks up the name, message text and round
 * avatar views once, when the row is created, so that MessageAdapter can fill them on every bind.
 */
package app.matchscreen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMessageHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView contentText;
    public CircleImageView avatarImage;

    public UserMessageHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.textname);
        contentText = (TextView) itemView.findViewById(R.id.textContentUser);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.imageView2);
    }

}
