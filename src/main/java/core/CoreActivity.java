package core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Root of the app's activities.
 */
public abstract class CoreActivity extends AppCompatActivity {

    /**
     * The font scale the activity's resources use; subclasses return the app setting.
     */
    public float getFontScale() {
        return 1.0f;
    }

    public FragmentManager p() {
        return getSupportFragmentManager();
    }
}
