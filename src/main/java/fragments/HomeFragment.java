/*
 * Builds its whole view in code: one TextView greeting the stored user name, which reads "Hello, "
 * alone when no name is stored. The static field is replaced on every onCreateView.
 */
package fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import prefs.PrefsHelper;

public class HomeFragment extends Fragment {

    public static TextView greetingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        greetingText = new TextView(getActivity());
        greetingText.setText("Hello, " + PrefsHelper.get(getActivity(), "userName"));
        return greetingText;
    }
}
