/*
 * RecyclerView adapter that shows the messages in a shared MessageList as chat rows, with one
 * layout for the current user's messages and another for everyone else's. getItemViewType compares
 * each message's userid with the session's sportsId. onCreateViewHolder then inflates the matching
 * layout and holder, and onBindViewHolder fills in the text, the name and an avatar loaded with
 * Glide. Tapping an avatar opens ProfileActivity for that message's userid. The list is read live
 * on every call, so code that appends messages must call notifyDataSetChanged afterwards, as the
 * chat listeners do.
 */
package app.matchscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the chat listeners, which append to messages; this adapter only reads it.
     */
    public MessageList messageList;
    public Context context;

    public DalvaVex app;


    public MessageAdapter(Context context, MessageList messageList) {
        this.context = context;
        this.messageList = messageList;
        // The application context must be a DalvaVex, or this cast throws.
        this.app = (DalvaVex) context.getApplicationContext();

    }

    /**
     * Starts ProfileActivity from the adapter's context, passing the id under the profile_id
     * extra.
     */
    public final void openProfile(String id) {
        Intent profile = new Intent(context, ProfileActivity.class);
        profile.putExtra("profile_id", id);
        context.startActivity(profile);
    }

    @Override
    public int getItemCount() {
        return messageList.messages.size();
    }

    // 1 for messages from other users, 0 for the current user's own
    @Override
    public int getItemViewType(int position) {
        String.valueOf("Chat ID " + messageList.messages.get(position).userid + " App ID " + app.sessionHelper.sportsId);
        // The comparison is between strings, so a sportsId of 42 matches a userid of "42" and
        // gives 0; any other userid gives 1. Every message needs a non-null userid, because equals
        // is called on it.
        if (!messageList.messages.get(position).userid.equals(String.valueOf(app.sessionHelper.sportsId))){
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, fixed by its view type, picks which set of views to fill; both
        // branches bind the same message fields.
        if (holder instanceof FriendMessageHolder) {
            FriendMessageHolder friendMessageHolder = (FriendMessageHolder) holder;
            friendMessageHolder.contentText.setText(messageList.messages.get(position).text);
            String id = messageList.messages.get(position).idSender;

            // Glide shows ic_pro_image in the avatar view until the avatar URL has loaded.
            RequestBuilder<Drawable> errorRequest = Glide.with(context).load(messageList.messages.get(position).avtar);
            errorRequest = errorRequest.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image));
            errorRequest.into(friendMessageHolder.avatarImage);

            friendMessageHolder.nameText.setText(messageList.messages.get(position).username);
            // The position is captured at bind time, and the message at that index is looked up
            // again when the avatar is clicked.
            friendMessageHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile(messageList.messages.get(position).userid);
                }
            });

        } else if (holder instanceof UserMessageHolder) {
            UserMessageHolder userMessageHolder = (UserMessageHolder) holder;
            userMessageHolder.contentText.setText(messageList.messages.get(position).text);

            RequestBuilder<Drawable> errorRequest = Glide.with(context).load(messageList.messages.get(position).avtar);
            errorRequest = errorRequest.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image));
            errorRequest.into(userMessageHolder.avatarImage);
            userMessageHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile(messageList.messages.get(position).userid);
                }
            });
            userMessageHolder.nameText.setText(messageList.messages.get(position).username);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Type 1 inflates the friend layout into a FriendMessageHolder, and type 0 inflates the
        // user layout into a UserMessageHolder, matching the values getItemViewType returns.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.rc_item_message_friend, parent, false);
            return new FriendMessageHolder(view);

        } else if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.rc_item_message_user, parent, false);
            return new UserMessageHolder(view);

        }

        return null;
    }
}
