// Stand-in for the com.bm.base library: a support Fragment that inflates getLayoutId() and hands the view to its subclass.
package com.bm.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    /** Called once, when the view has been inflated. */
    public abstract void createView(View view);

    /** Called each time the fragment resumes, after createView. */
    public abstract void refreshData(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        createView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData(getView());
    }
}
