/*
 * Base of MainActivity: a BaseActivity whose back key can send the user to the launcher instead of
 * closing the screen.
 */
package com.melnelio.ikiss.base;

import android.content.Intent;

public abstract class BaseActivity2 extends BaseActivity {

    /**
     * Shows the home screen and keeps this task in the background.
     */
    protected void returnToHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }
}
