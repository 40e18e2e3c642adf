/*
 * Holds the sub-accounts list, which starts empty rather than null.
 */
package com.brirenia.common.net.request;

import java.util.ArrayList;
import java.util.List;

public class SubAccountBean {
    public List<AccountBean> subAccounts = new ArrayList<>();

}
