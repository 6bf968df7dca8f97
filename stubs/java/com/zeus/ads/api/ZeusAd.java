package com.zeus.ads.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for an ad of the Zeus platform SDK. It loads at once when asked; shown, it is a plain
 * dialog naming its type and id, whose button closes it as watched to the end and whose cancelling
 * (Back) closes it as not watched.
 */
public class ZeusAd {
    public interface OnCloseListener {
        void onClose(boolean isCompleted);
    }

    private final String mType;
    private final String mId;
    private boolean mLoaded;

    public ZeusAd(String type, String id) {
        mType = type;
        mId = id;
    }

    public void load() {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show(Activity activity, final OnCloseListener listener) {
        mLoaded = false;
        new AlertDialog.Builder(activity).setTitle(mType).setMessage(mId)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClose(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onClose(false);
                    }
                })
                .show();
    }
}
