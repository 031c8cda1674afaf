/*
 * Holds one process-wide session state, created lazily by getInstance. reset clears the session id
 * and buffers only when active is true, and leaves everything unchanged otherwise.
 */
package app.device;

import java.util.Vector;

//会话状态的单例
public class SessionHolder {
    public static SessionHolder instance;
    public boolean active;
    public String sessionId;

    public static SessionHolder getInstance() {
        synchronized (SessionHolder.class) {
            if (instance == null) {
                synchronized (SessionHolder.class) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Vector synchronizes each add and clear.
     */
    public Vector<byte[]> buffers = new Vector<>();

    //重置状态
    public void reset() {
        if (active) {
            active = false;
            sessionId = null;
            buffers.clear();
        }
    }

}
