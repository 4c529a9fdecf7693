/*
 * Asks how to choose a new avatar; its one choice, a photo from the gallery, goes to the listener.
 */
package com.melnelio.ikiss.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Each show builds a fresh AlertDialog from the stored context; the listener is read when an item
 * is tapped, not when show is called, so it may be set after show.
 */
public class AvatarPickDialog {

    public interface OnAvatarPickListener {
        void onPickPhoto();
    }

    private final Context context;
    private OnAvatarPickListener listener;

    public AvatarPickDialog(Context context) {
        this.context = context;
    }

    public void setOnAvatarPickListener(OnAvatarPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, tapping the item only closes the dialog.
                        if (listener != null) {
                            listener.onPickPhoto();
                        }
                    }
                })
                .show();
    }
}
