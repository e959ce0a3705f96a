/*
 * Builds a blurred dialog that lets the user pick one of three weather data sources and switches
 * to it in the background. The constructor inflates the layout, binds its views, checks the radio
 * button that matches the stored source and wires the OK button. On OK, the checked button is
 * turned back into a source number. If that number differs from currentSource and the network is
 * up, a loading view is shown and DataSourceSwitchSubscriber runs on an IO thread, with
 * DataSourceApplyConsumer and ErrorConsumer receiving its result on the main thread.
 */
package app.dialog.select;

import util.Logger;

import app.res.WeatherDataManager;

import app.ui.binding.HolderTitleBinding;

import app.ui.click.DebouncedClickListener;

import app.util.CollectionUtils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenvaro.weather16_new.Weather16Application;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ui.blurdialog.BlurBgDialog;

import weather.forecast.radar.channel.R;

public class DataSourceSelectDialog extends BlurBgDialog {
    public HolderTitleBinding binding;
    /**
     * Set by the caller; after a switch DataSourceApplyConsumer refreshes through it, and when it
     * is not null it must be a RefreshCallback.
     */
    public DataSourceChangeListener listener;
    /**
     * Source read from WeatherDataManager when the dialog was built; the OK handler compares
     * against it to skip a switch to the source already in use.
     */
    public int currentSource;

    public DataSourceSelectDialog(@NonNull Activity activity) {
        super(activity, 1);
        FrameLayout container = this.cardView;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_datasource_selector, container, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // names that view and the exception after the nested checks reports it. For example, a
        // layout without radio_group ends with missingId set to R.id.radio_group.
        int missingId = R.id.dialog_uv_level_info_tv_title;
        AppCompatTextView titleText = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.dialog_uv_level_info_tv_title);
        if (titleText != null) {
            missingId = R.id.loading_progress;
            ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) Logger.findChildViewById(rootView, R.id.loading_progress);
            if (loadingProgress != null) {
                missingId = R.id.radio_group;
                RadioGroup radioGroup = (RadioGroup) Logger.findChildViewById(rootView, R.id.radio_group);
                if (radioGroup != null) {
                    missingId = R.id.radio_weather_accu;
                    RadioButton accuButton = (RadioButton) Logger.findChildViewById(rootView, R.id.radio_weather_accu);
                    if (accuButton != null) {
                        missingId = R.id.radio_weather_bit;
                        RadioButton bitButton = (RadioButton) Logger.findChildViewById(rootView, R.id.radio_weather_bit);
                        if (bitButton != null) {
                            missingId = R.id.radio_weather_online;
                            RadioButton onlineButton = (RadioButton) Logger.findChildViewById(rootView, R.id.radio_weather_online);
                            if (onlineButton != null) {
                                missingId = R.id.rl_loading_layout;
                                RelativeLayout loadingLayout = (RelativeLayout) Logger.findChildViewById(rootView, R.id.rl_loading_layout);
                                if (loadingLayout != null) {
                                    missingId = R.id.tv_loading;
                                    TextView loadingText = (TextView) Logger.findChildViewById(rootView, R.id.tv_loading);
                                    if (loadingText != null) {
                                        missingId = R.id.tv_ok;
                                        AppCompatTextView okButton = (AppCompatTextView) Logger.findChildViewById(rootView, R.id.tv_ok);
                                        if (okButton != null) {
                                            container.addView((binding = new HolderTitleBinding((ConstraintLayout) rootView, titleText, loadingProgress, radioGroup, accuButton,
                                                    bitButton, onlineButton, loadingLayout, loadingText, okButton)).getRoot());

                                            // Stored values 1, 3 and 2 check binding.icon,
                                            // binding.valueOne and binding.valueTwo; any other
                                            // value leaves all three unchecked.
                                            int source = WeatherDataManager.getDataSource();
                                            currentSource = source;
                                            if (source == 1) {
                                                ((RadioButton) binding.icon).setChecked(true);
                                            } else if (source == 3) {
                                                ((RadioButton) binding.valueOne).setChecked(true);
                                            } else if (source == 2) {
                                                ((RadioButton) binding.valueTwo).setChecked(true);
                                            }

                                            ((AppCompatTextView) binding.divider).setOnClickListener(new DebouncedClickListener() {
                                                @Override
                                                public void onDebouncedClick(View v) {
                                                    // Reverses the mapping used when the dialog opened:
                                                    // valueTwo gives 2, valueOne gives 3, and anything
                                                    // else, including nothing checked, gives 1.
                                                    int selectedSource;
                                                    if (((RadioButton) DataSourceSelectDialog.this.binding.valueTwo).isChecked()) {
                                                        selectedSource = 2;
                                                    } else if (((RadioButton) DataSourceSelectDialog.this.binding.valueOne).isChecked()) {
                                                        selectedSource = 3;
                                                    } else {
                                                        selectedSource = 1;
                                                    }
                                                    // Choosing the source already in use does nothing
                                                    // and leaves the dialog open; for example, stored
                                                    // source 3 with valueOne still checked returns here.
                                                    if (DataSourceSelectDialog.this.currentSource == selectedSource) {
                                                        return;
                                                    }

                                                    // Without a connection the switch is refused with a
                                                    // toast before any loading view is shown or the
                                                    // source is written.
                                                    if (!CollectionUtils.isNetworkConnected(activity)) {
                                                        Toast.makeText(
                                                                activity,
                                                                Weather16Application.getStringById(R.string.network_connection_error),
                                                                Toast.LENGTH_SHORT
                                                        ).show();
                                                        return;
                                                    }

                                                    // Shows the RelativeLayout held in binding.container
                                                    // and tints the progress bar's indeterminate
                                                    // drawable gold with MULTIPLY, so the user sees
                                                    // progress while the switch runs.
                                                    DataSourceSelectDialog dialog = DataSourceSelectDialog.this;
                                                    ((RelativeLayout) dialog.binding.container).setVisibility(View.VISIBLE);
                                                    ((ContentLoadingProgressBar) dialog.binding.secondary).getIndeterminateDrawable()
                                                            .setColorFilter(ContextCompat.getColor(activity, R.color.gold_FFFFCD1E),
                                                            PorterDuff.Mode.MULTIPLY);

                                                    DataSourceSwitchSubscriber subscriber = new DataSourceSwitchSubscriber(dialog, selectedSource);
                                                    // The subscriber's body sleeps for about a second,
                                                    // so it is subscribed on the IO scheduler; results
                                                    // are observed on the main thread because the
                                                    // consumers touch views and the activity.
                                                    Observable<Boolean> observable = new ObservableCreate<>(subscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                                    DataSourceApplyConsumer onSuccess = new DataSourceApplyConsumer(dialog, activity, selectedSource);
                                                    ErrorConsumer onError = new ErrorConsumer(dialog);
                                                    Action onComplete = Functions.EMPTY_ACTION;
                                                    // LambdaObserver sends the emitted value to
                                                    // onSuccess and any thrown error to onError, ignores
                                                    // completion and does nothing on subscribe.
                                                    observable.subscribe(new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer()));
                                                }
                                            });
                                            // Every view was found, so the constructor ends here
                                            // and never reaches the throw below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId points the
        // failure at the missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Marker type with no methods; the dialog only stores it, and DataSourceApplyConsumer casts it
     * to RefreshCallback.
     */
    public interface DataSourceChangeListener {
    }

}
