// Stand-in for Mob's SMSSDK: receives the outcome of an SMS request (event, result -1 for done, data).
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
