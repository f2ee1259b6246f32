// Stand-in for the JMessage SDK's ChatRoomInfo (the SDK is not served from a public registry).
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    private final long roomID;
    private final int totalMemberCount;

    public ChatRoomInfo(long roomID, int totalMemberCount) {
        this.roomID = roomID;
        this.totalMemberCount = totalMemberCount;
    }

    public long getRoomID() {
        return roomID;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }
}
