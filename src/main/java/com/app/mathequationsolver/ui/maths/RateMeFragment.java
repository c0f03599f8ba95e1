/*
 * Inflates the fragment_rateme layout into the given container and returns it, wiring no listeners
 * and keeping no state.
 */
package com.app.mathequationsolver.ui.maths;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.mathequationsolver.R;

public class RateMeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rateme,container,false);
    }
}
