// Stand-in for the JMessage SDK's ChatRoomNotificationEvent (the SDK is not served from a public registry).
package cn.jpush.im.android.api.event;

/**
 * A change of a chat room's members; the stand-in raises none.
 */
public class ChatRoomNotificationEvent {
}
