/*
 * RecyclerView adapter for a ranked list of Follower fans. Each row shows the avatar, name, "#"
 * plus rank, the followers count passed through nj.c, an icon shown unless getVerified() is "0",
 * and a follow button. The constructor parses the already-followed ids from the session's JSON
 * string with Gson, and each bind hides the follow button for fans in that list. Row clicks go
 * through TopFanProfileClickListener and follow clicks through FollowClickHandler; both read this
 * adapter's package-private fields.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;

import f.h.c.follow.Follower;
import app.ranking.view.MediaBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopFanAdapter extends RecyclerView.Adapter {
    Context context;
    // Stores user IDs that current user already follows
    ArrayList<String> ids=new ArrayList<>();
    List<Follower> topFans;
    MediaBinder voteCallback;
    DalvaVex app;

    /**
     * Swaps in the new list by reference and redraws every row, so listeners rebuilt during
     * rebinding use positions in the new list.
     */
    public void setFans(List<Follower> l) {
        try {
            topFans = l;
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public TopFanAdapter(Context c, List<Follower> l, MediaBinder b) {
        context = c;
        topFans = l;
        voteCallback = b;
        // The application context must be a DalvaVex, or this cast throws ClassCastException.
        app = (DalvaVex) c.getApplicationContext();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // followingIds is read as a JSON array of strings, for example ["12","40"]; each entry is
        // later compared numerically with fan ids.
        ids = new Gson().fromJson(app.sessionHelper.followingIds, listType);
    }

    @Override
    public int getItemCount() {
        return topFans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only TopFanViewHolder.
        TopFanViewHolder h = (TopFanViewHolder) holder;
        try {
            Glide.with(context).load(topFans.get(position).getProfilePic()).placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(h.avatar);
            h.nameText.setText(topFans.get(position).getName());
            // A rank of 3 is shown as "#3".
            h.countText.setText("#" + topFans.get(position).getRank());
            // getFollowersCount() must parse as an int. Otherwise the outer catch ends the bind
            // here, skipping the follow, icon and click-listener setup.
            h.followersText.setText(nj.c(Integer.parseInt(topFans.get(position).getFollowersCount())));
            // Reset to visible before the checks below, since a recycled holder may still carry
            // GONE from a followed fan.
            h.followLayout.setVisibility(View.VISIBLE);
            try {
                // Hide follow button if already following
                for (int index = 0; index < ids.size(); index++) {
                    // Ids are compared as ints, so "007" in the list matches fan id "7". GONE is
                    // set only just before break, so when a value fails to parse, the inner catch
                    // leaves the button visible.
                    if (Integer.parseInt(topFans.get(position).getId()) == Integer.parseInt(ids.get(index))) {
                        h.followLayout.setVisibility(View.GONE);
                        break;
                    } else {
                        h.followLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
            // Any verified value other than "0" ignoring case shows the icon; a null value throws,
            // and the outer catch skips the remaining steps.
            if (topFans.get(position).getVerified().equalsIgnoreCase("0")) {
                h.searchIcon.setVisibility(View.GONE);
            } else {
                h.searchIcon.setVisibility(View.VISIBLE);
            }
            // The follow button is also hidden when the session's sportsId, as text, equals the
            // fan's id ignoring case.
            if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(topFans.get(position).getId()))
                h.followLayout.setVisibility(View.GONE);
            // Both listeners capture the bind-time position and read topFans at click time.
            h.followLayout.setOnClickListener(new FollowClickHandler(this, position, h));
            h.itemView.setOnClickListener(new TopFanProfileClickListener(this, position));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_fan_corner_list, parent, false);
        return new TopFanViewHolder(view);
    }

    /**
     * Static, so holders hold no adapter reference; fields are package-private because
     * FollowClickHandler passes followLayout on to the callback.
     */
    public static class TopFanViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameText, followersText, countText;
        ImageView searchIcon;
        LinearLayout followLayout;

        public TopFanViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.top_fan_image);
            nameText = view.findViewById(R.id.top_fan_name);
            followersText = view.findViewById(R.id.top_fan_folowers_count);
            countText = view.findViewById(R.id.top_fan_count);
            searchIcon = view.findViewById(R.id.top_fan_search_active);
            followLayout = view.findViewById(R.id.ll_top_fan_follow);
        }
    }
}
