/*
 * Binds a list of chat messages so that each row shows either an outgoing bubble or an incoming
 * bubble. The bubble is chosen per message by comparing its sender with the signed-in user's
 * sportsId from the application session. Every row inflates one layout holding both bubbles, and
 * binding hides the unused one. Incoming bubbles all load the same avatar from imageUrl, and
 * updateItems swaps both the messages and that URL before redrawing.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.message.Message2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    public List<Message2> items ;
    public Context context ;
    public DalvaVex app ;
    /**
     * One avatar URL is shared by every incoming message; messages do not carry their own picture
     * here.
     */
    public String imageUrl="" ;


    public ChatAdapter(Context context,List<Message2> items, String imageUrl){
        this.context = context ;
        this.items = items ;
        this.imageUrl =imageUrl ;
        // The cast requires the application object to be a DalvaVex, which supplies the session
        // used to recognise the user's own messages.
        this.app = (DalvaVex) context.getApplicationContext();
    }

    /**
     * Replacing the list and the avatar URL together and calling notifyDataSetChanged rebinds
     * every visible row, so each avatar reloads from the new URL; any exception is swallowed.
     */
    public void updateItems(List<Message2> items,String imageUrl){
        try {
            this.items = items ;
            this.imageUrl =imageUrl ;
            notifyDataSetChanged();
        }catch (Exception e){
            e.getMessage();
        }

    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException whenever RecyclerView asks for the count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ChatHolder itemHolder = (ChatHolder) holder;
        try {
            // messages sent by the signed-in user use the sender layout
            if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(items.get(position).getSender())) {
                // Both layouts are set on every bind because holders are recycled: a holder that
                // last showed an incoming message would otherwise keep its receiver bubble
                // visible.
                itemHolder.receiverLayout.setVisibility(View.GONE);
                itemHolder.senderLayout.setVisibility(View.VISIBLE);
                itemHolder.senderContent.setText(items.get(position).getContent());
                itemHolder.senderTime.setText(items.get(position).getAddedDate());
            } else {
                itemHolder.receiverLayout.setVisibility(View.VISIBLE);
                itemHolder.senderLayout.setVisibility(View.GONE);

                // ImageLoadListener3 returns false from both callbacks, so Glide still shows the
                // placeholder and the loaded or failed image as usual.
                Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new ImageLoadListener3(this)).into(itemHolder.avatar);
                itemHolder.receiverContent.setText(items.get(position).getContent());
                itemHolder.receiverTime.setText(items.get(position).getAddedDate());

            }
        } catch (Exception e) {
            // A failure such as a null sender stops binding midway, and the row keeps whatever
            // that holder showed before.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item,parent,false);
        ChatHolder holder = new ChatHolder(view) ;
        return holder;
    }

    public class ChatHolder extends RecyclerView.ViewHolder{

        public CircleImageView avatar;

        public RelativeLayout senderLayout ;
        public RelativeLayout receiverLayout ;
        public TextView receiverContent ;
        public TextView receiverTime ;
        public TextView senderContent ;
        public TextView senderTime ;

        public ChatHolder(View view){
            super(view);
            avatar = itemView.findViewById(R.id.reciver_chat_image) ;
            senderLayout = itemView.findViewById(R.id.rl_sender_message) ;
            receiverLayout = itemView.findViewById(R.id.rl_reciver_message) ;
            receiverContent = itemView.findViewById(R.id.tv_revicer_content) ;
            receiverTime = itemView.findViewById(R.id.tv_reciver_time) ;
            senderContent = itemView.findViewById(R.id.tv_sender_content) ;
            senderTime = itemView.findViewById(R.id.tv_sender_time) ;
        }
    }

}
