package mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment whose view is a data binding layout and whose work is done by a presenter. Each new
 * view gets a new presenter, which is told when the view is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, B extends ViewDataBinding> extends Fragment {

    protected P presenter;
    protected View rootView;

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    protected abstract void onBindBinding(B binding);

    public abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        B binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        rootView = binding.getRoot();
        presenter = createPresenter();
        initViews();
        onBindBinding(binding);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        presenter.onViewDestroyed();
        super.onDestroyView();
    }

    public P getPresenter() {
        return presenter;
    }

    /** Shows the title as the host activity's title. */
    protected void setToolbarTitle(String title) {
        requireActivity().setTitle(title);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
