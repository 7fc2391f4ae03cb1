// Stand-in for Agora RTC 3.x Constants (the values the project passes).
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0, CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1, CLIENT_ROLE_AUDIENCE = 2;
}
