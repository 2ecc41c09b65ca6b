// Stand-in for im.zego.zegoexpress.ZegoExpressEngine (Zego Express is a native SDK that is not
// served). Renderer, devices and media server are plain: preview and playback draw nothing. Rooms are
// an in-process registry, so that engines in one process meet: logins, published streams, camera/mic
// states, barrage messages and the online count reach the other members of the room through their
// event handlers, delivered on the main looper as the real SDK does asynchronously.
// createEngine() is the app's engine and starts an empty registry (one app start = one process); a
// test adds another member of a room with new ZegoExpressEngine().
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import org.json.JSONObject;

public class ZegoExpressEngine {
    /** The stand-in's error code for a barrage message sent to a room the sender is not in. */
    private static final int ERROR_NOT_IN_ROOM = 1002001;
    /** roomID -> engines logged in to it, in login order. Guarded by itself. */
    private static final Map<String, List<ZegoExpressEngine>> ROOMS = new HashMap<>();
    private static ZegoExpressEngine engine;

    private volatile IZegoEventHandler handler;
    private volatile String roomID;
    private ZegoUser user;
    private String publishedStreamID;
    private final Set<String> playing = Collections.synchronizedSet(new HashSet<>());
    /** The beauty effect that the (plain) renderer would apply to the published video. */
    public ZegoEffectsBeautyParam effectsBeautyParam;

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        synchronized (ROOMS) {
            ROOMS.clear();
        }
        engine = new ZegoExpressEngine();
        engine.handler = handler;
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public void setEventHandler(IZegoEventHandler handler) {
        this.handler = handler;
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        synchronized (ROOMS) {
            leaveRoom();
            this.roomID = roomID;
            this.user = user;
            List<ZegoExpressEngine> members = ROOMS.computeIfAbsent(roomID, k -> new ArrayList<>());
            ArrayList<ZegoStream> streams = new ArrayList<>();
            for (ZegoExpressEngine m : members) if (m.publishedStreamID != null) streams.add(m.stream());
            members.add(this);
            deliver(this, h -> {
                h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject());
                h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            });
            if (callback != null) post(() -> callback.onRoomLoginResult(0, new JSONObject()));
            if (!streams.isEmpty()) deliver(this, h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
            if (publishedStreamID != null) streamUpdate(ZegoUpdateType.ADD);
            countUpdate(roomID);
        }
    }

    /** Logging out also ends this engine's publishing and playing, as in the real SDK. */
    public void logoutRoom() {
        synchronized (ROOMS) {
            leaveRoom();
        }
    }

    public void switchRoom(String fromRoomID, String toRoomID) {
        ZegoUser user = this.user;
        logoutRoom();
        loginRoom(toRoomID, user, null, null);
    }

    public void startPublishingStream(String streamID) {
        synchronized (ROOMS) {
            if (streamID.equals(publishedStreamID)) return;
            stopPublishingStream();
            publishedStreamID = streamID;
            streamUpdate(ZegoUpdateType.ADD);
        }
    }

    public void stopPublishingStream() {
        synchronized (ROOMS) {
            if (publishedStreamID == null) return;
            streamUpdate(ZegoUpdateType.DELETE);
            publishedStreamID = null;
        }
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playing.add(streamID);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public void enableCamera(boolean enable) {
        ZegoRemoteDeviceState state = enable ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE;
        toPlayers((h, id) -> h.onRemoteCameraStateUpdate(id, state));
    }

    public void mutePublishStreamAudio(boolean mute) {
        ZegoRemoteDeviceState state = mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN;
        toPlayers((h, id) -> h.onRemoteMicStateUpdate(id, state));
    }

    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
        String messageID = UUID.randomUUID().toString();
        boolean inRoom;
        synchronized (ROOMS) {
            inRoom = roomID != null && roomID.equals(this.roomID);
            if (inRoom) {
                ZegoBarrageMessageInfo info = new ZegoBarrageMessageInfo();
                info.message = message;
                info.fromUser = user;
                for (ZegoExpressEngine m : ROOMS.get(roomID)) {
                    if (m == this) continue;
                    ArrayList<ZegoBarrageMessageInfo> list = new ArrayList<>(Collections.singletonList(info));
                    deliver(m, h -> h.onIMRecvBarrageMessage(roomID, list));
                }
            }
        }
        int errorCode = inRoom ? 0 : ERROR_NOT_IN_ROOM;
        if (callback != null) post(() -> callback.onIMSendBarrageMessageResult(errorCode, messageID));
    }

    // The renderer, camera, microphone effects and encoder settings have nothing to act on here.
    public void setVideoConfig(ZegoVideoConfig config) { }

    public void startPreview(ZegoCanvas canvas) { }

    public void stopPreview() { }

    public void useFrontCamera(boolean enable) { }

    public void startEffectsEnv() { }

    public void stopEffectsEnv() { }

    public void enableEffectsBeauty(boolean enable) { }

    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        effectsBeautyParam = param;
    }

    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) { }

    /** Leaves the current room, if any; call with ROOMS held. */
    private void leaveRoom() {
        String room = roomID;
        if (room == null) return;
        if (publishedStreamID != null) streamUpdate(ZegoUpdateType.DELETE);
        publishedStreamID = null;
        playing.clear();
        List<ZegoExpressEngine> members = ROOMS.get(room);
        members.remove(this);
        roomID = null;
        if (members.isEmpty()) ROOMS.remove(room); else countUpdate(room);
    }

    private ZegoStream stream() {
        ZegoStream stream = new ZegoStream();
        stream.streamID = publishedStreamID;
        stream.user = user;
        return stream;
    }

    /** Tells the other members of this engine's room that its stream came or went; ROOMS held. */
    private void streamUpdate(ZegoUpdateType type) {
        String room = roomID;
        if (room == null) return;
        for (ZegoExpressEngine m : ROOMS.get(room)) {
            if (m == this) continue;
            ArrayList<ZegoStream> list = new ArrayList<>(Collections.singletonList(stream()));
            deliver(m, h -> h.onRoomStreamUpdate(room, type, list, new JSONObject()));
        }
    }

    private static void countUpdate(String room) {
        List<ZegoExpressEngine> members = ROOMS.get(room);
        int count = members.size();
        for (ZegoExpressEngine m : members) deliver(m, h -> h.onRoomOnlineUserCountUpdate(room, count));
    }

    private interface StreamCall {
        void call(IZegoEventHandler handler, String streamID);
    }

    /** Calls the handlers of the members that play this engine's published stream. */
    private void toPlayers(StreamCall call) {
        synchronized (ROOMS) {
            String room = roomID, id = publishedStreamID;
            if (room == null || id == null) return;
            for (ZegoExpressEngine m : ROOMS.get(room)) {
                if (m != this && m.playing.contains(id)) deliver(m, h -> call.call(h, id));
            }
        }
    }

    /** Posts a call to the member's handler of the moment, if it is still in the same room then. */
    private static void deliver(ZegoExpressEngine member, Consumer<IZegoEventHandler> call) {
        String room = member.roomID;
        post(() -> {
            IZegoEventHandler h = member.handler;
            if (h != null && room != null && room.equals(member.roomID)) call.accept(h);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
