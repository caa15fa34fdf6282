/*
 * Supplies fragments to a pager, mapping positions 0 to 3 to the types "fandom", "thread",
 * "fan_story" and "poll" in that order. FragmentPagerAdapter reuses a fragment already added for a
 * position, so getItem builds a new one only when none exists.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.pririlix.IxnoLioFragment;

/**
 * Four-tab pager. Every tab is a IxnoLioFragment that differs only by its "type" argument.
 */
public class ProfileTabAdapter extends FragmentPagerAdapter {

    public ProfileTabAdapter(@NonNull Context context, @NonNull FragmentManager fm) {
        super(fm);
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        String type = "";
        switch(position) {
            case 0:
                type = "fandom";
                break;
            case 1:
                type = "thread";
                break;
            case 2:
                type = "fan_story";
                break;
            case 3:
                type = "poll";
                break;
            default:
                // Only reached for a position beyond 3, which getCount never produces; the
                // fragment then gets an empty type.
                type = "";
                break;
        }
        Fragment fragment = new IxnoLioFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // Must match the switch: raising it without a new case gives the extra tabs an empty type.
        return 4;
    }
}
