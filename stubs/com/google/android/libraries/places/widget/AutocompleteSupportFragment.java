// Stand-in for the Places SDK's AutocompleteSupportFragment. The place search is not rebuilt: the
// fragment shows the search field (id places_autocomplete_search_input) with its hint and text, and
// a place is selected only when a test calls select(place).
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private CharSequence hint;
    private CharSequence text;
    private EditText input;
    private PlaceSelectionListener listener;
    public List<Place.Field> placeFields;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        // Only the input exists here, while the SDK's layout also has search and clear buttons.
        input.setId(getResources().getIdentifier("places_autocomplete_search_input", "id",
                inflater.getContext().getPackageName()));
        input.setHint(hint);
        input.setText(text);
        frame.addView(input);
        return frame;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) input.setHint(hint);
        return this;
    }

    public AutocompleteSupportFragment setText(CharSequence text) {
        this.text = text;
        if (input != null) input.setText(text);
        return this;
    }

    /**
     * Only stored, and with no search here the fields never shape a result.
     */
    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields = fields;
        return this;
    }

    /**
     * onError is never called here, as nothing can fail.
     */
    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** What a pick in the (not rebuilt) search would do: hands the place to the listener. */
    public void select(Place place) {
        if (listener != null) listener.onPlaceSelected(place);
    }
}
