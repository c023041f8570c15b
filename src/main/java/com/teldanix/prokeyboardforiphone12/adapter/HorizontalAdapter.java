/*
 * Provides the buttons of a layout-choice strip. Each row is a button whose background is chosen
 * by position from five fixed drawables, and a click passes that position to
 * SimpleIME.gridLayoutClick. The strings in the list are never shown; only the list's size sets
 * how many rows there are.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import java.util.ArrayList;

public class HorizontalAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater layoutInflater;
    /**
     * Row source whose size alone decides getCount.
     */
    public ArrayList<String> ButtonName;

    public static class ViewHolder {
        public Button btn;
    }

    @SuppressLint("WrongConstant")
    public HorizontalAdapter(Context context, ArrayList<String> arrayList) {
        mContext = context;
        ButtonName = arrayList;
        layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return ButtonName.size();
    }

    public String getItem(int position) {
        return ButtonName.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View rowView, ViewGroup parent) {

        ViewHolder vh;

        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.cutom_grid_item, null);
            vh = new ViewHolder();
            vh.btn = rowView.findViewById(R.id.btnItemForCustomGrid);
            rowView.setTag(vh);
        } else {
            vh = (ViewHolder) rowView.getTag();
        }

        // Only positions 0 to 4 have a drawable. Any later row keeps whatever background its
        // recycled button last had, or the layout's default if the button is new.
        switch (position) {
            case 0:
                vh.btn.setBackgroundResource(R.drawable.lay1);
                break;
            case 1:
                vh.btn.setBackgroundResource(R.drawable.lay2);
                break;
            case 2:
                vh.btn.setBackgroundResource(R.drawable.lay3);
                break;
            case 3:
                vh.btn.setBackgroundResource(R.drawable.lay4);
                break;
            case 4:
                vh.btn.setBackgroundResource(R.drawable.lay5);
        }

        // Bound again on every call so a recycled button reports its current position; for
        // example, the third row calls gridLayoutClick(2).
        vh.btn.setOnClickListener(v -> ((SimpleIME) SimpleIME.ims).gridLayoutClick(position));

        return rowView;
    }
}
