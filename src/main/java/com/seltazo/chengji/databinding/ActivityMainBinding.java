/*
 * Inflates activity_main without a parent and finds its RecyclerView and fab button once, so
 * callers read them as fields and place getRoot() as the content view.
 */
package com.seltazo.chengji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.seltazo.chengji.R;

/**
 * View binding for layout activity_main, as the build's view binding would generate it.
 */
public final class ActivityMainBinding {
    private final View rootView;
    public final RecyclerView recyclerView;
    public final Button fab;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout lacks the id, and the field then stays null.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        fab = rootView.findViewById(R.id.fab);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
