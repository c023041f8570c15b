/*
 * Shows the list of keyboard language names and loads a native AdMob ad into the screen's ad
 * views. When the shared Utils.langueges list is empty, it is first seeded with the three English
 * layouts as name-dot-index strings and Utils.setLangAdapter is called. The display names are then
 * built and passed to LangAdapter, and the back button finishes the activity.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.adapter.LangAdapter;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {

    public ListView lvLanguage;
    /**
     * Display names for the list; each new instance starts empty and addLanguages fills it once in
     * onCreate, so recreating the screen does not duplicate entries.
     */
    public ArrayList<String> arrayListLanguage = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);

        AdsGeneralAdMob.getInstance().loadAdMobNative(this, findViewById(R.id.tvNativeSpaceForAds), findViewById(R.id.flAdMobNative));

        findViewById(R.id.ivBack).setOnClickListener(view -> closeActivity(view));

        lvLanguage = findViewById(R.id.lvLanguage);

        // Seeding happens only while the shared list is empty, so returning to this screen does
        // not add the three defaults again; each entry pairs a name with its position, as in
        // "English(AZERTY).1".
        if (Utils.langueges.size() <= 0) {
            Utils.langueges.add("English.0");
            Utils.langueges.add("English(AZERTY).1");
            Utils.langueges.add("English(QWERTZ).2");
            Utils.setLangAdapter(getApplicationContext());
        }
        addLanguages();
        // The adapter receives the whole name list, whose first three names match the seeded
        // Utils.langueges entries in the same order.
        lvLanguage.setAdapter(new LangAdapter(getApplicationContext(), arrayListLanguage));
    }

    private void closeActivity(View v) {
        finish();
    }

    /**
     * The order of these calls is the order of positions the adapter receives, with the three
     * English layouts first.
     */
    public void addLanguages() {
        arrayListLanguage.add("English");
        arrayListLanguage.add("English(AZERTY)");
        arrayListLanguage.add("English(QWERTZ)");
        arrayListLanguage.add("Arabic");
        arrayListLanguage.add("Bulgarian");
        arrayListLanguage.add("Catalan");
        arrayListLanguage.add("Croatian");
        arrayListLanguage.add("Czech");
        arrayListLanguage.add("Danish");
        arrayListLanguage.add("Dutch");
        arrayListLanguage.add("Dutch(Belgi\u00eb)");
        arrayListLanguage.add("French");
        arrayListLanguage.add("Finnish");
        arrayListLanguage.add("Georgian");
        arrayListLanguage.add("German");
        arrayListLanguage.add("Greek");
        arrayListLanguage.add("Hebrew");
        arrayListLanguage.add("Hindi");
        arrayListLanguage.add("Hungarian");
        arrayListLanguage.add("Indonesian");
        arrayListLanguage.add("Italian");
        arrayListLanguage.add("Japanese");
        arrayListLanguage.add("Korean");
        arrayListLanguage.add("Korean(한국어)");
        arrayListLanguage.add("Lithuanian");
        arrayListLanguage.add("Malay");
        arrayListLanguage.add("Norwegian");
        arrayListLanguage.add("Persian");
        arrayListLanguage.add("Polish");
        arrayListLanguage.add("Portuguese");
        arrayListLanguage.add("Romanian");
        arrayListLanguage.add("Russian");
        arrayListLanguage.add("Serbian");
        arrayListLanguage.add("Spanish");
        arrayListLanguage.add("Slovak");
        arrayListLanguage.add("Swedish");
        arrayListLanguage.add("Tagalog");
        arrayListLanguage.add("Thai");
        arrayListLanguage.add("Turkish");
        arrayListLanguage.add("Turkish(F key)");
        arrayListLanguage.add("Ukrainian");
        arrayListLanguage.add("Urdu");
        arrayListLanguage.add("Vietnamese");
        arrayListLanguage.add("倉頡");
        arrayListLanguage.add("注音");
        arrayListLanguage.add("速頡");
    }

}
