/*
 * Opens FanRankShareActivity when a ranking row is tapped, passing the current user's name,
 * picture and verified flag with the tapped row's name, picture and rank as extras.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.FanRankShare.FanRankShareActivity;

/**
 * work when user share top fans ranking at onclick
 */
public class FanRankShareClickListener implements View.OnClickListener {

    public final FanRankAdapter adapter;
    public final int position;

    public FanRankShareClickListener(FanRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        Intent i = new Intent(adapter.context, FanRankShareActivity.class);
        i.putExtra("username", adapter.username);
        i.putExtra("userpic", adapter.userPic);
        i.putExtra("communityname", adapter.ranks.get(position).getName());
        i.putExtra("communitypic", adapter.ranks.get(position).getProfilePic());
        // The rank goes as the raw value, without the "#" the row displays.
        i.putExtra("rank", adapter.ranks.get(position).getRank());
        i.putExtra("userverified", adapter.userVerified);
        adapter.context.startActivity(i);
    }
}
