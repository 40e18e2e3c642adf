/*
 * Holds one FamilyResult group and a list of FamilyMemberAccountResult entries that each pair a
 * member with account data.
 */
package com.brirenia.common.net.response;

import java.util.List;

public class FamilyMembersResult {
    public FamilyResult family_group;
    public List<FamilyMemberAccountResult> family_member;
}
