/*
 * Shows every available language with a flag image and a checkbox, and keeps the enabled set in
 * Utils.langueges as strings of the form name.position. A tap adds or removes that string but
 * never removes the last one. It then makes the last enabled language current, refreshes the Utils
 * language adapter, and commits the set as a JSON array to default shared preferences together
 * with the current language. Touches on the checkbox are replayed on the label, so a tap on either
 * one runs through the label's handler.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class LangAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater layoutInflater;
    public ArrayList<String> LangName;
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;

    /**
     * Flag drawables indexed by list position. The list passed in must have no more than these 46
     * entries, or binding a later row throws ArrayIndexOutOfBoundsException.
     */
    public Integer[] imageIDs = new Integer[]{
            R.drawable.language_img_1,
            R.drawable.language_img_2,
            R.drawable.language_img_3,
            R.drawable.language_img_4,
            R.drawable.language_img_5,
            R.drawable.language_img_6,
            R.drawable.language_img_7,
            R.drawable.language_img_8,
            R.drawable.language_img_9,
            R.drawable.language_img_10,
            R.drawable.language_img_11,
            R.drawable.language_img_12,
            R.drawable.language_img_13,
            R.drawable.language_img_14,
            R.drawable.language_img_15,
            R.drawable.language_img_16,
            R.drawable.language_img_17,
            R.drawable.language_img_18,
            R.drawable.language_img_19,
            R.drawable.language_img_20,
            R.drawable.language_img_21,
            R.drawable.language_img_22,
            R.drawable.language_img_23,
            R.drawable.language_img_24,
            R.drawable.language_img_25,
            R.drawable.language_img_26,
            R.drawable.language_img_27,
            R.drawable.language_img_28,
            R.drawable.language_img_29,
            R.drawable.language_img_30,
            R.drawable.language_img_31,
            R.drawable.language_img_32,
            R.drawable.language_img_33,
            R.drawable.language_img_34,
            R.drawable.language_img_35,
            R.drawable.language_img_36,
            R.drawable.language_img_37,
            R.drawable.language_img_38,
            R.drawable.language_img_39,
            R.drawable.language_img_40,
            R.drawable.language_img_41,
            R.drawable.language_img_42,
            R.drawable.language_img_43,
            R.drawable.language_img_44,
            R.drawable.language_img_45,
            R.drawable.language_img_46
    };

    public static class ViewHolder {
        public ImageView imageFlag;
        public CheckBox checkbox;
        public TextView Mediumtext;
        /**
         * Position this holder was last bound to; it is refreshed on each bind before the flag and
         * text are read.
         */
        public int position;
    }

    @SuppressLint({"WrongConstant", "CommitPrefEdits"})
    public LangAdapter(Context context, ArrayList<String> arrayList) {
        mContext = context;
        LangName = arrayList;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
        layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    @SuppressLint("ClickableViewAccessibility")
    public View getView(final int position, View rowView, ViewGroup viewGroup) {

        ViewHolder vh;

        if (rowView == null) {
            vh = new ViewHolder();
            rowView = layoutInflater.inflate(R.layout.lang_inflater, null);
            vh.imageFlag = rowView.findViewById(R.id.imageFlag);
            vh.Mediumtext = rowView.findViewById(R.id.tvNameForLangItem);
            vh.checkbox = rowView.findViewById(R.id.cbSelLangForLanInflater);
            rowView.setTag(vh);
        } else {
            vh = (ViewHolder) rowView.getTag();
        }

        vh.position = position;
        vh.imageFlag.setImageResource(imageIDs[vh.position]);
        vh.Mediumtext.setText(this.LangName.get(vh.position));

        // A row is checked when its name.position string is in Utils.langueges; for example, row 2
        // named French is checked if "French.2" is present.
        ArrayList<String> langs = Utils.langueges;
        String currString = getItem(position) + "." + vh.position;
        boolean isLangSelected = langs.contains(currString);
        vh.checkbox.setChecked(isLangSelected);
        // Consumes every touch on the box and feeds it to the label instead. A tap on the box
        // therefore runs onLabelClick, which toggles the box itself, and the box never toggles
        // from touch on its own.
        vh.checkbox.setOnTouchListener((v, event) -> {
            vh.Mediumtext.onTouchEvent(event);
            return true;
        });

        vh.Mediumtext.setOnClickListener(v -> onLabelClick(vh, position, v));

        vh.checkbox.setOnClickListener(v -> onCheckboxClick(vh, position, v));

        return rowView;
    }

    /**
     * Toggles the box first, because a label tap does not change it, and then treats the new state
     * as the user's choice.
     */
    private void onLabelClick(ViewHolder viewHolder, int position, View v) {
        viewHolder.checkbox.setChecked(!viewHolder.checkbox.isChecked());
        Utils.flg_lang_change = 0;
        if (viewHolder.checkbox.isChecked()) {
            Utils.langueges.add(this.LangName.get(position) + "." + position);
        } else if (!viewHolder.checkbox.isChecked()) {
            // The last enabled language cannot be removed: the box is checked again and the list
            // is left as it was, so this step never empties the list that the reads below index
            // into.
            if (Utils.langueges.size() <= 1) {
                viewHolder.checkbox.setChecked(true);
            } else {
                Utils.langueges.remove(this.LangName.get(position) + "." + position);
            }
        }
        Utils.setLangAdapter(mContext);
        if (Utils.langueges.size() == 1) {
            Utils.flg_lang_change = 0;
        }
        // The current language becomes the last entry in the list, not the one just tapped.
        // Example: unchecking English in ["English.0","French.2"] leaves ["French.2"], so
        // CurrentLang becomes 2 and selectedLang becomes 0.
        String lastLanguage = Utils.langueges.get(Utils.langueges.size() - 1);
        String langID = lastLanguage.substring(lastLanguage.lastIndexOf(".") + 1);
        Utils.CurrentLang = Integer.parseInt(langID);
        Utils.selectedLang = Utils.langueges.size() - 1;
        setSelectLangName(lastLanguage);
        Utils.flg_lang_change = 0;
        // The layout is reset to 0 on any change to the set. The JSON array keeps list order,
        // which is what SelectLang indexes into.
        edit.putInt("layout", 0);
        edit.putString("SelectedLanguages", new JSONArray(Utils.langueges).toString());
        edit.putInt("CurrLang", Integer.parseInt(langID));
        edit.putInt("SelectLang", Utils.selectedLang);
        // commit writes synchronously on this thread before returning.
        edit.commit();
    }

    /**
     * Same steps as onLabelClick, except that the box has already toggled itself before its click
     * callback runs, so its state is read as it is.
     */
    private void onCheckboxClick(ViewHolder viewHolder, int position, View v) {
        Utils.flg_lang_change = 0;
        if (viewHolder.checkbox.isChecked()) {
            Utils.langueges.add(this.LangName.get(position) + "." + position);
        } else if (!viewHolder.checkbox.isChecked()) {
            if (Utils.langueges.size() <= 1) {
                viewHolder.checkbox.setChecked(true);
            } else {
                Utils.langueges.remove(this.LangName.get(position) + "." + position);
            }
        }
        Utils.setLangAdapter(mContext);
        if (Utils.langueges.size() == 1) {
            Utils.flg_lang_change = 0;
        }
        String lastLanguage = Utils.langueges.get(Utils.langueges.size() - 1);
        String langID = lastLanguage.substring(lastLanguage.lastIndexOf(".") + 1);
        Utils.CurrentLang = Integer.parseInt(langID);
        Utils.selectedLang = Utils.langueges.size() - 1;
        setSelectLangName(lastLanguage);
        Utils.flg_lang_change = 0;
        edit.putInt("layout", 0);
        edit.putString("SelectedLanguages", new JSONArray(Utils.langueges).toString());
        edit.putInt("CurrLang", Integer.parseInt(langID));
        edit.putInt("SelectLang", Utils.selectedLang);
        edit.commit();
    }

    public void setSelectLangName(String selectLangName) {
        // Example: "French.2" gives "French". A name with neither "(" nor a dot makes indexOf
        // return -1, and substring throws.
        Utils.selectLangName = (selectLangName.contains("(")) ? selectLangName.substring(0, selectLangName.indexOf("(")) : selectLangName.substring(0, selectLangName.indexOf("."));
    }
}
