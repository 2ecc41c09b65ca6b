// Stand-in for im.zego.zegoexpress.constants.ZegoVoiceChangerPreset (Zego Express is not served).
package im.zego.zegoexpress.constants;

public enum ZegoVoiceChangerPreset {
    NONE, WOMEN_TO_CHILD, MEN_TO_CHILD, MEN_TO_WOMEN, FOREIGNER, ANDROID, FEMALE_FRESH, OPTIMUS_PRIME, MALE_MAGNETIC, ETHEREAL, WOMEN_TO_MEN
}
