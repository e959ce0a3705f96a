/*
 * List adapter with two modes chosen by the type passed in. Type 0 shows month pages of moon-day
 * cells, and any other type shows weekday title cells. The formatter field holds a short weekday
 * SimpleDateFormat when type is 1 and a MoonCalendar otherwise, and each bind path casts it to the
 * kind it expects. For a page, bindViewHolder moves one of five shared prebuilt month views from
 * the MoonDayViewHolder singleton into the page. It then fills that view's cells from the month
 * built for the item's time.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.moon.MoonCalendar;
import app.moon.MoonDayViewHolder;
import app.moon.MonthDay;
import app.resources.IdRes;
import app.resources.LayoutRes;
import ui.binding.DayForecastBinding;
import ui.binding.ScrollContentBinding;
import ui.binding.TwoTextBinding;
import util.Logger;
import app.lottie.point.AdContainer;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CalendarAdapter extends adapter.BaseListAdapter {
  public final int type;
  public Object formatter;

  public CalendarAdapter(int type) {
	this.formatter = new SimpleDateFormat("E", Locale.getDefault());
	this.type = type;
	// Type 1 keeps the weekday formatter, while any other value, including 0, replaces it with a
	// MoonCalendar.
	if (type != 1) {
	  this.formatter = new MoonCalendar(0);
	}
  }

  @Override
  public ViewBinding createViewHolder(Context context, ViewGroup viewGroup) {
	switch (this.type) {
	  case 0:
		{
		  View view = LayoutInflater.from(context).inflate(LayoutRes.base_cp_item_moon_calendar_page_layout, viewGroup, false);
		  int llList = IdRes.ll_list;
		  LinearLayout layout = (LinearLayout) Logger.findChildViewById(view, llList);
		  // The page layout must contain ll_list, or creation fails with that id's resource name
		  // in the message.
		  if (layout == null) {
			String resourceName = view.getResources().getResourceName(llList);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		  }
		  return new ScrollContentBinding((ScrollView) view, layout);
		}
	  default:
		{
		  View view = LayoutInflater.from(context).inflate(LayoutRes.base_cp_item_moon_week_title, viewGroup, false);
		  Objects.requireNonNull(view, "rootView");
		  // The title layout's root is itself the TextView, so both binding slots hold the same
		  // view.
		  TextView textView = (TextView) view;
		  return new TwoTextBinding(textView, textView);
		}
	}
  }

  @Override
  public void bindViewHolder(ViewBinding binding, int i, Object item) {
	switch (this.type) {
	  case 0:
		ScrollContentBinding page = (ScrollContentBinding) binding;
		Long timeInMillis = (Long) item;
		System.currentTimeMillis();
		MoonDayViewHolder builder = MoonDayViewHolder.Holder.instance;
		LinearLayout linearLayout = page.contentLayout;
		// Builds the month's day list from the item's millis; the loop below reads 42 entries, six
		// rows of seven.
		List<MonthDay> buildMonth = ((MoonCalendar) this.formatter).buildMonth(timeInMillis);
		// Pages take turns using one of five prebuilt month views.
		int i2 = i % 5;
		// For example, page 7 gives 7 % 5 = 2 and takes thirdRow, the same view page 2 uses, so
		// one view can move between positions.
		LinearLayout fifthRow = i2 == 0
			? builder.firstRow
			: i2 == 1
			? builder.secondRow
			: i2 == 2
			? builder.thirdRow
			: i2 == 3
			? builder.fourthRow
			: builder.fifthRow;
		if (fifthRow != null) {
		  // A view can have only one parent, so it is detached from whichever page held it before
		  // being added here.
		  ViewParent parent = fifthRow.getParent();
		  if (parent != null) {
			((ViewGroup) parent).removeView(fifthRow);
		  }
		  linearLayout.removeAllViews();
		  linearLayout.addView(fifthRow, new LinearLayout.LayoutParams(-1, -1));
		  fifthRow.toString();
		  fifthRow.hashCode();
		  int childCount = fifthRow.getChildCount();
		  // Cells are filled only when the shared view has exactly six week rows; otherwise it
		  // keeps whatever it showed last.
		  if (childCount == 6) {
			for (int i3 = 0; i3 < childCount; i3++) {
			  DayForecastBinding bind = DayForecastBinding.bind(fifthRow.getChildAt(i3));
			  // Row i3 covers list entries i3*7 to i3*7+6; for row 2 that is entries 14 to 20.
			  builder.bindMoonDay((AdContainer) bind.day1, (MonthDay) buildMonth.get(i3 * 7));
			  builder.bindMoonDay((AdContainer) bind.day2, (MonthDay) buildMonth.get((i3 * 7) + 1));
			  builder.bindMoonDay((AdContainer) bind.day3, (MonthDay) buildMonth.get((i3 * 7) + 2));
			  builder.bindMoonDay((AdContainer) bind.day4, (MonthDay) buildMonth.get((i3 * 7) + 3));
			  builder.bindMoonDay((AdContainer) bind.day5, (MonthDay) buildMonth.get((i3 * 7) + 4));
			  builder.bindMoonDay((AdContainer) bind.day6, (MonthDay) buildMonth.get((i3 * 7) + 5));
			  builder.bindMoonDay((AdContainer) bind.day7, (MonthDay) buildMonth.get((i3 * 7) + 6));
			}
		  }
		}
		System.currentTimeMillis();
		return;
	  default:
		TwoTextBinding weekTitle = (TwoTextBinding) binding;
		MonthDay monthDay = (MonthDay) item;
		// Shows the short weekday name of the day's time in the default locale.
		weekTitle.secondaryText.setText(((SimpleDateFormat) this.formatter).format(Long.valueOf(monthDay.time)));
		return;
	}
  }
}
