// Stand-in for Agora RTC 3.x CameraCapturerConfiguration (kept, not used: no camera).
package io.agora.rtc.video;

public class CameraCapturerConfiguration {
    public final CAPTURER_OUTPUT_PREFERENCE preference;
    public final CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAPTURER_OUTPUT_PREFERENCE preference, CAMERA_DIRECTION cameraDirection) {
        this.preference = preference;
        this.cameraDirection = cameraDirection;
    }

    public enum CAPTURER_OUTPUT_PREFERENCE { CAPTURER_OUTPUT_PREFERENCE_AUTO, CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE, CAPTURER_OUTPUT_PREFERENCE_PREVIEW, CAPTURER_OUTPUT_PREFERENCE_MANUAL }

    public enum CAMERA_DIRECTION { CAMERA_REAR, CAMERA_FRONT }
}
