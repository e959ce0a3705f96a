/*
 * A fragment base whose subclass supplies a view binding. onCreateView makes the binding and
 * returns its root, and onViewCreated then calls setupViews, so setupViews runs only after binding
 * is set.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is a binding it makes; once the view exists it sets itself up.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onCreateView runs, and replaced each time the view is created again.
     */
    public ViewBinding binding;

    public abstract ViewBinding createBinding();

    public abstract void setupViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base fragment has finished its own view setup first.
        setupViews();
    }
}
