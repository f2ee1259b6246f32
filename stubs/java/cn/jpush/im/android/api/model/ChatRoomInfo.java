// Stand-in for the JMessage SDK's ChatRoomInfo (the SDK is not served from a public registry).
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    private final int totalMemberCount;

    public ChatRoomInfo(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }
}
