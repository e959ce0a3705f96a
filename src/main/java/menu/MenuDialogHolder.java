package menu;

import androidx.appcompat.widget.ListPopupWindow;

import app.ui.adapter.MainMenuAdapter;
import app.ui.binding.ActivityMainBinding;

import com.fenvaro.weather16_new.ui.MainActivity;

import weather.forecast.radar.channel.R;

/**
 * The dialog must be set before either menu listener runs, or they throw.
 */
public class MenuDialogHolder {

    // menu popup, shown by the menu button and dismissed on item click
    public ListPopupWindow dialog;

    /**
     * Builds the main menu popup, anchored to the toolbar's menu icon, and wires its clicks.
     */
    public void init(MainActivity activity, ActivityMainBinding binding) {
        dialog = new ListPopupWindow(activity);
        dialog.setAdapter(new MainMenuAdapter());
        dialog.setModal(true);
        dialog.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.dp_220));
        dialog.setHeight(ListPopupWindow.WRAP_CONTENT);
        dialog.setAnchorView(binding.includeToolbar.icon4);
        dialog.setOnItemClickListener(new MenuItemClickListener(this, activity, binding));
        binding.includeToolbar.icon4.setOnClickListener(new MenuDialogOnClick(this));
    }
}
