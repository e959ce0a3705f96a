package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import k1.a_2;

/**
 * ViewBinding cho layout 2 TextView đơn giản; root là TextView đầu tiên.
 */
public final class TwoTextBinding implements a_2 {

    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextBinding(@NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The first TextView doubles as the root; secondaryText is not reachable through b().
     */
    @Override
    @NonNull
    public View b() {
        return primaryText;
    }
}
