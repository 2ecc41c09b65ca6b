// Stand-in for im.zego.zegoexpress.entity.ZegoEffectsBeautyParam (Zego Express is not served).
package im.zego.zegoexpress.entity;

/** The int intensities and the float factors are both set by the app. */
public class ZegoEffectsBeautyParam {
    public int whitenIntensity;
    public int rosyIntensity;
    public int smoothIntensity;
    public int sharpenIntensity;
    public float polishStep;
    public float whitenFactor;
    public float rougeFactor;
    public float sharpenFactor;
}
