/*
 * Builds the word cells of a suggestion strip from a list of strings. A new cell's text colour is
 * chosen once, at inflation, from the theme_no value in default shared preferences, so a recycled
 * cell keeps the colour it was created with even if that setting changes. Every bind then resets
 * layout params, padding, text and background, so none of these carry over between rows.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.teldanix.prokeyboardforiphone12.R;

import java.util.ArrayList;

public class SuggestionHintAdapterGreen extends BaseAdapter {

    public Context mContext;
    public LayoutInflater layoutInflater;
    public ArrayList<String> LangName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * Holds a third of the value passed in, rounded toward zero by int division; for example, 7
     * becomes 2.
     */
    public int textId;
    public int themeNo;

    public static class ViewHolder {
        public EmojiTextViewGreen Mediumtext;
    }

    @SuppressLint({"WrongConstant", "CommitPrefEdits"})
    public SuggestionHintAdapterGreen(Context context, ArrayList<String> arrayList, int theme, int textId) {
        mContext = context;
        LangName = arrayList;
        themeNo = theme;
        this.textId = textId / 3;
        layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    public int getCount() {
        return LangName.size();
    }

    public String getItem(int position) {
        return LangName.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(int position, View rowView, ViewGroup parent) {

        ViewHolder vh;

        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.hint_sugg_item, null);
            vh = new ViewHolder();
            vh.Mediumtext = rowView.findViewById(R.id.hint_item);
            // Theme numbers not listed below, such as one above 20 or a negative value, leave the
            // text colour that the inflated layout gives it.
            switch (prefs.getInt("theme_no", 0)) {
                case 0:
                    vh.Mediumtext.setTextColor(Color.parseColor("#727272"));
                    break;
                case 1:
                    vh.Mediumtext.setTextColor(Color.parseColor("#424A53"));
                    break;
                case 10:
                    vh.Mediumtext.setTextColor(Color.parseColor("#FF6600"));
                    break;
                case 13:
                    vh.Mediumtext.setTextColor(Color.parseColor("#FFA300"));
                    break;
                case 18:
                case 20:
                    vh.Mediumtext.setTextColor(Color.parseColor("#000000"));
                    break;
                case 3:
                    vh.Mediumtext.setTextColor(Color.parseColor("#606C6F"));
                    break;
                case 15:
                case 16:
                    vh.Mediumtext.setTextColor(Color.parseColor("#FFC887"));
                    break;
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                case 14:
                case 17:
                case 19:
                    vh.Mediumtext.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }
            // A plain setTextSize value is in sp, so the size follows the user's font scale.
            vh.Mediumtext.setTextSize(16);
            rowView.setTag(vh);
        } else {
            vh = (ViewHolder) rowView.getTag();
        }

        // Width wraps the word and height fills the strip. These params assume a LinearLayout
        // parent.
        vh.Mediumtext.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The padding is 18 raw pixels on each side, so its physical width differs across screen
        // densities.
        vh.Mediumtext.setPadding(18, 0, 18, 0);
        vh.Mediumtext.setText(this.LangName.get(position));
        // Transparent, which clears any background on recycled rows.
        rowView.setBackgroundColor(Color.TRANSPARENT);
        return rowView;
    }
}
