/*
 * Lists tagged users, each row showing an avatar, a display name, a type name, a liked icon and a
 * verified badge. The liked icon depends on whether the row's user id appears in likedIds. The
 * constructor parses that list once from the session's followingIds JSON, so later session changes
 * are not seen until a new adapter is built. Clicking a row passes this adapter and the row's
 * position to PositionClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.ViewStatusCallback;
import f.h.c.post.PostTag;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter {

    public List<PostTag> items ;
    public Context context ;
    public DalvaVex app ;
    public ViewStatusCallback listener ;
    /**
     * Replaced in the constructor by the parsed session list.
     */
    public ArrayList<String> likedIds = new ArrayList<>() ;


    public PlayerAdapter(Context context , List<PostTag> items,final ViewStatusCallback listener ) {

        this.context = context;
        this.listener=listener ;
        this.items = items ;
        app = (DalvaVex) context.getApplicationContext();
        // the session keeps the ids as a JSON array of strings
        Type listtype = new TypeToken<List<String>>() {}.getType();
        // Gson returns null for null JSON input. likedIds is then null, and the contains check in
        // onBindViewHolder throws inside its try block, leaving both icons as the holder last had
        // them.
        likedIds = new Gson().fromJson(app.sessionHelper.followingIds,listtype);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayerHolder itemHolder = (PlayerHolder) holder ;
        try {
            String id = items.get(position).getUserId();
            // List.contains compares with equals, so the id must match a stored string exactly,
            // case included.
            if (likedIds.contains(id)) {
                itemHolder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_liked));
            } else {
                itemHolder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_not_liked));
            }
            // Only 0 hides the badge; any other value shows it.
            if(items.get(position).getVerified().equalsIgnoreCase("0") ){
                itemHolder.activeIcon.setVisibility(View.GONE);
            } else {
                itemHolder.activeIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Avatar and name binding sit outside the try block, so they still run when the icon step
        // fails.
        RequestBuilder<Drawable> builder = Glide.with(context).load(items.get(position).getProfilePic());
        builder = builder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)) ;
        builder.into(itemHolder.avatar) ;
        // An empty short name falls back to the full name; otherwise the short name is shown.
        if(items.get(position).getShortName().isEmpty()){
            itemHolder.name.setText(items.get(position).getName());
        }else {
            itemHolder.name.setText(items.get(position).getShortName());
        }
        itemHolder.player.setText(items.get(position).getTypeName());

        // The position is captured at bind time.
        itemHolder.itemView.setOnClickListener(new PositionClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_item,parent,false);
        PlayerHolder holder = new PlayerHolder(view) ;
        return holder ;
    }



    public class PlayerHolder extends RecyclerView.ViewHolder{
        public CircleImageView avatar ;
        public TextView name ;
        public TextView player ;
        public ImageView likeIcon ;
        public ImageView activeIcon ;

        public PlayerHolder(View view){
            super(view);
            avatar = view.findViewById(R.id.iv_tag_logo) ;
            name   = view.findViewById(R.id.tag_name) ;
            player = view.findViewById(R.id.tag_player) ;
            likeIcon = view.findViewById(R.id.iv_tag_like) ;
            activeIcon = view.findViewById(R.id.iv_player_active) ;
        }
    }
}
