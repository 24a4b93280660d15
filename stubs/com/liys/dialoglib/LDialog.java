// Stand-in for the dialog library com.liys.dialoglib, which no registry serves: only the members
// this app calls. A dialog showing a layout at a gravity, calling a listener for taps on its views.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LDialog extends Dialog {

    private LDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static LDialog newInstance(Context context, int layoutId) {
        return new LDialog(context, layoutId);
    }

    public LDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public LDialog setOnClickListener(DialogOnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(view -> listener.onClick(view, this));
        }
        return this;
    }

    public interface DialogOnClickListener {
        void onClick(View view, LDialog dialog);
    }
}
