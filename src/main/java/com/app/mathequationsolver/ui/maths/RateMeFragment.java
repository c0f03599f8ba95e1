package com.app.mathequationsolver.ui.maths;

import a.k.a.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.mathequationsolver.R;

public class RateMeFragment extends c {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being attached to
        // container.
        return inflater.inflate(R.layout.fragment_rateme,container,false);
    }
}
