/*
 * Adapter for a list of TimeOption choices, each shown as a single TextView row with the option's
 * label, or its number when the label is null.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources.LayoutRes;

import java.util.List;
import java.util.Objects;

public class SelectTimeAdapter extends BaseAdapter {
  public List<TimeOption> items;
  public Context context;

  public SelectTimeAdapter(Context context, List<TimeOption> items) {
	this.context = context;
	this.items = items;
  }

  @Override
  public int getCount() {
	// A null list counts as empty instead of failing.
	if (this.items == null) {
	  return 0;
	}
	return this.items.size();
  }

  @Override
  public Object getItem(int i) {
	return this.items.get(i);
  }

  @Override
  public long getItemId(int i) {
	// Every row reports id 0, so ids do not tell items apart.
	return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
	// A new row is inflated on every call, and the recycled view passed in is ignored.
	View itemView = LayoutInflater.from(this.context).inflate(LayoutRes.base_cp_item_select_time_list, viewGroup, false);
	Objects.requireNonNull(itemView, "rootView");
	TextView textView = (TextView) itemView;
	TimeOption timeOption = (TimeOption) this.items.get(i);
	if (timeOption.label == null) {
	  textView.setText(String.valueOf(timeOption.value));
	} else {
	  textView.setText(timeOption.label);
	}
	return textView;
  }
}
