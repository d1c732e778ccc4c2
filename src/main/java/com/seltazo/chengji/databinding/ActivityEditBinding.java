/*
 * Inflates activity_edit without a parent and looks up the title field, content field and save
 * button once. It exposes them as fields and the inflated view through getRoot.
 */
package com.seltazo.chengji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seltazo.chengji.R;

/**
 * View binding for layout activity_edit, as the build's view binding would generate it.
 */
public final class ActivityEditBinding {
    private final View rootView;
    public final EditText etTitle;
    public final EditText etContent;
    public final Button btnSave;

    private ActivityEditBinding(View rootView) {
        this.rootView = rootView;
        etTitle = rootView.findViewById(R.id.etTitle);
        etContent = rootView.findViewById(R.id.etContent);
        btnSave = rootView.findViewById(R.id.btnSave);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityEditBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout parameters are not resolved here; attaching is
        // left to whoever puts getRoot() on screen.
        return new ActivityEditBinding(inflater.inflate(R.layout.activity_edit, null, false));
    }
}
