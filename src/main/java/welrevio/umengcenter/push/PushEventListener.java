/*
 * Callback contract: an implementer receives one push message per pushEvent call.
 */
package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

public interface PushEventListener {
    void pushEvent(UMessage msg);
}
