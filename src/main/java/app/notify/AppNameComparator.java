package app.notify;

import com.brirenia.common.bean.NotifyStatusBean;

import java.util.Comparator;

/**
 * Comparator for application names
 */
public class AppNameComparator implements Comparator {
    /**
     * Case-insensitive order by appName through upper-casing; a null appName throws.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        NotifyStatusBean first = (NotifyStatusBean) obj;
        NotifyStatusBean second = (NotifyStatusBean) obj2;
        return first.appName.toUpperCase().compareTo(second.appName.toUpperCase());
    }
}
