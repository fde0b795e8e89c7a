/*
 * On a click of the dialog's button, finishes whichever activity KwaiManager holds at that moment.
 * The field is read on each click, not fixed when the listener is made.
 */
package com.je.natives.social.kwaiapi;

import android.content.DialogInterface;

import com.je.natives.LogHelper;

/**
 * Dialog button handler that finishes the Activity last stored in KwaiManager. That field is null
 * until AppAuth or ShareVideo has run.
 */
class FinishActivityListener implements DialogInterface.OnClickListener {

    FinishActivityListener(KwaiManager kwaiManager) {
        this.manager = kwaiManager;
    }

    final KwaiManager manager;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogHelper.logD("kuaishou activity finish");
        manager.activity.finish();
    }
}
