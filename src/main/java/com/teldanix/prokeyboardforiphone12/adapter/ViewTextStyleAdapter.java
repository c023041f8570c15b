/*
 * Shows the same text in several styled forms, one row for each entry in font. The type field
 * picks the form. Type 1 maps letters through a Global.nameStyle row, type 2 puts the text into a
 * Global.decorative pattern in place of "abc", and type 3 prints the text above an ascii entry.
 * setName swaps the text and type and triggers a redraw. The row count is always font.length, so
 * the array used for the current type needs an entry for every position.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.Global;

public class ViewTextStyleAdapter extends BaseAdapter {
    public String[] ascii;
    public Context context;
    public String[] font;
    public LayoutInflater inflater;
    public int type;
    public String text;

    @SuppressLint("WrongConstant")
    public ViewTextStyleAdapter(Context context, String[] font, String[] ascii, String text, int type) {
        this.context = context;
        this.font = font;
        this.ascii = ascii;
        this.type = type;
        this.text = text;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Replaces each letter a-z with its styled counterpart; other characters are kept.
    private String StyleMaker(char[] array, String[] strArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (char ch : array) {
            // 'c' gives index 2 and is replaced by strArr[2]. Anything outside a-z,
            // such as digits, spaces or marks, is appended unchanged. strArr needs 26 entries.
            int i = ch - 'a';
            if (i < 0 || i > 25) {
                stringBuilder.append(ch);
            } else {
                stringBuilder.append(strArr[i]);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public int getCount() {
        // The count comes from font in every type, even when rows are filled from
        // Global.nameStyle, Global.decorative or ascii.
        return this.font.length;
    }

    @Override
    public Object getItem(int i) {
        return this.font[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ViewHolderAscii viewHolderAscii = null;
        int viewType = this.type;
        // A fresh row is inflated on every call; the passed-in view is not reused, and the holder
        // tag is set but not read in this method.
        if (viewType == 1) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.text_view_raw, null);
            viewHolder.textView = view.findViewById(R.id.textView);
            view.setTag(viewHolder);
        } else if (viewType != 2) {
            // For a type other than 1, 2 or 3, neither holder is created and the view passed in is
            // returned untouched.
            if (viewType == 3) {
                ViewHolderAscii asciiHolder = new ViewHolderAscii();
                view = this.inflater.inflate(R.layout.text_view_raw, null);
                asciiHolder.textView = view.findViewById(R.id.textView);
                view.setTag(asciiHolder);
                viewHolderAscii = asciiHolder;
            }
            viewHolder = null;
        } else {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.text_view_raw, null);
            viewHolder.textView = view.findViewById(R.id.textView);
            view.setTag(viewHolder);
        }
        int styleType = this.type;
        if (styleType == 1) {
            // The text is lowercased first so capitals are styled as well: "Ab" becomes "ab" and
            // yields nameStyle[i][0] followed by nameStyle[i][1].
            viewHolder.textView.setText(StyleMaker(this.text.toLowerCase().toCharArray(), Global.nameStyle[i]));
        } else if (styleType == 2) {
            // Every occurrence of "abc" is replaced: the pattern "*abc*" with text "hi" gives
            // "*hi*".
            viewHolder.textView.setText(Global.decorative[i].replace("abc", this.text));
        } else if (styleType == 3) {
            // The user's text sits on the first line and the ascii entry for this row on the
            // second.
            viewHolderAscii.textView.setText(this.text + "\n" + this.ascii[i]);
        }
        return view;
    }

    public void setName(String text, int type) {
        this.text = text;
        this.type = type;
        // This re-runs getView for the visible rows, so both the new text and the new type apply
        // at once.
        notifyDataSetChanged();
    }

    public static class ViewHolderAscii {
        public TextView textView;

        private ViewHolderAscii() {
        }
    }

    public static class ViewHolder {
        public TextView textView;

        private ViewHolder() {
        }
    }
}
