/*
 * Lists template strings, narrows them by prefix as the user types, and passes a tapped one to the
 * input method service. The constructor points labels and filteredData at the same list.
 * ItemFilter searches labels, and publishResults swaps in a new filteredData, which getCount,
 * getItem and getView then read. When nothing matches, the service's templateAddFunction is called
 * before the list is redrawn.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.Utils;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import java.util.ArrayList;
import java.util.Locale;

public class TemplateAdapter extends BaseAdapter implements Filterable {
    public LayoutInflater layoutInflater;
    public ItemFilter mItemFilter;
    public ArrayList<String> labels;
    public Context mContext;
    public ArrayList<String> filteredData;


    @SuppressLint({"WrongConstant"})
    public TemplateAdapter(Context context, ArrayList<String> arrayList) {
        this.mContext = context;
        this.labels = arrayList;
        // filteredData starts as the very list held in labels, so every label shows until the
        // first filter pass replaces it with a new list.
        this.filteredData = arrayList;
        this.layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItemFilter = new ItemFilter();
    }

    /**
     * The item is looked up in filteredData, so i must be a position in the currently shown,
     * filtered list and not in labels.
     */
    private void handleItemClick(int i, View view) {
        ((SimpleIME) SimpleIME.ims).onTemplateItemClick(getItem(i));
        // kv is shown again after a template is picked.
        SimpleIME.kv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return this.filteredData.size();
    }

    @Override
    public Filter getFilter() {
        return this.mItemFilter;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.layoutInflater.inflate(R.layout.template_item, null);
            viewHolder.textView = view.findViewById(R.id.textView1);
            viewHolder.llItem = view.findViewById(R.id.llItem);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.textView.setText(this.filteredData.get(i));
        // Rows alternate: even positions get the drawable and odd positions opaque white.
        if (i % 2 == 0) {
            viewHolder.llItem.setBackgroundResource(R.drawable.custom_key4);
        } else {
            viewHolder.llItem.setBackgroundColor(Color.WHITE);
        }
        // The listener is set again on every bind, so a recycled row reports the position it
        // currently shows rather than the one it was first built for.
        viewHolder.textView.setOnClickListener(view2 -> handleItemClick(i, view2));
        return view;
    }

    @Override
    public String getItem(int i) {
        return this.filteredData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ViewHolder {
        public LinearLayout llItem;
        public TextView textView;
    }

    public class ItemFilter extends Filter {
        private ItemFilter() {
        }


        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // Both the query and each label are lowercased with Locale.US, so "Hel" matches "hello
            // there".
            String lowerCase = charSequence.toString().toLowerCase(Locale.US);
            // Only one leading space is dropped: " ab" becomes "ab", but "  ab" keeps one space
            // and then matches only labels starting with a space.
            if (lowerCase.startsWith(" ")) {
                lowerCase = lowerCase.substring(1);
            }
            // The trimmed, lowercased query is kept in the shared Utils.tempTemplateItem on every
            // filter pass.
            Utils.tempTemplateItem = lowerCase;
            FilterResults filterResults = new FilterResults();
            ArrayList<String> arrayList = TemplateAdapter.this.labels;
            int size = arrayList.size();
            // An empty query matches every label, because every string starts with "".
            ArrayList<String> matches = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String str = arrayList.get(i);
                if (str.toLowerCase(Locale.US).startsWith(lowerCase)) {
                    matches.add(str);
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // This replaces the list object itself, so later reads by getCount and getItem see
            // only the matches.
            TemplateAdapter.this.filteredData = (ArrayList) filterResults.values;

            // With zero matches, templateAddFunction runs first, and then notifyDataSetChanged
            // redraws an empty list.
            if (filteredData.size() == 0)
                ((SimpleIME) SimpleIME.ims).templateAddFunction();


            notifyDataSetChanged();
        }
    }
}
