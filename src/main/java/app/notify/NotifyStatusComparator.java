/*
 * Orders NotifyStatusBean items for display: key 1 first, then key 2 ahead of any larger key, then
 * open apps by ascending key, then closed apps by appName ignoring case.
 */
package app.notify;

import com.brirenia.common.bean.NotifyStatusBean;

import java.util.Comparator;

/**
 * Comparator for sorting message reminder apps
 */
public class NotifyStatusComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        NotifyStatusBean first = (NotifyStatusBean) lhs;
        NotifyStatusBean second = (NotifyStatusBean) rhs;
        // If both keys are 1 the pair compares as equal.
        if (first.key == 1) {
            return second.key == 1 ? 0 : -1;
        }
        if (second.key == 1) {
            return 1;
        }
        if (first.key == 2 && second.key > first.key) {
            return -1;
        }
        // Reached when neither key is 1 and key 2 has not already decided. The else branch puts
        // key 2 first when it is the second item: keys 5 and 2 return 1 even if the key-2 app is
        // closed.
        if (second.key != 2 || first.key <= second.key) {
            if (first.isOpen && second.isOpen) {
                // Equal keys among open apps return 0.
                if (first.key > second.key) {
                    return 1;
                }
                return first.key == second.key ? 0 : -1;
            } else if (first.isOpen) {
                return -1;
            } else {
                if (!second.isOpen) {
                    return first.appName.toUpperCase().compareTo(second.appName.toUpperCase());
                }
                return 1;
            }
        } else {
            return 1;
        }
    }
}
