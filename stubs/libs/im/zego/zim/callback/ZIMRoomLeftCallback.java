// Stand-in for ZIM's ZIMRoomLeftCallback (ZIM is not served).
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMRoomLeftCallback {
    void onRoomLeft(String roomID, ZIMError errorInfo);
}
