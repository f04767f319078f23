// Stand-in for the OpenIM SDK (not served): which members a member list holds.
package io.openim.android.sdk.enums;

public final class GroupMemberFilter {
    public static final int All = 0;
}
