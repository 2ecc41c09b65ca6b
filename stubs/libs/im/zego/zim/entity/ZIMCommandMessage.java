// Stand-in for im.zego.zim.entity.ZIMCommandMessage (ZIM is not served).
package im.zego.zim.entity;

public class ZIMCommandMessage extends ZIMMessage {
    public byte[] message;

    public ZIMCommandMessage(byte[] message) {
        this.message = message;
    }
}
