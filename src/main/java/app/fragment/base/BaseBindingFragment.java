/*
 * Creates a view binding, runs data setup before view setup, and returns the binding's root as the
 * fragment view, logging how long creation took.
 */
package app.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import util.Logger;

import app.util.ToastCompat;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<V extends ViewBinding> extends Fragment {

    public V binding;

    /**
     * getString needs an attached fragment, so the state is checked before it; the same check runs
     * again before the toast is shown.
     */
    public void showToast(int textRes) {
        if (!isDetached() && !isHidden() && isAdded()) {
            String text = getString(textRes);
            if (!isDetached() && !isHidden() && isAdded()) {
                ToastCompat.showSafeToast(getContext(), text);
            }
        }
    }

    public abstract V createBinding();

    public abstract void initView();

    /*先初始化initData，后续可能会用到*/
    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        long t0 = System.currentTimeMillis();

        binding = createBinding();
        // A null binding makes the fragment return no view, but initData and initView still run.
        View rootView = binding == null ? null : binding.b();

        initData();
        initView();

        Logger.debug("kwb_fragment", "create time = "+(System.currentTimeMillis()-t0));

        return rootView;
    }
}
