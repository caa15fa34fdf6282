/*
 * Lists user profiles as player rows with avatar, name, user type, verified mark and a like icon.
 * A list of ids, parsed once at construction from the session's followingIds JSON, decides which
 * of two like drawables each row shows. Row taps go to ItemClickListener2 with this adapter and
 * the position. setPlayers swaps the list and rebinds.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.media.upload.MediaItemClickListener;
import app.api.profile.UserProfile;
import app.util.StringUtils;

public class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<UserProfile> players;
    /**
     * Kept for ItemClickListener2, which receives this adapter; this class does not call it.
     */
    public MediaItemClickListener listener;
    /**
     * Parsed from the same session field as the followed ids. Entries are compared numerically
     * with each player's id.
     */
    public ArrayList<String> likedIds = new ArrayList<>();
    public DalvaVex app;

    public PlayerListAdapter(Context context, List<UserProfile> players, MediaItemClickListener listener) {
        this.context = context;
        this.players = players;
        this.listener = listener;
         app = (DalvaVex) context.getApplicationContext();

        Type type = new TypeToken<List<String>>() {}.getType();
        // Gson parses the stored JSON array of id strings once. Later changes in the session are
        // not seen until a new adapter is made.
        likedIds = (ArrayList) new Gson().fromJson(app.sessionHelper.followingIds, type);
    }

    public void setPlayers(List<UserProfile> players) {
        try {
            this.players = players;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
        // Any value other than "0" (case ignored) shows the verified icon.
        if (players.get(position).getIsVerified().equalsIgnoreCase("0")) {
            playerViewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            playerViewHolder.activeIcon.setVisibility(View.VISIBLE);
        }
        RequestBuilder<Drawable> drawable = Glide.with(context).load(players.get(position).getProfilePic());
        StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, drawable).into(playerViewHolder.profileImage);
        playerViewHolder.nameText.setText(players.get(position).getName());
        playerViewHolder.playerText.setText(players.get(position).getUserType());

        // Shows the liked icon when this player's id is in the stored liked list
        try {
            // Each non-matching entry sets the plain drawable, and a match sets ic_like_icon and
            // stops. With ids "3","9" and player id "9", the icon ends as ic_like_icon. An empty
            // list leaves the recycled icon as it was.
            for (int i = 0; i < likedIds.size(); i++) {
                if (Integer.parseInt(players.get(position).getId()) == Integer.parseInt(likedIds.get(i))) {
                    playerViewHolder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_icon));
                    break;
                } else {
                    playerViewHolder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // A new listener is set on each bind so the tap uses the position this holder now shows.
        playerViewHolder.itemView.setOnClickListener(new ItemClickListener2(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.player_item, parent, false);
        return new PlayerViewHolder(view);
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileImage;
        public TextView nameText;
        public TextView playerText;
        public ImageView likeIcon;
        public ImageView activeIcon;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            profileImage = (CircleImageView) itemView.findViewById(R.id.iv_tag_logo);
            nameText = (TextView) itemView.findViewById(R.id.tag_name);
            playerText = (TextView) itemView.findViewById(R.id.tag_player);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_tag_like);
            activeIcon = (ImageView) itemView.findViewById(R.id.iv_player_active);
        }
    }

}
