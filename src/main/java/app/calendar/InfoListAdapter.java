/*
 * Adapter for rows showing a title and a value text, built from InfoItem entries. createViewHolder
 * inflates the row and requires both text views. The payload-aware onBindViewHolder lets a partial
 * update change only the value text, while a full bind sets both.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import calendar.InfoItem;
import app.resources.IdRes;
import app.resources.LayoutRes;
import ui.binding.ConstraintTextBinding;
import util.Logger;

import java.util.List;

public class InfoListAdapter extends adapter.BaseListAdapter {
  @Override
  public ViewBinding createViewHolder(Context context, ViewGroup viewGroup) {
	View view = LayoutInflater.from(context).inflate(LayoutRes.base_cp_item_moon_info_list, viewGroup, false);
	int viewId = IdRes.tv_title;
	// viewId holds the last id looked up, so the exception below names whichever of tv_title or
	// tv_value was missing.
	TextView title = (TextView) Logger.findChildViewById(view, viewId);
	if (title != null) {
	  viewId = IdRes.tv_value;
	  TextView value = (TextView) Logger.findChildViewById(view, viewId);
	  if (value != null) {
		return new ConstraintTextBinding((ConstraintLayout) view, title, value);
	  }
	}
	String resourceName = view.getResources().getResourceName(viewId);
	throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void bindViewHolder(ViewBinding binding, int i, Object item) {
	ConstraintTextBinding textLayout = (ConstraintTextBinding) binding;
	// Title goes to the first text view and subtitle to the second.
	InfoItem qualityText = (InfoItem) item;
	textLayout.title.setText(qualityText.title);
	textLayout.subtitle.setText(qualityText.subtitle);
  }

  @Override
  public void onBindViewHolder(
  	@NonNull RecyclerView.ViewHolder holder, int position, @Nullable List list) {
	// Cast to BaseViewHolder to reach the binding it carries.
	BaseViewHolder baseHolder = (BaseViewHolder) holder;
	// A payload only refreshes the value text.
	if (list != null && list.size() > 0) {
	  ((ConstraintTextBinding) baseHolder.binding).subtitle.setText(((InfoItem) getItem(position)).subtitle);
	} else {
	  // A null or empty payload list falls back to the full bind that sets both texts.
	  super.onBindViewHolder(baseHolder, position, list);
	}
  }
}
