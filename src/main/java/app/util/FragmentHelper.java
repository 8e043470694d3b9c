/*
 * Two ways to put a fragment in a container: showFragment keeps the others alive but hidden, while
 * replaceFragment removes them.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {

    /**
     * 显示 fragment in the container, adding it the first time, and hides the others there
     */
    public static void showFragment(FragmentManager manager, Fragment fragment, int containerId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment other : manager.getFragments()) {
            // A fragment added to a container reports that container's id, so only its neighbours
            // there are hidden.
            if (other != fragment && other.getId() == containerId) {
                transaction.hide(other);
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment);
        }
        // commitAllowingStateLoss does not throw after the state is saved, but the change may then
        // be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
    }

    /**
     * 替换 the container's content with fragment
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
