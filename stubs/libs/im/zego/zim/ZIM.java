// Stand-in for im.zego.zim.ZIM (ZIM is a native messaging SDK talking to Zego's servers; not served).
// Its server is ZIMRoomRegistry, in this process: members entering or leaving a room and room
// command messages reach the other members' ZIMEventHandler on the main looper.
// create() is the app's ZIM and starts an empty registry (one app start = one process); a test adds
// another member of a room with new ZIM().
package im.zego.zim;

import android.app.Application;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMRoomLeftCallback;
import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMRoomAdvancedConfig;
import im.zego.zim.entity.ZIMRoomFullInfo;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMUserInfo;

public class ZIM {
    volatile ZIMEventHandler handler;
    volatile ZIMUserInfo user;

    public static ZIM create(ZIMAppConfig appConfig, Application application) {
        ZIMRoomRegistry.reset();
        return new ZIM();
    }

    public void setEventHandler(ZIMEventHandler handler) {
        this.handler = handler;
    }

    public void login(ZIMUserInfo userInfo, ZIMLoggedInCallback callback) {
        user = userInfo;
        ZIMRoomRegistry.post(() -> callback.onLoggedIn(new ZIMError()));
    }

    /** Logging out leaves every room this ZIM is in. */
    public void logout() {
        ZIMRoomRegistry.leaveAll(this);
        user = null;
    }

    public void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback) {
        ZIMRoomRegistry.enter(this, roomInfo.roomID);
        ZIMRoomFullInfo fullInfo = new ZIMRoomFullInfo();
        fullInfo.baseInfo = roomInfo;
        ZIMRoomRegistry.post(() -> callback.onRoomEntered(fullInfo, new ZIMError()));
    }

    public void leaveRoom(String roomID, ZIMRoomLeftCallback callback) {
        ZIMRoomRegistry.leave(this, roomID);
        ZIMRoomRegistry.post(() -> callback.onRoomLeft(roomID, new ZIMError()));
    }
}
