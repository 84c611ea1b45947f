/*
 * Declares screen navigation by resource id, plus lookup of a view by id typed to the caller's
 * expected class.
 */
package navigation;

import android.view.View;

import androidx.annotation.IdRes;

public interface Navigator {

    void navigateTo(@IdRes int id);

    void reset();

    void finish();

    void pop();

    <T extends View> T findView(@IdRes int id);
}
