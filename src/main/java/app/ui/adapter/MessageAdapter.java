/*
 * Binds a list of chat conversations to RecyclerView rows inflated from message_item. Each row
 * shows an avatar loaded through Glide, the name, time, content and an unread badge, and hands row
 * clicks to an ItemClickForwarder built with that row's position. setMessages replaces the whole
 * list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.h.c.message.Conversation;
import app.chat.ChatHistoryPresenter;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ChatHistoryPresenter callback;
    /**
     * Replaced wholesale by setMessages; getItemCount reads its size, so it must be non-null
     * whenever the RecyclerView asks for the count.
     */
    public List<Conversation> messages;

    public MessageAdapter(Context context, List<Conversation> messages, ChatHistoryPresenter callback) {
        this.context = context;
        this.callback = callback;
        this.messages = messages;
    }

    public void setMessages(List<Conversation> messages) {
        // An exception from the swap or the refresh is caught and its message discarded, so the
        // old rows can stay on screen without any notice.
        try {
            this.messages = messages;
            notifyDataSetChanged();
        } catch (Exception e)  {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageHolder = (MessageViewHolder) holder;

        // The whole bind sits in one try, so a failure on any field, such as a null unread count,
        // skips the rest of this row's setup, including the click listener, and only prints the
        // stack trace.
        try {
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk;
            // ic_pro_image shows until the load finishes, and ImageLoadListener5 receives the
            // outcome.
            Glide.with(context).load(messages.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_pro_image)
                    .listener(new ImageLoadListener5(this)).into(messageHolder.avatar);

            messageHolder.name.setText(messages.get(position).getName());
            messageHolder.time.setText(messages.get(position).getTime());
            messageHolder.content.setText(messages.get(position).getContent());

            // Any count text other than "0" shows the badge with that count; the else branch must
            // hide it, because a recycled row may still show the badge from an earlier binding.
            if (!messages.get(position).getUnreadCount().equalsIgnoreCase("0")) {
                messageHolder.count.setText(messages.get(position).getUnreadCount());
                messageHolder.unreadBadge.setVisibility(View.VISIBLE);
            }
            else {
                messageHolder.unreadBadge.setVisibility(View.GONE);
            }

            // A new forwarder is made on each bind, carrying the position as it was at bind time.
            messageHolder.row.setOnClickListener(new ItemClickForwarder(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating against parent keeps its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        MessageViewHolder holder = new MessageViewHolder(root);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot rather than the conversation
        // when the list changes.
        return position;
    }

    /**
     * Looks up the row's views once, at creation, so binding reuses them instead of calling
     * findViewById again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public RelativeLayout row;
        public TextView name, time, count, content;
        public LinearLayout unreadBadge;

        public MessageViewHolder(View view) {
            super(view);

            avatar = (CircleImageView) view.findViewById(R.id.message_image);
            row = (RelativeLayout) view.findViewById(R.id.rl_message);
            name = (TextView) view.findViewById(R.id.tv_meaage_name);
            time = (TextView) view.findViewById(R.id.tv_message_time);
            count = (TextView) view.findViewById(R.id.tv_message_count);
            content = (TextView) view.findViewById(R.id.tv_message_content);
            unreadBadge = (LinearLayout) view.findViewById(R.id.ll_unread_notification);
        }
    }

}
