// Stand-in for im.zego.zegoexpress.entity.ZegoCanvas (Zego Express is not served).
package im.zego.zegoexpress.entity;

import android.view.View;
import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public View view;
    public ZegoViewMode viewMode;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
