/*
 * Base activity that builds its view binding and lays the content out edge to edge during
 * onCreate. It then calls the subclass hooks initView and initData, in that order. It subscribes
 * to the "recreate_activity" and "finish_activity" bus events through its own lifecycle, and
 * recreates or finishes itself when they fire. The loadingDialog field is shared by
 * showLoadingDialog and dismissLoadingDialog, so at most one dialog is held at a time, and
 * onDestroy dismisses it. Font scale comes from the app settings: getResources forces it into the
 * configuration, while onStart records the system scale separately.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import weather.background.BackgroundHelper;
import androidx.viewbinding.ViewBinding;
import app.blur.BlurBackgroundHelper;
import core.CoreActivity;
import app.ui.dialog.LoadingDialogFragment;
import weather.main.MainBackground;
import app.weather.ui.WeatherSettings;
import app.util.CrashReporter;
import app.util.DeviceUtil;
import app.util.ToastCompat;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import utils.WeatherUtils;
import util.Logger;
import weather.forecast.radar.channel.R;

public abstract class BaseBindingActivity<V extends ViewBinding> extends CoreActivity {

  public V binding;
  public LoadingDialogFragment loadingDialog;


  /**
   * The field is set to null even when dismiss throws, so a later showLoadingDialog can still
   * create a new dialog.
   */
  public void dismissLoadingDialog() {
	try {
	  if (this.loadingDialog != null) {
		this.loadingDialog.dismiss();
		this.loadingDialog = null;
	  }
	} catch (Throwable e2) {
	  e2.printStackTrace();
	  this.loadingDialog = null;
	}
  }

  public void observeRecreate() {
	LiveEventBus.get("recreate_activity").observe(this, new Observer<Object>() {
	  @Override
	  public void onChanged(@Nullable Object o) {
		BaseBindingActivity.this.recreate();
	  }
	});
  }

  public void hideLoading() {
	dismissLoadingDialog();
  }

  public void showToast(int textRes) {
	if (!isFinishing() && !isDestroyed()) {
	  ToastCompat.showSafeToast(this, getString(textRes));
	}
  }

  /**
   * The city at the "position" extra in the saved city list, or null when the index is out of
   * range (a missing city comes in as -1).
   */
  public WeatherData getWeatherData() {
	// A missing extra defaults to index 0, the first saved city.
	int position = getIntent().getIntExtra("position", 0);
	if (position < 0 || position >= WeatherDataManager.cities.size()) {
	  return null;
	}
	return WeatherDataManager.cities.get(position);
  }

  public void replaceFragment(int containerId, Fragment fragment) {
	WeatherUtils.replaceFragment(this, containerId, fragment);
  }

  public abstract void initData();

  public abstract void initView();

  public void setWindowBackground() {
	try {
	  // The blur is timed only for the log line below.
	  long currentTimeMillis = System.currentTimeMillis();
	  BlurBackgroundHelper.Holder.INSTANCE.applyBlurBackground(this, this.binding.getRoot());
	  Logger.log("BaseActivity", "setBackground time = " + (System.currentTimeMillis() - currentTimeMillis));
	} catch (OutOfMemoryError e) {
	  // On out of memory, a gc is requested and a plain drawable from MainBackground is used
	  // instead; the error is reported, not rethrown.
	  Runtime.getRuntime().gc();
	  getWindow().setBackgroundDrawable(MainBackground.getBackgroundDrawable(BackgroundHelper.backgroundRes));
	  e.printStackTrace();
	  CrashReporter.logException(e);
	}
  }

  public abstract V createBinding();

  public void showLoadingDialog(int messageRes) {
	// A dialog is created and shown only when none is held, so repeated calls keep the first
	// message until dismissLoadingDialog clears the field.
	if (this.loadingDialog == null) {
	  this.loadingDialog = new LoadingDialogFragment();
	  if (this.loadingDialog.isVisible()) {
		return;
	  }
	  this.loadingDialog.messageRes = messageRes;
	  this.loadingDialog.show(getSupportFragmentManager(), "dialog");
	}
  }

  @Override
  public Resources getResources() {
	Resources resources = super.getResources();
	Configuration configuration = resources.getConfiguration();
	float fontScale = WeatherSettings.getFontScale();
	// A stored scale of zero or below is treated as 1.0; for example, a stored 0 gives normal
	// size.
	if (fontScale <= 0.0f) {
	  fontScale = 1.0f;
	}
	// updateConfiguration runs only when the scale differs, so with 1.3 already applied, repeated
	// calls change nothing.
	if (configuration.fontScale != fontScale || configuration.fontScale <= 0.0f) {
	  configuration.fontScale = fontScale;
	  resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
	return resources;
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
	super.onCreate(bundle);
	long currentTimeMillis = System.currentTimeMillis();
	Log.d("BaseActivity", "create ");
	// The binding must exist before initView runs, since its root becomes the content view; a null
	// binding passes null to setContentView.
	this.binding = createBinding();
	setContentView(this.binding == null ? null : this.binding.getRoot());
	// Lay the content out behind the system bars.
	getWindow().getDecorView().setSystemUiVisibility(1280);
	Window window = getWindow();
	window.setStatusBarColor(0);
	window.setNavigationBarColor(getResources().getColor(R.color.black));

	// initView runs before initData, so data setup can rely on views already being set up.
	initView();
	initData();

	observeRecreate();
	LiveEventBus.get("finish_activity", String.class).observe(this, new ActivityFinishObserver(this));

	Log.d("BaseActivity", "time = " + (System.currentTimeMillis() - currentTimeMillis));
  }

  @Override
  public void onDestroy() {
	dismissLoadingDialog();
	super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
	super.onSaveInstanceState(bundle, persistableBundle);
	// Clears the background view held by the shared blur helper whenever state is saved.
	BlurBackgroundHelper.Holder.INSTANCE.backgroundView = null;
  }

  @Override
  public void onStart() {
	super.onStart();
	float fontScale = DeviceUtil.getFontScale();
	// Stores the system scale, while getFontScale below returns the app setting.
	WeatherUtils.putFloat(androidx.preference.a_2.a_5, "setting_sys_font_scale", fontScale);
  }

  @Override
  public float getFontScale() {
	return WeatherSettings.getFontScale();
  }
}
