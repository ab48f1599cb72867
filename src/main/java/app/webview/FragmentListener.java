/*
 * Callback through which a fragment reports a result flag and a data string.
 */
package app.webview;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

    void onFragmentResult(Fragment fragment, boolean result, String data);

}
