/*
 * Lists the languages the user has enabled and lets one be made current. Each entry has the form
 * name.id: the text before the last dot is shown, and the number after it is the language id.
 * Choosing an entry updates shared state in Utils, asks SimpleIME to switch keyboards, commits the
 * current and selected values to default shared preferences, and redraws the list so the highlight
 * moves.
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
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.Utils;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import java.util.ArrayList;

public class KeypadAdapter extends BaseAdapter {

    public Context cxt;
    public LayoutInflater layoutInflater;
    public ArrayList<String> LangName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;

    @SuppressLint({"WrongConstant", "CommitPrefEdits"})
    public KeypadAdapter(Context context, ArrayList<String> arrayList) {
        cxt = context;
        LangName = arrayList;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.edit = this.prefs.edit();
        layoutInflater = (LayoutInflater) this.cxt
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.LangName.size();
    }

    public String getItem(int position) {
        return this.LangName.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View rowView, ViewGroup viewGroup) {

        KeypadAdapter.ViewHolder vh;

        if (rowView == null) {
            vh = new KeypadAdapter.ViewHolder();
            rowView = layoutInflater.inflate(R.layout.keypad_lang_item, null);
            vh.Mediumtext = rowView.findViewById(R.id.tvLangForKeypadLangItem);
            rowView.setTag(vh);
        } else {
            vh = (KeypadAdapter.ViewHolder) rowView.getTag();
        }

        // Example: "English.3" is shown as "English". An entry with no dot makes lastIndexOf
        // return -1, and substring then throws.
        vh.Mediumtext.setText(
                this.LangName.get(position).substring(
                        0,
                        LangName.get(position).lastIndexOf(".")));

        // Utils.selectedLang is an index into this list, not a language id, so the highlight
        // follows row order.
        if (Utils.selectedLang == position) {
            rowView.setBackgroundResource(R.drawable.patti_bg_selected);
        } else {
            rowView.setBackgroundResource(R.drawable.patti_bg_unselected);
        }

        vh.Mediumtext.setOnClickListener(v -> selectLanguage(position, v));
        return rowView;
    }

    private void selectLanguage(int position, View v) {
        Utils.selectedLang = position;
        // Example: "English.3" sets CurrentLang to 3. A tail that is not a number makes parseInt
        // throw NumberFormatException before anything is saved.
        Utils.CurrentLang =Integer.parseInt(LangName.get(position).substring(LangName.get(position).lastIndexOf(".") + 1));
        setSelectLangName(LangName.get(position));
        ((SimpleIME) SimpleIME.ims).SetSelectKeyBoard();
        this.edit.putInt("CurrLang", Utils.CurrentLang);
        this.edit.putInt("SelectLang", Utils.selectedLang);
        // commit writes synchronously, so CurrLang and SelectLang are stored before
        // notifyDataSetChanged redraws the rows with the new highlight.
        this.edit.commit();
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView Mediumtext;
    }

    public void setSelectLangName(String selectLangName){
        // Cuts the name at the first "(" if there is one, otherwise at the first dot. For example,
        // "English.3" gives "English", while "Tamil (IN).4" gives "Tamil " with a trailing space.
        Utils.selectLangName = (selectLangName.contains("(")) ? selectLangName.substring(0, selectLangName.indexOf("(")) : selectLangName.substring(0, selectLangName.indexOf("."));
    }
}
