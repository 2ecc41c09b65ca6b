// Stand-in for im.zego.zegoexpress.callback.IZegoEventHandler (Zego Express is not served): the
// engine's events; every method does nothing unless overridden.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Declares far fewer callbacks than the library's handler, which also has many other room,
 * publisher, player and device events.
 */
public abstract class IZegoEventHandler {
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) { }

    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) { }

    public void onRoomOnlineUserCountUpdate(String roomID, int count) { }

    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) { }

    public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) { }

    public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) { }

    public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) { }

    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) { }
}
