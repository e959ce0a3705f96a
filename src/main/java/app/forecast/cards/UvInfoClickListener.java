/*
 * Opens the UV level info dialog when the UV card's now text is clicked. The card's item view
 * context is cast to Activity, so it must be one.
 */
package app.forecast.cards;

import android.app.Activity;
import android.view.View;

import app.dialog.select.UvLevelInfoDialog;

public class UvInfoClickListener implements View.OnClickListener {
    public final UvIndexCard uvCard;

    public UvInfoClickListener(UvIndexCard uvCard) {
        this.uvCard = uvCard;
    }

    @Override
    public void onClick(View v) {
        new UvLevelInfoDialog((Activity) uvCard.itemView.getContext()).show();
    }
}
