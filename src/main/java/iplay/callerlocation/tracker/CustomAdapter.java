/*
 * Adapts a list of FetchData to rows of the list_item layout, showing each entry's number in the
 * number text view. The constructor hands the caller's list to ArrayAdapter but keeps its own
 * copy, and getView reads only from that copy.
 */
package iplay.callerlocation.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Custom Adapter

	public class CustomAdapter extends ArrayAdapter<FetchData> {
	private ArrayList<FetchData> menuItems;
	Context context;
	
	public CustomAdapter(Context context, int textViewResourceId, ArrayList<FetchData> menuItems) {
	super(context, textViewResourceId, menuItems);
	// Because the base adapter holds the caller's list and getView reads this copy, items added to
	// either afterwards leave the count and the rows out of step.
	this.menuItems = new ArrayList<FetchData>();
	this.menuItems.addAll(menuItems);
	this.context=context;
	}
	
	private class ViewHolder {
		TextView number;
		ImageView image;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View view;
		// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only when
		// convertView is null; a recycled row reuses its holder, and in both cases the number
		// view's tag is set to the current FetchData.
		if (convertView == null) {
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(R.layout.list_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.number = (TextView) view.findViewById(R.id.number);
		viewHolder.image = (ImageView) view.findViewById(R.id.iv_image);
		view.setTag(viewHolder);
		viewHolder.number.setTag(menuItems.get(position));
		} else {
		view = convertView;
		((ViewHolder) view.getTag()).number.setTag(menuItems.get(position));
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.number.setText(menuItems.get(position).getnumber());
		
		return view;
		}
	}
