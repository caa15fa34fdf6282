/*
 * Backs a filterable list of city names. The full list from the constructor is kept in allItems,
 * while items, which getCount, getItem and getView read, starts empty and is replaced only when
 * CountryFilter publishes results. The filter keeps cities whose name contains the typed text,
 * ignoring case, and publishResults swaps the new list in and notifies the view.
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

import app.model.location.City;

import com.dalvavex.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter implements Filterable {

    public Context context ;
    /**
     * Starts empty, so the list shows no rows until a filter has run at least once.
     */
    public List<City> items = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list affect future
     * filtering.
     */
    public List<City> allItems ;
    public Filter filter = new CountryFilter();

    public CountryAdapter(Context context , List<City>items){
        this.context = context ;
        this.allItems = items ;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter ;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryHolder holder ;
        // Only a fresh row inflates the layout and stores its holder as the tag; a recycled row
        // reuses that holder.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_country,parent ,false);
            holder = new CountryHolder();
            holder.name = convertView.findViewById(R.id.txtCountryName) ;
            convertView.setTag(holder);
        } else {
            holder = (CountryHolder) convertView.getTag();
        }
        holder.name.setText(items.get(position).getCityName());

        return convertView;
    }


    public class CountryFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Builds a separate list; publishResults swaps it in on the UI thread.
            List<City> filtered = new ArrayList<>();
            if(allItems != null && constraint != null) {
                for (int i = 0; i < allItems.size(); i++) {
                    // This is a case-insensitive substring match: typing PORT keeps a city named
                    // Springport, since both sides are lowercased before contains.
                    if (allItems.get(i).getCityName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(allItems.get(i));
                    }
                }
            }
            FilterResults results = new FilterResults() ;
            results.values = filtered ;
            results.count = filtered.size() ;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<City>) results.values;
            // Zero matches invalidates the data set instead of reporting a change.
            if(results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }

    public static class CountryHolder {
        public TextView name ;

        public CountryHolder() {
        }
    }
}
