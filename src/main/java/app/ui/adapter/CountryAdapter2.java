/*
 * Backs a ListView-style widget with Country names and a case-insensitive substring filter. The
 * full list lives in items, which this class never changes. CountryFilter builds a new matched
 * list, and publishResults stores it in filteredItems, which getCount, getItem and getView read.
 * filteredItems starts empty, so nothing shows until a filter has run.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalvavex.R;

import app.model.location.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter2 extends BaseAdapter implements Filterable {
    public List<Country> filteredItems = new ArrayList();
    public List<Country> items;
    public Context context;
    public Filter filter = new CountryFilter();

    public class CountryFilter extends Filter {
        public CountryFilter() {
        }

        public FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list off the UI thread; publishResults swaps it in for the list that
            // getCount and getView read.
            List<Country> matched = new ArrayList<>();

            // A null constraint or null items gives an empty result rather than the full list.
            if (CountryAdapter2.this.items != null && constraint != null) {

                for (int i = 0; i < CountryAdapter2.this.items.size(); i++) {

                    // An empty constraint matches every name, since every string contains the
                    // empty string. For "ind", both "India" and "Indonesia" match.
                    if (((Country) CountryAdapter2.this.items.get(i)).getCountryName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matched.add((Country) CountryAdapter2.this.items.get(i));
                    }

                }
            }

            FilterResults results = new FilterResults();
            results.values = matched;
            results.count = matched.size();
            return results;
        }

        public void publishResults(CharSequence constraint, FilterResults results) {
            CountryAdapter2.this.filteredItems = (List<Country>) results.values;

            // With no matches the adapter is invalidated instead of changed, telling the widget
            // its data is no longer valid.
            if (results.count > 0) {
                CountryAdapter2.this.notifyDataSetChanged();
            } else {
                CountryAdapter2.this.notifyDataSetInvalidated();
            }
        }
    }

    public CountryAdapter2(Context context, List<Country> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.filteredItems.size();
    }

    public Object getItem(int position) {
        return this.filteredItems.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder;

        if (convertView == null) {
            // The literal "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the
            // holder is stored as the view's tag so recycled views skip findViewById.
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.list_country, parent, false);
            holder = new CountryViewHolder();
            holder.countryName = convertView.findViewById(R.id.txtCountryName);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }

        holder.countryName.setText(((Country) this.filteredItems.get(position)).getCountryName());
        return convertView;
    }

    public Filter getFilter() {
        return this.filter;
    }

    public static class CountryViewHolder {
        public TextView countryName;

        public CountryViewHolder() {
        }
    }
}
