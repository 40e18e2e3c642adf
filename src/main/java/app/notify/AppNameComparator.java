/*
 * Orders NotifyStatusBean items by appName without regard to case, by comparing upper-cased names.
 * It is a raw Comparator, so every element must be a NotifyStatusBean with a non-null appName.
 */
package app.notify;

import com.brirenia.common.bean.NotifyStatusBean;

import java.util.Comparator;

/**
 * Comparator for application names
 */
public class AppNameComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        NotifyStatusBean first = (NotifyStatusBean) lhs;
        NotifyStatusBean second = (NotifyStatusBean) rhs;
        return first.appName.toUpperCase().compareTo(second.appName.toUpperCase());
    }
}
