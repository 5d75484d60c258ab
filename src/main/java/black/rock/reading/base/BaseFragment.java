/*
 * Gives each fragment the same setup as BaseActivity: it inflates getLayoutId, binds its views,
 * then calls initView, which subclasses may leave empty. The host activity and context are kept
 * from onAttach on.
 */
package black.rock.reading.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Inflates the fragment's layout, binds its views through the app's *_ViewBinding classes, then
 * runs initView.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected Context mContext;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is known by onAttach, so requireActivity does not throw here.
        activity = requireActivity();
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding needs the inflated view, so it waits for onViewCreated, and initView follows.
        ButterKnife.bind(this, view);
        initView();
    }
}
