// Stand-in for Play services maps' SupportMapFragment. The map renderer is not rebuilt: the
// fragment's view is an empty frame, and a(callback) (= getMapAsync) hands the callback a map that
// draws nothing, on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import f.f.a.e.j.b;
import f.f.a.e.j.d_2;

public class SupportMapFragment extends Fragment {
    private final b map = new b();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void a(d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(map));
    }
}
