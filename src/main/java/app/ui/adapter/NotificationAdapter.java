/*
 * Binds each notification to a row that shows the sender's picture, a line with the user name in
 * bold followed by the message, and the time. The row also gets an icon picked from the act value
 * and an activated state taken from the status value. Clicking a row hands this adapter, the row's
 * position and its holder to ActivatingClickListener. updateItems swaps the list and rebinds every
 * row.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.FollowAction;
import f.h.c.notification.Notification;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    public List<Notification> items ;
    public Context context ;
    public FollowAction listener ;


    public NotificationAdapter(Context context ,List<Notification> items ,FollowAction listener ){
        this.context = context ;
        this.items = items ;
        this.listener = listener ;
    }

    /**
     * Replacing the list and calling notifyDataSetChanged rebinds all rows, so each click listener
     * gets a fresh position; exceptions are swallowed.
     */
    public void updateItems(List<Notification> items){
        try {
            this.items = items ;
            notifyDataSetChanged();
        }catch (Exception e){
            e.getMessage();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        NotificationHolder itemHolder = (NotificationHolder) holder ;
        try {
            // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on disk,
            // so scrolling back to a row avoids another download.
            Glide.with(context).load(items.get(position).getProfilePic()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new ImageLoadListener2(this)).into(itemHolder.image);
            // Html.fromHtml renders the markup, so users X and message Y show as X in bold, a
            // space, then Y; any markup inside either value is rendered too.
            itemHolder.title.setText(Html.fromHtml("<b>"+items.get(position).getUsers()+"</b> "+items.get(position).getMessage())) ;
            itemHolder.time.setText(items.get(position).getTime());

            // icon per notification action
            if(items.get(position).getAct().equalsIgnoreCase("message")){
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_message));
            }else if(items.get(position).getAct().equalsIgnoreCase("like")){
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_like));
            }else if(items.get(position).getAct().equalsIgnoreCase("comment")){
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_comment));
            }else if(items.get(position).getAct().equalsIgnoreCase("following")){
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_follow));
            }else if(items.get(position).getAct().equalsIgnoreCase("share")) {
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_share));
            }else if(items.get(position).getAct().equalsIgnoreCase("challenge")) {
                // Matching ignores case, so LIKE picks the like icon; challenge shares the message
                // icon, and any other act gets the generic icon. A null act throws here, which
                // skips the click listener and the activated state for this row.
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_message));
            } else {
                itemHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notify_other));
            }

            // The position is fixed at bind time, not looked up on click.
            itemHolder.itemView.setOnClickListener(new ActivatingClickListener(this,position,itemHolder));

            // Both branches set the state because recycled holders keep the last value; status 1
            // activates the row and any other value clears it.
            if(items.get(position).getStatus().equalsIgnoreCase("1")){
                itemHolder.itemView.setActivated(true);
            }else {
                itemHolder.itemView.setActivated(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notificatiob_item,parent,false);
        NotificationHolder holder = new NotificationHolder(view) ;
        return holder;
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder{

        public CircleImageView image ;
        public TextView title ;
        public TextView time ;
        public ImageView icon ;

        public NotificationHolder(View view){
            super(view);
            image = view.findViewById(R.id.notification_image) ;
            title = view.findViewById(R.id.notification_tital) ;
            time = view.findViewById(R.id.notivication_timer) ;
            ImageView settings = view.findViewById(R.id.iv_notification_sett) ;
            icon =view.findViewById(R.id.iv_act_change) ;
        }

    }
}
