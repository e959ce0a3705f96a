/*
 * Shows themes grouped by category in a RecyclerView and lets the user download, cancel, delete or
 * apply them. Subclasses supply the current theme and how a theme is applied. A row tap builds a
 * popup menu whose actions depend on the theme's download status, and stores the theme in
 * selectedTheme for the menu and dialog listeners to read. While the view exists, downloadListener
 * sits in ThemeDownloader's shared listener set, and each callback rebinds the affected row
 * through the ThemeItemBinder presenter and may post a Snackbar.
 */
package app.theme2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;

import app.theme3.ThemeDownloader;
import app.weather.res.AlertConfig;
import app.resources.IdRes;
import app.weather.res.LayoutIds;
import app.resources.StringRes;
import app.weather.res.ThemeConfig;
import format.FileSizeFormatter;

/**
 * Subclasses must implement getCurrentTheme and applyTheme, and may override getThemeLists and
 * getCategoryTitles to change what is listed.
 */
public abstract class ThemeWidgetFragment extends Fragment {
    public static final String TAG = ThemeWidgetFragment.class.getSimpleName();

    /**
     * Set in onViewCreated; it is the anchor for every Snackbar this fragment posts.
     */
    public RecyclerView recyclerView;

    /**
     * The list adapter of this fragment; ThemeListAdapter reaches the fragment through it.
     */
    public abstract class ThemeAdapter extends ThemeListAdapter {
        public final ThemeWidgetFragment fragment = ThemeWidgetFragment.this;
    }

    // 列表适配器
    public final ThemeListAdapter themeAdapter = new ThemeAdapter() {
        // Builds the popup, its menu list and its adapter once, on the first tap, then reuses
        // them; later taps only re-anchor and refill the menu.
        @Override
        public void onItemClick(View view, int position, final @NonNull AlertConfig theme) {
            // 弹出菜单项
            if (popupWindow == null) {
                // 弹出窗口
                popupWindow = new ListPopupWindow(getContext());
                // 菜单项列表
                menuItems = new ArrayList<>();
                // 弹出窗口适配器 和 菜单项
                menuAdapter = new ThemeMenuAdapter(ThemeWidgetFragment.this);
                popupWindow.setAdapter(menuAdapter);
                popupWindow.setModal(true);
                popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                popupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
                popupWindow.setOnItemClickListener(new MenuItemClickListener(ThemeWidgetFragment.this));
            }
            // An open popup is closed first, before its anchor and items change.
            popupWindow.dismiss();
            // 弹出窗口 锚定 item
            popupWindow.setAnchorView(view);

            // 设置菜单项
            menuItems.clear();
            // Menu by status: no info gives Apply; -3 to 0 give Download plus the confirmation
            // dialog; 2 gives Apply and Delete; 1, 3 and 4 give Cancel; any other status leaves
            // the menu empty.
            boolean showAlert = false;
            if (theme.info == null) {
                menuItems.add(MenuAction.APPLY_ACTION);
            } else {
                switch (theme.info.status) {
                    case -3:
                    case -2:
                    case -1:
                    case 0:
                        showAlert = true;
                        menuItems.add(MenuAction.DOWNLOAD_ACTION);
                        break;
                    case 2:
                        menuItems.add(MenuAction.APPLY_ACTION);
                        menuItems.add(MenuAction.DELETE_ACTION);
                        break;
                    case 1:
                    case 3:
                    case 4:
                        menuItems.add(MenuAction.CANCEL_ACTION);
                        break;
                    default:
                        break;
                }
            }
            // listener 需要此对象
            selectedTheme = theme;
            menuAdapter.notifyDataSetChanged();
            // When the dialog is shown the popup stays closed, and the download is started from
            // the dialog's positive button instead.
            if (showAlert) {
                // The message names the theme in double quotes; the positive button reads the
                // download label followed by the size from FileSizeFormatter in parentheses.
                String message = getString(StringRes.fenvaro_app_not_installed_title, '\"' + getString(theme.titleRes) + '\"');
                new AlertDialog.Builder(getContext())
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(getString(StringRes.fenvaro_download) + '(' + FileSizeFormatter.format(theme.info.size) + ')', new DownloadConfirmClickListener(ThemeWidgetFragment.this))
                        .setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener(ThemeWidgetFragment.this))
                        .show();
            } else {
                // show popup window
                popupWindow.show();
            }
        }
    };

    /**
     * Created by the first row tap, together with menuItems and menuAdapter; all three are null
     * before that.
     */
    public ListPopupWindow popupWindow;
    public ArrayList<MenuAction> menuItems;
    public BaseAdapter menuAdapter;
    /**
     * Set to a ThemeItemBinder in the constructor; the download callbacks cast it back to that
     * type, so it must stay one.
     */
    public BaseItemBinder presenter;

    // 当前选定主题
    public AlertConfig selectedTheme;

    /**
     * Snackbar.make throws IllegalArgumentException when it finds no suitable parent for
     * recyclerView; that case is logged instead of propagating.
     */
    public static void showDownloadBusyMessage(ThemeWidgetFragment self) {
        try {
            Snackbar.make(self.recyclerView, StringRes.co_please_wait_download, Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "showSnackBarDownloadBusy: ", e);
        }
    }

    // 下载状态回调
    public final ThemeDownloader.DownloadListener downloadListener = new ThemeDownloader.DownloadListener() {

        // Every callback below starts the same way: find the row by theme id, do nothing if the
        // position is negative, rebind the row with the presenter, and throw when
        // ThemeConfig.debug is set and the position holds no theme.
        @Override
        public void onStart(String id) {
            // 找对该item并刷新在List中的状态
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onQueued(String id) {
            // 找对该item并刷新在List中的状态
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onProgress(String id, int progress) {
            // 找对该item并刷新在List中的状态
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        // Besides rebinding, the Snackbar offers an Apply action bound to this theme through
        // ThemeApplyClickListener.
        @Override
        public void onSuccess(String id) {
            // 找对该item并刷新在List中的状态
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                    try {
                        Snackbar.make(recyclerView, getString(itemThemeObj.titleRes) + ' ' + getString(StringRes.Accu_exo_download_completed), Snackbar.LENGTH_LONG).setAction(StringRes.fenvaro_apply, new ThemeApplyClickListener(ThemeWidgetFragment.this, itemThemeObj)).show();
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "showSnackBarDownloadCompleted: ", e);
                    }
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        // The error code appears only in a Toast when ThemeConfig.debug is set; otherwise just the
        // failed message is shown.
        @Override
        public void onFailure(String id, int error, Throwable cause) {
            // 找对该item并刷新在List中的状态
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                    try {
                        Snackbar.make(recyclerView, getString(itemThemeObj.titleRes) + ' ' + getString(StringRes.Accu_exo_download_failed), Snackbar.LENGTH_LONG).show();
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "showSnackBarDownloadFailed: ", e);
                    }
                    if (ThemeConfig.debug) {
                        Toast.makeText(getContext(), "error=" + error, Toast.LENGTH_LONG).show();
                    }
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onResume(String id) {
            // 找对该item并刷新在List中的状态
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        // Rebinds the row and announces the theme as deleted.
        @Override
        public void onReset(String id) {
            // 找到在List中的位置
            int position = themeAdapter.findPositionById(id);
            if (position >= 0) {
                // check null
                AlertConfig itemThemeObj = themeAdapter.getItem(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
                    ((ThemeItemBinder) presenter).bindItem(holder, itemThemeObj);
                    try {
                        Snackbar.make(recyclerView, getString(itemThemeObj.titleRes) + ' ' + getString(StringRes.fenvaro_deleted), Snackbar.LENGTH_LONG).show();
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "showSnackBarThemeZipDeleted: ", e);
                    }
                } else if (ThemeConfig.debug) {
                    throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }
    };

    /**
     * The layout id is handed to the Fragment constructor, which inflates it, so onViewCreated can
     * look up the RecyclerView inside it.
     */
    public ThemeWidgetFragment() {
        super(LayoutIds.wrv_fragment_widget_theme);
        presenter = new ThemeItemBinder(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters under the shared set's own lock, matching the registration in onViewCreated,
        // so the listener is in the set only while the view exists.
        super.onDestroyView();
        HashSet<ThemeDownloader.DownloadListener> listeners = ThemeDownloader.listeners;
        synchronized (listeners) {
            listeners.remove(downloadListener);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(IdRes.wrv_fragment_theme_RecyclerView);
        recyclerView.setAdapter(themeAdapter);

        String[] titles = getCategoryTitles();
        ArrayList<AlertConfig>[] lists = getThemeLists();
        // Items are cleared first so a recreated view does not append a second copy of every row.
        themeAdapter.items.clear();
        // Titles and lists are paired by index, stopping at the shorter array; each category adds
        // a header row followed by one row per theme. Example: two titles with lists of 3 and 1
        // themes give 2 + 4 = 6 items.
        for (int i = 0; i < titles.length && i < lists.length; i++) {
            themeAdapter.items.add(new ThemeListAdapter.ThemeListItem(titles[i]));
            for (AlertConfig theme : lists[i]) {
                themeAdapter.items.add(new ThemeListAdapter.ThemeListItem(titles[i], theme));
            }
        }
        themeAdapter.notifyDataSetChanged();

        // Registration comes after the rows exist, so callbacks can find positions; it locks the
        // set because it is a static shared with ThemeDownloader.
        HashSet<ThemeDownloader.DownloadListener> listeners = ThemeDownloader.listeners;
        synchronized (listeners) {
            listeners.add(downloadListener);
        }
    }

    // 点击 Apply 按钮或 Apply 菜单项, 设置选定的主题.
    public void onThemeSelected(@NonNull AlertConfig newTheme) {
        // ThemeConfig.ensureInitialized runs before applyTheme, then every row is rebound to reflect the new
        // selection.
        ThemeConfig.ensureInitialized();
        applyTheme(newTheme);
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * One popup menu entry: id is the item id handled by MenuItemClickListener, and titleRes is
     * the text ThemeMenuAdapter shows. The four shared constants are reused on every tap.
     */
    public static class MenuAction {
        public static final MenuAction DOWNLOAD_ACTION = new MenuAction(DOWNLOAD_ID, StringRes.fenvaro_download);
        public static final MenuAction CANCEL_ACTION = new MenuAction(CANCEL_ID, android.R.string.cancel);
        public static final MenuAction APPLY_ACTION = new MenuAction(APPLY_ID, StringRes.fenvaro_apply);
        public static final MenuAction DELETE_ACTION = new MenuAction(DELETE_ID, StringRes.fenvaro_delete);
        public final int id;
        public final int titleRes;
        public MenuAction(int _id, int _titleRes) {
            id = _id;
            titleRes = _titleRes;
        }
    }

    /**
     * Action ids switched on in MenuItemClickListener; they must stay distinct.
     */
    static final int DOWNLOAD_ID = 1;
    static final int CANCEL_ID = 2;
    static final int APPLY_ID = 3;
    static final int DELETE_ID = 4;

    // 获取 当前主题
    public abstract AlertConfig getCurrentTheme();
    // 获取 要显示的 主题列表
    public ArrayList<AlertConfig>[] getThemeLists(){
        // Two categories, 1 and 2; the array order must match getCategoryTitles, since
        // onViewCreated pairs them by index.
        ArrayList<AlertConfig> themes1 = AlertConfig.getThemes(1);
        ArrayList<AlertConfig> themes2 = AlertConfig.getThemes(2);
        return new ArrayList[] {themes1, themes2};
    }
    // 获取 要显示的 主题列表 标题
    public String[] getCategoryTitles(){
        // Titles for categories 1 and 2, in the same order as getThemeLists.
        return new String[]{AlertConfig.getCategoryTitle(1), AlertConfig.getCategoryTitle(2)};
    }
    // 点击 Apply 按钮或 Apply 菜单项, 设置选定的主题.
    public abstract void applyTheme(@NonNull AlertConfig newTheme);
}
