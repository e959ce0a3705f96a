/*
 * Shows the location permission tips card as a dialog and passes the user's confirm or cancel
 * choice to its TipsListener. onCreateView finds the card's child views and wires the click
 * listeners, which notify the callback and dismiss the dialog. onStart sizes and styles the
 * window, and onPause dismisses it.
 */
package app.location2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import ui.forecast.ForecastItemBinding;
import res.DataSourceIds;
import res.DataSourceLayouts;
import app.util.CollectionUtils;
import util.ViewFinder;

public class LocationTipsDialog extends DialogFragment {

    public static final int DEFAULT_FLAG = 0;

    public ForecastItemBinding binding;

    /**
     * Set by the caller before showing; the click listeners skip it when null but still dismiss.
     */
    @Nullable
    public TipsListener callback;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(DataSourceLayouts.com_dialog_location_permission_tips, container, false);

        CardView cardView = (CardView) view;

        // i holds the ID of the latest lookup, so when a lookup returns null the error below names
        // that missing view.
        int i = DataSourceIds.location_tips;

        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);

        if (imageView != null) {

            i = DataSourceIds.tv_cancel;

            TextView cancelView = (TextView) ViewFinder.findChildViewById(view, i);

            if (cancelView != null) {

                i = DataSourceIds.tv_ok;

                TextView okView = (TextView) ViewFinder.findChildViewById(view, i);

                if (okView != null) {

                    i = DataSourceIds.tv_tips;

                    TextView tipsView = (TextView) ViewFinder.findChildViewById(view, i);

                    if (tipsView != null) {

                        binding = new ForecastItemBinding(cardView, cardView, imageView, cancelView, okView, tipsView, DEFAULT_FLAG);

                        // OK gets the confirm listener; the cancel listener goes on the binding's
                        // rainView field, cast to TextView.
                        okView.setOnClickListener(new ConfirmClickListener(this));
                        ((TextView) binding.rainView).setOnClickListener(new CancelClickListener(this));

                        return (CardView) binding.rootView;
                    }
                }
            }
        }

        // Reached only when one of the four lookups fails; getResourceName turns i into a readable
        // name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the dialog never outlives the fragment leaving the foreground.
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        {
            params.dimAmount = 0.5f;
            // Width is 90% of the screen width, truncated; a 1080 px screen gives 972 px.
            params.width = (int) (CollectionUtils.getScreenWidth(getContext()) * 0.9);
        }
        window.setAttributes(params);
        // Colour 0 is fully transparent, so only the card's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // An outside touch dismisses without going through the click listeners, so the callback is
        // not told.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
