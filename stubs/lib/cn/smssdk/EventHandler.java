// Stand-in for the MobTech SMS verification service (not served): receives SMSSDK events.
package cn.smssdk;

public class EventHandler {
    /** event 2 = code sent, 3 = code checked; result -1 = done, 0 = error (data is then a Throwable). */
    public void afterEvent(int event, int result, Object data) {}
}
