// Part of the ZIM stand-in (see ZIM): the rooms of the messaging server, in this process.
// The server replacement sends a room command message into a room, as the backend does through
// ZIM's server API, with ZIMRoomRegistry.sendRoomCommand(roomID, json).
package im.zego.zim;

import android.os.Handler;
import android.os.Looper;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMUserInfo;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ZIMRoomRegistry {
    /** roomID -> members, in order of entry. Guarded by itself. */
    private static final Map<String, List<ZIM>> ROOMS = new HashMap<>();

    private ZIMRoomRegistry() { }

    /**
     * Delivers a command message (the UTF-8 bytes of json) to every member of the room, through
     * onReceiveRoomMessage on the main looper. Callable from any thread.
     */
    public static void sendRoomCommand(String roomID, String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        synchronized (ROOMS) {
            for (ZIM member : ROOMS.getOrDefault(roomID, Collections.emptyList())) {
                deliver(member, roomID, h -> {
                    ArrayList<ZIMMessage> list = new ArrayList<>();
                    list.add(new ZIMCommandMessage(bytes));
                    h.onReceiveRoomMessage(member, list, roomID);
                });
            }
        }
    }

    static void reset() {
        synchronized (ROOMS) {
            ROOMS.clear();
        }
    }

    static void enter(ZIM zim, String roomID) {
        synchronized (ROOMS) {
            List<ZIM> members = ROOMS.computeIfAbsent(roomID, k -> new ArrayList<>());
            if (members.contains(zim)) return;
            members.add(zim);
            ArrayList<ZIMUserInfo> joined = new ArrayList<>(Collections.singletonList(zim.user));
            for (ZIM m : members) {
                if (m != zim) deliver(m, roomID, h -> h.onRoomMemberJoined(m, joined, roomID));
            }
        }
    }

    static void leave(ZIM zim, String roomID) {
        synchronized (ROOMS) {
            List<ZIM> members = ROOMS.get(roomID);
            if (members == null || !members.remove(zim)) return;
            ArrayList<ZIMUserInfo> left = new ArrayList<>(Collections.singletonList(zim.user));
            for (ZIM m : members) deliver(m, roomID, h -> h.onRoomMemberLeft(m, left, roomID));
            if (members.isEmpty()) ROOMS.remove(roomID);
        }
    }

    static void leaveAll(ZIM zim) {
        synchronized (ROOMS) {
            for (String roomID : new ArrayList<>(ROOMS.keySet())) leave(zim, roomID);
        }
    }

    private interface Call {
        void call(ZIMEventHandler handler);
    }

    /** Posts a call to the member's handler of the moment, if the member is still in the room then. */
    private static void deliver(ZIM member, String roomID, Call call) {
        post(() -> {
            ZIMEventHandler h = member.handler;
            boolean inRoom;
            synchronized (ROOMS) {
                inRoom = ROOMS.getOrDefault(roomID, Collections.emptyList()).contains(member);
            }
            if (h != null && inRoom) call.call(h);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
