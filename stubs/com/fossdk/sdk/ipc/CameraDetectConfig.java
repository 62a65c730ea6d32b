// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class CameraDetectConfig {
    public MotionDetectConfig motionDetectConfig;
    public MotionPIRDetectConfig motionPIRDetectConfig;
    public AudioDetectConfig audioDetectConfig;
    public HumanDetectConfig humanDetectConfig;
    public IOAlarmConfig ioAlarmConfig;
    public HumidityAlarmConfig humidityDetectConfig;
    public TempAlarmConfig tempDetectConfig;

    public MotionDetectConfig getMotionDetectConfig() { return motionDetectConfig; }
    public void setMotionDetectConfig(MotionDetectConfig c) { motionDetectConfig = c; }
    public MotionPIRDetectConfig getMotionPIRDetectConfig() { return motionPIRDetectConfig; }
    public void setMotionPIRDetectConfig(MotionPIRDetectConfig c) { motionPIRDetectConfig = c; }
    public AudioDetectConfig getAudioDetectConfig() { return audioDetectConfig; }
    public void setAudioDetectConfig(AudioDetectConfig c) { audioDetectConfig = c; }
    public HumanDetectConfig getHumanDetectConfig() { return humanDetectConfig; }
    public void setHumanDetectConfig(HumanDetectConfig c) { humanDetectConfig = c; }
    public IOAlarmConfig getIoAlarmConfig() { return ioAlarmConfig; }
    public void setIoAlarmConfig(IOAlarmConfig c) { ioAlarmConfig = c; }
    public HumidityAlarmConfig getHumidityDetectConfig() { return humidityDetectConfig; }
    public void setHumidityDetectConfig(HumidityAlarmConfig c) { humidityDetectConfig = c; }
    public TempAlarmConfig getTempDetectConfig() { return tempDetectConfig; }
    public void setTempDetectConfig(TempAlarmConfig c) { tempDetectConfig = c; }
}
