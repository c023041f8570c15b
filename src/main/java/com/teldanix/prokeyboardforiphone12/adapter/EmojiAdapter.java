/*
 * Supplies the grid cells for one emoji category. Each list entry is the name of a drawable, which
 * is looked up in this app's package when the cell is bound and set as the icon's background. The
 * items value given at construction picks which SimpleIME click handler receives a finished tap,
 * so one adapter class serves five categories. Rows are recycled through a ViewHolder kept as the
 * view's tag.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import java.util.ArrayList;

public class EmojiAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater layoutInflater;
    public ImageView icon;
    public ArrayList<String> arrayListIcon;
    /**
     * Category selector read in handleTouch. Each of 0 to 4 maps to its own SimpleIME handler; any
     * other value makes taps do nothing.
     */
    public int items;

    public static class ViewHolder {
        public RelativeLayout bg;
    }

    @SuppressLint("WrongConstant")
    public EmojiAdapter(Context context, ArrayList<String> arrayListIcon, int initialItems) {
        mContext = context;
        this.arrayListIcon = arrayListIcon;
        items = initialItems;
        layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.arrayListIcon.size();
    }

    public String getItem(int position) {

        return this.arrayListIcon.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up str as a drawable name in this app's own package; Resources.getIdentifier yields 0
     * when no drawable has that name.
     */
    public int getResId(String str, Class<?> cls) {
        Resources resources = this.mContext.getResources();
        return resources.getIdentifier(str, "drawable", this.mContext.getPackageName());
    }

    @SuppressLint("ClickableViewAccessibility")
    public View getView(final int position, View rowView, ViewGroup parent) {

        EmojiAdapter.ViewHolder vh;

        if (rowView == null) {
            vh = new EmojiAdapter.ViewHolder();
            rowView = layoutInflater.inflate(R.layout.emoji_item, null);
            rowView.setTag(vh);
        } else {
            vh = (EmojiAdapter.ViewHolder) rowView.getTag();
        }
        // The icon is looked up again on every bind, for new and recycled rows, and stored in the
        // shared icon field, so that field holds the most recently bound cell.
        icon = rowView.findViewById(R.id.ivItemForEmoji);
        vh.bg = rowView.findViewById(R.id.rlBgForEmoji);
        // Transparent, which clears any background left on a recycled row.
        vh.bg.setBackgroundColor(Color.TRANSPARENT);
        // The entry is resolved by name on every bind, so the list must hold names of drawables
        // bundled in this package.
        icon.setBackgroundResource(getResId(this.arrayListIcon.get(position), Drawable.class));
        // Set again on every bind so that a recycled row reports its current position, not the
        // position it was first created for.
        rowView.setOnTouchListener((v, event) -> handleTouch(position, v, event));
        return rowView;
    }

    /**
     * Returning true on ACTION_DOWN claims the gesture, which keeps the matching ACTION_UP coming
     * here. Dispatching only on UP means one tap triggers one call.
     */
    private boolean handleTouch(int position, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Example: an adapter built with items 2 that gets a tap on the fourth cell calls
                // clickeventfg(3). SimpleIME.ims must be set by then, or the call throws
                // NullPointerException.
                if (items == 0) {
                    ((SimpleIME) SimpleIME.ims).clickevent(position);
                } else if (items == 1) {
                    ((SimpleIME) SimpleIME.ims).clickeventfl(position);
                } else if (items == 2) {
                    ((SimpleIME) SimpleIME.ims).clickeventfg(position);
                } else if (items == 3) {
                    ((SimpleIME) SimpleIME.ims).clickeventcar(position);
                } else if (items == 4) {
                    ((SimpleIME) SimpleIME.ims).clickeventsymbol(position);
                }
                break;
        }
        return true;
    }
}
