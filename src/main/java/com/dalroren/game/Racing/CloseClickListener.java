package com.dalroren.game.Racing;

import android.view.View;

// Close button listener; acts like the back key.
class CloseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts like the back key, so in MainActivity the press goes to native code.
        activity.onBackPressed();

    }
}
