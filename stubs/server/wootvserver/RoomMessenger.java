// Stand-in for the app's backend: the channel through which the server replacement sends commands
// into a live room (the real backend used the ZIM server API). WootvServer hands it to the ZIM stand-in's room registry.
package wootvserver;

public interface RoomMessenger {
  /** json: {"type":"animationDto"|"coHostDto", "<type>": {...}} as the room screens parse it. */
  void sendRoomCommand(String roomId, String json);
}
