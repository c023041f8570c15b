/*
 * A search screen pinned to the top of the display at full width, with a text field that keeps the
 * soft keyboard shown. While it is alive it raises Utils.isSearchOpen and publishes itself in
 * SearchAct so other code can reach it. Back, pause, destroy and loss of window focus each lower
 * the flag or close the screen.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.Utils;

@SuppressLint("WrongConstant")
public class SearchActivity extends AppCompatActivity {
    /**
     * Points at the live search screen. init sets it; onBackPressed and onDestroy clear it.
     */
    public static Activity SearchAct;
    public EditText text;

    private void bindView() {
        this.text = findViewById(R.id.edtTextForActivitySearch);
    }

    /**
     * onCreate calls this after setContentView but before bindView, so text is still null here; it
     * only adjusts the window attributes and marks the search as open.
     */
    private void init() {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        Utils.isSearchOpen = true;
        SearchAct = this;
    }

    @Override
    public void onBackPressed() {
        Utils.isSearchOpen = false;
        SearchAct = null;
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.text.getWindowToken(), 0);
        finish();
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        init();
        bindView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Any loss of focus closes the screen, for example when another window takes focus.
        if (!hasFocus) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        Utils.isSearchOpen = false;
        SearchAct = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPause() {
        // Only the flag is lowered here; SearchAct keeps pointing at this activity until back or
        // destroy clears it.
        Utils.isSearchOpen = false;
        super.onPause();
    }
}
