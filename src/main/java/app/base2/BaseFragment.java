/*
 * Fragment base that calls initViews with the created root view right after the superclass's
 * onViewCreated, so subclasses bind their widgets there.
 */
package app.base2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public BaseFragment() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public abstract void initViews(View view);
}
